/*
 * Writes each non-null value of a NumberFieldEditor's numberProperty back into its text field. It
 * skips this while the input filter is itself storing a value, because rewriting the text then
 * would replace what is being typed.
 */
package com.gluonhq.impl.charm.option.editor;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class NumberValueListener implements ChangeListener<Number> {

    private final NumberFieldEditor editor;

    private NumberValueListener(NumberFieldEditor editor) {
        this.editor = editor;
    }

    @Override
    public final void changed(ObservableValue<? extends Number> observable, Number oldValue, Number newValue) {
        if (newValue != null) {
            if ((editor.format != null) && !editor.updating) {
                editor.showNumber(newValue);
            }
        }
    }

    public static ChangeListener<Number> create(NumberFieldEditor editor) {
        return new NumberValueListener(editor);
    }
}
