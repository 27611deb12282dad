/*
 * Links a TimePicker.TimePickerPopup with a LocalTime property. Each invalidation passes the
 * popup, that property and the invalidated observable to TimePickerPopup.access$800.
 */
package com.gluonhq.charm.glisten.control;

import java.time.LocalTime;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.beans.property.ObjectProperty;

final class TimePickerPopupInvalidationListener implements InvalidationListener {
    private final TimePicker.TimePickerPopup popup;
    /**
     * The property is fixed at creation and need not be the observable that fired, so the target
     * receives both the source of the event and this stored property.
     */
    private final ObjectProperty<LocalTime> property;

    private TimePickerPopupInvalidationListener(TimePicker.TimePickerPopup popup, ObjectProperty<LocalTime> property) {
        this.popup = popup;
        this.property = property;
    }

    @Override
    public final void invalidated(Observable observable) {
        TimePicker.TimePickerPopup.access$800(popup, property, observable);
    }

    public static InvalidationListener create(TimePicker.TimePickerPopup popup, ObjectProperty<LocalTime> property) {
        return new TimePickerPopupInvalidationListener(popup, property);
    }
}
