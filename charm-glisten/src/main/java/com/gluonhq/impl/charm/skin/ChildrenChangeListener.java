/*
 * Adapts a raw ChangeListener to the list skin by passing each change on to handleChildrenChange
 * with the old and new values cast to ObservableList, so both must be lists or null.
 */
package com.gluonhq.impl.charm.skin;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;

final class ChildrenChangeListener implements ChangeListener {

    private final CharmListViewSkin skin;

    private ChildrenChangeListener(CharmListViewSkin skin) {
        this.skin = skin;
    }

    @Override
    public final void changed(ObservableValue value, Object oldValue, Object newValue) {
        skin.handleChildrenChange(value, (ObservableList)oldValue, (ObservableList)newValue);
    }

    public static ChangeListener create(CharmListViewSkin skin) {
        return new ChildrenChangeListener(skin);
    }
}
