/*
 * List change listener that passes each change, without stepping through it, to
 * ToggleGroupSkin.handleChange; instances come only from the static factory.
 */
package com.gluonhq.impl.charm.skin;

import javafx.collections.ListChangeListener;

final class ToggleGroupChangeListener implements ListChangeListener {

    private final ToggleGroupSkin skin;

    private ToggleGroupChangeListener(ToggleGroupSkin skin) {
        this.skin = skin;
    }

    @Override
    public void onChanged(Change c) {
         skin.handleChange(c);
    }

    public static ListChangeListener create(ToggleGroupSkin skin) {
        return new ToggleGroupChangeListener(skin);
    }

}
