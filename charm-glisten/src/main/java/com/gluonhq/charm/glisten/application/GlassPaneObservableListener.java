package com.gluonhq.charm.glisten.application;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

/**
 * Invalidation listener on the AppBar's visibility that lays the pane out again.
 */
final class GlassPaneObservableListener implements InvalidationListener {
    private final GlassPane pane;
    private GlassPaneObservableListener(GlassPane pane) {
        this.pane = pane;
    }
    public final void invalidated(Observable observable) {
        pane.requestLayout();
    }
    public static InvalidationListener create(GlassPane pane) {
        return new GlassPaneObservableListener(pane);
    }
}
