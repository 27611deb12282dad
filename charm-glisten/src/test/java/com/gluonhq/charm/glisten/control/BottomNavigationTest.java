/*
 * Checks how BottomNavigation sizes and places its toggle buttons in its two types. In SHIFTING,
 * the selected toggle gets 50 more than the others, and the toggles sit edge to edge. Firing
 * another toggle moves the extra width to it. Switching to FIXED gives all three the same width
 * and adds the fixed pseudo-class.
 */
package com.gluonhq.charm.glisten.control;

import com.gluonhq.charm.glisten.TestApp;

import javafx.css.PseudoClass;
import javafx.scene.control.ToggleButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.BorderPane;

import org.junit.jupiter.api.Test;

import static com.gluonhq.charm.glisten.TestApp.fx;
import static com.gluonhq.charm.glisten.TestApp.waitFor;
import static org.junit.jupiter.api.Assertions.*;

class BottomNavigationTest {

    @Test
    void laysOutTogglesWideningTheSelectedOneWhenShifting() {
        TestApp app = TestApp.start();
        int[] actions = {0};
        ToggleButton[] b = new ToggleButton[3];
        BottomNavigation navigation = fx(() -> {
            ToggleGroup group = new ToggleGroup();
            for (int i = 0; i < 3; i++) {
                b[i] = new ToggleButton("B" + i);
                b[i].setToggleGroup(group);
            }
            b[1].setSelected(true);
            // The test expects one call by the first layout, although it never fires b1 itself, so
            // setting up the navigation runs the selected toggle's action once.
            b[1].setOnAction(e -> actions[0]++);
            BottomNavigation n = new BottomNavigation();
            n.setType(BottomNavigation.Type.SHIFTING);
            n.getActionItems().setAll(b);
            BorderPane pane = new BorderPane();
            pane.setBottom(n);
            app.getView().setCenter(pane);
            return n;
        });
        // 360 wide: (360 - 50) / 3 each, 50 more for the selected one
        waitFor(() -> b[1].getWidth() > 0, 2000);
        fx(() -> {
            assertEquals(1, actions[0]);
            // 310 / 3 is about 103.3; the 0.5 tolerance allows for pixel snapping.
            assertEquals(310 / 3.0, b[0].getWidth(), 0.5);
            assertEquals(310 / 3.0 + 50, b[1].getWidth(), 0.5);
            // b2 starts exactly where b0 and b1 end, so no spacing is placed between the toggles.
            assertEquals(b[0].getWidth() + b[1].getWidth(), b[2].getLayoutX(), 0.5);
            assertFalse(navigation.getPseudoClassStates().contains(PseudoClass.getPseudoClass("fixed")));
            // Firing b2 selects it in the shared group, and the wait below expects b2 to take the
            // extra 50.
            b[2].fire();
        });
        waitFor(() -> b[2].getWidth() > b[1].getWidth() + 49, 2000);
        fx(() -> navigation.setType(BottomNavigation.Type.FIXED));
        // In FIXED, each of the three toggles gets 360 / 3 = 120.
        waitFor(() -> Math.abs(b[2].getWidth() - 120) < 0.5 && Math.abs(b[0].getWidth() - 120) < 0.5, 2000);
        assertTrue(fx(() -> navigation.getPseudoClassStates().contains(PseudoClass.getPseudoClass("fixed"))));
    }
}
