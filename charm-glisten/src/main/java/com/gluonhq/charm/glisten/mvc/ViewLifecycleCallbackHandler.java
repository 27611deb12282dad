/*
 * Event handler bound to one View that forwards each event, cast to LifecycleEvent, to
 * View.access$700 with that view; an event of any other type throws ClassCastException. Instances
 * are built only through create.
 */
package com.gluonhq.charm.glisten.mvc;

import com.gluonhq.charm.glisten.control.LifecycleEvent;

import javafx.event.EventHandler;

final class ViewLifecycleCallbackHandler implements EventHandler<javafx.event.Event> {

    private final View view;

    private ViewLifecycleCallbackHandler(View view) {
        this.view = view;
    }

    @Override
    public final void handle(javafx.event.Event event) {
        View.access$700(this.view, (LifecycleEvent) event);
    }

    public static EventHandler<javafx.event.Event> create(View view) {
        return new ViewLifecycleCallbackHandler(view);
    }
}
