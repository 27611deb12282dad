/*
 * Renders a CharmListView by wrapping an inner ListView whose items are the control's headers
 * list, where a BitSet marks which rows are headers. Each row is a DelegatingListCell that borrows
 * its content from a cached regular or header cell, while a floating Label mirrors the header of
 * the section at the top and is pushed up as the next header arrives. Once the inner list has its
 * skin, InnerSkinListener looks up the VirtualFlow and scroll bar and calls initPullToRefresh then
 * initListeners, and every method that touches flow relies on that step. Selection is mirrored
 * both ways between the control and the inner list, with selectingItem keeping one side's update
 * from echoing back. Pull-to-refresh swaps the flow's event dispatcher during a touch drag that
 * starts at the top, then runs the refresh handler on a daemon thread.
 */
package com.gluonhq.impl.charm.skin;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.impl.charm.control.RefreshIndicator;
import com.gluonhq.impl.charm.ui.control.skin.list.HeadersList;
import com.gluonhq.impl.charm.ui.util.RenderingSupport;
import javafx.scene.control.skin.VirtualFlow;

import java.util.Arrays;
import java.util.BitSet;
import java.util.List;

import javafx.beans.binding.Bindings;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.IntegerProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.collections.ListChangeListener;
import javafx.collections.MapChangeListener;
import javafx.collections.ObservableMap;
import javafx.css.PseudoClass;
import javafx.event.EventDispatcher;
import javafx.event.EventHandler;
import javafx.geometry.HPos;
import javafx.geometry.VPos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.control.ScrollBar;
import javafx.scene.control.SkinBase;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.ScrollEvent;
import javafx.scene.input.TouchEvent;
import javafx.scene.shape.Rectangle;

/**
 * The Charm ListView Skin adds two important behaviors:
 *
 * 1) The ability to add a Pull To Refresh function
 *
 * 2) The ability to show a sticky header
 */
public class CharmListViewSkin<T, K extends Comparable> extends SkinBase<CharmListView<T, K>> {

