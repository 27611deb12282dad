package com.gluonhq.charm.glisten.layout.layer;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

/**
 * A number listener on the view's preferred width, which it gives to the menu content.
 */
final class MenuPopupNumberListener implements ChangeListener {

    private final MenuPopupView view;

    private MenuPopupNumberListener(MenuPopupView view) {
        this.view = view;
    }

    @Override
    public void changed(ObservableValue o, Object oldValue, Object newValue) {
        // The new value is cast to Number, so this must only observe a numeric property.
        view.popupController.setContentWidth(((Number) newValue).doubleValue());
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
