/*
 * Forwards every change of an observable map, keyed by items with string values, to
 * AutoCompleteTextField.onPropertiesChanged on the field given at creation. The field decides how
 * to react, and the listener keeps no other state.
 */
package com.gluonhq.charm.glisten.control;

import javafx.collections.MapChangeListener;

final class AutoCompleteTextFieldMapListener<T> implements MapChangeListener<T, String> {
    private final AutoCompleteTextField field;

    private AutoCompleteTextFieldMapListener(AutoCompleteTextField field) {
        this.field = field;
    }

    @Override
    public final void onChanged(Change<? extends T, ? extends String> change) {
        field.onPropertiesChanged(change);
    }

    public static <T> MapChangeListener<T, String> create(AutoCompleteTextField field) {
        return new AutoCompleteTextFieldMapListener<>(field);
    }
}
