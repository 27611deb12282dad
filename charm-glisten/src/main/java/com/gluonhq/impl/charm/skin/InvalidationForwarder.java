/*
 * Adapts an InvalidationListener to CharmListViewSkin.SkinListener: create binds an instance to
 * one SkinListener, and each invalidation passes that listener and the observable that fired to
 * the static onInvalidated.
 */
package com.gluonhq.impl.charm.skin;

final class InvalidationForwarder implements javafx.beans.InvalidationListener {

    private final CharmListViewSkin.SkinListener owner;

    private InvalidationForwarder(CharmListViewSkin.SkinListener owner) {
        this.owner = owner;
    }

    @Override
    public final void invalidated(javafx.beans.Observable observable) {
        com.gluonhq.impl.charm.skin.CharmListViewSkin.SkinListener.onInvalidated(owner, observable);
    }

    public static javafx.beans.InvalidationListener create(CharmListViewSkin.SkinListener owner) {
        return new InvalidationForwarder(owner);
    }
}
