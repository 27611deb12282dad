package com.gluonhq.charm.glisten.control;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;

/**
 * The field named popup holds a ViewMode fixed at creation. Each mode needs its own handler.
 */
final class DatePickerContentActionHandler implements EventHandler<ActionEvent> {
    private final DatePicker.DatePickerContent content;
    private final DatePicker.ViewMode popup;

    private DatePickerContentActionHandler(DatePicker.DatePickerContent content, DatePicker.ViewMode popup) {
        this.content = content;
        this.popup = popup;
    }

    @Override
    public final void handle(ActionEvent event) {
        // The event is passed on with the captured ViewMode, never a current one.
        DatePicker.DatePickerContent.access$700(content, popup, event);
    }

    public static EventHandler<ActionEvent> create(DatePicker.DatePickerContent content, DatePicker.ViewMode popup) {
        return new DatePickerContentActionHandler(content, popup);
    }
}
