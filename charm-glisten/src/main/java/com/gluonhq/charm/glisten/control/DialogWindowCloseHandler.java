/*
 * Event handler tied to one Dialog for window close requests. It casts each event to WindowEvent
 * and passes it, with the dialog, to Dialog.onCloseRequest.
 */
package com.gluonhq.charm.glisten.control;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.stage.WindowEvent;

final class DialogWindowCloseHandler implements EventHandler {

    private final Dialog dialog;

    public static EventHandler create(Dialog dialog) {
        return new DialogWindowCloseHandler(dialog);
    }

    private DialogWindowCloseHandler(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handle(Event event) {
        Dialog.onCloseRequest(dialog, (WindowEvent) (Object) event);
    }

}
