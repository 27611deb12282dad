/*
 * Adapts a DatePicker.DatePickerContent into a ChangeListener for LocalDate values. Each change
 * passes the content with the observable, old date and new date, unchanged, to access$000, so all
 * reaction logic sits there.
 */
package com.gluonhq.charm.glisten.control;

import java.time.LocalDate;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class DatePickerContentDateChangeListener implements ChangeListener<LocalDate> {
    private final DatePicker.DatePickerContent model;

    private DatePickerContentDateChangeListener(DatePicker.DatePickerContent model) {
        this.model = model;
    }

    @Override
    public final void changed(ObservableValue observable, LocalDate oldValue, LocalDate newValue) {
        DatePicker.DatePickerContent.access$000(model, observable, oldValue, newValue);
    }

    /**
     * A new listener is made on each call, so removing it later needs the same instance that was
     * added.
     */
    public static ChangeListener<LocalDate> create(DatePicker.DatePickerContent model) {
        return new DatePickerContentDateChangeListener(model);
    }
}
