package com.gluonhq.charm.glisten.layout.layer;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.scene.control.Menu;

/**
 * An invalidation listener on the menu's showing property: closing the menu hides the view.
 */
final class MenuPopupInvalidationListener implements InvalidationListener {

    private final MenuPopupView view;
    /**
     * The menu is captured at creation so that each invalidation can read whether it still shows.
     */
    private final Menu menu;

    private MenuPopupInvalidationListener(MenuPopupView view, Menu menu) {
        this.view = view;
        this.menu = menu;
    }

    @Override
    public void invalidated(Observable o) {
        if (!menu.isShowing()) {
            view.hide();
        }
    }

    /**
     * Creates a new MenuPopupInvalidationListener instance.
     * @param view a MenuPopupView
     * @param menu a Menu
     * @return a new MenuPopupInvalidationListener
     */
    public static InvalidationListener create(MenuPopupView view, Menu menu) {
        return new MenuPopupInvalidationListener(view, menu);
    }

}
