/*
 * Passes each MouseEvent it receives to TimePicker.TimePickerContent.access$300 along with the
 * stored content. Only the called accessor tells it apart from the other TimePickerContent mouse
 * handlers.
 */
package com.gluonhq.charm.glisten.control;

import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class TimePickerContentMouseHandler3 implements EventHandler<MouseEvent> {
    private final TimePicker.TimePickerContent content;

    private TimePickerContentMouseHandler3(TimePicker.TimePickerContent content) {
        this.content = content;
    }

    @Override
    public final void handle(MouseEvent event) {
        TimePicker.TimePickerContent.access$300(content, event);
    }

    public static EventHandler<MouseEvent> create(TimePicker.TimePickerContent content) {
        return new TimePickerContentMouseHandler3(content);
    }
}
