/*
 * Has the same shape as TimePickerActionHandler, but each ActionEvent goes to
 * TimePicker.access$600 instead. The two handlers therefore reach distinct methods of the same
 * picker.
 */
package com.gluonhq.charm.glisten.control;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;

final class TimePickerActionHandler2 implements EventHandler<ActionEvent> {
    private final TimePicker picker;

    private TimePickerActionHandler2(TimePicker picker) {
        this.picker = picker;
    }

    @Override
    public final void handle(ActionEvent event) {
        TimePicker.access$600(picker, event);
    }

    public static EventHandler<ActionEvent> create(TimePicker picker) {
        return new TimePickerActionHandler2(picker);
    }
}
