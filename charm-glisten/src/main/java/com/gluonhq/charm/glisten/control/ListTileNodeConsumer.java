/*
 * Turns a ListTile into a Consumer<Node> by passing each accepted node to ListTile.access$400 with
 * the tile. Unlike ListTileFlaggedNodeConsumer, it carries no extra argument.
 */
package com.gluonhq.charm.glisten.control;

import java.util.function.Consumer;

import javafx.scene.Node;

final class ListTileNodeConsumer implements Consumer<Node> {
    private final ListTile tile;

    private ListTileNodeConsumer(ListTile tile) {
        this.tile = tile;
    }

    @Override
    public final void accept(Node node) {
        ListTile.access$400(tile, node);
    }

    public static Consumer<Node> create(ListTile tile) {
        return new ListTileNodeConsumer(tile);
    }
}
