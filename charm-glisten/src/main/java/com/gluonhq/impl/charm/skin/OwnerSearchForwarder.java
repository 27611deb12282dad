package com.gluonhq.impl.charm.skin;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

/**
 * Passes each invalidation on to ComboSkinBase.handleOwnerSearch, together with the skin it was
 * made for and the observable that changed.
 */
final class OwnerSearchForwarder implements InvalidationListener { 
    private final ComboSkinBase owner;

    private OwnerSearchForwarder(ComboSkinBase skin) {
        owner = skin;
    }
    public final void invalidated(Observable observable) {
        ComboSkinBase.handleOwnerSearch(owner, observable);
    }

    public static InvalidationListener create(ComboSkinBase skin) {
        return new OwnerSearchForwarder(skin);
    }
}
