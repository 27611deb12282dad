/*
 * Event handler that does nothing with any event. It holds no state, so get always returns the
 * same shared instance.
 */
package com.gluonhq.charm.glisten.control;

import javafx.event.Event;
import javafx.event.EventHandler;

final class NoOpEventHandler implements EventHandler {

    private static final NoOpEventHandler instance = new NoOpEventHandler();

    public static EventHandler get() {
        return instance;
    }

    private NoOpEventHandler() {
    }

    @Override
    public void handle(Event event) {
    }

}
