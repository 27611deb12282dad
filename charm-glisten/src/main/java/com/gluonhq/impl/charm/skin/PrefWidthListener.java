/*
 * Marks the skin's layout stale when the control's preferred width changes, so the next
 * layoutChildren pass recomputes the track width and bar positions; it requests no layout itself.
 */
package com.gluonhq.impl.charm.skin;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class PrefWidthListener implements ChangeListener {

    private final ProgressBarSkin skin;

    private PrefWidthListener(ProgressBarSkin skin) {
        this.skin = skin;
    }

    @Override public final void changed(ObservableValue o, Object oldValue, Object newValue) {
        skin.layoutDone = false;
    }

    public static ChangeListener create(ProgressBarSkin skin) {
        return new PrefWidthListener(skin);
    }
}
