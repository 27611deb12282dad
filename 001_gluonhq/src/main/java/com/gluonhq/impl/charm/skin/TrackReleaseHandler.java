package com.gluonhq.impl.charm.skin;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class TrackReleaseHandler implements EventHandler {

    private final ToggleSwitchSkin skin;

    private TrackReleaseHandler(ToggleSwitchSkin skin) {
        this.skin = skin;
    }

    @Override
    public void handle(Event t) {
        // A release on the right half selects and on the left half deselects. For example, with a
        // pref width of 40, x 20 selects and x 19 deselects.
        skin.toggle.setSelected(((MouseEvent)t).getX() >= skin.toggle.getPrefWidth()/2);
    }

    public static EventHandler create(ToggleSwitchSkin skin) {
        return new TrackReleaseHandler(skin);
    }
}
