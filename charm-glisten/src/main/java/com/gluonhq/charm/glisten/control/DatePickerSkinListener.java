/*
 * Change listener tied to one DatePicker.YearPane for skin changes. It casts the old and new
 * values to Skin and passes them, with the observed value and the pane, to YearPane.changed; null
 * values pass through as null.
 */
package com.gluonhq.charm.glisten.control;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.Skin;

final class DatePickerSkinListener implements ChangeListener {

    private final DatePicker.YearPane picker;

    public static ChangeListener create(DatePicker.YearPane picker) {
        return new DatePickerSkinListener(picker);
    }

    private DatePickerSkinListener(DatePicker.YearPane picker) {
        this.picker = picker;
    }

    @Override
    public void changed(ObservableValue value, Object oldValue, Object newValue) {
        DatePicker.YearPane.changed(picker, value, (Skin) oldValue, (Skin) newValue);
    }

}
