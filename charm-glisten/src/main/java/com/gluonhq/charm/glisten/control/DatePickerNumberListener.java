/*
 * Change listener tied to one DatePicker.YearPane. On each change it casts the old and new values
 * to Number and passes them, with the observed value and the pane, to YearPane.numberChanged; null
 * values pass through the casts as null.
 */
package com.gluonhq.charm.glisten.control;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class DatePickerNumberListener implements ChangeListener {

    private final DatePicker.YearPane picker;

    public static ChangeListener create(DatePicker.YearPane picker) {
        return new DatePickerNumberListener(picker);
    }

    private DatePickerNumberListener(DatePicker.YearPane picker) {
        this.picker = picker;
    }

    @Override
    public void changed(ObservableValue value, Object oldValue, Object newValue) {
        DatePicker.YearPane.numberChanged(picker, value, (Number) oldValue, (Number) newValue);
    }

}
