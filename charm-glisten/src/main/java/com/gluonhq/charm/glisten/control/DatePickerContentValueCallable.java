/*
 * Lets a DatePicker.DatePickerContent act as a Callable<LocalDate>. Every call delegates to
 * access$300 on the stored content, so the returned date reflects the content's state at the
 * moment of the call.
 */
package com.gluonhq.charm.glisten.control;

import java.time.LocalDate;
import java.util.concurrent.Callable;

final class DatePickerContentValueCallable implements Callable<LocalDate> {
    private final DatePicker.DatePickerContent model;

    private DatePickerContentValueCallable(DatePicker.DatePickerContent model) {
        this.model = model;
    }

    @Override
    public final LocalDate call() {
        return DatePicker.DatePickerContent.access$300(model);
    }

    public static Callable<LocalDate> create(DatePicker.DatePickerContent model) {
        return new DatePickerContentValueCallable(model);
    }
}
