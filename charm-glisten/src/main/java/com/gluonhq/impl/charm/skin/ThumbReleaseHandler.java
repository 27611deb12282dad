/*
 * Mouse-release handler on the ToggleSwitchSkin thumb that inverts the toggle's selection; the
 * selected-property listener then slides the thumb to the matching end.
 */
package com.gluonhq.impl.charm.skin;

import javafx.event.Event;
import javafx.event.EventHandler;

final class ThumbReleaseHandler implements EventHandler {

    private final ToggleSwitchSkin skin;

    private ThumbReleaseHandler(ToggleSwitchSkin skin) {
        this.skin = skin;
    }

    @Override
    public void handle(Event t) {
        skin.toggle.setSelected(!skin.toggle.isSelected());
    }

    public static EventHandler create(ToggleSwitchSkin skin) {
        return new ThumbReleaseHandler(skin);
    }
}
