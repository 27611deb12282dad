/*
 * Routes each MouseEvent to TimePicker.TimePickerContent.access$400 together with the content
 * given to create. The handler itself holds just that content reference and makes no decisions of
 * its own.
 */
package com.gluonhq.charm.glisten.control;

import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class TimePickerContentMouseHandler4 implements EventHandler<MouseEvent> {
    private final TimePicker.TimePickerContent content;

    private TimePickerContentMouseHandler4(TimePicker.TimePickerContent content) {
        this.content = content;
    }

    @Override
    public final void handle(MouseEvent event) {
        TimePicker.TimePickerContent.access$400(content, event);
    }

    public static EventHandler<MouseEvent> create(TimePicker.TimePickerContent content) {
        return new TimePickerContentMouseHandler4(content);
    }
}
