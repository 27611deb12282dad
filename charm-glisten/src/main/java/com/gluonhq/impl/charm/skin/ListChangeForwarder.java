/*
 * Passes each list change, from any list it is registered on, to CharmListViewSkin.onListChanged
 * for the skin given to create; the raw Change goes through untouched, so the receiver walks it.
 */
package com.gluonhq.impl.charm.skin;

final class ListChangeForwarder implements javafx.collections.ListChangeListener {

    private final CharmListViewSkin owner;

    private ListChangeForwarder(CharmListViewSkin owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(javafx.collections.ListChangeListener.Change change) {
        com.gluonhq.impl.charm.skin.CharmListViewSkin.onListChanged(owner, change);
    }

    public static javafx.collections.ListChangeListener create(CharmListViewSkin owner) {
        return new ListChangeForwarder(owner);
    }
}
