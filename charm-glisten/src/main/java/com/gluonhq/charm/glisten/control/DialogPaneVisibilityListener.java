/*
 * Change listener that holds a BorderPane rather than a dialog. Each change, with the old and new
 * values cast to Boolean, goes to Dialog.changedVisibility together with that pane and the
 * observed value.
 */
package com.gluonhq.charm.glisten.control;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.layout.BorderPane;

final class DialogPaneVisibilityListener implements ChangeListener {

    private final BorderPane pane;

    public static ChangeListener create(BorderPane pane) {
        return new DialogPaneVisibilityListener(pane);
    }

    private DialogPaneVisibilityListener(BorderPane pane) {
        this.pane = pane;
    }

    @Override
    public void changed(ObservableValue value, Object oldValue, Object newValue) {
        Dialog.changedVisibility(pane, value, (Boolean) oldValue, (Boolean) newValue);
    }

}
