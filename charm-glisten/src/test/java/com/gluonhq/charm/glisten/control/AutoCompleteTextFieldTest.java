/*
 * Tests an AutoCompleteTextField set at the top of the home view. In automatic mode, typing runs
 * the completer once after the wait, and pressing a result sets both value and text; in on-request
 * mode only search() runs it. The completer records each text it is asked for and marks calls made
 * on the FX thread, and results are found as popup labels carrying the default factory's user
 * data.
 */
package com.gluonhq.charm.glisten.control;

import com.gluonhq.charm.glisten.TestApp;
import com.gluonhq.impl.charm.skin.AutoCompleteSkin;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javafx.application.Platform;
import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.util.Duration;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static com.gluonhq.charm.glisten.TestApp.fx;
import static com.gluonhq.charm.glisten.TestApp.waitFor;
import static org.junit.jupiter.api.Assertions.*;

class AutoCompleteTextFieldTest {

    /**
     * A thread-safe list, because the completer may run off the FX thread; JUnit's default
     * per-method lifecycle gives each test a new, empty list.
     */
    private final List<String> asked = new CopyOnWriteArrayList<>();

    @BeforeAll
    static void start() {
        TestApp.start();
    }

    private AutoCompleteTextField<String> show(AutoCompleteTextField.CompleterMode mode) {
        AutoCompleteTextField<String> field = new AutoCompleteTextField<>();
        field.setCompleterMode(mode);
        // The short wait keeps the tests quick; the 300 ms sleeps later are longer than it.
        field.setCompleterWaitDuration(Duration.millis(100));
        field.setCompleter(text -> {
            asked.add(text + (Platform.isFxApplicationThread() ? " on fx" : ""));
            return List.of(text + "1", text + "2");
        });
        // Replaces the top node each time, so each test sees only its own field.
        fx(() -> TestApp.start().getView().setTop(field));
        // Waits until TextFieldTest.input returns a node for this field.
        waitFor(() -> TextFieldTest.input(field) != null, 5000);
        return field;
    }

    private static List<Label> results(Node field) {
        Node popup = field.getScene().lookup(".auto-complete-popup");
        // A missing or hidden popup counts as no results, and the user-data filter keeps only the
        // result labels.
        return popup == null || !popup.isVisible() ? List.of() : popup.lookupAll(".label").stream()
                .filter(n -> AutoCompleteSkin.DEFAULT_RESULT_NODE_FACTORY_KEY.equals(n.getUserData()))
                .map(n -> (Label) n).toList();
    }

    @Test
    void typingRunsTheCompleterAfterTheWaitAndAPickedResultSetsValueAndText() throws Exception {
        AutoCompleteTextField<String> field = show(AutoCompleteTextField.CompleterMode.SEARCH_AUTOMATICALLY);
        fx(() -> {
            // the control's width is the inner field's, not its own again
            assertEquals(TextFieldTest.input(field).prefWidth(-1), field.prefWidth(-1));
            TextFieldTest.type(TextFieldTest.input(field), "ab");
        });
        // the results show in a popup right under the field
        waitFor(() -> results(field).size() == 2 && Math.abs(field.localToScene(field.getLayoutBounds()).getMaxY()
                - results(field).get(0).localToScene(0, 0).getY()) < 2, 5000);
        // Two typed characters give one completer call with the whole text, and the entry has no "
        // on fx" mark, so the completer ran off the FX thread.
        assertEquals(List.of("ab"), asked);
        fx(() -> {
            Label second = results(field).get(1);
            assertEquals("ab2", second.getText());
            // lined up with the text inside the inner field
            second.applyCss();
            // Expects one pixel more than the inner field's left padding.
            assertEquals(TextFieldTest.input(field).getPadding().getLeft() + 1, second.getPadding().getLeft());
            // A primary-button press with a click count of 1, fired straight at the label, is
            // enough to pick it.
            Event.fireEvent(second, new MouseEvent(MouseEvent.MOUSE_PRESSED, 0, 0, 0, 0, MouseButton.PRIMARY, 1,
                    false, false, false, false, true, false, false, false, false, true, null));
            assertEquals("ab2", field.getValue());
            assertEquals("ab2", field.getText());
        });
        // the picked text starts no search of its own
        Thread.sleep(300);
        assertEquals(List.of("ab"), asked);
    }

    @Test
    void onRequestOnlySearchRunsTheCompleter() throws Exception {
        AutoCompleteTextField<String> field = show(AutoCompleteTextField.CompleterMode.SEARCH_ON_REQUEST);
        fx(() -> TextFieldTest.type(TextFieldTest.input(field), "x"));
        // Longer than the 100 ms wait, so an automatic search would have run by now.
        Thread.sleep(300);
        assertEquals(List.of(), asked);
        // search runs the completer on request, with no typing needed.
        fx(field::search);
        waitFor(() -> results(field).size() == 2, 5000);
        assertEquals(List.of("x"), asked);
    }
}
