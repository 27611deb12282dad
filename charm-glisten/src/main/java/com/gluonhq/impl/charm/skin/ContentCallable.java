/*
 * Wraps the list skin as a Callable whose call returns the skin's getContent result; instances
 * come only from the static create factory.
 */
package com.gluonhq.impl.charm.skin;

import java.util.concurrent.Callable;

final class ContentCallable implements Callable {

    private final CharmListViewSkin skin;

    private ContentCallable(CharmListViewSkin skin) {
        this.skin = skin;
    }

    @Override
    public final Object call() {
        return skin.getContent();
    }

    public static Callable create(CharmListViewSkin skin) {
        return new ContentCallable(skin);
    }
}
