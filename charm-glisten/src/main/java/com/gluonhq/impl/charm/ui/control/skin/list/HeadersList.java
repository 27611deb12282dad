package com.gluonhq.impl.charm.ui.control.skin.list;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;

import javafx.collections.ObservableListBase;

/**
 * The rows of a CharmListView: its items in order, with a header row before each section. A
 * header row is the section's first item, repeated, and has its bit set in the header bits.
 */
public class HeadersList<T, K extends Comparable> extends ObservableListBase<T> {

    private final List<T> rows = new ArrayList<>();
    private final BitSet headerBits = new BitSet();

    /**
     * Rebuilds the rows from the items, sorted by the given order. Items whose key differs from
     * the previous item's start a new section. With no headers function there are no header rows.
     */
    public void update(List<? extends T> items, Function<T, K> headersFunction, Comparator<? super T> order) {
        List<T> sorted = new ArrayList<>(items);
        sorted.sort(order);
        List<T> oldRows = new ArrayList<>(rows);
        BitSet oldBits = (BitSet) headerBits.clone();
        rows.clear();
        headerBits.clear();
        K lastKey = null;
        for (T item : sorted) {
            if (headersFunction != null) {
                K key = headersFunction.apply(item);
                if (rows.isEmpty() || !Objects.equals(key, lastKey)) {
                    headerBits.set(rows.size());
                    rows.add(item);
                }
                lastKey = key;
            }
            rows.add(item);
        }
        if (!rows.equals(oldRows) || !headerBits.equals(oldBits)) {
            beginChange();
            nextReplace(0, rows.size(), oldRows);
            endChange();
        }
    }

    public BitSet getHeaderBits() {
        return headerBits;
    }

    @Override
    public T get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }
}
