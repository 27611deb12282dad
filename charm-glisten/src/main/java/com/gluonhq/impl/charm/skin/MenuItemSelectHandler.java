/*
 * Action handler bound to one menu item that makes it the DropdownButton's selected item; when the
 * selection changes, the skin's listener updates the label text.
 */
package com.gluonhq.impl.charm.skin;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.MenuItem;

final class MenuItemSelectHandler implements EventHandler {

    private final DropdownButtonSkin skin;
    private final MenuItem item;

    private MenuItemSelectHandler(DropdownButtonSkin skin, MenuItem item) {
        this.skin = skin;
        this.item = item;
    }

    @Override
    public void handle(Event t) {
        skin.getSkinnable().setSelectedItem(item);
    }

    public static EventHandler create(DropdownButtonSkin skin, MenuItem item) {
        return new MenuItemSelectHandler(skin, item);
    }
}
