package com.gluonhq.charm.glisten.application;

import javafx.collections.ListChangeListener;

/**
 * List change listener that hands each change, with the pane, to GlassPane.access$500.
 */
final class GlassPaneListChangeListener implements ListChangeListener {
    private final GlassPane pane;
    private GlassPaneListChangeListener(GlassPane pane) {
        this.pane = pane;
    }
    public final void onChanged(Change change) {
        GlassPane.access$500(pane, change);
    }
    public static ListChangeListener create(GlassPane pane) {
        return new GlassPaneListChangeListener(pane);
    }
}
