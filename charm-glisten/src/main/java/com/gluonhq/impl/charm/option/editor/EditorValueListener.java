/*
 * Pushes each new value of an EnumEditor's value property into the combo box selection, which is
 * the half of the two-way link that runs from the value to the control.
 */
package com.gluonhq.impl.charm.option.editor;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class EditorValueListener implements ChangeListener {

    private final EnumEditor editor;

    private EditorValueListener(EnumEditor editor) {
        this.editor = editor;
    }

    @Override
    public final void changed(ObservableValue observable, Object oldValue, Object newValue) {
        editor.setValue(newValue);
    }

    public static ChangeListener create(EnumEditor editor) {
        return new EditorValueListener(editor);
    }
}
