/*
 * Event handler tied to one BorderPane for window events. It casts each event to WindowEvent and
 * passes it, with the pane, to the static Dialog.windowsChangeHandler.
 */
package com.gluonhq.charm.glisten.control;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.layout.BorderPane;
import javafx.stage.WindowEvent;

final class DialogWindowHandler implements EventHandler {

    private final BorderPane pane;

    public static EventHandler create(BorderPane pane) {
        return new DialogWindowHandler(pane);
    }

    private DialogWindowHandler(BorderPane pane) {
        this.pane = pane;
    }

    @Override
    public void handle(Event event) {
        Dialog.windowsChangeHandler(pane, (WindowEvent) (Object) event);
    }

}
