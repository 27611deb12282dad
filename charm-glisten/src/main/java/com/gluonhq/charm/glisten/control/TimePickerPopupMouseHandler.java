/*
 * Hands each MouseEvent to TimePicker.TimePickerPopup.access$200 together with the popup given at
 * creation. The popup's method does all the work, and this handler keeps only the popup reference.
 */
package com.gluonhq.charm.glisten.control;

import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class TimePickerPopupMouseHandler implements EventHandler<MouseEvent> {
    private final TimePicker.TimePickerPopup popup;

    private TimePickerPopupMouseHandler(TimePicker.TimePickerPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void handle(MouseEvent event) {
        TimePicker.TimePickerPopup.access$200(popup, event);
    }

    public static EventHandler<MouseEvent> create(TimePicker.TimePickerPopup popup) {
        return new TimePickerPopupMouseHandler(popup);
    }
}
