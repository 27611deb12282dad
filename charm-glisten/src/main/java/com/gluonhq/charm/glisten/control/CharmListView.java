/*
 * Keeps a sorted, sectioned copy of its items in a HeadersList and holds the properties that
 * CharmListViewSkin renders with. Edits to the items list, a replaced items list, or a new headers
 * function, item comparator or headers comparator each rebuild that copy by passing the current
 * items, the headers function and the order comparator to HeadersList.update. The comparison rule
 * lives in the static compareItems: section key first, then the item comparator. The cell
 * factories, placeholder, selection, floating header and pull-to-refresh settings are plain
 * properties that this class stores but does not act on itself.
 */
package com.gluonhq.charm.glisten.control;

import com.gluonhq.impl.charm.skin.CharmListViewSkin;
import com.gluonhq.impl.charm.ui.control.skin.list.HeadersList;

import java.util.Comparator;
import java.util.function.Function;

import javafx.beans.InvalidationListener;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.control.Control;
import javafx.scene.control.Skin;
import javafx.util.Callback;

/**
 * A list whose items are sorted into sections, each shown under a header row. The section of an
 * item is the key that the headers function gives it.
 */
public class CharmListView<T, K extends Comparable> extends Control {

    /**
     * Rebuilt through update and never replaced, so the list that getHeadersList hands out stays
     * the same object across rebuilds.
     */
    private final HeadersList<T, K> headersList = new HeadersList<>();
    /**
     * Built once from this view and handed to every rebuild of the headers list.
     */
    private final Comparator<T> order = CharmListViewComparator.create(this);
    /**
     * Kept in a field so this same listener instance can be removed from a replaced items list; a
     * new lambda would not match it.
     */
    private final ListChangeListener<T> itemsListener = change -> updateHeadersList();

    public CharmListView() {
        // Starts with an empty observable list, so getItems is non-null unless setItems(null) is
        // called later.
        this(FXCollections.observableArrayList());
    }

    public CharmListView(ObservableList<T> items) {
        getStyleClass().add("charm-list-view");
        // These listeners are added before the skin's, so the headers list is rebuilt by the time
        // the skin reads it again.
        itemsProperty().addListener((observable, oldItems, newItems) -> {
            // Detaching the listener keeps edits to the replaced list from rebuilding the headers.
            if (oldItems != null) {
                oldItems.removeListener(itemsListener);
            }
            if (newItems != null) {
                newItems.addListener(itemsListener);
            }
            // Rebuilds at once, because swapping lists fires no list-change event even though the
            // contents differ.
            updateHeadersList();
        });
        // A new headers function or either comparator re-sorts and regroups the whole list.
        InvalidationListener rebuild = observable -> updateHeadersList();
        headersFunctionProperty().addListener(rebuild);
        comparatorProperty().addListener(rebuild);
        headersComparatorProperty().addListener(rebuild);
        // Called after the listeners are in place, so a non-null list triggers the change
        // listener, which attaches itemsListener and builds the first headers list.
        setItems(items);
    }

    @Override
    protected Skin<?> createDefaultSkin() {
        return new CharmListViewSkin<>(this);
    }

    private void updateHeadersList() {
        // A null items list is treated as empty, so the headers list is emptied instead of
        // failing.
        headersList.update(getItems() == null ? FXCollections.emptyObservableList() : getItems(), getHeadersFunction(), order);
    }

    /**
     * The rows the skin shows: the sorted items with a header row before each section.
     */
    public final ObservableList<T> getHeadersList() {
        return headersList;
    }

    /**
     * Orders items by their section key (the headers comparator, else the keys' natural order),
     * then by the comparator.
     */
    static <T, K extends Comparable> int compareItems(CharmListView<T, K> view, T item1, T item2) {
        // With no headers function every item is in one section and only the item comparator
        // orders them.
        Function<T, K> headersFunction = view.getHeadersFunction();
        if (headersFunction != null) {
            K key1 = headersFunction.apply(item1);
            K key2 = headersFunction.apply(item2);
            // For keys "B" and "A" with no headers comparator, compareTo is positive, so the "B"
            // item sorts after the "A" item whatever the item comparator says.
            int result = view.getHeadersComparator() != null
                    ? view.getHeadersComparator().compare(key1, key2) : key1.compareTo(key2);
            if (result != 0) {
                return result;
            }
        }
        // With no item comparator, two items of the same section compare as 0.
        return view.getComparator() == null ? 0 : view.getComparator().compare(item1, item2);
    }

    /**
     * The header text of the item's section: the text of its key.
     */
    public String toString(T item) {
        // Needs a headers function to be set; String.valueOf turns a null key into the text
        // "null".
        return String.valueOf(getHeadersFunction().apply(item));
    }

    private final ObjectProperty<ObservableList<T>> items = new SimpleObjectProperty<>(this, "items");

    public final ObjectProperty<ObservableList<T>> itemsProperty() {
        return items;
    }

    public final ObservableList<T> getItems() {
        return items.get();
    }

