package com.gluonhq.charm.glisten.application;

import com.gluonhq.charm.glisten.layout.Layer;

import java.util.List;

import javafx.collections.ListChangeListener;

/**
 * List change listener that gives each added layer the pane's showing listener, takes it from each
 * removed one, then updates the pane's background fade.
 */
final class GlassPaneListChangeListener implements ListChangeListener {
    private final GlassPane pane;
    private GlassPaneListChangeListener(GlassPane pane) {
        this.pane = pane;
    }
    public final void onChanged(Change change) {
        while (change.next()) {
            for (Layer layer : (List<Layer>) change.getAddedSubList()) {
                layer.showingProperty().addListener(pane.showingListener);
            }
            for (Layer layer : (List<Layer>) change.getRemoved()) {
                layer.showingProperty().removeListener(pane.showingListener);
            }
        }
        pane.updateBackgroundFade();
    }
    public static ListChangeListener create(GlassPane pane) {
        return new GlassPaneListChangeListener(pane);
    }
}
