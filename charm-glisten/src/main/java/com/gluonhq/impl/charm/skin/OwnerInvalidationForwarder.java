package com.gluonhq.impl.charm.skin;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

/**
 * Passes each invalidation on to ComboSkinBase.handleOwnerInvalidation, together with the skin it
 * was made for and the observable that changed.
 */
final class OwnerInvalidationForwarder implements InvalidationListener { 

    private final ComboSkinBase owner;

    private OwnerInvalidationForwarder(ComboSkinBase skin) {
        owner = skin;
    }
    public final void invalidated(Observable observable) {
        ComboSkinBase.handleOwnerInvalidation(owner, observable);
    }

    public static InvalidationListener create(ComboSkinBase skin) {
        return new OwnerInvalidationForwarder(skin);
    }
}
