/*
 * Adapts ComboSkinBase to InvalidationListener. Each invalidation, together with the observable
 * that fired it, is forwarded to the static ComboSkinBase.refresh for the skin given at creation.
 */
package com.gluonhq.impl.charm.skin;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

final class RefreshListener implements InvalidationListener {

    public static InvalidationListener create(ComboSkinBase skin) {
        return new RefreshListener(skin);
    }

    private final ComboSkinBase owner;

    private RefreshListener(ComboSkinBase owner) {
        this.owner = owner;
    }

    @Override
    public final void invalidated(Observable observable) {
        ComboSkinBase.refresh(owner, observable);
    }
}
