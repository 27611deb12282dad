/*
 * Lays GridSpan children out on a twelve-column grid, or stacks them full-width when the outermost
 * enclosing span's inner width is under 767. Any change to spans copies the list into the node's
 * children and points each span's parentRow back at this row. GridSpan sets parentSpan, and
 * isNarrow follows these two links upward. computePrefHeight counts wrapped lines into rowCount,
 * and layoutChildren divides its height by the value left from the last such call.
 */
package com.gluonhq.charm.glisten.layout.responsive.grid;

import javafx.beans.DefaultProperty;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.layout.Region;

@DefaultProperty("spans")
public class GridRow extends Region {

    /**
     * Set by the owning GridSpan; it must be non-null before layout or sizing, because isNarrow
     * throws otherwise.
     */
    GridSpan parentSpan;
    final ObservableList<GridSpan> spans;
    /**
     * Number of wrapped lines found by the last computePrefHeight; it starts at 1 and is reset
     * there on every call.
     */
    private int rowCount;

    public GridRow() {
        this(null);
    }

    public GridRow(GridSpan... elements) {
        getStyleClass().add("grid-row");

        rowCount = 1;
        spans = FXCollections.observableArrayList();
        spans.addListener(new ListChangeListener<GridSpan>() {
            @Override
            public void onChanged(Change<? extends GridSpan> change) {
                // The whole child list is replaced on every change, so children always match spans
                // in the same order, and every span, old or new, gets its parentRow set again.
                getChildren().setAll(spans);
                for (GridSpan gs : spans) {
                    gs.parentRow = GridRow.this;
                }
            }
        });
        // The no-argument constructor passes a null array; a varargs call with no arguments gives
        // an empty array instead.
        if (elements != null) {
            spans.addAll(elements);
        }
    }

    public final ObservableList<GridSpan> getSpans() {
        return spans;
    }

    @Override protected void layoutChildren() {
        double width = getWidth() - (snappedLeftInset() + snappedRightInset());
        double height = getHeight() - (snappedTopInset() + snappedBottomInset());
        double x = snappedLeftInset();
        double y = snappedTopInset();
        // Narrow mode ignores span and offset: each span gets the full inner width and its own
        // preferred height, stacked top to bottom.
        if (isNarrow()) {
            for (int i = 0, max = spans.size(); i < max; i++) {
                GridSpan gs = spans.get(i);
                double h = gs.prefHeight(width);
                gs.resizeRelocate(x, y, width, h);
                y += h;
            }
        } else {
            // the row is divided into 12 columns
            double columnWidth =  width / 12;
            double h = height / rowCount;
            int counter = 0;
            for (int i = 0, max = spans.size(); i < max; i++) {
                GridSpan gs = spans.get(i);
                final int columns = gs.getSpan().getSpan();
                final int offset = gs.getOffset().getOffset();

                // if the span + offset don't fit on the row, the span starts the next line
                double newX;
                // Example: with counter at 8, a span of 4 with offset 2 needs 14 > 12, so it
                // wraps: counter becomes 6, y moves down one line and x restarts at the left inset
                // plus 2 columns.
                if (counter + columns + offset > 12) {
                    counter = columns + offset;
                    y += h;
                    newX = snappedLeftInset() + offset * columnWidth;
                } else {
                    counter += columns + offset;
                    newX = x + offset * columnWidth;
                }

                double w = columns * columnWidth;
                gs.resizeRelocate(newX, y, w, h);
                // The next span's offset is measured from this span's right edge.
                x = newX + w;
            }
        }
    }

    @Override
    protected double computePrefHeight(double width) {
        boolean isNarrow = isNarrow();
        double columnWidth = width / 12;
        double heightNarrow = 0;
        double heightNotNarrow = 0;
        int sum = 0;
        rowCount = 1;
        for (int i = 0, max = spans.size(); i < max; i++) {
            GridSpan gs = spans.get(i);
            final int w = gs.getSpan().getSpan();
            final int offset = gs.getOffset().getOffset();

            // Narrow mode measures at full width; otherwise the span is measured at its own column
            // width, e.g. width 1200 and span 4 gives 400.
            double h = gs.prefHeight(isNarrow ? width : columnWidth * w);
            if (isNarrow) {
                heightNarrow += h;
            } else {
                if (sum + w + offset > 12) {
                    sum = w + offset;
                    rowCount++;
                } else {
                    sum += w + offset;
                }
                heightNotNarrow = Math.max(heightNotNarrow, h);
            }
        }
        // Wide mode gives every line the height of the tallest span, e.g. 2 lines with a tallest
        // span of 50 yields 100 plus insets; narrow mode sums the heights.
        return (isNarrow ? heightNarrow : rowCount * heightNotNarrow) + snappedTopInset() + snappedBottomInset();
    }

    @Override
    protected double computeMaxHeight(double width) {
        // Max height is pinned to the preferred height, so a parent cannot stretch the row.
        return computePrefHeight(width);
    }

    /**
     * Climbs row, parentSpan, parentRow until it reaches a span with no parentRow, then compares
     * that span's inner width with 767. A row with no parentSpan anywhere in the chain, such as a
     * GridRow used on its own, throws IllegalStateException.
     */
    final boolean isNarrow() {
        GridRow scan = this;
        while (true) {
            if (scan.parentSpan == null) {
                throw new IllegalStateException("parentSpan should never be null");
            }
            GridSpan gps = scan.parentSpan;
            if (gps.parentRow == null) {
                double width = gps.getWidth() - (gps.snappedLeftInset() + gps.snappedRightInset());
                if (width < 767) {
                    // it is the narrow representation
                    return true;
                } else {
                    return false;
                }
            }
            scan = gps.parentRow;
        }

    }
}
