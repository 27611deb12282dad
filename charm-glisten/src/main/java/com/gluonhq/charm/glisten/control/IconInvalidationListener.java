/*
 * Invalidation listener tied to one Icon. Each invalidation is passed, with the observable that
 * fired it and the icon, to the static Icon.onInvalidated.
 */
package com.gluonhq.charm.glisten.control;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

final class IconInvalidationListener implements InvalidationListener {

    private final Icon icon;

    public static InvalidationListener create(Icon icon) {
        return new IconInvalidationListener(icon);
    }

    private IconInvalidationListener(Icon icon) {
        this.icon = icon;
    }

    @Override
    public void invalidated(Observable observable) {
        Icon.onInvalidated(icon, observable);
    }

}
