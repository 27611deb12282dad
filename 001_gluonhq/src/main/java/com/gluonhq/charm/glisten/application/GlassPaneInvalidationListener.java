package com.gluonhq.charm.glisten.application;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

/**
 * Invalidation listener that passes the pane and the invalidated observable to
 * GlassPane.access$400.
 */
final class GlassPaneInvalidationListener implements InvalidationListener {
    private final GlassPane pane;
    private GlassPaneInvalidationListener(GlassPane pane) {
        this.pane = pane;
    }
    public final void invalidated(Observable observable) {
        GlassPane.access$400(pane, observable);
    }
    public static InvalidationListener create(GlassPane pane) {
        return new GlassPaneInvalidationListener(pane);
    }
}
