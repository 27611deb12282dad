/*
 * Adapts a raw ChangeListener to CachedTimelineTransition: each change it observes is forwarded,
 * with the transition it was built for, to the static onStatusChanged handler.
 */
package com.gluonhq.charm.glisten.animation;

import javafx.animation.Animation;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class TransitionStatusListener implements ChangeListener {
    
    /**
     * Creates an instance of TransitionStatusListener
     * @param transition CachedTimelineTransition
     */
    public static ChangeListener forTransition(CachedTimelineTransition transition) {
        return new TransitionStatusListener(transition);
    }

    private final CachedTimelineTransition transition;

    private TransitionStatusListener(CachedTimelineTransition transition) {
        this.transition = transition;
    }
    
    @Override
    public final void changed(ObservableValue value, Object oldValue, Object newValue) {
        // Both values are cast to Animation.Status, so this listener only works on a status
        // property; any other value type throws ClassCastException.
        CachedTimelineTransition.onStatusChanged(transition, value, (Animation.Status) oldValue, (Animation.Status) newValue);
    }
}
