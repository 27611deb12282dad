/*
 * Adapts a raw ChangeListener to CharmListViewSkin.onNumberChanged: create binds an instance to
 * one skin, and each change forwards the observable with both values cast to Number.
 */
package com.gluonhq.impl.charm.skin;

final class NumberChangeListener implements javafx.beans.value.ChangeListener {

    private final CharmListViewSkin owner;

    private NumberChangeListener(CharmListViewSkin owner) {
        this.owner = owner;
    }

    @Override
    public final void changed(javafx.beans.value.ObservableValue value, java.lang.Object oldValue, java.lang.Object newValue) {
        // Null values pass the casts unchanged; any value that is not a Number throws
        // ClassCastException here.
        com.gluonhq.impl.charm.skin.CharmListViewSkin.onNumberChanged(owner, value, (java.lang.Number) oldValue, (java.lang.Number) newValue);
    }

    public static javafx.beans.value.ChangeListener create(CharmListViewSkin owner) {
        return new NumberChangeListener(owner);
    }
}
