/*
 * Checks DropdownButton. The label inside its .container shows the selected item's text, and a
 * click on the container opens a menu on the glass pane. Clicking an item selects it and closes
 * the menu. shownItem waits until the menu has fully faded in and is placed over the button before
 * returning the item's node, so clicks land on a settled menu. The second test checks that after
 * setAll the menu lists the kept item and the new one in order, and that the kept item still
 * selects.
 */
package com.gluonhq.charm.glisten.control;

import com.gluonhq.charm.glisten.TestApp;

import java.util.List;

import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.layout.HBox;

import org.junit.jupiter.api.Test;

import static com.gluonhq.charm.glisten.TestApp.click;
import static com.gluonhq.charm.glisten.TestApp.fx;
import static com.gluonhq.charm.glisten.TestApp.waitFor;
import static org.junit.jupiter.api.Assertions.*;

class DropdownButtonTest {

    /** The menu's node for the item, once the open menu has faded in over the button. */
    static Node shownItem(TestApp app, Node button, String text) {
        // A one-element array lets the waiting lambda hand the found node back out.
        Node[] found = new Node[1];
        waitFor(() -> {
            // Searches the whole glass pane but keeps only items that are in a scene and whose
            // label text matches.
            found[0] = app.getGlassPane().lookupAll(".menu-item").stream()
                    .filter(n -> n.getScene() != null && text.equals(((Label) n).getText()))
                    .findFirst().orElse(null);
            Node menu = found[0];
            // Walks up the parents to the node carrying the menu style class, or to null if there
            // is none.
            while (menu != null && !menu.getStyleClass().contains("menu")) {
                menu = menu.getParent();
            }
            // Opacity 1 means the fade-in has finished, and a top within 2 of the button's top
            // means the menu has been moved over the button.
            return menu != null && menu.isVisible() && menu.getOpacity() == 1
                    && Math.abs(menu.localToScene(0, 0).getY() - button.localToScene(0, 0).getY()) < 2;
        }, 2000);
        return found[0];
    }

    @Test
    void showsTheSelectionOpensOnPressAndPickingAnItemSelectsIt() {
        TestApp app = TestApp.start();
        MenuItem a = new MenuItem("Apple"), b = new MenuItem("Banana"), c = new MenuItem("Cherry");
        DropdownButton button = fx(() -> {
            DropdownButton d = new DropdownButton();
            d.getItems().addAll(a, b);
            d.setSelectedItem(a);
            app.getView().setCenter(new HBox(d));
            return d;
        });
        waitFor(() -> button.getWidth() > 0, 2000);
        Node container = fx(() -> button.lookup(".container"));
        // The label showing the selection is the container's first child.
        Label label = fx(() -> (Label) ((HBox) container).getChildren().get(0));
        assertEquals("Apple", fx(() -> label.getText()));
        click(container);
        click(shownItem(app, container, "Banana"));
        // The pick closes the menu
        waitFor(() -> button.getSelectedItem() == b && "Banana".equals(label.getText())
                && app.getGlassPane().getLayers().isEmpty(), 2000);
        // An item added after the skin exists selects too
        fx(() -> button.getItems().add(c));
        click(container);
        click(shownItem(app, container, "Cherry"));
        waitFor(() -> button.getSelectedItem() == c && "Cherry".equals(label.getText()), 2000);
        // Clearing the selection empties the label
        fx(() -> button.setSelectedItem(null));
        // Clearing the selection leaves an empty string, not null.
        assertEquals("", fx(() -> label.getText()));
    }

    @Test
    void aReplacementKeepsTheItemsItKeepsInTheMenu() {
        TestApp app = TestApp.start();
        MenuItem a = new MenuItem("Apple"), b = new MenuItem("Banana"), c = new MenuItem("Cherry");
        DropdownButton button = fx(() -> {
            DropdownButton d = new DropdownButton();
            d.getItems().addAll(a, b);
            app.getView().setCenter(new HBox(d));
            return d;
        });
        waitFor(() -> button.getWidth() > 0, 2000);
        Node container = fx(() -> button.lookup(".container"));
        // a stays, b is dropped and c is new.
        fx(() -> button.getItems().setAll(a, c));
        click(container);
        Node apple = shownItem(app, container, "Apple");
        // The item's parent holds one node per menu item, read here in order.
        assertEquals(List.of("Apple", "Cherry"), fx(() -> apple.getParent().getChildrenUnmodifiable().stream()
                .map(n -> ((Label) n).getText()).toList()));
        click(apple);
        waitFor(() -> button.getSelectedItem() == a && app.getGlassPane().getLayers().isEmpty(), 2000);
    }
}
