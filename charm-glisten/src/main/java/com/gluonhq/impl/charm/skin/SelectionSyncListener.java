/*
 * One-shot listener added by the skin's mouse filter when a tap finds no selected index yet. The
 * first invalidation with an index of 0 or more syncs that selection to the control and removes
 * the listener; invalidations with -1 leave it in place.
 */
package com.gluonhq.impl.charm.skin;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

final class SelectionSyncListener implements InvalidationListener {

    private CharmListViewSkin owner;

    SelectionSyncListener(CharmListViewSkin owner) {
        this.owner = owner;
    }

    public final void invalidated(Observable o) {
        int selectedIndex = owner.innerList.getSelectionModel().getSelectedIndex();
        if (selectedIndex >= 0) {
            owner.syncSelectedItem(selectedIndex);
            owner.innerList.getSelectionModel().selectedIndexProperty().removeListener(this);
        }
    }

}
