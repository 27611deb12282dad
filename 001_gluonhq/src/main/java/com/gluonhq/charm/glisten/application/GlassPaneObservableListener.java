package com.gluonhq.charm.glisten.application;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

/**
 * Invalidation listener that sends the pane and observable to GlassPane.access$600, not to
 * access$400.
 */
final class GlassPaneObservableListener implements InvalidationListener {
    private final GlassPane pane;
    private GlassPaneObservableListener(GlassPane pane) {
        this.pane = pane;
    }
    public final void invalidated(Observable observable) {
        GlassPane.access$600(pane, observable);
    }
    public static InvalidationListener create(GlassPane pane) {
        return new GlassPaneObservableListener(pane);
    }
}
