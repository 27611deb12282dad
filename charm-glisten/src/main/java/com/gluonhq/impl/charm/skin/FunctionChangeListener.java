/*
 * Adapts a raw ChangeListener to CharmListViewSkin.onFunctionChanged: create binds an instance to
 * one skin, and each change forwards the observable with both values cast to Function.
 */
package com.gluonhq.impl.charm.skin;

final class FunctionChangeListener implements javafx.beans.value.ChangeListener {

    private final CharmListViewSkin owner;

    private FunctionChangeListener(CharmListViewSkin owner) {
        this.owner = owner;
    }

    @Override
    public final void changed(javafx.beans.value.ObservableValue value, java.lang.Object oldValue, java.lang.Object newValue) {
        // Null values pass the casts unchanged; any value that is not a Function throws
        // ClassCastException before the skin is called.
        com.gluonhq.impl.charm.skin.CharmListViewSkin.onFunctionChanged(owner, value, (java.util.function.Function) oldValue, (java.util.function.Function) newValue);
    }

    public static javafx.beans.value.ChangeListener create(CharmListViewSkin owner) {
        return new FunctionChangeListener(owner);
    }
}
