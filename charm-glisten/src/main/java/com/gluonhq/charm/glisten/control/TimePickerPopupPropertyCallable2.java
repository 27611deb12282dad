/*
 * Holds a single ObjectProperty<LocalTime> and on each call returns the result of
 * TimePicker.TimePickerPopup.access$500 for it. It differs from TimePickerPopupPropertyCallable
 * only in the accessor used.
 */
package com.gluonhq.charm.glisten.control;

import java.time.LocalTime;
import java.util.concurrent.Callable;

import javafx.beans.property.ObjectProperty;

final class TimePickerPopupPropertyCallable2 implements Callable<ObjectProperty<LocalTime>> {
    private final ObjectProperty<LocalTime> property;

    private TimePickerPopupPropertyCallable2(ObjectProperty<LocalTime> property) {
        this.property = property;
    }

    @Override
    public final ObjectProperty<LocalTime> call() {
        return TimePicker.TimePickerPopup.access$500(property);
    }

    public static Callable<ObjectProperty<LocalTime>> create(ObjectProperty<LocalTime> property) {
        return new TimePickerPopupPropertyCallable2(property);
    }
}
