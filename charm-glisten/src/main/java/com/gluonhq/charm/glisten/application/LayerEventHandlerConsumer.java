package com.gluonhq.charm.glisten.application;

import com.gluonhq.charm.glisten.layout.Layer;

import java.util.function.Consumer;

import javafx.event.EventHandler;

/**
 * Holds two strings and a handler but no application; each Layer it accepts goes with them, in
 * that order, to the static MobileApplication.showSnackbar.
 */
final class LayerEventHandlerConsumer implements Consumer {
    private final String first;
    private final String second;
    private final EventHandler handler;
    private LayerEventHandlerConsumer(String first, String second, EventHandler handler) {
        this.first = first;
        this.second = second;
        this.handler = handler;
    }
    
    @Override
    public final void accept(Object value) {
        MobileApplication.showSnackbar(first, second, handler, (Layer) value);
    }
    public static Consumer create(String first, String second, EventHandler handler) {
        return new LayerEventHandlerConsumer(first, second, handler);
    }
}
