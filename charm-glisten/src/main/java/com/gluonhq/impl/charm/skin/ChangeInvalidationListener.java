/*
 * Invalidation listener that asks the given ComboSkinBase's overlay to lay itself out again each
 * time an observed value is invalidated; instances come only from the static factory.
 */
package com.gluonhq.impl.charm.skin;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

final class ChangeInvalidationListener implements InvalidationListener {

    private final ComboSkinBase skin;

    private ChangeInvalidationListener(ComboSkinBase skin) {
        this.skin = skin;
    }

    @Override
    public void invalidated(Observable o) {
        skin.overlay.requestLayout();
    }

    public static InvalidationListener create(ComboSkinBase skin) {
        return new ChangeInvalidationListener(skin);
    }
}
