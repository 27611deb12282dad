/*
 * Routes each event to the list skin's handleMouseReleased after casting it to MouseEvent, so it
 * must be registered only for mouse events or the cast fails.
 */
package com.gluonhq.impl.charm.skin;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class MouseReleasedHandler implements EventHandler {

    private final CharmListViewSkin skin;

    private MouseReleasedHandler(CharmListViewSkin skin) {
        this.skin = skin;
    }

    @Override
    public final void handle(Event event) {
        skin.handleMouseReleased((MouseEvent)event);
    }

    public static EventHandler create(CharmListViewSkin skin) {
        return new MouseReleasedHandler(skin);
    }
}
