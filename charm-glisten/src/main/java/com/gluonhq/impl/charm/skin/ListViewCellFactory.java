/*
 * Acts as a cell factory for a ListView: create captures a CharmListViewSkin and a CharmListView,
 * and each call returns what buildCell makes from those two and the list view passed in.
 */
package com.gluonhq.impl.charm.skin;

final class ListViewCellFactory implements javafx.util.Callback {

    private final CharmListViewSkin owner;
    private final com.gluonhq.charm.glisten.control.CharmListView view;

    private ListViewCellFactory(CharmListViewSkin owner, com.gluonhq.charm.glisten.control.CharmListView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final java.lang.Object call(java.lang.Object listView) {
        // The argument must be a ListView, or the cast throws ClassCastException.
        return com.gluonhq.impl.charm.skin.CharmListViewSkin.buildCell(owner, view, (javafx.scene.control.ListView) listView);
    }

    public static javafx.util.Callback create(CharmListViewSkin owner, com.gluonhq.charm.glisten.control.CharmListView view) {
        return new ListViewCellFactory(owner, view);
    }
}
