package com.gluonhq.charm.glisten.animation;

import javafx.animation.Transition;
import javafx.util.Duration;

/**
 * A transition of zero length, used where no show transition is given.
 */
public class NoTransition extends Transition {

    public NoTransition() {
        setCycleDuration(Duration.ZERO);
    }

    @Override
    protected void interpolate(double frac) {
    }
}
