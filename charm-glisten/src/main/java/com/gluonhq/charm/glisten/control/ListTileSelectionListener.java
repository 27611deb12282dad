/*
 * Reports each change of a Boolean observable to the owning ListTile by calling
 * ListTile.access$300 with the tile, the observable and the old and new values. The listener keeps
 * only the tile reference.
 */
package com.gluonhq.charm.glisten.control;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class ListTileSelectionListener implements ChangeListener<Boolean> {
    private final ListTile tile;

    private ListTileSelectionListener(ListTile tile) {
        this.tile = tile;
    }

    @Override
    public final void changed(ObservableValue observable, Boolean oldValue, Boolean newValue) {
        ListTile.access$300(tile, observable, oldValue, newValue);
    }

    public static ChangeListener<Boolean> create(ListTile tile) {
        return new ListTileSelectionListener(tile);
    }
}
