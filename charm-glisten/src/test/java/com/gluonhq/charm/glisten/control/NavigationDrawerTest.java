/*
 * Drives a NavigationDrawer with two items and a header through real clicks. Event handlers write
 * into one-element arrays to count ITEM_SELECTED events and header actions, and each click is
 * followed by a wait on those counters or on the selection. The test checks that selection is
 * exclusive and that the header text is white. It then checks that adding an item leaves older
 * items firing one selection event each, and that the header's arrow region runs the header
 * action.
 */
package com.gluonhq.charm.glisten.control;

import com.gluonhq.charm.glisten.TestApp;

import javafx.collections.FXCollections;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.paint.Color;

import org.junit.jupiter.api.Test;

import static com.gluonhq.charm.glisten.TestApp.click;
import static com.gluonhq.charm.glisten.TestApp.fx;
import static com.gluonhq.charm.glisten.TestApp.waitFor;
import static org.junit.jupiter.api.Assertions.*;

class NavigationDrawerTest {

    @Test
    void clickingAnItemSelectsOnlyItAndTheHeaderArrowRunsItsAction() {
        TestApp app = TestApp.start();
        // One-element arrays let the handler lambdas increment counts that the test reads
        // afterwards.
        int[] selected = {0};
        int[] headerActions = {0};
        NavigationDrawer.Item[] items = new NavigationDrawer.Item[2];
        NavigationDrawer drawer = fx(() -> {
            items[0] = new NavigationDrawer.Item("First");
            items[1] = new NavigationDrawer.Item("Second");
            // The first item starts selected, so the click on the second must also clear it.
            items[0].setSelected(true);
            NavigationDrawer.Header header = new NavigationDrawer.Header("Title", "Subtitle");
            header.setOnAction(e -> headerActions[0]++);
            NavigationDrawer d = new NavigationDrawer(header, FXCollections.observableArrayList(items));
            d.addEventHandler(NavigationDrawer.ITEM_SELECTED, e -> selected[0]++);
            app.getView().setCenter(d);
            return d;
        });
        waitFor(() -> items[1].getHeight() > 0, 2000);
        click(items[1]);
        waitFor(() -> selected[0] == 1, 2000);
        fx(() -> {
            assertTrue(items[1].isSelected());
            assertFalse(items[0].isSelected());
            assertSame(items[1], drawer.getSelectedItem());
            // White text on the blue header
            assertEquals(Color.WHITE, ((Label) drawer.lookup(".title")).getTextFill());
            assertEquals(Color.WHITE, ((Label) drawer.lookup(".subtitle")).getTextFill());
        });
        // After an item is added, a click on an older one still selects it once
        fx(() -> drawer.getItems().add(new NavigationDrawer.Item("Third")));
        click(items[0]);
        waitFor(() -> items[0].isSelected(), 2000);
        // A count of 2 rather than 3 shows that the click after the insertion fired a single
        // selection event.
        assertEquals(2, fx(() -> selected[0]));
        click(fx(() -> drawer.lookup(".arrow-region")));
        waitFor(() -> headerActions[0] == 1, 2000);
    }
}
