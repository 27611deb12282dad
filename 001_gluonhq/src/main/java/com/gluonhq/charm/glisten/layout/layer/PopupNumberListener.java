package com.gluonhq.charm.glisten.layout.layer;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

/**
 * A number listener to observe changes to number properties of a popup view.
 */
final class PopupNumberListener implements ChangeListener {

    private final PopupView view;

    private PopupNumberListener(PopupView view) {
        this.view = view;
    }

    @Override
    public void changed(ObservableValue o, Object oldValue, Object newValue) {
        // Values are cast to Number, so this must only observe a numeric property; both old and
        // new values are forwarded.
        view.handleStateChanges(o, (Number) oldValue, (Number) newValue);
    }

    /**
     * Creates a new PopupNumberListener instance.
     * @param view a PopupView
     * @return a new PopupNumberListener
     */
    public static ChangeListener create(PopupView view) {
        return new PopupNumberListener(view);
    }

}
