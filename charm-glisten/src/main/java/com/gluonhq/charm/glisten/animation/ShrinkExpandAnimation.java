/*
 * Animates a node's X and Y scale together over MobileLayoutPane.DEFAULT_ANIMATION_DURATION,
 * driven by the transition's progress.
 */
package com.gluonhq.charm.glisten.animation;

import com.gluonhq.charm.glisten.layout.MobileLayoutPane;

import javafx.animation.Transition;
import javafx.scene.Node;

/**
 * Scales a node from 0 to 1 when expanding, and from 1 to 0 when shrinking.
 */
public class ShrinkExpandAnimation extends Transition {

    private final Node node;
    private final boolean expand;

    public ShrinkExpandAnimation(Node node, boolean expand) {
        this.node = node;
        this.expand = expand;
        setCycleDuration(MobileLayoutPane.DEFAULT_ANIMATION_DURATION);
    }

    @Override
    protected void interpolate(double frac) {
        // At frac 0.25 an expanding node gets scale 0.25 and a shrinking one 0.75, so the
        // animation ends at 1 or 0.
        double scale = expand ? frac : 1 - frac;
        node.setScaleX(scale);
        node.setScaleY(scale);
    }
}
