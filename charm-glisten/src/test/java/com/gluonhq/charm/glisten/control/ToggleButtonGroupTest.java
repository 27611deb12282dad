/*
 * Checks ToggleButtonGroup's selection rules and how its skin follows the toggle list. In the
 * default single mode, firing one button deselects the other, while MULTIPLE keeps several
 * selected. A button taken out of the list no longer affects the rest, and the group's children
 * track adds, replacements and clears. The later tests call applyCss before changing the list, so
 * that a skin exists and its children can be compared with the toggles.
 */
package com.gluonhq.charm.glisten.control;

import com.gluonhq.charm.glisten.TestApp;

import java.util.List;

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
            // In the default mode, firing B after A leaves only B selected.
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
            // Once removed, B is no longer in the group, so selecting it leaves A selected.
            group.getToggles().remove(b);
            b.fire();
            assertTrue(a.isSelected());
        });
    }

    @Test
    void aReplacementKeepsTheButtonsItKeeps() {
        TestApp app = TestApp.start();
        fx(() -> {
            ToggleButton a = new ToggleButton("A"), b = new ToggleButton("B"), c = new ToggleButton("C");
            ToggleButtonGroup group = new ToggleButtonGroup(a, b);
            app.getView().setCenter(group);
            group.applyCss();
            // setAll keeps A and adds C, and the children follow that order; A's later removal
            // must then detach it, so firing it does not deselect C.
            group.getToggles().setAll(a, c);
            assertEquals(List.of(a, c), group.getChildrenUnmodifiable());
            c.fire();
            group.getToggles().remove(a);
            a.fire();
            assertTrue(c.isSelected());
        });
    }

    @Test
    void buttonsAddedToOneAndAllRemovedLeaveTheSkinInStep() {
        TestApp app = TestApp.start();
        fx(() -> {
            ToggleButton a = new ToggleButton("A"), b = new ToggleButton("B"), c = new ToggleButton("C");
            ToggleButtonGroup group = new ToggleButtonGroup(a);
            app.getView().setCenter(group);
            group.applyCss();
            group.getToggles().add(b);
            assertEquals(List.of(a, b), group.getChildrenUnmodifiable());
            group.getToggles().clear();
            assertTrue(group.getChildrenUnmodifiable().isEmpty());
            // a removed button no longer changes the group's style
            a.setSelected(true);
            assertTrue(group.getStyleClass().contains("no-selection"));
            // An empty group must still measure and lay out.
            assertDoesNotThrow(() -> {
                group.prefHeight(-1);
                group.layout();
            });
            // A button added after the clear becomes the only child.
            group.getToggles().add(c);
            assertEquals(List.of(c), group.getChildrenUnmodifiable());
        });
    }
}
