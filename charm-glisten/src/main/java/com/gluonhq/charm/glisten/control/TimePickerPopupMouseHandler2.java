/*
 * Hands each MouseEvent to TimePicker.TimePickerPopup.access$400 with the stored popup. Apart from
 * that accessor it matches TimePickerPopupMouseHandler, so the two can drive different popup
 * methods.
 */
package com.gluonhq.charm.glisten.control;

import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class TimePickerPopupMouseHandler2 implements EventHandler<MouseEvent> {
    private final TimePicker.TimePickerPopup popup;

    private TimePickerPopupMouseHandler2(TimePicker.TimePickerPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void handle(MouseEvent event) {
        TimePicker.TimePickerPopup.access$400(popup, event);
    }

    public static EventHandler<MouseEvent> create(TimePicker.TimePickerPopup popup) {
        return new TimePickerPopupMouseHandler2(popup);
    }
}
