package com.gluonhq.charm.glisten.application;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

/**
 * Invalidation listener that lays the pane out again, as a change of the AppBar's visibility does.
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
