/*
 * Adapts a raw ChangeListener to CharmListViewSkin.onObjectChanged: create binds an instance to
 * one skin, and each change forwards the observable with both values as plain Objects, without any
 * cast.
 */
package com.gluonhq.impl.charm.skin;

final class ObjectChangeListener implements javafx.beans.value.ChangeListener {

    private final CharmListViewSkin owner;

    private ObjectChangeListener(CharmListViewSkin owner) {
        this.owner = owner;
    }

    @Override
    public final void changed(javafx.beans.value.ObservableValue value, java.lang.Object oldValue, java.lang.Object newValue) {
        com.gluonhq.impl.charm.skin.CharmListViewSkin.onObjectChanged(owner, value, oldValue, newValue);
    }

    public static javafx.beans.value.ChangeListener create(CharmListViewSkin owner) {
        return new ObjectChangeListener(owner);
    }
}
