package com.gluonhq.impl.charm.skin;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Region;

final class TrackReleaseHandler implements EventHandler {

    private final ToggleSwitchSkin skin;

    private TrackReleaseHandler(ToggleSwitchSkin skin) {
        this.skin = skin;
    }

    @Override
    public void handle(Event t) {
        // A release on the right half of the track selects and on the left half deselects. For
        // example, with a track 40 wide, x 20 selects and x 19 deselects.
        skin.toggle.setSelected(((MouseEvent)t).getX() >= ((Region) t.getSource()).getWidth()/2);
    }

    public static EventHandler create(ToggleSwitchSkin skin) {
        return new TrackReleaseHandler(skin);
    }
}
