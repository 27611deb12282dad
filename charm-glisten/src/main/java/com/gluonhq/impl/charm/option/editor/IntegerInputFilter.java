package com.gluonhq.impl.charm.option.editor;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.ParsePosition;
import java.util.function.UnaryOperator;

import javafx.scene.control.TextFormatter;

/**
 * TextFormatter filter for integer options. It vetoes edits whose result is not a whole number and
 * pushes accepted values into the editor.
 */
final class IntegerInputFilter implements UnaryOperator<TextFormatter.Change> {

    private final NumberFieldEditor editor;

    private IntegerInputFilter(NumberFieldEditor editor) {
        this.editor = editor;
    }

    @Override
    public final TextFormatter.Change apply(TextFormatter.Change change) {
        // Empty text is allowed so the field can be cleared, and the stored number is left as it
        // was.
        if (change.getControlNewText().isEmpty()) {
            return change;
        }

        ParsePosition parsePosition = new ParsePosition(0);
        Number newValue = editor.format.parse(change.getControlNewText(), parsePosition);
        // Rejected when parsing fails or stops early. For example, "12a" stops at index 2 of 3.
        // Returning null vetoes the edit.
        if (newValue == null || parsePosition.getIndex() < change.getControlNewText().length()) {
            return null;
        }

        // BigInteger options store a BigInteger. Other types veto a number past their range, which
        // parses as a Double past a long, instead of wrapping it.
        boolean isLong = editor.numberType == long.class || editor.numberType == Long.class;
        if (newValue instanceof BigDecimal) {
            newValue = ((BigDecimal) newValue).toBigInteger();
        } else if (!(newValue instanceof Long) || !isLong && newValue.longValue() != newValue.intValue()) {
            return null;
        }

        // The flag stops NumberValueListener from rewriting the text during the edit.
        editor.updating = true;
        // Long and BigInteger options store the parsed value, and every other type stores an int.
        if (isLong || newValue instanceof BigInteger) {
            editor.numberProperty.setValue(newValue);
        } else {
            editor.numberProperty.setValue(newValue.intValue());
        }
        editor.updating = false;

        return change;
    }

    public static UnaryOperator<TextFormatter.Change> create(NumberFieldEditor editor) {
        return new IntegerInputFilter(editor);
    }
}
