/*
 * Adapts a raw ChangeListener to a static callback on CharmListViewSkin: create binds an instance
 * to one skin, and each change is passed on with both values cast to Boolean.
 */
package com.gluonhq.impl.charm.skin;

final class BooleanChangeListener implements javafx.beans.value.ChangeListener {

    private final CharmListViewSkin owner;

    private BooleanChangeListener(CharmListViewSkin owner) {
        this.owner = owner;
    }

    @Override
    public final void changed(javafx.beans.value.ObservableValue value, java.lang.Object oldValue, java.lang.Object newValue) {
        // Casting null succeeds, so null values reach onBooleanChanged unchanged; a value that is
        // not a Boolean throws ClassCastException here.
        com.gluonhq.impl.charm.skin.CharmListViewSkin.onBooleanChanged(owner, value, (java.lang.Boolean) oldValue, (java.lang.Boolean) newValue);
    }

    public static javafx.beans.value.ChangeListener create(CharmListViewSkin owner) {
        return new BooleanChangeListener(owner);
    }
}
