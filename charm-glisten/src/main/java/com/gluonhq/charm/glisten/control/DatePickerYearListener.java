/*
 * Change listener tied to one DatePicker.YearPane for year changes. It casts the old and new
 * values to java.time.Year and passes them, with the observed value and the pane, to
 * YearPane.yearChanged; null values pass through as null.
 */
package com.gluonhq.charm.glisten.control;

import java.time.Year;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class DatePickerYearListener implements ChangeListener {

    private final DatePicker.YearPane picker;

    public static ChangeListener create(DatePicker.YearPane picker) {
        return new DatePickerYearListener(picker);
    }

    private DatePickerYearListener(DatePicker.YearPane picker) {
        this.picker = picker;
    }

    @Override
    public void changed(ObservableValue value, Object oldValue, Object newValue) {
        DatePicker.YearPane.yearChanged(picker, value, (Year) oldValue, (Year) newValue);
    }

}
