/*
 * Passes every change to an observable list of ToggleButtons to the static
 * ToggleButtonGroup.onTogglesChanged with the group given at creation. The group handles added or
 * removed toggles itself, and this listener stores nothing else.
 */
package com.gluonhq.charm.glisten.control;

import javafx.collections.ListChangeListener;
import javafx.scene.control.ToggleButton;

final class ToggleButtonGroupChangeListener implements ListChangeListener<ToggleButton> {
    private final ToggleButtonGroup group;

    private ToggleButtonGroupChangeListener(ToggleButtonGroup group) {
        this.group = group;
    }

    @Override
    public final void onChanged(Change<? extends ToggleButton> change) {
        ToggleButtonGroup.onTogglesChanged(group, change);
    }

    public static ListChangeListener<ToggleButton> create(ToggleButtonGroup group) {
        return new ToggleButtonGroupChangeListener(group);
    }
}
