package com.gluonhq.charm.glisten.application;

import com.gluonhq.charm.glisten.layout.Layer;

import java.util.function.Consumer;

import javafx.event.EventHandler;

/**
 * Holds two strings and a handler but no application; each Layer it accepts goes with them, in
 * that order, to the static MobileApplication.showSnackbar.
 */
final class LayerEventHandlerConsumer implements Consumer {
    private final String message;
    private final String buttonText;
    private final EventHandler handler;
    private LayerEventHandlerConsumer(String message, String buttonText, EventHandler handler) {
        this.message = message;
        this.buttonText = buttonText;
        this.handler = handler;
    }
    
    @Override
    public final void accept(Object value) {
        MobileApplication.showSnackbar(message, buttonText, handler, (Layer) value);
    }
    public static Consumer create(String message, String buttonText, EventHandler handler) {
        return new LayerEventHandlerConsumer(message, buttonText, handler);
    }
}
