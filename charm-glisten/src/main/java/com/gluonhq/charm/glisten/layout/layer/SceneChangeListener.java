package com.gluonhq.charm.glisten.layout.layer;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.Node;
import javafx.scene.Scene;

/**
 * A change listener to observe changes to a scene property.
 */
final class SceneChangeListener implements ChangeListener {

    private final Node node;

    /**
     * Private; instances are created only through create().
     */
    private SceneChangeListener(Node node) {
        this.node = node;
    }

    @Override
    public void changed(ObservableValue o, Object oldValue, Object newValue) {
        // Values are cast to Scene, so this must only observe a Scene-valued property, or a
        // ClassCastException is thrown.
        FloatingActionButton.handleSceneChanges(node, o, (Scene) oldValue, (Scene) newValue);
    }

    /**
     * Creates a new SceneChangeListener instance.
     * @param node a Node
     * @return a new SceneChangeListener
     */
    public static ChangeListener create(Node node) {
        return new SceneChangeListener(node);
    }

}
