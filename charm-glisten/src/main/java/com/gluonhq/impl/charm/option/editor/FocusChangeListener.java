/*
 * Selects all text of a control each time it gains focus, so typing replaces the old text; losing
 * focus does nothing.
 */
package com.gluonhq.impl.charm.option.editor;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TextInputControl;

final class FocusChangeListener implements ChangeListener {

    private final TextInputControl control;

    private FocusChangeListener(TextInputControl control) {
        this.control = control;
    }

    @Override
    public final void changed(ObservableValue observable, Object oldValue, Object newValue) {
        if ((Boolean) newValue) {
            // Deferred with runLater so the selection is made after the current focus change and
            // the event that caused it are handled, not inside this listener.
            Platform.runLater(SelectAllTask.create(control));
        }
    }

    public static ChangeListener create(TextInputControl control) {
        return new FocusChangeListener(control);
    }
}
