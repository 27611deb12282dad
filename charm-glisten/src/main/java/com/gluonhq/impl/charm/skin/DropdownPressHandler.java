/*
 * Mouse-press handler for the dropdown's container that first gives the popup a preferred width
 * equal to the container's current local width, then shows the popup.
 */
package com.gluonhq.impl.charm.skin;

import javafx.event.Event;
import javafx.event.EventHandler;

final class DropdownPressHandler implements EventHandler {

    private final DropdownButtonSkin skin;

    private DropdownPressHandler(DropdownButtonSkin skin) {
        this.skin = skin;
    }

    @Override
    public void handle(Event t) {
        skin.popup.setPrefWidth(skin.container.getBoundsInLocal().getWidth());
        skin.popup.show();
    }

    public static EventHandler create(DropdownButtonSkin skin) {
        return new DropdownPressHandler(skin);
    }
}
