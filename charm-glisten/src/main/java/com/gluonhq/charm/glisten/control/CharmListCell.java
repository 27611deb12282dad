package com.gluonhq.charm.glisten.control;

import javafx.scene.control.ListCell;

/**
 * A cell of a CharmListView. Its skin renders each row through one of these, calling updateItem
 * from its own package.
 */
public class CharmListCell<T> extends ListCell<T> {

    public CharmListCell() {
    }

    @Override
    public void updateItem(T item, boolean empty) {
        super.updateItem(item, empty);
    }
}
