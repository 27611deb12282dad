/*
 * Event handler tied to one DatePicker.YearPane for the end of a scroll. It casts each event to
 * ScrollEvent and forwards it with the pane to YearPane.handleSecondScroll; registering it for
 * other event types would fail at that cast.
 */
package com.gluonhq.charm.glisten.control;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.ScrollEvent;

final class DatePickerListScrollFinishedHandler implements EventHandler {

    private final DatePicker.YearPane picker;

    public static EventHandler create(DatePicker.YearPane picker) {
        return new DatePickerListScrollFinishedHandler(picker);
    }

    private DatePickerListScrollFinishedHandler(DatePicker.YearPane picker) {
        this.picker = picker;
    }

    @Override
    public void handle(Event event) {
        DatePicker.YearPane.handleSecondScroll(picker, (ScrollEvent) event);
    }

}
