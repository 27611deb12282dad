package com.gluonhq.impl.charm.skin;

import com.gluonhq.charm.glisten.control.DropdownButton;
import com.gluonhq.charm.glisten.layout.layer.MenuPopupView;

import java.util.HashMap;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SkinBase;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Region;

/**
 * Skin that shows the selected item's text beside an arrow and opens a MenuPopupView of the
 * button's items when the container is pressed.
 */
public class DropdownButtonSkin extends SkinBase<DropdownButton> {

    /** The first part of the label and arrow. */
    private final Label label;
    private final Region arrow;

    /** The container with some size. */
    final HBox container;

    /** The actual menu. */
    final Menu menu;

    /** The popup that includes the menu, that we show. */
    final MenuPopupView popup;

    /**
     * Keeps the exact handler added to each item, so that when the item leaves the button's list
     * the same instance can be removed from it.
     */
    final HashMap<MenuItem, EventHandler<ActionEvent>> handlers = new HashMap<>();

    public DropdownButtonSkin(final DropdownButton button) {
        super(button);

        // First simply create all the different UI components we have
        label = new Label();
        arrow = new Region();
        container = new HBox();
        menu = new Menu();
        // The popup is anchored to the container, and the press handler sizes it to the
        // container's width.
        popup = new MenuPopupView(container, menu);
        container.getStyleClass().add("container");
        arrow.getStyleClass().add("arrow");

        /* On the creation of the button, we get the observableArrayList of
         * the Menu Items from the Button (which is labelled "getItems()" in
         * the Button), and add them to the Menu itself. The Menu can then
         * display them for us when the user want to click something.
         */
        addMenuItems();

        // Need to observe that list
        button.getItems().addListener(MenuItemsChangeListener.create(this));

        // Add the label and arrow to the container
        container.setAlignment(Pos.CENTER);
        container.getChildren().addAll(label, arrow);

        // Add the container into this Skin
        getChildren().add(container);

        // With no selection the label stays empty.
        if (button.getSelectedItem() != null) {
            updateSelectedText(button.getSelectedItem());
        }

        button.selectedItemProperty().addListener(new ChangeListener() {
            @Override public void changed(ObservableValue arg0, Object arg1, Object arg2) {
                updateSelectedText(button.getSelectedItem());
            }
        });

        // Pressing anywhere on the label or the arrow opens the popup.
        container.setOnMousePressed(DropdownPressHandler.create(this));
    }

    /**
     * Go through the menu items and add them to the menu. Each menu item
     * gets its own event handler, so that we can update the entire button's
     * text when the menu item is selected.
     */
    private void addMenuItems() {
        final DropdownButton button = getSkinnable();
        for (final MenuItem item : button.getItems()) {
            menu.getItems().add(item);
            EventHandler<ActionEvent> handler = MenuItemSelectHandler.create(this, item);
            item.addEventHandler(ActionEvent.ACTION, handler);
            handlers.put(item, handler);
        }
    }

    /**
     * Called when the selected item changes and from item action handlers. A null item empties
     * the label.
     */
    final void updateSelectedText(final MenuItem item) {
        label.setText(item == null ? "" : item.getText());
    }

    @Override protected double computePrefWidth(final double h, final double topInset, final double rightInset, final double bottomInset, final double leftInset) {
        return leftInset + container.prefWidth(h) + rightInset;
    }

    @Override protected double computePrefHeight(final double w, final double topInset, final double rightInset, final double bottomInset, final double leftInset) {
        return topInset + container.prefHeight(w) + bottomInset;
    }

    /**
     * Max size equals preferred size, so parents never stretch the button past its label and
     * arrow.
     */
    @Override protected double computeMaxWidth(final double h, final double topInset, final double rightInset, final double bottomInset, final double leftInset) {
        return computePrefWidth(h, topInset, rightInset, bottomInset, leftInset);
    }

    @Override protected double computeMaxHeight(final double w, final double topInset, final double rightInset, final double bottomInset, final double leftInset) {
        return computePrefHeight(w, topInset, rightInset, bottomInset, leftInset);
    }
}