    /**
     * Adding this key to the control's properties makes propertiesListener refresh the inner list
     * and request layout, then remove the key, so adding it again later triggers another refresh.
     */
    public static final String LIST_RECREATE_KEY = "listRecreateKey";
    /**
     * Pseudo-classes that ListCell manages itself; DelegatingListCell copies only the delegate's
     * other pseudo-classes.
     */
    static final List<String> PSEUDO_CLASS_NAMES =
        Arrays.asList("odd", "even", "selected", "focused", "empty", "filled");
    /**
     * Offset in pixels of the refresh indicator from the top during a pull; 35 is the trigger
     * point and 55 the cap.
     */
    double pullDistance;
    /**
     * True from a qualifying touch press until its release, while pullDispatcher routes the flow's
     * events.
     */
    boolean pulling;
    /**
     * Set while this skin writes a selection, so the listeners that mirror selection do not bounce
     * the change back.
     */
    private boolean selectingItem;
    PressHandler pressHandler;
    ReleaseHandler releaseHandler;
    /**
     * The flow's dispatcher from before any pull, put back by ReleaseHandler.
     */
    EventDispatcher savedDispatcher;
    HeadersList<T, K> headersList;
    /**
     * One bit per row of headersList; a set bit marks that row as a header.
     */
    BitSet headerBits;
    /**
     * Screen Y of the last mouse press on the inner list, or -1 when no press is pending.
     */
    double pressY = -1;
    RefreshIndicator refreshIndicator;
    VirtualFlow flow;
    ScrollBar scrollBar;
    CharmListCell<T> headerCell;
    final CharmListView<T, K> listView;
    final ListView<T> innerList = new ListView<>();
    final DoubleProperty scrollBarWidth = new SimpleDoubleProperty();
    final BooleanProperty showFloatingHeader = new SimpleBooleanProperty();
    /**
     * Row of the header that the floating header currently shows, or -1 when there is none.
     */
    private final IntegerProperty headerIndex = new SimpleIntegerProperty(-1);
    /**
     * True when the first visible row is itself a header, whose Y then drives the floating
     * header's push-up.
     */
    private final BooleanProperty firstVisibleHeader = new SimpleBooleanProperty();
    /**
     * Reset to -1 by resetState so that the next updateFloatingHeader recomputes even if the same
     * row is still first.
     */
    final IntegerProperty firstVisibleIndex = new SimpleIntegerProperty(-1);
    private final DoubleProperty firstVisibleY = new SimpleDoubleProperty();
    final Label floatingHeader;
    /**
     * Grows pullDistance with each scroll delta while a pull runs and no refresh is showing.
     * Damping is 0.4 below 35 and 0.2 from there: from 30, a delta of 20 adds 8 to reach 38, and
     * the next delta of 20 adds only 4 to reach 42. Negative deltas count once pullDistance is
     * above zero, so the indicator can be pushed back, and below zero it is hidden. Progress is
     * pullDistance / 35, so it reaches 1.0 at the trigger point.
     */
    EventHandler<ScrollEvent> scrollHandler = event -> {
        double deltaY = event.getDeltaY();
        if (pulling && (deltaY > 0.0 || pullDistance > 0.0) && !getSkinnable().isRefreshIndicatorVisible()) {
            if (refreshIndicator == null) {
                refreshIndicator = new RefreshIndicator();
                getChildren().add(refreshIndicator);
            }
            refreshIndicator.setVisible(true);
            refreshIndicator.setState(RefreshIndicator.RefreshState.PULLING);
            double factor;
            if (pullDistance < 35.0) {
                factor = 0.4;
            } else {
                factor = 0.2;
            }
            pullDistance += deltaY * factor;
            if (pullDistance > 55.0) {
                pullDistance = 55.0;
            }
            refreshIndicator.setPullProgress(pullDistance / 35.0);
            refreshIndicator.setLayoutY(pullDistance);
            if (pullDistance < 0.0 && refreshIndicator != null) {
                refreshIndicator.setVisible(false);
            }
        }
    };
    // while pulling, events are only routed to the pull handlers and not dispatched further
    private EventDispatcher pullDispatcher = (event, tail) -> {
        if (event instanceof ScrollEvent) {
            scrollHandler.handle((ScrollEvent) event);
        } else if (event instanceof TouchEvent) {
            TouchEvent touchEvent = (TouchEvent) event;
            if (touchEvent.getEventType().equals(TouchEvent.TOUCH_RELEASED)) {
                releaseHandler.handleRelease();
            } else if (touchEvent.getEventType().equals(TouchEvent.TOUCH_PRESSED)) {
                pressHandler.handlePress();
            }
        }
        return null;
    };
    /**
     * Clearing the cached state first makes firstVisibleIndex -1, so the rebuild's
     * updateFloatingHeader call does a full recompute.
     */
    final ListChangeListener<T> headersListener = change -> {
        resetState();
        rebuildHeaders();
    };
    private MapChangeListener<Object, Object> propertiesListener = change -> {
        if (change.wasAdded() && LIST_RECREATE_KEY.equals(change.getKey())) {
            innerList.refresh();
            getSkinnable().requestLayout();
            // This removal also fires a change, which the wasAdded check ignores.
            getSkinnable().getProperties().remove(LIST_RECREATE_KEY);
        }
    };

