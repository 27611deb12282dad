/*
 * Callback tied to one DatePicker.YearPane. It casts its argument to ListView and returns whatever
 * YearPane.call produces for that pane, so any non-ListView argument fails at the cast.
 */
package com.gluonhq.charm.glisten.control;

import javafx.scene.control.ListView;
import javafx.util.Callback;

final class DatePickerListCallback implements Callback {

    private final DatePicker.YearPane picker;

    public static Callback create(DatePicker.YearPane picker) {
        return new DatePickerListCallback(picker);
    }

    private DatePickerListCallback(DatePicker.YearPane picker) {
        this.picker = picker;
    }

    @Override
    public Object call(Object listView) {
        return DatePicker.YearPane.call(picker, (ListView) listView);
    }

}
