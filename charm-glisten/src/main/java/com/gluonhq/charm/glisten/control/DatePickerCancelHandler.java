/*
 * Turns a DatePicker into an ActionEvent handler: create wraps the picker, and every event handled
 * is passed with that picker to DatePicker.access$300.
 */
package com.gluonhq.charm.glisten.control;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;

/**
 * Routes action events to DatePicker.access$300. DatePickerAcceptHandler routes them to
 * access$200.
 */
final class DatePickerCancelHandler implements EventHandler<ActionEvent> {
    private final DatePicker picker;

    /**
     * Being private, the constructor leaves create as the only way to get an instance.
     */
    private DatePickerCancelHandler(DatePicker picker) {
        this.picker = picker;
    }

    @Override
    public final void handle(ActionEvent event) {
        DatePicker.access$300(picker, event);
    }

    public static EventHandler<ActionEvent> create(DatePicker picker) {
        return new DatePickerCancelHandler(picker);
    }
}