    public CharmListViewSkin(final CharmListView<T, K> listView) {
        super(listView);
        this.listView = listView;
        // The inner list's VirtualFlow exists only once its skin is set; InnerSkinListener
        // finishes setup at that point.
        innerList.skinProperty().addListener(new InnerSkinListener(this));
        // Recreate the cells when the inner list gets a new scene
        innerList.sceneProperty().addListener((observable, oldScene, newScene) -> {
            if (newScene != null && flow != null) {
                innerList.refresh();
            }
        });

        // headerBits must come from the same list that serves as the items, because cells look up
        // rows in it by index; rebuildHeaders keeps the same pairing.
        headersList = (HeadersList<T, K>) listView.getHeadersList();
        innerList.setItems(headersList);
        headerBits = headersList.getHeaderBits();
        innerList.setPlaceholder(listView.getPlaceholder());
        innerList.setCellFactory(list -> {
            // The single cell type for all rows, which picks header or regular content for each
            // index.
            ListCell<T> cell = new DelegatingListCell(this, listView);
            if (RenderingSupport.isCacheEnabled()) {
                cell.setCache(true);
            }
            return cell;
        });

        // Select the item that was already selected before the skin was created
        if (listView.getSelectedItem() != null) {
            selectItem(listView.getSelectedItem());
        }

        listView.selectedItemProperty().addListener((observable, oldItem, newItem) -> selectItem(newItem));
        getChildren().add(innerList);

        floatingHeader = new Label();
        floatingHeader.setPrefWidth(Double.MAX_VALUE);
        floatingHeader.getStyleClass().addAll("floating-header", "list-cell", "header-cell");

        // Only if we have a headers function should we take care of the FloatingHeader logic
        if (listView.getHeadersFunction() != null) {
            // headerCell is never shown itself: it renders the current header's item, and the
            // floating header copies its text and graphic.
            if (getSkinnable().getHeaderCellFactory() != null) {
                headerCell = getSkinnable().getHeaderCellFactory().call(listView);
            } else {
                headerCell = createCell(true);
            }

            // We must update the Floating Header when the headerIndex has changed
            headerIndex.addListener((observable, oldIndex, newIndex) -> {
                if (newIndex.intValue() >= 0) {
                    updateHeaderCell(newIndex.intValue());
                }
            });
            // The floating header shows only when the control allows it and updateFloatingHeader
            // found the list scrolled past row 0.
            floatingHeader.visibleProperty().bind(Bindings.and(listView.floatingHeaderVisibleProperty(), showFloatingHeader));
            PseudoClass snappedPseudoState = PseudoClass.getPseudoClass("snapped");
            floatingHeader.translateYProperty().addListener((observable, oldY, newY) ->
                    floatingHeader.pseudoClassStateChanged(snappedPseudoState, newY.doubleValue() < 0.0));

            // The clip width leaves out the scroll bar and the inner list's horizontal padding, so
            // the floating header does not cover the scroll bar; the height allows 10 extra
            // pixels.
            Rectangle clipRect = new Rectangle();
            clipRect.widthProperty().bind(Bindings.createDoubleBinding(
                    () -> innerList.getWidth() - scrollBarWidth.get() - innerList.getPadding().getLeft() - innerList.getPadding().getRight(),
                    innerList.widthProperty(), scrollBarWidth, innerList.paddingProperty()));
            clipRect.heightProperty().bind(floatingHeader.heightProperty().add(10));
            floatingHeader.setClip(clipRect);
            // When the first visible row is a header lying less than one floating-header height
            // from the top, the floating header moves up by the overlap. For example, a 40-pixel
            // header with a header row at Y 25 gives translateY -15, so the incoming header seems
            // to push the old one out. Otherwise it stays at 0.
            floatingHeader.translateYProperty().bind(Bindings.when(firstVisibleHeader.and(firstVisibleY.lessThan(floatingHeader.heightProperty()))).then(firstVisibleY.subtract(floatingHeader.heightProperty())).otherwise(0));
            getChildren().add(floatingHeader);
        }

        // clip the listview
        final Rectangle clipRect = new Rectangle();
        // Clips every child, including the refresh indicator and the floating header, to the
        // control's bounds.
        clipRect.widthProperty().bind(listView.widthProperty());
        clipRect.heightProperty().bind(listView.heightProperty());
        listView.setClip(clipRect);
        // Make selection behave nicer when interacting with headers: a long drag
        // is not taken as a selection
        innerList.setOnMousePressed(event -> pressY = event.getScreenY());
        // A release or click 10 or more screen pixels away from the press is consumed, so a drag
        // does not select, and the press's highlight goes back to the selected item. The click
        // resets pressY because it arrives after the release.
        innerList.addEventFilter(MouseEvent.ANY, event -> {
            if (event.getEventType().equals(MouseEvent.MOUSE_RELEASED)
                    || event.getEventType().equals(MouseEvent.MOUSE_CLICKED)) {
                // pressY of -1 means no press was recorded on the inner list for this release or
                // click.
                if (pressY != -1.0 && Math.abs(event.getScreenY() - pressY) >= 10.0) {
                    event.consume();
                    // Reapplying the control's selected item puts back the inner selection that
                    // the press may have moved.
                    selectItem(listView.getSelectedItem());
                    if (event.getEventType().equals(MouseEvent.MOUSE_CLICKED)) {
                        pressY = -1.0;
                        return;
                    }
                } else {
                    pressY = -1.0;
                    // Within the threshold this counts as a tap: an existing selected index is
                    // pushed to the control now, and otherwise a SelectionSyncListener waits for
                    // the index to be set.
                    int selectedIndex = innerList.getSelectionModel().getSelectedIndex();
                    if (selectedIndex >= 0) {
                        syncSelectedItem(selectedIndex);
                        return;
                    }
                    innerList.getSelectionModel().selectedIndexProperty().addListener(new SelectionSyncListener(this));
                }
            }
        });
        /*
        The properties listener refreshes the inner list when the
        recreate key is added to the properties.
         */
        ObservableMap<Object, Object> properties = listView.getProperties();
        // Drops a key left over from earlier, so only later additions trigger a refresh.
        properties.remove(LIST_RECREATE_KEY);
        properties.addListener(propertiesListener);
    }

