/*
 * Event handler that ignores every event. It holds no state, so get always returns the same shared
 * instance.
 */
package com.gluonhq.charm.glisten.control;

import javafx.event.Event;
import javafx.event.EventHandler;

final class EmptyEventHandler implements EventHandler {

    private static final EmptyEventHandler instance = new EmptyEventHandler();

    public static EventHandler get() {
        return instance;
    }

    private EmptyEventHandler() {
    }

    @Override
    public void handle(Event event) {
    }

}
