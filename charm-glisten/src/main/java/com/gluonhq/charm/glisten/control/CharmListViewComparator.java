package com.gluonhq.charm.glisten.control;

import java.util.Comparator;

/**
 * The whole ordering comes from CharmListView.compareItems. Sorting requires it to be consistent,
 * with sign-reversed results for swapped arguments.
 */
final class CharmListViewComparator<T> implements Comparator<T> {
    private final CharmListView view;

    private CharmListViewComparator(CharmListView view) {
        this.view = view;
    }

    @Override
    public final int compare(T obj1, T obj2) {
        return CharmListView.compareItems(view, obj1, obj2);
    }

    public static <T> Comparator<T> create(CharmListView view) {
        return new CharmListViewComparator<>(view);
    }
}
