/*
 * Turns a DatePickerContent into a LocalDate ChangeListener. create wraps the content, and each
 * change, with its observable and both values, is passed to DatePickerContent.access$500 along
 * with that content.
 */
package com.gluonhq.charm.glisten.control;

import java.time.LocalDate;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

/**
 * Like DatePickerContentDateChangeListener, but relays through access$500. Values pass unchanged,
 * null included.
 */
final class DatePickerContentCalendarDateChangeListener implements ChangeListener<LocalDate> {
    private final DatePicker.DatePickerContent model;

    private DatePickerContentCalendarDateChangeListener(DatePicker.DatePickerContent model) {
        this.model = model;
    }

    @Override
    public final void changed(ObservableValue observable, LocalDate oldValue, LocalDate newValue) {
        // The content captured at creation goes first, so each listener always reports to the same
        // content.
        DatePicker.DatePickerContent.access$500(model, observable, oldValue, newValue);
    }

    public static ChangeListener<LocalDate> create(DatePicker.DatePickerContent model) {
        return new DatePickerContentCalendarDateChangeListener(model);
    }
}
