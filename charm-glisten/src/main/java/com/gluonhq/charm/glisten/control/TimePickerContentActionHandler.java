/*
 * Carries a TimePicker.TimePickerContent, a TimePicker.TimePickerClock and a boolean, all fixed at
 * construction. On each ActionEvent it passes all three plus the event to
 * TimePickerContent.access$500.
 */
package com.gluonhq.charm.glisten.control;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;

final class TimePickerContentActionHandler implements EventHandler<ActionEvent> {
    private final TimePicker.TimePickerContent content;
    private final TimePicker.TimePickerClock clock;
    /**
     * The flag is final, so a handler always passes the same value. A different value needs
     * another handler made through create.
     */
    private final boolean flag;

    private TimePickerContentActionHandler(TimePicker.TimePickerContent content, TimePicker.TimePickerClock clock, boolean flag) {
        this.content = content;
        this.clock = clock;
        this.flag = flag;
    }

    @Override
    public final void handle(ActionEvent event) {
        TimePicker.TimePickerContent.access$500(content, clock, flag, event);
    }

    public static EventHandler<ActionEvent> create(TimePicker.TimePickerContent content, TimePicker.TimePickerClock clock, boolean flag) {
        return new TimePickerContentActionHandler(content, clock, flag);
    }
}
