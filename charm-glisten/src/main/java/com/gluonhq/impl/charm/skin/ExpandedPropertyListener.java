/*
 * Reacts to a change of the panel's expanded state by updating the arrow, marking the direction on
 * the skin and playing a new transition that moves the skin's animationFraction and requests a
 * layout on each frame. ExpandFinishedHandler resets the state when the transition ends.
 */
package com.gluonhq.impl.charm.skin;

import com.gluonhq.charm.glisten.control.ExpansionPanel;

import javafx.animation.Transition;
import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

final class ExpandedPropertyListener implements InvalidationListener {

    private final ExpansionPanelSkin skin;

    private ExpandedPropertyListener(ExpansionPanelSkin skin) {
        this.skin = skin;
    }

    @Override
    public void invalidated(Observable t) {
        ExpansionPanel control = skin.getSkinnable();
        skin.updateArrow();
        // Opening swaps in the expanded content at once at index 0, where layoutChildren looks, so
        // it grows under its clip; closing keeps it until the end.
        if (control.isExpanded()) {
            skin.getChildren().remove(control.getCollapsedContent());
            skin.getChildren().add(0, control.getExpandedContent());
            skin.animatingOpen = true;
        } else {
            skin.animatingClose = true;
        }
        Transition animation = new Transition() {
            {
                setCycleDuration(ExpansionPanelSkin.EXPAND_DURATION);
            }

            @Override
            protected void interpolate(double frac) {
                // When closing, the fraction runs from 1 down to 0; for example, frac 0.25 gives
                // 0.75.
                skin.animationFraction =
                        skin.animatingOpen ? frac : 1 - frac;
                skin.getSkinnable().requestLayout();
            }
        };
        animation.setOnFinished(ExpandFinishedHandler.create(skin, control));
        skin.animationFraction = 0;
        // The arrow cannot start another animation until ExpandFinishedHandler enables it again.
        skin.expandButton.setDisable(true);
        animation.playFromStart();
    }

    public static InvalidationListener create(ExpansionPanelSkin skin) {
        return new ExpandedPropertyListener(skin);
    }
}
