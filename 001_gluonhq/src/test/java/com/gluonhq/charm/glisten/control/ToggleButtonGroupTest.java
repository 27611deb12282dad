package com.gluonhq.charm.glisten.control;

import com.gluonhq.charm.glisten.TestApp;

import javafx.scene.control.SelectionMode;
import javafx.scene.control.ToggleButton;

import org.junit.jupiter.api.Test;

import static com.gluonhq.charm.glisten.TestApp.fx;
import static org.junit.jupiter.api.Assertions.*;

class ToggleButtonGroupTest {

    @Test
    void keepsOneSelectedInSingleModeAndManyInMultipleMode() {
        TestApp app = TestApp.start();
        fx(() -> {
            ToggleButton a = new ToggleButton("A"), b = new ToggleButton("B"), c = new ToggleButton("C");
            ToggleButtonGroup group = new ToggleButtonGroup(a, b, c);
            app.getView().setCenter(group);
            a.fire();
            b.fire();
            assertFalse(a.isSelected());
            assertTrue(b.isSelected());
            group.setSelectionType(SelectionMode.MULTIPLE);
            a.fire();
            c.fire();
            assertTrue(a.isSelected() && b.isSelected() && c.isSelected());
        });
    }

    @Test
    void aRemovedButtonNoLongerDeselectsTheOthers() {
        TestApp.start();
        fx(() -> {
            ToggleButton a = new ToggleButton("A"), b = new ToggleButton("B");
            ToggleButtonGroup group = new ToggleButtonGroup(a, b);
            a.fire();
            group.getToggles().remove(b);
            b.fire();
            assertTrue(a.isSelected());
        });
    }
}
