/*
 * Copies each new combo box selection into the EnumEditor's value property, which is the half of
 * the two-way link that runs from the control to the value; that property must already exist.
 */
package com.gluonhq.impl.charm.option.editor;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class SelectedItemListener implements ChangeListener {

    private final EnumEditor editor;

    private SelectedItemListener(EnumEditor editor) {
        this.editor = editor;
    }

    @Override
    public final void changed(ObservableValue observable, Object oldValue, Object newValue) {
        editor.value.set(newValue);
    }

    public static ChangeListener create(EnumEditor editor) {
        return new SelectedItemListener(editor);
    }
}
