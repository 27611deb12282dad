/*
 * Back-button handler for a DialogLayer. It hides the layer's dialog, then consumes the event so
 * the press does not travel further once the dialog has handled it.
 */
package com.gluonhq.charm.glisten.control;

import javafx.event.Event;
import javafx.event.EventHandler;

final class DialogBackButtonHandler implements EventHandler {

    private final DialogLayer layer;

    public static EventHandler create(DialogLayer layer) {
        return new DialogBackButtonHandler(layer);
    }

    private DialogBackButtonHandler(DialogLayer layer) {
        this.layer = layer;
    }

    @Override
    public void handle(Event event) {
        layer.dialog.hide();
        event.consume();
    }

}
