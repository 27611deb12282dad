/*
 * Row cell of the inner list that renders each row through one of two lazily created
 * CharmListCells, a header one or a regular one, chosen by the skin's headerBits at the row's
 * index. After the delegate updates, its text, graphic, gap, style and style classes are copied
 * onto this cell, with "header-cell" or "regular-cell" added. Pseudo-classes of the previous
 * delegate are cleared before each update and the current one's are set after, so state from an
 * earlier row does not linger.
 */
package com.gluonhq.impl.charm.skin;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.gluonhq.charm.glisten.control.CharmListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javafx.css.PseudoClass;
import javafx.scene.control.ListCell;

final class DelegatingListCell extends ListCell {

    private boolean header;
    private CharmListCell currentCell;
    /**
     * Each instance creates at most one regular and one header delegate and reuses them for every
     * row it shows.
     */
    private CharmListCell cellCache;
    private CharmListCell headerCache;
    private final List defaultStyleClasses;
    private CharmListView listView;
    private CharmListViewSkin owner;

    DelegatingListCell(CharmListViewSkin owner, CharmListView listView) {
        // a copy, as the live style class list is replaced in updateItem
        this.defaultStyleClasses = new ArrayList(getStyleClass());
        this.owner = owner;
        this.listView = listView;
    }

    protected final void updateItem(Object item, boolean empty) {
        super.updateItem(item, empty);
        updatePseudoClasses(false);
        // Empty rows go back to the style classes captured at construction.
        if (item == null || empty) {
            setText(null);
            setGraphic(null);
            setStyle(null);
            getStyleClass().setAll(this.defaultStyleClasses);
        } else {
            // This index lookup depends on headerBits matching the inner list's current items.
            header = this.owner.headerBits.get(this.getIndex());
            if (header) {
                if (headerCache == null) {
                    if (((CharmListView) owner.getSkinnable()).getHeaderCellFactory() != null) {
                        headerCache = (CharmListCell) ((CharmListView) owner.getSkinnable()).getHeaderCellFactory().call(listView);
                    } else {
                        headerCache = owner.createCell(true);
                    }
                }
                currentCell = headerCache;
            } else {
                if (cellCache == null) {
                    if (((CharmListView) owner.getSkinnable()).getCellFactory() != null) {
                        cellCache = (CharmListCell) ((CharmListView) owner.getSkinnable()).getCellFactory().call(listView);
                    } else {
                        cellCache = owner.createCell(false);
                    }
                }
                currentCell = cellCache;
            }
            currentCell.updateItem(item, empty);
            setGraphicTextGap(currentCell.getGraphicTextGap());
            setText(currentCell.getText());
            setGraphic(currentCell.getGraphic());
            setStyle(currentCell.getStyle());
            ArrayList styleClasses = new ArrayList(currentCell.getStyleClass());
            styleClasses.add(header ? "header-cell" : "regular-cell");
            getStyleClass().setAll(styleClasses);
        }
        updatePseudoClasses(true);
    }

    /**
     * Mirrors only the pseudo-classes outside PSEUDO_CLASS_NAMES, since ListCell manages those
     * itself. Passing false before the update clears the previous delegate's states.
     */
    private void updatePseudoClasses(boolean value) {
        if (currentCell != null) {
            Iterator iterator = currentCell.getPseudoClassStates().iterator();

            do {
                if (!iterator.hasNext()) {
                    return;
                }

                PseudoClass pc = (PseudoClass) iterator.next();
                if (!CharmListViewSkin.PSEUDO_CLASS_NAMES.contains(pc.getPseudoClassName())) {
                    pseudoClassStateChanged(pc, value);
                }
            } while (true);
        }
    }
}
