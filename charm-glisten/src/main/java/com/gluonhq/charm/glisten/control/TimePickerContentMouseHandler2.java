/*
 * Delivers every MouseEvent to TimePicker.TimePickerContent.access$200 with the content fixed at
 * creation. Apart from that accessor, it matches TimePickerContentMouseHandler1 and keeps no state
 * beyond the content reference.
 */
package com.gluonhq.charm.glisten.control;

import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class TimePickerContentMouseHandler2 implements EventHandler<MouseEvent>{
    private final TimePicker.TimePickerContent content;

    private TimePickerContentMouseHandler2(TimePicker.TimePickerContent content) {
        this.content = content;
    }

    @Override
    public final void handle(MouseEvent event) {
        TimePicker.TimePickerContent.access$200(content, event);
    }

    public static EventHandler<MouseEvent> create(TimePicker.TimePickerContent content) {
        return new TimePickerContentMouseHandler2(content);
    }
}
