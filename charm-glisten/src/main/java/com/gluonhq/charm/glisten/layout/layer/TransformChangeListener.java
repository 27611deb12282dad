package com.gluonhq.charm.glisten.layout.layer;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.Node;
import javafx.scene.transform.Transform;

/**
 * A change listener to observe changes to a node transform.
 */
final class TransformChangeListener implements ChangeListener {

    private final Node node;
    /**
     * The offsets are fixed at creation and passed unchanged with every transform change.
     */
    private final double offsetX;
    private final double offsetY;

    private TransformChangeListener(Node node, double offsetX, double offsetY) {
        this.node = node;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public void changed(ObservableValue o, Object oldValue, Object newValue) {
        // Values are cast to Transform, so this must only observe a Transform-valued property.
        FloatingActionButton.handleTransformChange(node, offsetX, offsetY, o, (Transform) oldValue, (Transform) newValue);
    }

    /**
     * Constructs a new TransformChangeListener instance.
     * @param node a Node
     * @param offsetX the x offset
     * @param offsetY the y offset
     * @return a new TransformChangeListener
     */
    public static ChangeListener create(Node node, double offsetX, double offsetY) {
        return new TransformChangeListener(node, offsetX, offsetY);
    }

}
