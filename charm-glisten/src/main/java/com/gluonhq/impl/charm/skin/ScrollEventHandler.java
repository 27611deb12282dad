/*
 * Forwards each event to the list skin's handleScrollEvent after casting it to ScrollEvent, so
 * registering it for any other event type throws ClassCastException.
 */
package com.gluonhq.impl.charm.skin;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.ScrollEvent;

final class ScrollEventHandler implements EventHandler {

    private final CharmListViewSkin skin;

    private ScrollEventHandler(CharmListViewSkin skin) {
        this.skin = skin;
    }

    @Override
    public final void handle(Event event) {
        skin.handleScrollEvent((ScrollEvent)event);
    }

    public static EventHandler create(CharmListViewSkin skin) {
        return new ScrollEventHandler(skin);
    }
}
