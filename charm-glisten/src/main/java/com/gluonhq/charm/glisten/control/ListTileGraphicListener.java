/*
 * Change listener tied to one ListTile for its graphic. It casts the old and new values to Node
 * and passes them, with the observed value and the tile, to ListTile.changed.
 */
package com.gluonhq.charm.glisten.control;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.Node;

final class ListTileGraphicListener implements ChangeListener {

    private final ListTile tile;

    public static ChangeListener create(ListTile tile) {
        return new ListTileGraphicListener(tile);
    }

    private ListTileGraphicListener(ListTile tile) {
        this.tile = tile;
    }

    @Override
    public void changed(ObservableValue value, Object oldValue, Object newValue) {
        ListTile.changed(tile, value, (Node) oldValue, (Node) newValue);
    }

}
