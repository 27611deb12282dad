/*
 * Reacts to the bar switching between indeterminate and determinate: it stops any running sweep
 * animation, clears the skin's layoutDone flag and requests layout, so the next layoutChildren
 * pass re-reads the mode and rebuilds the bars.
 */
package com.gluonhq.impl.charm.skin;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class IndeterminateListener implements ChangeListener {

    private final ProgressBarSkin skin;

    private IndeterminateListener(ProgressBarSkin skin) {
        this.skin = skin;
    }

    @Override public final void changed(ObservableValue o, Object oldValue, Object newValue) {
        if (skin.animation != null) skin.animation.stop();
        skin.layoutDone = false;
        skin.getSkinnable().requestLayout();
    }

    public static ChangeListener create(ProgressBarSkin skin) {
        return new IndeterminateListener(skin);
    }
}
