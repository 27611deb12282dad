/*
 * Defines the event types for showing and hiding. SHOWING, SHOWN, HIDING and HIDDEN all have ANY
 * as their parent, so a handler added for ANY gets all four.
 */
package com.gluonhq.charm.glisten.control;

import javafx.event.Event;
import javafx.event.EventType;
import javafx.scene.Node;

/**
 * Fired on a view or a layer as it is shown and hidden.
 */
public class LifecycleEvent extends Event {

    /**
     * Making Event.ANY the parent lets generic event filters see lifecycle events too.
     */
    public static final EventType<LifecycleEvent> ANY = new EventType<>(Event.ANY, "LIFECYCLE");
    public static final EventType<LifecycleEvent> SHOWING = new EventType<>(ANY, "SHOWING");
    public static final EventType<LifecycleEvent> SHOWN = new EventType<>(ANY, "SHOWN");
    public static final EventType<LifecycleEvent> HIDING = new EventType<>(ANY, "HIDING");
    public static final EventType<LifecycleEvent> HIDDEN = new EventType<>(ANY, "HIDDEN");

    public LifecycleEvent(Node source, EventType<LifecycleEvent> type) {
        // The node given is used as both the source and the target of the event.
        super(source, source, type);
    }
}
