/*
 * Forwards every change to an observable list of nodes into ListTile.access$200 together with the
 * owning tile. The tile handles the whole change itself, and the listener stores only the tile.
 */
package com.gluonhq.charm.glisten.control;

import javafx.collections.ListChangeListener;
import javafx.scene.Node;

final class ListTileItemsListener implements ListChangeListener<Node> {
    private final ListTile tile;

    private ListTileItemsListener(ListTile tile) {
        this.tile = tile;
    }

    @Override
    public final void onChanged(Change<? extends Node> change) {
        ListTile.access$200(tile, change);
    }

    public static ListChangeListener<Node> create(ListTile tile) {
        return new ListTileItemsListener(tile);
    }
}
