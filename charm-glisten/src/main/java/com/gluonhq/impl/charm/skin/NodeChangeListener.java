/*
 * Adapts a raw ChangeListener to CharmListViewSkin.onNodeChanged: create binds an instance to one
 * skin, and each change forwards the observable with both values cast to Node.
 */
package com.gluonhq.impl.charm.skin;

final class NodeChangeListener implements javafx.beans.value.ChangeListener {

    private final CharmListViewSkin owner;

    private NodeChangeListener(CharmListViewSkin owner) {
        this.owner = owner;
    }

    @Override
    public final void changed(javafx.beans.value.ObservableValue value, java.lang.Object oldValue, java.lang.Object newValue) {
        // Null values pass the casts unchanged; any value that is not a Node throws
        // ClassCastException here.
        com.gluonhq.impl.charm.skin.CharmListViewSkin.onNodeChanged(owner, value, (javafx.scene.Node) oldValue, (javafx.scene.Node) newValue);
    }

    public static javafx.beans.value.ChangeListener create(CharmListViewSkin owner) {
        return new NodeChangeListener(owner);
    }
}
