/*
 * Sends each invalidation to TimePicker.TimePickerContent.access$000 with the stored content and
 * the observable. As an InvalidationListener it receives no old or new value, so only the
 * observable that fired is passed on.
 */
package com.gluonhq.charm.glisten.control;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

final class TimePickerContentInvalidationListener implements InvalidationListener {
    private final TimePicker.TimePickerContent content;

    private TimePickerContentInvalidationListener(TimePicker.TimePickerContent content) {
        this.content = content;
    }

    @Override
    public final void invalidated(Observable observable) {
        TimePicker.TimePickerContent.access$000(content, observable);
    }

    public static InvalidationListener create(TimePicker.TimePickerContent content) {
        return new TimePickerContentInvalidationListener(content);
    }
}
