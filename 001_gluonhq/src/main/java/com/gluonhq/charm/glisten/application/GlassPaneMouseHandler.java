package com.gluonhq.charm.glisten.application;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

/**
 * Forwards each event, with the pane, to GlassPane.access$700; any non-MouseEvent fails the cast.
 */
final class GlassPaneMouseHandler implements EventHandler {
    private final GlassPane pane;
    private GlassPaneMouseHandler(GlassPane pane) {
        this.pane = pane;
    }
    @Override
    public final void handle(Event event) {
        GlassPane.access$700(pane, (MouseEvent)event);
    }
    public static EventHandler create(GlassPane pane) {
        return new GlassPaneMouseHandler(pane);
    }
}
