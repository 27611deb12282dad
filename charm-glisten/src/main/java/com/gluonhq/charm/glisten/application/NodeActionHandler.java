package com.gluonhq.charm.glisten.application;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.Node;

/**
 * Binds a node to the handler so GlassPane.RootProperty.access$000 knows which node fired; events
 * must be ActionEvents.
 */
final class NodeActionHandler implements EventHandler {
    private final GlassPane.RootProperty owner;
    private final Node node;
    private NodeActionHandler(GlassPane.RootProperty owner, Node node) {
        this.owner = owner;
        this.node = node;
    }
    @Override
    public final void handle(Event event) {
        GlassPane.RootProperty.access$000(owner, node, (ActionEvent)event);
    }
    public static EventHandler create(GlassPane.RootProperty owner, Node node) {
        return new NodeActionHandler(owner, node);
    }
}
