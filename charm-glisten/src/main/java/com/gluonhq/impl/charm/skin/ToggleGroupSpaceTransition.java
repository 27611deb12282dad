/*
 * Transition lasting ToggleGroupSkin.DURATION that, on each frame, sets the animator's item
 * fraction to the progress when the item is selected and to one minus it otherwise, then relays
 * that item out.
 */
package com.gluonhq.impl.charm.skin;

import javafx.animation.Transition;

final class ToggleGroupSpaceTransition extends Transition {

    private ToggleGroupSkin.ToggleGroupItem.ToggleGroupAnimator animator;

    ToggleGroupSpaceTransition(ToggleGroupSkin.ToggleGroupItem.ToggleGroupAnimator animator) {
        this.animator = animator;
        setCycleDuration(ToggleGroupSkin.DURATION);
    }

    @Override
    protected void interpolate(double f) {
        animator.item.fraction = animator.item.selected ? f : 1 - f;
        animator.item.requestLayout();
    }
}
