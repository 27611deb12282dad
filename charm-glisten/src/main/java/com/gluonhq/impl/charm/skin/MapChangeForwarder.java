/*
 * Passes each map change, from any map it is registered on, to CharmListViewSkin.onMapChanged for
 * the skin given to create; the raw Change goes through untouched.
 */
package com.gluonhq.impl.charm.skin;

final class MapChangeForwarder implements javafx.collections.MapChangeListener {

    private final CharmListViewSkin owner;

    private MapChangeForwarder(CharmListViewSkin owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(javafx.collections.MapChangeListener.Change change) {
        com.gluonhq.impl.charm.skin.CharmListViewSkin.onMapChanged(owner, change);
    }

    public static javafx.collections.MapChangeListener create(CharmListViewSkin owner) {
        return new MapChangeForwarder(owner);
    }
}
