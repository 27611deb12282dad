package com.gluonhq.charm.glisten.control;

import java.util.function.Function;

/**
 * Turns an item into its display text through the field. The result depends on
 * AutoCompleteTextField.itemText.
 */
final class AutoCompleteTextFieldFunction<T> implements Function<T, String> {
    private final AutoCompleteTextField field;

    private AutoCompleteTextFieldFunction(AutoCompleteTextField field) {
        this.field = field;
    }

    @Override
    public final String apply(T param) {
        return field.itemText(param);
    }

    public static <T> Function<T, String> create(AutoCompleteTextField field) {
        return new AutoCompleteTextFieldFunction<>(field);
    }
}
