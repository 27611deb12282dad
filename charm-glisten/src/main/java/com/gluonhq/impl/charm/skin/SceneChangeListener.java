/*
 * Adapts a raw ChangeListener to CharmListViewSkin.onSceneChanged: create binds an instance to one
 * skin, and each change forwards the observable with both values cast to Scene.
 */
package com.gluonhq.impl.charm.skin;

final class SceneChangeListener implements javafx.beans.value.ChangeListener {

    private final CharmListViewSkin owner;

    private SceneChangeListener(CharmListViewSkin owner) {
        this.owner = owner;
    }

    @Override
    public final void changed(javafx.beans.value.ObservableValue value, java.lang.Object oldValue, java.lang.Object newValue) {
        // Null values pass the casts unchanged; any value that is not a Scene throws
        // ClassCastException here.
        com.gluonhq.impl.charm.skin.CharmListViewSkin.onSceneChanged(owner, value, (javafx.scene.Scene) oldValue, (javafx.scene.Scene) newValue);
    }

    public static javafx.beans.value.ChangeListener create(CharmListViewSkin owner) {
        return new SceneChangeListener(owner);
    }
}
