/*
 * Relays each invalidation to the owning GlassPane's showingListener field, which is read on every
 * call, so a listener assigned after creation is still the one reached.
 */
package com.gluonhq.charm.glisten.application;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

/**
 * Invalidation listener that passes the invalidated observable to the pane's showing listener.
 */
final class GlassPaneInvalidationListener implements InvalidationListener {
    private final GlassPane pane;
    private GlassPaneInvalidationListener(GlassPane pane) {
        this.pane = pane;
    }
    public final void invalidated(Observable observable) {
        pane.showingListener.invalidated(observable);
    }
    /**
     * The constructor is private, so instances come only from this factory.
     */
    public static InvalidationListener create(GlassPane pane) {
        return new GlassPaneInvalidationListener(pane);
    }
}
