/*
 * Adapts a raw ChangeListener to CharmListViewSkin.onRowComparatorChanged: create binds an
 * instance to one skin, and each change forwards the observable with both values cast to
 * Comparator.
 */
package com.gluonhq.impl.charm.skin;

final class RowComparatorChangeListener implements javafx.beans.value.ChangeListener {

    private final CharmListViewSkin owner;

    private RowComparatorChangeListener(CharmListViewSkin owner) {
        this.owner = owner;
    }

    @Override
    public final void changed(javafx.beans.value.ObservableValue value, java.lang.Object oldValue, java.lang.Object newValue) {
        // Null values pass the casts unchanged; any value that is not a Comparator throws
        // ClassCastException before the skin is called.
        com.gluonhq.impl.charm.skin.CharmListViewSkin.onRowComparatorChanged(owner, value, (java.util.Comparator) oldValue, (java.util.Comparator) newValue);
    }

    public static javafx.beans.value.ChangeListener create(CharmListViewSkin owner) {
        return new RowComparatorChangeListener(owner);
    }
}
