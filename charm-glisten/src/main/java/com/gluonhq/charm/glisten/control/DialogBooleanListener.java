/*
 * Change listener tied to one Dialog. It casts the old and new values to Boolean and passes them,
 * with the observed value and the dialog, to Dialog.visibleChanged.
 */
package com.gluonhq.charm.glisten.control;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class DialogBooleanListener implements ChangeListener {

    private final Dialog dialog;

    public static ChangeListener create(Dialog dialog) {
        return new DialogBooleanListener(dialog);
    }

    private DialogBooleanListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void changed(ObservableValue value, Object oldValue, Object newValue) {
        Dialog.visibleChanged(dialog, value, (Boolean) oldValue, (Boolean) newValue);
    }

}
