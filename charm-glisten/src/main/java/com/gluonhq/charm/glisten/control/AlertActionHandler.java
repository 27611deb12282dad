/*
 * Event handler tied to one Alert. It casts each event it receives to ActionEvent and hands it,
 * together with that alert, to Alert.fireAlertEvent.
 */
package com.gluonhq.charm.glisten.control;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

final class AlertActionHandler implements EventHandler {

    private final Alert alert;

    public static EventHandler create(Alert alert) {
        return new AlertActionHandler(alert);
    }

    private AlertActionHandler(Alert alert) {
        this.alert = alert;
    }

    @Override
    public void handle(Event event) {
        Alert.fireAlertEvent(alert, (ActionEvent) event);
    }

}
