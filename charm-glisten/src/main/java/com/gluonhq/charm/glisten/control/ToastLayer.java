/*
 * Shows a text message as a fading label near the bottom of the application's glass pane.
 * showMessage plays a fade-in, a pause and a fade-out in sequence. When the fade-out ends,
 * ToastLayerDismissHandler either reuses this layer for the next queued toast or disposes it.
 */
package com.gluonhq.charm.glisten.control;

import com.gluonhq.charm.glisten.application.GlassPane;
import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.layout.Layer;

import javafx.animation.FadeTransition;
import javafx.animation.PauseTransition;
import javafx.animation.SequentialTransition;
import javafx.animation.Transition;
import javafx.scene.control.Label;
import javafx.util.Duration;

final class ToastLayer extends Layer {

    private static final Duration FADE_DURATION = Duration.millis(300);
    private final Label label = new Label();
    private final GlassPane glassPane;

    private final FadeTransition showTransition = new FadeTransition(FADE_DURATION, label);
    private final FadeTransition hideTransition;
    
    ToastLayer() {
        showTransition.setFromValue(0.0);
        showTransition.setToValue(1.0);
        hideTransition = new FadeTransition(FADE_DURATION, label);
        hideTransition.setFromValue(1.0);
        hideTransition.setToValue(0.0);
        // Only the hide fade has a finish handler, so the end of each message's full sequence
        // triggers the queue check.
        hideTransition.setOnFinished(ToastLayerDismissHandler.create(this));

        glassPane = MobileApplication.getInstance().getGlassPane();
        getChildren().add(label);
        getStyleClass().add("toast");
        setAutoHide(false);
    }

    final void showMessage(String message, Duration duration) {
        // The contains check stops the layer being added twice when the dismiss handler reuses it
        // for a queued toast.
        if (! this.glassPane.getLayers().contains(this)) {
            this.glassPane.getLayers().add(this);
        }
        this.label.setText(message);
        // A new SequentialTransition is built per message because the pause length varies, while
        // the two fades are shared.
        Transition transition = new SequentialTransition(showTransition, new PauseTransition(duration), hideTransition);
        show();
        transition.playFromStart();
        setMouseTransparent(true);
    }

    /** {@inheritDoc} */
    @Override
    public final void layoutChildren() {
        double gpWidth = glassPane.getWidth();
        double gpHeight = glassPane.getHeight();
        double bWidth = label.prefWidth(-1);
        double bHeight = label.prefHeight(bWidth);
        // Centres the label horizontally with its top at 80% of the pane height. For example, a
        // 400 by 800 pane and a 120-wide label give x = 140 and y = 640.
        double x = snapPosition((gpWidth / 2) - (bWidth / 2));
        double y = snapPosition(gpHeight * 0.8);
        double w = snapSize(bWidth);
        double h = snapSize(bHeight);
        label.resizeRelocate(x, y, w, h);
    }
}
