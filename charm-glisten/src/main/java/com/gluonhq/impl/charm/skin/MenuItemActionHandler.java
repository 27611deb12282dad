/*
 * Action handler bound to one menu item that writes that item's text into the DropdownButtonSkin
 * label through updateSelectedText, without changing the button's selected item.
 */
package com.gluonhq.impl.charm.skin;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.MenuItem;

final class MenuItemActionHandler implements EventHandler {

    private final DropdownButtonSkin skin;
    private final MenuItem item;

    private MenuItemActionHandler(DropdownButtonSkin skin, MenuItem item) {
        this.skin = skin;
        this.item = item;
    }

    @Override
    public void handle(Event t) {
        skin.updateSelectedText(item);
    }

    public static EventHandler create(DropdownButtonSkin skin, MenuItem item) {
        return new MenuItemActionHandler(skin, item);
    }
}
