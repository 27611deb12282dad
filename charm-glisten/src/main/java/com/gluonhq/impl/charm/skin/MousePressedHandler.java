/*
 * Routes each event to the list skin's handleMousePressed after casting it to MouseEvent, so it
 * must be registered only for mouse events or the cast fails.
 */
package com.gluonhq.impl.charm.skin;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class MousePressedHandler implements EventHandler {

    private final CharmListViewSkin skin;

    private MousePressedHandler(CharmListViewSkin skin) {
        this.skin = skin;
    }

    @Override
    public final void handle(Event event) {
        skin.handleMousePressed((MouseEvent)event);
    }

    public static EventHandler create(CharmListViewSkin skin) {
        return new MousePressedHandler(skin);
    }
}
