/*
 * Checks each edit of a decimal number field. The whole new text must parse with the editor's
 * format, and an accepted edit writes the parsed value to numberProperty as a Double while the
 * updating flag is raised.
 */
package com.gluonhq.impl.charm.option.editor;

import java.text.ParsePosition;
import java.util.Locale;
import java.util.function.UnaryOperator;

import javafx.scene.control.TextFormatter;

final class DecimalInputFilter implements UnaryOperator<TextFormatter.Change> {

    private final NumberFieldEditor editor;

    private DecimalInputFilter(NumberFieldEditor editor) {
        this.editor = editor;
    }

    @Override
    public final TextFormatter.Change apply(TextFormatter.Change change) {
        if (change.getControlNewText().isEmpty()) {
            return change;
        }

        ParsePosition parsePosition = new ParsePosition(0);
        // The text is upper-cased with the root locale before parsing, so letters are compared in
        // upper case whatever the default locale is.
        Number newValue = editor.format.parse(change.getControlNewText().toUpperCase(Locale.ROOT), parsePosition);
        // Returning null vetoes the edit; for "12x" the parse stops at index 2 of 3, so the edit
        // is rejected.
        if (newValue == null || parsePosition.getIndex() < change.getControlNewText().length()) {
            return null;
        }

        editor.updating = true;
        editor.numberProperty.setValue(newValue.doubleValue());
        editor.updating = false;

        return change;
    }

    public static UnaryOperator<TextFormatter.Change> create(NumberFieldEditor editor) {
        return new DecimalInputFilter(editor);
    }
}
