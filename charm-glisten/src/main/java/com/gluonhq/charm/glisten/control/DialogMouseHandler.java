/*
 * Event handler tied to one Dialog. It casts each event to MouseEvent and passes it, with the
 * dialog, to Dialog.mousePressedFunction; any other event type fails at the cast.
 */
package com.gluonhq.charm.glisten.control;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class DialogMouseHandler implements EventHandler {

    private final Dialog dialog;

    public static EventHandler create(Dialog dialog) {
        return new DialogMouseHandler(dialog);
    }

    private DialogMouseHandler(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handle(Event event) {
        Dialog.mousePressedFunction(dialog, (MouseEvent) event);
    }

}