    public final void setItems(ObservableList<T> value) {
        items.set(value);
    }

    /**
     * When null, compareItems skips section keys.
     */
    private final ObjectProperty<Function<T, K>> headersFunction = new SimpleObjectProperty<>(this, "headersFunction");

    public final ObjectProperty<Function<T, K>> headersFunctionProperty() {
        return headersFunction;
    }

    public final Function<T, K> getHeadersFunction() {
        return headersFunction.get();
    }

    public final void setHeadersFunction(Function<T, K> value) {
        headersFunction.set(value);
    }

    private final ObjectProperty<Comparator<T>> comparator = new SimpleObjectProperty<>(this, "comparator");

    public final ObjectProperty<Comparator<T>> comparatorProperty() {
        return comparator;
    }

    public final Comparator<T> getComparator() {
        return comparator.get();
    }

    public final void setComparator(Comparator<T> value) {
        comparator.set(value);
    }

    private final ObjectProperty<Comparator<K>> headersComparator = new SimpleObjectProperty<>(this, "headersComparator");

    public final ObjectProperty<Comparator<K>> headersComparatorProperty() {
        return headersComparator;
    }

    public final Comparator<K> getHeadersComparator() {
        return headersComparator.get();
    }

    public final void setHeadersComparator(Comparator<K> value) {
        headersComparator.set(value);
    }

    private final ObjectProperty<Callback<CharmListView<T, K>, CharmListCell<T>>> cellFactory = new SimpleObjectProperty<>(this, "cellFactory");

    public final ObjectProperty<Callback<CharmListView<T, K>, CharmListCell<T>>> cellFactoryProperty() {
        return cellFactory;
    }

    public final Callback<CharmListView<T, K>, CharmListCell<T>> getCellFactory() {
        return cellFactory.get();
    }

    public final void setCellFactory(Callback<CharmListView<T, K>, CharmListCell<T>> value) {
        cellFactory.set(value);
    }

    private final ObjectProperty<Callback<CharmListView<T, K>, CharmListCell<T>>> headerCellFactory = new SimpleObjectProperty<>(this, "headerCellFactory");

    public final ObjectProperty<Callback<CharmListView<T, K>, CharmListCell<T>>> headerCellFactoryProperty() {
        return headerCellFactory;
    }

    public final Callback<CharmListView<T, K>, CharmListCell<T>> getHeaderCellFactory() {
        return headerCellFactory.get();
    }

    public final void setHeaderCellFactory(Callback<CharmListView<T, K>, CharmListCell<T>> value) {
        headerCellFactory.set(value);
    }

    private final ObjectProperty<Node> placeholder = new SimpleObjectProperty<>(this, "placeholder");

    public final ObjectProperty<Node> placeholderProperty() {
        return placeholder;
    }

    public final Node getPlaceholder() {
        return placeholder.get();
    }

    public final void setPlaceholder(Node value) {
        placeholder.set(value);
    }

    private final ObjectProperty<T> selectedItem = new SimpleObjectProperty<>(this, "selectedItem");

    public final ObjectProperty<T> selectedItemProperty() {
        return selectedItem;
    }

    public final T getSelectedItem() {
        return selectedItem.get();
    }

    public final void setSelectedItem(T value) {
        selectedItem.set(value);
    }

    private final BooleanProperty floatingHeaderVisible = new SimpleBooleanProperty(this, "floatingHeaderVisible", true);

    public final BooleanProperty floatingHeaderVisibleProperty() {
        return floatingHeaderVisible;
    }

    public final boolean isFloatingHeaderVisible() {
        return floatingHeaderVisible.get();
    }

    public final void setFloatingHeaderVisible(boolean value) {
        floatingHeaderVisible.set(value);
    }

    /**
     * Run on a background thread when the list is pulled down past the threshold; the refresh
     * indicator shows until it returns.
     */
    private final ObjectProperty<EventHandler<ActionEvent>> onPullToRefresh = new SimpleObjectProperty<>(this, "onPullToRefresh");

    public final ObjectProperty<EventHandler<ActionEvent>> onPullToRefreshProperty() {
        return onPullToRefresh;
    }

    public final EventHandler<ActionEvent> getOnPullToRefresh() {
        return onPullToRefresh.get();
    }

    public final void setOnPullToRefresh(EventHandler<ActionEvent> value) {
        onPullToRefresh.set(value);
    }

    /**
     * Starts false; nothing in this class listens to it, so setting it has an effect only through
     * whatever observes it, such as the skin.
     */
    private final BooleanProperty refreshIndicatorVisible = new SimpleBooleanProperty(this, "refreshIndicatorVisible");

    public final BooleanProperty refreshIndicatorVisibleProperty() {
        return refreshIndicatorVisible;
    }

    public final boolean isRefreshIndicatorVisible() {
        return refreshIndicatorVisible.get();
    }

    public final void setRefreshIndicatorVisible(boolean value) {
        refreshIndicatorVisible.set(value);
    }
}
