/*
 * Wraps a DatePicker.DatePickerContent as a Callable. Each call returns the LocalDate that
 * access$100 gives for that content, so the date is read when call runs, not captured when the
 * callable is made.
 */
package com.gluonhq.charm.glisten.control;

import java.time.LocalDate;
import java.util.concurrent.Callable;

final class DatePickerContentDateCallable implements Callable<LocalDate> {
    private final DatePicker.DatePickerContent model;

    private DatePickerContentDateCallable(DatePicker.DatePickerContent model) {
        this.model = model;
    }

    @Override
    public final LocalDate call() {
        return DatePicker.DatePickerContent.access$100(model);
    }

    public static Callable<LocalDate> create(DatePicker.DatePickerContent model) {
        return new DatePickerContentDateCallable(model);
    }
}
