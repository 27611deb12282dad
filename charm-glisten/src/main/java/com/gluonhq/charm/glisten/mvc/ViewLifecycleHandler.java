package com.gluonhq.charm.glisten.mvc;

import com.gluonhq.charm.glisten.control.LifecycleEvent;

import javafx.event.EventHandler;

/**
 * Passes every event, cast to LifecycleEvent, to View.onShowing for the bound view. Any other
 * event type throws ClassCastException.
 */
final class ViewLifecycleHandler implements EventHandler<javafx.event.Event> {

    private final View view;

    private ViewLifecycleHandler(View view) {
        this.view = view;
    }

    @Override
    public final void handle(javafx.event.Event event) {
        View.onShowing(this.view, (LifecycleEvent) event);
    }

    public static EventHandler<javafx.event.Event> create(View view) {
        return new ViewLifecycleHandler(view);
    }
}
