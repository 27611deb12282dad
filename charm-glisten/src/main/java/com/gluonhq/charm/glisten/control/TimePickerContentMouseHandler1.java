/*
 * Delivers every MouseEvent it handles to TimePicker.TimePickerContent.access$100 together with
 * the content given at creation. It has three siblings of the same form, which differ only in the
 * accessor they call.
 */
package com.gluonhq.charm.glisten.control;

import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class TimePickerContentMouseHandler1 implements EventHandler<MouseEvent> {
    private final TimePicker.TimePickerContent content;

    private TimePickerContentMouseHandler1(TimePicker.TimePickerContent content) {
        this.content = content;
    }

    @Override
    public final void handle(MouseEvent event) {
        TimePicker.TimePickerContent.access$100(content, event);
    }

    public static EventHandler<MouseEvent> create(TimePicker.TimePickerContent content) {
        return new TimePickerContentMouseHandler1(content);
    }
}
