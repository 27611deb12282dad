package com.gluonhq.charm.glisten.control;

import java.util.function.Function;

/**
 * Turns an item into its display text through the field. The result depends on
 * AutoCompleteTextField.access$000.
 */
final class AutoCompleteTextFieldFunction<T> implements Function<T, String> {
    private final AutoCompleteTextField field;

    private AutoCompleteTextFieldFunction(AutoCompleteTextField field) {
        this.field = field;
    }

    @Override
    public final String apply(T param) {
        return AutoCompleteTextField.access$000(field, param);
    }

    public static <T> Function<T, String> create(AutoCompleteTextField field) {
        return new AutoCompleteTextFieldFunction<>(field);
    }
}
