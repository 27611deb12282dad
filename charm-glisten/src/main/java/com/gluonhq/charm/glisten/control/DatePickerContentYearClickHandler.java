/*
 * Turns a DatePickerContent into a MouseEvent handler. create wraps the content, and every mouse
 * event handled is passed with it to DatePickerContent.access$200.
 */
package com.gluonhq.charm.glisten.control;

import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

/**
 * Routes mouse events to access$200. DatePickerContentDateClickHandler targets access$400, so the two
 * are not interchangeable.
 */
final class DatePickerContentYearClickHandler implements EventHandler<MouseEvent> {
    private final DatePicker.DatePickerContent model;

    private DatePickerContentYearClickHandler(DatePicker.DatePickerContent model) {
        this.model = model;
    }

    @Override
    public final void handle(MouseEvent event) {
        // The event is forwarded as it is, with no check of its type or consumed state.
        DatePicker.DatePickerContent.access$200(model, event);
    }

    public static EventHandler<MouseEvent> create(DatePicker.DatePickerContent model) {
        return new DatePickerContentYearClickHandler(model);
    }
}
