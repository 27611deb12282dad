/*
 * A grid cell that stacks an optional content node, an internal GridRow of child spans, and a list
 * of nested GridRows, from top to bottom in that order. Span and offset fall back to SPAN_1 and
 * OFFSET_0 and cannot change after construction; the enclosing GridRow reads their values to place
 * and size the cell. Changing the content or the nested rows rebuilds the children through
 * updateChildren, which also sets parentSpan on the nested rows. Through those links
 * GridRow.isNarrow climbs to the outermost span, whose width chooses between stacked and column
 * layout.
 */
package com.gluonhq.charm.glisten.layout.responsive.grid;

import javafx.beans.DefaultProperty;
import javafx.beans.NamedArg;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.layout.Region;

@DefaultProperty("content")
public class GridSpan extends Region {

    /**
     * Set by the enclosing GridRow's listener; null marks the outermost span, whose width decides
     * narrow mode for every row below it.
     */
    GridRow parentRow;

    private final Span span;
    private final Offset offset;
    /**
     * Holds the child spans given to the constructor or added through getSpans.
     */
    private final GridRow spanRow;
    private final ObservableList<GridRow> nestedRows;

    public GridSpan(@NamedArg("span") Span span) {
        this(span, null);
    }

    public GridSpan(@NamedArg("span") Span span, Node content) {
        this(span, Offset.OFFSET_0, content);
    }

    public GridSpan(@NamedArg("span") Span span, @NamedArg("offset") Offset offset, @NamedArg("content") Node content) {
        this(span, offset, content, (GridSpan[]) null);
    }

    public GridSpan(@NamedArg("span") Span span, @NamedArg("offset") Offset offset, Node content, GridSpan... elements) {
        getStyleClass().add("grid-span");

        // A null span or offset falls back to one column with no offset.
        this.span = span == null ? Span.SPAN_1 : span;
        this.offset = offset == null ? Offset.OFFSET_0 : offset;
        this.nestedRows = FXCollections.observableArrayList();
        this.nestedRows.addListener(new ListChangeListener<GridRow>() {
            @Override
            public void onChanged(Change<? extends GridRow> change) {
                // Any change to nestedRows rebuilds the children, so added rows also get this span
                // as parentSpan.
                updateChildren();
            }
        });
        this.spanRow = new GridRow(elements);
        // This must be set before the row is ever sized or laid out, because its isNarrow check
        // throws without it.
        this.spanRow.parentSpan = this;

        setContent(content);
        // An explicit call adds spanRow to the children even when content is null, since setting
        // an unchanged null value fires no invalidation.
        updateChildren();
    }


    /** *************************************************************************
     *                                                                         *
     * Properties                                                              *
     *                                                                         *
     **************************************************************************/

    private final ObjectProperty<Node> content = new SimpleObjectProperty<Node>(this, "content") {
        @Override protected final void invalidated() {
            // A new content node replaces the old one and is kept first among the children.
            updateChildren();
        }
    };
    public final ObjectProperty<Node> contentProperty() { return content; }
    public final Node getContent() { return content.get(); }
    public final void setContent(Node value) { content.set(value); }

    public final Span getSpan() {
        return span;
    }

    public final Offset getOffset() {
        return offset;
    }

    public final ObservableList<GridSpan> getSpans() {
        // Spans added here go into spanRow, so their parentRow is spanRow rather than null.
        return spanRow.getSpans();
    }

    public final ObservableList<GridRow> getNestedRows() {
        return nestedRows;
    }


    /** *************************************************************************
     *                                                                         *
     * Overridden Methods                                                      *
     *                                                                         *
     **************************************************************************/

    @Override protected void layoutChildren() {
        double width = getWidth() - (snappedLeftInset() + snappedRightInset());
        double height = getHeight() - (snappedTopInset() + snappedBottomInset());
        double x = snappedLeftInset();
        double y = snappedTopInset();

        Node content = getContent();
        if (content != null) {
            // Content is given the larger of its min and preferred height at the inner width.
            double ch = Math.max(content.minHeight(width), content.prefHeight(width));
            content.resizeRelocate(x, y, width, ch);
            y += ch;
        }
        // Each later part starts where the previous one ended; any height beyond the stacked
        // preferred heights is left empty at the bottom.
        double rh = spanRow.prefHeight(width);
        spanRow.resizeRelocate(x, y, width, rh);
        y += rh;
        for (int i = 0, max = nestedRows.size(); i < max; i++) {
            GridRow gridRow = nestedRows.get(i);
            double h = gridRow.prefHeight(width);
            gridRow.resizeRelocate(x, y, width, h);
            y += h;
        }
    }

    @Override
    protected double computePrefHeight(double width) {
        double w = width - (snappedLeftInset() + snappedRightInset());
        double topHeight = getContent() == null ? 0 : Math.max(getContent().minHeight(w), getContent().prefHeight(w));
        // This call also refreshes spanRow's rowCount, which its layoutChildren later uses to
        // split its height.
        double spanRowHeight = spanRow.computePrefHeight(w);
        double nestedHeight = 0;
        for (int i = 0, max = nestedRows.size(); i < max; i++) {
            nestedHeight += nestedRows.get(i).prefHeight(w);
        }
        // The sum matches the stacking in layoutChildren, e.g. content 40, span row 100 and one
        // nested row 60 give 200 plus insets.
        return topHeight + spanRowHeight + nestedHeight + snappedTopInset() + snappedBottomInset();
    }

    @Override
    protected double computeMaxHeight(double width) {
        // Max height is pinned to the preferred height, so the cell never grows past its stacked
        // content.
        return computePrefHeight(width);
    }

    final void updateChildren() {
        // Clearing and then re-adding keeps the order content, spanRow, nested rows, which matches
        // the paint order.
        getChildren().clear();
        reorderChildren();
    }

    private void reorderChildren() {
        if (getContent() != null) {
            getChildren().addAll(getContent());
        }
        getChildren().add(spanRow);
        getChildren().addAll(nestedRows);
        for (GridRow row : nestedRows) {
            // Nested rows need this link for their isNarrow walk, or they throw when sized.
            row.parentSpan = this;
        }
    }
}
