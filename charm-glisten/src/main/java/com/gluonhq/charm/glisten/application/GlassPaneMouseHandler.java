/*
 * Each handled event walks the GlassPane's layers and turns off showing on those that are both
 * showing and auto-hide; the event itself is never read.
 */
package com.gluonhq.charm.glisten.application;

import com.gluonhq.charm.glisten.layout.Layer;

import javafx.event.Event;
import javafx.event.EventHandler;

/**
 * The scrim's press handler: hides every showing auto-hide layer of the pane.
 */
final class GlassPaneMouseHandler implements EventHandler {
    private final GlassPane pane;
    private GlassPaneMouseHandler(GlassPane pane) {
        this.pane = pane;
    }
    @Override
    public final void handle(Event event) {
        for (Layer layer : pane.getLayers()) {
            // Both flags must hold: a showing layer with auto-hide off stays up, and a hidden
            // auto-hide layer is left as it is.
            if (layer.isShowing() && layer.isAutoHide()) {
                layer.setShowing(false);
            }
        }
    }
    public static EventHandler create(GlassPane pane) {
        return new GlassPaneMouseHandler(pane);
    }
}
