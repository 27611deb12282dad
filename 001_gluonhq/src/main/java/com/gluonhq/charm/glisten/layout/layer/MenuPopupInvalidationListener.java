package com.gluonhq.charm.glisten.layout.layer;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.scene.control.Menu;

/**
 * An invalidation listener to observe invalidations on menu properties.
 */
final class MenuPopupInvalidationListener implements InvalidationListener {

    private final MenuPopupView view;
    /**
     * The menu is captured at creation so that each invalidation reaches the view together with
     * the menu it belongs to.
     */
    private final Menu menu;

    private MenuPopupInvalidationListener(MenuPopupView view, Menu menu) {
        this.view = view;
        this.menu = menu;
    }

    @Override
    public void invalidated(Observable o) {
        // The observable is passed along so the view can tell which property was invalidated.
        view.handleEntryChanges(menu, o);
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
