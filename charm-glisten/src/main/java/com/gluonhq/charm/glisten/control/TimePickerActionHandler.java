/*
 * Relays each ActionEvent to TimePicker.access$500 together with the picker it was created for.
 * The picker's own method decides what the action does, and the handler holds no other state.
 */
package com.gluonhq.charm.glisten.control;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;

final class TimePickerActionHandler implements EventHandler<ActionEvent> {
    private final TimePicker picker;

    private TimePickerActionHandler(TimePicker picker) {
        this.picker = picker;
    }

    @Override
    public final void handle(ActionEvent event) {
        TimePicker.access$500(picker, event);
    }

    public static EventHandler<ActionEvent> create(TimePicker picker) {
        return new TimePickerActionHandler(picker);
    }
}