    /**
     * Allows the list to be scrolled to the row represented by the provided
     * index.
     *
     * @param index the data index to which the list should be scrolled
     */
    public void scrollToIndex(int index) {
        // The index goes straight to the inner list, whose rows include header rows.
        innerList.scrollTo(index);
    }

    @Override
    protected void layoutChildren(final double x, final double y, final double w, final double h) {
        layoutInArea(innerList, x, y, w, h, -1, HPos.CENTER, VPos.CENTER);
        // The floating header is placed at the inner list's top-left padding corner and narrowed
        // by the scroll bar width and padding, the same as its clip; it is laid out at the top
        // rather than centred.
        layoutInArea(floatingHeader, x + innerList.getPadding().getLeft(), y + innerList.getPadding().getTop(), w - scrollBarWidth.get() - innerList.getPadding().getRight() - innerList.getPadding().getLeft(), h, -1, HPos.CENTER, VPos.TOP);
        if (refreshIndicator != null) {
            // Only the horizontal centre is set here; the pull code and showRefreshIndicator set
            // the indicator's Y.
            refreshIndicator.setLayoutX(snapPosition(w / 2.0));
        }
    }

    /**
     * Shows the indicator in the REFRESHING state at the trigger distance of 35, creating it on
     * first use. It is called when the control's refreshIndicatorVisible turns true, including
     * after ReleaseHandler sets it.
     */
    final void showRefreshIndicator() {
        if (refreshIndicator == null) {
            refreshIndicator = new RefreshIndicator();
            getChildren().add(refreshIndicator);
        }
        // show the indicator at the full pull distance
        pullDistance = 35.0;
        refreshIndicator.setState(RefreshIndicator.RefreshState.REFRESHING);
        refreshIndicator.setLayoutY(pullDistance);
        getSkinnable().requestLayout();
    }

    private boolean hasPullToRefresh() {
        return getSkinnable().getOnPullToRefresh() != null;
    }

    /**
     * firstVisibleIndex -1 is what forces the next updateFloatingHeader to recompute, since that
     * method skips its work when the first row has not changed.
     */
    final void resetState() {
        showFloatingHeader.set(false);
        headerIndex.set(-1);
        firstVisibleHeader.set(false);
        firstVisibleIndex.set(-1);
    }

    /**
     * The listener is detached from the old list before it is replaced, so the old list no longer
     * triggers rebuilds, and then attached to the new one. The method uses flow through
     * updateFloatingHeader, so it is safe to call only after InnerSkinListener has run.
     */
    final void rebuildHeaders() {
        if (headersList != null) {
            headersList.removeListener(headersListener);
        }
        headersList = (HeadersList<T, K>) listView.getHeadersList();
        innerList.setItems(headersList);
        headerBits = headersList.getHeaderBits();
        listView.requestLayout();
        showFloatingHeader.set(updateFloatingHeader());
        headersList.addListener(headersListener);
    }

