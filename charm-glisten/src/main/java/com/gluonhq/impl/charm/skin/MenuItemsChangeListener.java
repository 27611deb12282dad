package com.gluonhq.impl.charm.skin;

import java.util.List;

import javafx.collections.ListChangeListener;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.control.MenuItem;

/**
 * Mirrors changes to the button's item list into the menu and keeps skin.handlers in step with the
 * items that carry a handler.
 */
final class MenuItemsChangeListener implements ListChangeListener {

    private final DropdownButtonSkin skin;

    private MenuItemsChangeListener(DropdownButtonSkin skin) {
        this.skin = skin;
    }

    @Override
    public void onChanged(final Change c) {
        // One change may hold several ranges, and a replacement reports both added and removed
        // items. The removed ones go first, so an item that a replacement keeps is added back.
        while (c.next()) {
            if (c.wasRemoved()) {
                skin.menu.getItems().removeAll(c.getRemoved());
                for (final MenuItem item : (List<MenuItem>) c.getRemoved()) {
                    // Detaches the instance stored when the item was added, then forgets it.
                    EventHandler<ActionEvent> handler = skin.handlers.get(item);
                    item.removeEventHandler(ActionEvent.ACTION, handler);
                    skin.handlers.remove(item);
                }
            }
            if (c.wasAdded()) {
                skin.menu.getItems().addAll(c.getFrom(), c.getAddedSubList());

                // Add the appropriate listeners
                for (final MenuItem item : (List<MenuItem>) c.getAddedSubList()) {
                    EventHandler<ActionEvent> handler = MenuItemSelectHandler.create(skin, item);
                    item.addEventHandler(ActionEvent.ACTION, handler);
                    skin.handlers.put(item, handler);
                }
            }
        }
    }

    public static ListChangeListener create(DropdownButtonSkin skin) {
        return new MenuItemsChangeListener(skin);
    }
}
