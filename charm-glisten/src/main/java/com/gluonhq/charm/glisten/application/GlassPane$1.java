package com.gluonhq.charm.glisten.application;

import com.gluonhq.charm.glisten.control.LifecycleEvent;
import com.gluonhq.charm.glisten.mvc.View;

import javafx.animation.Animation;
import javafx.animation.SequentialTransition;
import javafx.animation.Transition;
import javafx.beans.property.SimpleObjectProperty;
import javafx.event.Event;
import javafx.scene.Node;

final class GlassPane$1 extends SimpleObjectProperty<Node> {
    private GlassPane owner;
    private Node currentNode = null;

    GlassPane$1(GlassPane $owner, Object $bean, String $name) {
        super($bean, $name);
        this.owner = $owner;
    }

    private void setCurrentNode(Node node) {
        if (currentNode != null) {
            owner.getChildren().remove(currentNode);
        }
        currentNode = node;
    }

    @Override
    protected final void invalidated() {
        Node node = (Node) this.get();
        // a new root set while the previous one's show transition runs ends that transition first
        if (owner.transition != null && owner.transition.getStatus() == Animation.Status.RUNNING) {
            owner.transition.stop();
            finishShow(owner.transitionNode);
        }
        
        // insert the new view into the scene graph below its AppBar
        int index = currentNode == null ? 0 : 1;
        owner.getChildren().add(index, node);
        if (node instanceof View) {
            final Transition showTransition = ((View) node).getShowTransition();
            owner.transition = new SequentialTransition(node, showTransition);
            // The current node is replaced only when the transition ends, so the old view stays
            // underneath while it plays.
            owner.transition.setOnFinished(evt -> finishShow(node));
            owner.transitionNode = node;
            owner.layoutChildren();    // set proper initial node position
            owner.transition.play();
        } else {
            setCurrentNode(node);
        }
    }
    
    /**
     * Removes the previous node, then fires SHOWN on the new one and HIDDEN on the previous one.
     */
    final void finishShow(Node node) {
        Node previous = currentNode;
        setCurrentNode(node);
        Event.fireEvent(node, new LifecycleEvent(node, LifecycleEvent.SHOWN));
        if (previous != null) {
            Event.fireEvent(previous, new LifecycleEvent(previous, LifecycleEvent.HIDDEN));
        }
    }
}
