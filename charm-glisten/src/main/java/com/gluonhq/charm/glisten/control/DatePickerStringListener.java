/*
 * Change listener tied to one DatePicker.YearPane for text changes. It casts the old and new
 * values to String and passes them, with the observed value and the pane, to YearPane.textChanged;
 * null values pass through as null.
 */
package com.gluonhq.charm.glisten.control;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class DatePickerStringListener implements ChangeListener {

    private final DatePicker.YearPane picker;

    public static ChangeListener create(DatePicker.YearPane picker) {
        return new DatePickerStringListener(picker);
    }

    private DatePickerStringListener(DatePicker.YearPane picker) {
        this.picker = picker;
    }

    @Override
    public void changed(ObservableValue value, Object oldValue, Object newValue) {
        DatePicker.YearPane.textChanged(picker, value, (String) oldValue, (String) newValue);
    }

}
