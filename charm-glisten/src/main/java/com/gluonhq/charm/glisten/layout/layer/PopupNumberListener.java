package com.gluonhq.charm.glisten.layout.layer;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

/**
 * A number listener on the popup view's preferred width, which it gives to the content pane.
 */
final class PopupNumberListener implements ChangeListener {

    private final PopupView view;

    private PopupNumberListener(PopupView view) {
        this.view = view;
    }

    @Override
    public void changed(ObservableValue o, Object oldValue, Object newValue) {
        // The new value is cast to Number, so this must only observe a numeric property.
        view.contentController.setContentWidth(((Number) newValue).doubleValue());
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
