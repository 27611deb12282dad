/*
 * Turns a DatePickerContent into a MouseEvent handler. create wraps the content, and every mouse
 * event handled is passed with it to DatePickerContent.access$400.
 */
package com.gluonhq.charm.glisten.control;

import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

/**
 * Routes mouse events to access$400. DatePickerContentYearClickHandler targets access$200, so the two
 * are not interchangeable.
 */
final class DatePickerContentDateClickHandler implements EventHandler<MouseEvent> {
    private final DatePicker.DatePickerContent model;

    private DatePickerContentDateClickHandler(DatePicker.DatePickerContent model) {
        this.model = model;
    }

    @Override
    public final void handle(MouseEvent event) {
        // The event is forwarded as it is, with no check of its type or consumed state.
        DatePicker.DatePickerContent.access$400(model, event);
    }

    public static EventHandler<MouseEvent> create(DatePicker.DatePickerContent model) {
        return new DatePickerContentDateClickHandler(model);
    }
}
