/*
 * Adapts a raw ChangeListener to CharmListViewSkin.onCallbackChanged: create binds an instance to
 * one skin, and each change forwards the observable with both values cast to Callback.
 */
package com.gluonhq.impl.charm.skin;

final class CallbackChangeListener implements javafx.beans.value.ChangeListener {

    private final CharmListViewSkin owner;

    private CallbackChangeListener(CharmListViewSkin owner) {
        this.owner = owner;
    }

    @Override
    public final void changed(javafx.beans.value.ObservableValue value, java.lang.Object oldValue, java.lang.Object newValue) {
        // Null values pass the casts unchanged; any value that is not a Callback throws
        // ClassCastException before the skin is called.
        com.gluonhq.impl.charm.skin.CharmListViewSkin.onCallbackChanged(owner, value, (javafx.util.Callback) oldValue, (javafx.util.Callback) newValue);
    }

    public static javafx.beans.value.ChangeListener create(CharmListViewSkin owner) {
        return new CallbackChangeListener(owner);
    }
}
