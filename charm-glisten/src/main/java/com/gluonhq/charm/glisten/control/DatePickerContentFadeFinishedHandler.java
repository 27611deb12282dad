/*
 * Forwards each ActionEvent it handles to DatePicker.DatePickerContent.access$700, together with
 * the content and the view mode this handler was created with.
 */
package com.gluonhq.charm.glisten.control;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;

/**
 * The ViewMode is fixed at creation. Each mode needs its own handler.
 */
final class DatePickerContentFadeFinishedHandler implements EventHandler<ActionEvent> {
    private final DatePicker.DatePickerContent content;
    private final DatePicker.ViewMode viewMode;

    private DatePickerContentFadeFinishedHandler(DatePicker.DatePickerContent content, DatePicker.ViewMode viewMode) {
        this.content = content;
        this.viewMode = viewMode;
    }

    @Override
    public final void handle(ActionEvent event) {
        // Every call passes the same content and view mode; only the event differs.
        DatePicker.DatePickerContent.access$700(content, viewMode, event);
    }

    /**
     * The constructor is private, so this is the only way to get a handler, and it makes a new one
     * on each call.
     */
    public static EventHandler<ActionEvent> create(DatePicker.DatePickerContent content, DatePicker.ViewMode viewMode) {
        return new DatePickerContentFadeFinishedHandler(content, viewMode);
    }
}
