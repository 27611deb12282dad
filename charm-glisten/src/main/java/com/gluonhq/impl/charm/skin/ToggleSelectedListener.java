/*
 * Listens to the toggle's selected property and, on each invalidation, has ToggleSwitchSkin slide
 * the thumb to the matching end using the slower 150 ms animation.
 */
package com.gluonhq.impl.charm.skin;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

final class ToggleSelectedListener implements InvalidationListener {

    private final ToggleSwitchSkin skin;

    private ToggleSelectedListener(ToggleSwitchSkin skin) {
        this.skin = skin;
    }

    @Override
    public void invalidated(Observable t) {
        skin.animateToSelected(true);
    }

    public static InvalidationListener create(ToggleSwitchSkin skin) {
        return new ToggleSelectedListener(skin);
    }
}
