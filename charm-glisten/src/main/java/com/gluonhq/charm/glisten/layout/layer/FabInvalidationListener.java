package com.gluonhq.charm.glisten.layout.layer;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

/**
 * An invalidation listener to observe invalidations to floating action button
 * properties.
 */
final class FabInvalidationListener implements InvalidationListener {

    private final FloatingActionButton button;

    /**
     * Private; instances are created only through create().
     */
    private FabInvalidationListener(FloatingActionButton button) {
        this.button = button;
    }

    @Override
    public void invalidated(Observable o) {
        // The observable is passed along so the button can tell which of its properties was
        // invalidated.
        button.handleInvalidations(o);
    }

    /**
     * Creates a new FabInvalidationListener instance.
     * @param button a FloatingActionButton
     * @return a new FabInvalidationListener
     */
    public static InvalidationListener create(FloatingActionButton button) {
        return new FabInvalidationListener(button);
    }

}
