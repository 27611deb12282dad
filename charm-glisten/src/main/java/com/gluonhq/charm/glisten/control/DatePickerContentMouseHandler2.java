package com.gluonhq.charm.glisten.control;

import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

/**
 * Routes mouse events to access$400. DatePickerContentMouseHandler1 targets access$200, so the two
 * are not interchangeable.
 */
final class DatePickerContentMouseHandler2 implements EventHandler<MouseEvent> {
    private final DatePicker.DatePickerContent model;

    private DatePickerContentMouseHandler2(DatePicker.DatePickerContent model) {
        this.model = model;
    }

    @Override
    public final void handle(MouseEvent event) {
        DatePicker.DatePickerContent.access$400(model, event);
    }

    public static EventHandler<MouseEvent> create(DatePicker.DatePickerContent model) {
        return new DatePickerContentMouseHandler2(model);
    }
}
