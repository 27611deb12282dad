/*
 * Binds a ListTile and a boolean into a Consumer<Node>. Each accepted node goes to
 * ListTile.access$500 along with that flag, so one target method is reused with a flag value fixed
 * at creation.
 */
package com.gluonhq.charm.glisten.control;

import java.util.function.Consumer;

import javafx.scene.Node;

final class ListTileFlaggedNodeConsumer implements Consumer<Node> {
    private final ListTile tile;
    private final boolean flag;

    private ListTileFlaggedNodeConsumer(ListTile tile, boolean flag) {
        this.tile = tile;
        this.flag = flag;
    }

    @Override
    public final void accept(Node node) {
        ListTile.access$500(tile, flag, node);
    }

    public static Consumer<Node> create(ListTile tile, boolean flag) {
        return new ListTileFlaggedNodeConsumer(tile, flag);
    }
}
