/*
 * Holds only an ObjectProperty<LocalTime>, not a popup. On each call it returns whatever
 * TimePicker.TimePickerPopup.access$300 gives for that property, so the result is worked out at
 * call time rather than at creation.
 */
package com.gluonhq.charm.glisten.control;

import java.time.LocalTime;
import java.util.concurrent.Callable;

import javafx.beans.property.ObjectProperty;

final class TimePickerPopupPropertyCallable implements Callable<ObjectProperty<LocalTime>> {
    private final ObjectProperty<LocalTime> property;

    private TimePickerPopupPropertyCallable(ObjectProperty<LocalTime> property) {
        this.property = property;
    }

    @Override
    public final ObjectProperty<LocalTime> call() {
        return TimePicker.TimePickerPopup.access$300(property);
    }

    public static Callable<ObjectProperty<LocalTime>> create(ObjectProperty<LocalTime> property) {
        return new TimePickerPopupPropertyCallable(property);
    }
}
