package com.gluonhq.charm.glisten.control;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;

/**
 * Routes action events to DatePicker.access$200. DatePickerActionHandler2 routes them to
 * access$300.
 */
final class DatePickerActionHandler implements EventHandler<ActionEvent> {
    private final DatePicker picker;

    private DatePickerActionHandler(DatePicker picker) {
        this.picker = picker;
    }

    @Override
    public final void handle(ActionEvent event) {
        DatePicker.access$200(picker, event);
    }

    public static EventHandler<ActionEvent> create(DatePicker picker) {
        return new DatePickerActionHandler(picker);
    }
}