    /**
     * Updates headerIndex and the push-up binding from the first fully visible row, and returns
     * whether the floating header should show. It returns true only when that row's index is above
     * 0, so at the very top the inline header at row 0 shows instead.
     */
    final boolean updateFloatingHeader() {
        ListCell firstVisibleCell = (ListCell) flow.getFirstVisibleCell();
        // a partly hidden first cell gives way to the next one
        if (firstVisibleCell != null && firstVisibleCell.getLayoutY() < 0) {
            ListCell next = (ListCell) flow.getVisibleCell(firstVisibleCell.getIndex() + 1);
            if (next != null) {
                firstVisibleCell = next;
            }
        }
        // Sanity check
        if (firstVisibleCell != null) {
            // Work is done only when the first row changes; scrolling within the same row just
            // moves the bound Y.
            if (firstVisibleIndex.get() != firstVisibleCell.getIndex()) {
                firstVisibleHeader.set(headerBits.get(firstVisibleCell.getIndex()));
                if (firstVisibleY.isBound()) {
                    firstVisibleY.unbind();
                }
                // Binding to the row's layoutY lets the push-up offset follow the cell as it
                // scrolls, without further calls.
                firstVisibleY.bind(Bindings.when(firstVisibleHeader).then(firstVisibleCell.layoutYProperty()).otherwise(0));
                // For example, with headers at rows 0 and 5, a first row of 3 gives
                // previousSetBit(3) = 0. A first row of 5, which is a header, searches from 4 and
                // still gets 0, so the old header stays until row 5 pushes it out.
                int prev = headerBits.previousSetBit(firstVisibleCell.getIndex() - (firstVisibleHeader.getValue() ? 1 : 0));
                // With no earlier header, prev is -1 and headerIndex keeps its old value.
                if (prev >= 0) {
                    headerIndex.set(prev);
                }
                firstVisibleIndex.set(firstVisibleCell.getIndex());
            }
            if (firstVisibleIndex.get() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * A negative index skips rendering but still copies whatever headerCell last held.
     */
    final void updateHeaderCell(int index) {
        if (index >= 0) {
            headerCell.updateItem(headersList.get(index), false);
        }
        floatingHeader.setGraphic(headerCell.getGraphic());
        floatingHeader.setText(headerCell.getText());
        floatingHeader.setGraphicTextGap(headerCell.getGraphicTextGap());
    }

    /**
     * Default cell: a Node item becomes the graphic, a null item shows an empty string, header
     * rows use the control's toString(item) and regular rows use item.toString(). Empty cells
     * clear both the text and the graphic.
     */
    CharmListCell<T> createCell(final boolean header) {
        return new CharmListCell<T>() {

            @Override
            public final void updateItem(T item, boolean empty) {
                super.updateItem(item, empty);
                if (empty) {
                    setText(null);
                } else if (item instanceof Node) {
                    setText(null);
                    setGraphic((Node) item);
                    return;
                } else {
                    setText(item == null ? "" : !header ? item.toString() : CharmListViewSkin.this.getSkinnable().toString(item));
                }
                setGraphic(null);
            }

        };
    }

    /**
     * Finds the first row equal to item by a linear search; if that row is a header, the row after
     * it is selected. A null item clears the selection, and a nested call while selectingItem is
     * set returns at once.
     */
    private void selectItem(T item) {
        if (selectingItem) {
            return;
        }
        selectingItem = true;
        if (item != null) {
            for (int i = 0; i < innerList.getItems().size(); i++) {
                if (item.equals(innerList.getItems().get(i))) {
                    if (headerBits.get(i)) {
                        // should skip headers
                        innerList.getSelectionModel().select(i + 1);
                        break;
                    }
                    innerList.getSelectionModel().select(i);
                    break;
                }
            }
        } else {
            innerList.getSelectionModel().clearSelection();
        }
        selectingItem = false;
    }

    /**
     * A data row is pushed to the control. A header row instead reselects the control's current
     * item, so a header never becomes the control's selection.
     */
    final void syncSelectedItem(int selectedIndex) {
        if (!headerBits.get(selectedIndex)) {
            selectingItem = true;
            listView.setSelectedItem(innerList.getSelectionModel().getSelectedItem());
            selectingItem = false;
        } else {
            selectItem(listView.getSelectedItem());
        }
    }

    void initPullToRefresh() {
        // Saved before any pull can swap the dispatcher.
        savedDispatcher = flow.getEventDispatcher();
        pressHandler = new PressHandler();
        releaseHandler = new ReleaseHandler();
        pulling = false;
        CharmListView<T, K> skinnable = getSkinnable();
        // The filters are attached when the handler goes from null to set and detached when it
        // goes back to null; a change from one handler to another leaves them in place.
        skinnable.onPullToRefreshProperty().addListener((observable, oldHandler, newHandler) -> {
            if (oldHandler == null && newHandler != null) {
                flow.addEventFilter(ScrollEvent.SCROLL, scrollHandler);
                flow.addEventFilter(TouchEvent.TOUCH_RELEASED, releaseHandler);
                flow.addEventFilter(TouchEvent.TOUCH_PRESSED, pressHandler);
                return;
            }
            if (oldHandler != null && newHandler == null) {
                flow.removeEventFilter(ScrollEvent.SCROLL, scrollHandler);
                flow.removeEventFilter(TouchEvent.TOUCH_RELEASED, releaseHandler);
                flow.removeEventFilter(TouchEvent.TOUCH_PRESSED, pressHandler);
            }
        });
        if (skinnable.getOnPullToRefresh() != null) {
            flow.addEventFilter(ScrollEvent.SCROLL, scrollHandler);
            flow.addEventFilter(TouchEvent.TOUCH_RELEASED, releaseHandler);
            flow.addEventFilter(TouchEvent.TOUCH_PRESSED, pressHandler);
        }
        skinnable.refreshIndicatorVisibleProperty().addListener((observable, wasVisible, visible) -> {
            if (visible) {
                showRefreshIndicator();
                return;
            }
            // Hiding removes the indicator and zeroes pullDistance, so the next pull starts from
            // the top.
            getChildren().remove(refreshIndicator);
            refreshIndicator = null;
            pullDistance = 0.0;
        });
        if (skinnable.isRefreshIndicatorVisible()) {
            showRefreshIndicator();
        }
    }

    void initListeners() {
        headersList.addListener(headersListener);
        // Items, headers function, comparator and headers comparator all change how the headers
        // list is laid out, so each of them resets the state and rebuilds it.
        listView.itemsProperty().addListener((observable, oldItems, newItems) -> {
            resetState();
            rebuildHeaders();
        });
        listView.headersFunctionProperty().addListener((observable, oldFunction, newFunction) -> {
            resetState();
            rebuildHeaders();
        });
        listView.comparatorProperty().addListener((observable, oldComparator, newComparator) -> {
            resetState();
            rebuildHeaders();
        });
        listView.headersComparatorProperty().addListener((observable, oldComparator, newComparator) -> {
            resetState();
            rebuildHeaders();
        });
        listView.cellFactoryProperty().addListener((observable, oldFactory, newFactory) -> {
            innerList.refresh();
            listView.requestLayout();
        });
        listView.headerCellFactoryProperty().addListener((observable, oldFactory, newFactory) -> {
            innerList.refresh();
            // A new header factory replaces the hidden header cell, which is then re-rendered for
            // the current headerIndex.
            headerCell = newFactory.call(listView);
            listView.requestLayout();
            updateHeaderCell(headerIndex.get());
        });
        listView.placeholderProperty().addListener((observable, oldPlaceholder, newPlaceholder) ->
                innerList.setPlaceholder(newPlaceholder));
    }

    /**
     * A pull starts only when a refresh handler is set, no refresh is showing and the flow is at
     * position 0. From then on pullDispatcher sends scroll and touch events only to the pull
     * handlers.
     */
    final class PressHandler implements EventHandler<TouchEvent> {

        public final void handlePress() {
            if (hasPullToRefresh() && !listView.isRefreshIndicatorVisible()
                    && flow.getPosition() == 0.0) {
                pullDistance = 0;
                pulling = true;
                flow.setEventDispatcher(pullDispatcher);
            }
        }

        @Override
        public final void handle(TouchEvent event) {
            handlePress();
        }
    }

    /**
     * Ends a pull by removing the pulling indicator and restoring the saved dispatcher. If
     * pullDistance reached 35, it sets refreshIndicatorVisible, whose listener shows the
     * REFRESHING indicator, and runs PullToRefreshTask on a daemon thread so the handler stays off
     * the FX thread.
     */
    final class ReleaseHandler implements EventHandler<TouchEvent> {

        public final void handleRelease() {
            if (hasPullToRefresh()
                    && !listView.isRefreshIndicatorVisible()) {
                getChildren().remove(refreshIndicator);
                refreshIndicator = null;
                pulling = false;
                if (pullDistance >= 35.0) {
                    if (hasPullToRefresh()) {
                        Thread t = new Thread(new PullToRefreshTask(CharmListViewSkin.this));
                        t.setDaemon(true);
                        listView.setRefreshIndicatorVisible(true);
                        t.start();
                    }
                }
                flow.setEventDispatcher(savedDispatcher);
            }
        }

        @Override
        public final void handle(TouchEvent event) {
            handleRelease();
        }
    }
}
