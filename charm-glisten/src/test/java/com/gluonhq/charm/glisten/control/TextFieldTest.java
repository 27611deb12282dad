/*
 * Tests the Glisten TextField by driving its inner JavaFX text field. The show helper puts a field
 * at the top of the view and waits for its skin, input finds the inner field by its style class,
 * and type fires one KEY_TYPED event per character at it. The first test checks the float label's
 * animation on focus and the character counter with its overflow pseudo-class. The second checks
 * that changing the float text and max length rebuilds the skin, drops the old inner field, and
 * restores the plain height once those labels are no longer needed.
 */
package com.gluonhq.charm.glisten.control;

import com.gluonhq.charm.glisten.TestApp;
import com.gluonhq.charm.glisten.mvc.View;

import javafx.css.PseudoClass;
import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static com.gluonhq.charm.glisten.TestApp.fx;
import static com.gluonhq.charm.glisten.TestApp.waitFor;
import static org.junit.jupiter.api.Assertions.*;

class TextFieldTest {

    @BeforeAll
    static void start() {
        TestApp.start();
    }

    private static TextField show(TextField field) {
        View view = TestApp.start().getView();
        fx(() -> view.setTop(field));
        // The inner field and the labels exist only once the skin is created, so any lookup before
        // this would find nothing.
        waitFor(() -> field.getSkin() != null, 5000);
        return field;
    }

    static javafx.scene.control.TextField input(TextField field) {
        return (javafx.scene.control.TextField) field.lookup(".text-field");
    }

    static void type(Node target, String text) {
        for (char c : text.toCharArray()) {
            Event.fireEvent(target, new KeyEvent(KeyEvent.KEY_TYPED, String.valueOf(c), "", KeyCode.UNDEFINED,
                    false, false, false, false));
        }
    }

    @Test
    void typedTextReachesTextTheFloatTextRisesAndTheCounterShowsOverflow() {
        TextField field = new TextField();
        field.setFloatText("Name");
        field.setMaxLength(3);
        show(field);
        Label floatLabel = fx(() -> (Label) field.lookup(".float"));
        fx(() -> input(field).requestFocus());
        // Focus makes the float label shrink to 0.65 and move up; the wait covers its animation.
        waitFor(() -> floatLabel.getScaleY() == 0.65 && floatLabel.getTranslateY() < 0, 5000);
        fx(() -> {
            Label counter = (Label) field.lookup(".counter");
            type(input(field), "abc");
            assertEquals("abc", field.getText());
            assertEquals("3/3", counter.getText());
            assertFalse(field.getPseudoClassStates().contains(PseudoClass.getPseudoClass("overflow")));
            // A fourth character is still taken, and the counter reads 4/3, so the text is not cut
            // at the maximum; only the overflow pseudo-class turns on.
            type(input(field), "d");
            assertEquals("4/3", counter.getText());
            assertTrue(field.getPseudoClassStates().contains(PseudoClass.getPseudoClass("overflow")));
        });
    }

    @Test
    void aRebuildDropsTheOldInnerFieldAndTheLabelsNoLongerNeeded() {
        TextField field = show(new TextField());
        fx(() -> {
            double plain = field.prefHeight(-1);
            javafx.scene.control.TextField old = input(field);
            field.setFloatText("Name");
            field.setMaxLength(5);
            // applyCss brings the rebuilt skin in, so prefHeight now counts the added float and
            // counter labels.
            field.applyCss();
            assertTrue(field.prefHeight(-1) > plain);
            field.setText("x");
            // The inner field captured before the rebuild no longer receives the field's text.
            assertEquals("", old.getText());
            // end() moves the caret after "x", so the typed "y" is appended, giving "xy".
            input(field).end();
            type(input(field), "y");
            assertEquals("xy", field.getText());
            field.setFloatText("");
            field.setMaxLength(0);
            field.applyCss();
            assertEquals(plain, field.prefHeight(-1));
        });
    }
}
