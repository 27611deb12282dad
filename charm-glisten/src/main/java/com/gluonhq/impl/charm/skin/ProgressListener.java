/*
 * Turns ProgressBarSkin.progressChanged into a raw ChangeListener that passes each new value, cast
 * to Number.
 */
package com.gluonhq.impl.charm.skin;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class ProgressListener implements ChangeListener {

    private final ProgressBarSkin skin;

    private ProgressListener(ProgressBarSkin skin) {
        this.skin = skin;
    }

    @Override public final void changed(ObservableValue o, Object oldValue, Object newValue) {
        // progressChanged ignores the value while the last layout was indeterminate.
        skin.progressChanged((Number) newValue);
    }

    /**
     * Returns a raw ChangeListener, so it can be added to a property of any type; a value that is
     * not a Number fails the cast in changed.
     */
    public static ChangeListener create(ProgressBarSkin skin) {
        return new ProgressListener(skin);
    }
}
