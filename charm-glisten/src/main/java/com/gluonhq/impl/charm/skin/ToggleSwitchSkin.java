package com.gluonhq.impl.charm.skin;

import javafx.animation.TranslateTransition;
import javafx.scene.Node;
import javafx.scene.control.SkinBase;
import javafx.scene.control.ToggleButton;
import javafx.scene.layout.Region;
import javafx.util.Duration;

/**
 * Draws a ToggleButton as a track and a thumb that slides to the track's right end when selected.
 */
public class ToggleSwitchSkin extends SkinBase<ToggleButton> {

    private final Region thumb = new Region();
    private final Region track = new Region();

    private double thumbWidth;
    private double thumbHeight;

    private double trackWidth;
    private double trackHeight;

    ToggleButton toggle;

    /**
     * 1 ms is used for moves meant to look instant. animateToSelected switches it to 150 ms for
     * visible slides.
     */
    private final TranslateTransition slideTransition = new TranslateTransition(Duration.millis(1.0), thumb);

    public ToggleSwitchSkin(final ToggleButton toggleSwitch) {
        super(toggleSwitch);
        toggle = toggleSwitch;

        // byX is only an initial value. animateToSelected always sets toX, which takes precedence
        // over byX.
        slideTransition.setByX(1.0);
        slideTransition.setCycleCount(1);
        slideTransition.setAutoReverse(false);

        thumb.getStyleClass().setAll("thumb");
        thumb.setOnMouseReleased(ThumbReleaseHandler.create(this));

        getSkinnable().selectedProperty().addListener(ToggleSelectedListener.create(this));

        track.getStyleClass().setAll("track");
        track.setOnMouseReleased(TrackReleaseHandler.create(this));

        // Drops whatever the base skin added, leaving only the track and the thumb. The thumb
        // comes last so it draws on top.
        getChildren().clear();
        getChildren().addAll(track, thumb);

    }

    @Override protected void layoutChildren(final double x, final double y, final double w, final double h) {
        // The thumb gets centered in the control's height, and placed to the left
        thumbWidth = snapSize(thumb.prefWidth(-1));
        thumbHeight = snapSize(thumb.prefHeight(-1));
        // The thumb stays at x 0. Its horizontal position comes only from the transition's
        // translateX.
        thumb.resizeRelocate(0, snapPosition(y + (h - thumbHeight)/2), thumbWidth, thumbHeight);

        // The track gets centered in the control's height, and remains sized as it is sized
        trackWidth = snapSize(track.prefWidth(-1));
        trackHeight = snapSize(track.prefHeight(-1));
        track.resizeRelocate(0, snapPosition(y + (h - trackHeight)/2), trackWidth, trackHeight);

        // Move the thumb to its position without a visible animation
        animateToSelected(false);
    }

    // Slides the thumb to the end matching the selected state, slowly when animated
    final void animateToSelected(boolean animate) {
        // A running slide ignores a new end, so it is stopped first
        slideTransition.stop();
        slideTransition.setDuration(Duration.millis(animate ? 150.0 : 1.0));
        // The selected end is track width minus thumb width, for example 40 - 20 = 20. Both widths
        // come from the last layout pass and are 0 before the first one.
        slideTransition.setToX(toggle.isSelected() ? snapPosition(trackWidth - thumbWidth) : 0);
        slideTransition.play();
    }
}
