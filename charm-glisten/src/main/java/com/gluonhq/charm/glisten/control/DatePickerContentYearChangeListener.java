/*
 * Routes Year changes into a DatePicker.DatePickerContent. The listener hands the content, the
 * observable and both Year values straight to access$600 and holds nothing but the content.
 */
package com.gluonhq.charm.glisten.control;

import java.time.Year;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class DatePickerContentYearChangeListener implements ChangeListener<Year> {
    private final DatePicker.DatePickerContent model;

    private DatePickerContentYearChangeListener(DatePicker.DatePickerContent model) {
        this.model = model;
    }

    @Override
    public final void changed(ObservableValue observable, Year oldValue, Year newValue) {
        DatePicker.DatePickerContent.access$600(model, observable, oldValue, newValue);
    }

    /**
     * Each call builds a fresh listener, so a later removal must use the very instance that was
     * registered.
     */
    public static ChangeListener<Year> create(DatePicker.DatePickerContent model) {
        return new DatePickerContentYearChangeListener(model);
    }
}
