/*
 * Change listener tied to one ListTile for its content. It casts the old and new values to Node
 * and passes them, with the observed value and the tile, to ListTile.contentChanged.
 */
package com.gluonhq.charm.glisten.control;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.Node;

final class ListTileContentListener implements ChangeListener {

    private final ListTile tile;

    public static ChangeListener create(ListTile tile) {
        return new ListTileContentListener(tile);
    }

    private ListTileContentListener(ListTile tile) {
        this.tile = tile;
    }

    @Override
    public void changed(ObservableValue value, Object oldValue, Object newValue) {
        ListTile.contentChanged(tile, value, (Node) oldValue, (Node) newValue);
    }

}
