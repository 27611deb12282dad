package com.gluonhq.charm.glisten.layout.layer;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

/**
 * A number listener to observe changes to number wrapped properties.
 */
final class MenuPopupNumberListener implements ChangeListener {

    private final MenuPopupView view;

    private MenuPopupNumberListener(MenuPopupView view) {
        this.view = view;
    }

    @Override
    public void changed(ObservableValue o, Object oldValue, Object newValue) {
        // Values are cast to Number, so this must only observe a numeric property; both old and
        // new values are forwarded.
        view.handleStateChanges(o, (Number) oldValue, (Number) newValue);
    }

    /**
     * Creates a new MenuPopupNumberListener instance.
     * @param view a MenuPopupView
     * @return a new MenuPopupNumberListener
     */
    public static ChangeListener create(MenuPopupView view) {
        return new MenuPopupNumberListener(view);
    }

}
