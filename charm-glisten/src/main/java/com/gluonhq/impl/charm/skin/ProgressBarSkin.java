/*
 * Draws a thin progress bar from three Lines: a faint track with two bars on top of it, drawn in
 * the styleable color. Geometry is computed in layoutChildren only while layoutDone is false.
 * Listeners in this package clear that flag when the indeterminate mode or preferred width
 * changes, and recolor the lines when the color changes. In determinate mode the first bar runs
 * from the track start to a point set by the progress, and progressChanged moves that end between
 * layouts. In indeterminate mode a looping Timeline sweeps both bars across the track.
 */
package com.gluonhq.impl.charm.skin;

import com.gluonhq.charm.glisten.control.ProgressBar;
import javafx.css.converter.PaintConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javafx.animation.Interpolator;
import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.css.CssMetaData;
import javafx.css.SimpleStyleableObjectProperty;
import javafx.css.Styleable;
import javafx.css.StyleableObjectProperty;
import javafx.css.StyleableProperty;
import javafx.scene.control.Control;
import javafx.scene.control.SkinBase;
import javafx.scene.paint.Color;
import javafx.scene.paint.Paint;
import javafx.scene.shape.Line;
import javafx.util.Duration;

public class ProgressBarSkin extends SkinBase<ProgressBar> {
    /**
     * Styleable through -fx-color via colorMetaData, with #3C87EE as the default; a listener on it
     * recolors the lines.
     */
    private StyleableObjectProperty<Paint> color = new SimpleStyleableObjectProperty<>(colorMetaData, this, "color", Paint.valueOf("#3C87EE"));
    /**
     * Usable length of the track, set in layoutChildren; it is 0 until the first layout pass, so
     * progressChanged before then puts the bar end at the track's start.
     */
    double trackWidth;
    /**
     * Mode copied from the control at each layout rebuild; progressChanged reads this copy, not
     * the control.
     */
    boolean indeterminate = true;
    /**
     * While true, layoutChildren skips all work, so the geometry stays as last computed until a
     * listener clears the flag.
     */
    boolean layoutDone;

    Line track = new Line();
    Line firstBar;
    Line secondBar;
    /**
     * The indeterminate sweep; null until the first indeterminate layout, then stopped and
     * replaced on each indeterminate rebuild.
     */
    Timeline animation;

    public ProgressBarSkin(final ProgressBar bar) {
        super(bar);

        // Both bars bind their stroke width to this value and the control's max height is bound to
        // it, so changing it here resizes all three.
        track.setStrokeWidth(3);
        track.getStyleClass().setAll("track");
        Color fill = null;
        // At construction the property holds its initial value, the default color; CSS values set
        // later reach the lines through the StrokeListener added below. The cast requires the
        // paint to be a Color.
        Color strokeColor = (Color) color.get();
        if (strokeColor != null) {
            fill = deriveStrokeColor(strokeColor);
        }
        track.setStroke(fill);

        firstBar = new Line();
        firstBar.strokeWidthProperty().bind(track.strokeWidthProperty());
        firstBar.getStyleClass().setAll("bar");
        firstBar.setStroke(strokeColor);
        secondBar = new Line();
        secondBar.strokeWidthProperty().bind(track.strokeWidthProperty());
        secondBar.getStyleClass().setAll("bar");
        secondBar.setStroke(strokeColor);

        color.addListener(StrokeListener.create(this));
        // Added in this order so the bars paint over the track.
        getChildren().addAll(track, firstBar, secondBar);
        getSkinnable().indeterminateProperty().addListener(IndeterminateListener.create(this));
        getSkinnable().progressProperty().addListener(ProgressListener.create(this));
        getSkinnable().prefWidthProperty().addListener(PrefWidthListener.create(this));
        getSkinnable().maxHeightProperty().bind(track.strokeWidthProperty());
        bar.requestLayout();
    }

    /**
     * Fades a color for the track: brightness is multiplied by 10 and opacity by 0.25, so an
     * opaque color gives a track at a quarter opacity.
     */
    static Color deriveStrokeColor(Color color) {
        return color.deriveColor(0, 1, 10, 0.25);
    }

    /** Moves the end of the first bar to match the given progress, unless indeterminate. */
    void progressChanged(Number newProgress) {
        if (!indeterminate) {
            // Truncates the track width to whole pixels. The shift doubles it and the division
            // below halves it again: 100.7 wide, progress 0.5 gives 100 << 1 = 200, then
            // 200 * 0.5 / 2 = 50 past the track's start. Progress is clamped to [0, 1].
            double width = ((int) trackWidth) << 1;
            // Offsets from the track's start rather than from the x passed to layoutChildren; the
            // two are equal because layoutChildren sets startX to x.
            double end = track.getStartX() + width * Math.min(1, Math.max(0, newProgress.doubleValue())) / 2;
            firstBar.setEndX(end);
        }
    }

    /** {@inheritDoc} */
    @Override protected void layoutChildren(final double x, final double y,
                                            final double w, final double h) {
        // Runs once per rebuild: a layout pass with a new size does nothing unless a listener has
        // cleared layoutDone first.
        if (!layoutDone) {
            indeterminate = getSkinnable().isIndeterminate();
            // Example: w 200, stroke width 3 and no insets give 197. Taking off the stroke width
            // leaves room for the square caps that JavaFX lines draw by default, half a stroke
            // past each end.
            trackWidth = snapSize(w - track.getStrokeWidth() - snappedLeftInset() - snappedRightInset());
            track.setStartX(x);
            track.setEndX(x + trackWidth);
            track.setStartY(y);
            track.setEndY(y);
            firstBar.setStartX(x);
            firstBar.setStartY(y);
            firstBar.setEndY(y);
            secondBar.setStartX(x);
            secondBar.setStartY(y);
            secondBar.setEndY(y);

            if (!indeterminate) {
                // Same whole-pixel arithmetic as progressChanged: trackWidth 197 and progress 0.25
                // give 394 * 0.25 / 2 = 49.25 past x.
                double width = ((int) trackWidth) << 1;
                double end = x + width * Math.min(1, Math.max(0, getSkinnable().getProgress())) / 2;
                firstBar.setEndX(end);
                // The second bar only runs while indeterminate: it is emptied where it starts.
                secondBar.setEndX(x);
            }
            if (indeterminate) {
                // both bars sweep across the track in an endless loop
                final double width1 = trackWidth / 3;
                final double width2 = 2 * trackWidth / 3;
                final double width3 = trackWidth / 5;
                final double width4 = 4 * trackWidth / 5;
                // One cycle lasts 1.7 s. The first bar's start leads and its end trails, and both
                // reach trackWidth at 1.2 s; the second bar runs from 1.2 s to 1.7 s. Both bars
                // end collapsed at trackWidth, so the restart at 0 shows no jump. A timeline still
                // running from before a pref-width change is stopped first.
                if (animation != null) {
                    animation.stop();
                }
                // Key values are absolute positions from 0 to trackWidth, and every value uses
                // linear interpolation, so each bar end moves at a steady speed between frames.
                animation = new Timeline(
                        new KeyFrame(Duration.ZERO, new KeyValue(firstBar.startXProperty(), 0, Interpolator.LINEAR), new KeyValue(firstBar.endXProperty(), 0, Interpolator.LINEAR),
                                new KeyValue(secondBar.startXProperty(), 0, Interpolator.LINEAR), new KeyValue(secondBar.endXProperty(), 0, Interpolator.LINEAR)),
                        new KeyFrame(Duration.seconds(0.25), new KeyValue(firstBar.startXProperty(), width3, Interpolator.LINEAR), new KeyValue(firstBar.endXProperty(), 0, Interpolator.LINEAR),
                                new KeyValue(secondBar.startXProperty(), 0, Interpolator.LINEAR), new KeyValue(secondBar.endXProperty(), 0, Interpolator.LINEAR)),
                        new KeyFrame(Duration.seconds(0.5), new KeyValue(firstBar.startXProperty(), width2, Interpolator.LINEAR), new KeyValue(firstBar.endXProperty(), width3, Interpolator.LINEAR),
                                new KeyValue(secondBar.startXProperty(), 0, Interpolator.LINEAR), new KeyValue(secondBar.endXProperty(), 0, Interpolator.LINEAR)),
                        new KeyFrame(Duration.seconds(0.75), new KeyValue(firstBar.startXProperty(), trackWidth, Interpolator.LINEAR), new KeyValue(firstBar.endXProperty(), width1, Interpolator.LINEAR),
                                new KeyValue(secondBar.startXProperty(), 0, Interpolator.LINEAR), new KeyValue(secondBar.endXProperty(), 0, Interpolator.LINEAR)),
                        new KeyFrame(Duration.seconds(1), new KeyValue(firstBar.startXProperty(), trackWidth, Interpolator.LINEAR), new KeyValue(firstBar.endXProperty(), width2, Interpolator.LINEAR),
                                new KeyValue(secondBar.startXProperty(), 0, Interpolator.LINEAR), new KeyValue(secondBar.endXProperty(), 0, Interpolator.LINEAR)),
                        new KeyFrame(Duration.seconds(1.2), new KeyValue(firstBar.startXProperty(), trackWidth, Interpolator.LINEAR), new KeyValue(firstBar.endXProperty(), trackWidth, Interpolator.LINEAR),
                                new KeyValue(secondBar.startXProperty(), width1, Interpolator.LINEAR), new KeyValue(secondBar.endXProperty(), 0, Interpolator.LINEAR)),
                        new KeyFrame(Duration.seconds(1.35), new KeyValue(firstBar.startXProperty(), trackWidth, Interpolator.LINEAR), new KeyValue(firstBar.endXProperty(), trackWidth, Interpolator.LINEAR),
                                new KeyValue(secondBar.startXProperty(), width2, Interpolator.LINEAR), new KeyValue(secondBar.endXProperty(), 0, Interpolator.LINEAR)),
                        new KeyFrame(Duration.seconds(1.5), new KeyValue(firstBar.startXProperty(), trackWidth, Interpolator.LINEAR), new KeyValue(firstBar.endXProperty(), trackWidth, Interpolator.LINEAR),
                                new KeyValue(secondBar.startXProperty(), width4, Interpolator.LINEAR), new KeyValue(secondBar.endXProperty(), width3, Interpolator.LINEAR)),
                        new KeyFrame(Duration.seconds(1.7), new KeyValue(firstBar.startXProperty(), trackWidth, Interpolator.LINEAR), new KeyValue(firstBar.endXProperty(), trackWidth, Interpolator.LINEAR),
                                new KeyValue(secondBar.startXProperty(), trackWidth, Interpolator.LINEAR), new KeyValue(secondBar.endXProperty(), trackWidth, Interpolator.LINEAR))
                );
                // Loops until IndeterminateListener or the next indeterminate rebuild stops it.
                animation.setCycleCount(Timeline.INDEFINITE);
                animation.setRate(1.0);
                animation.play();
            }
            layoutDone = true;
        }
    }

    /** {@inheritDoc} */
    @Override protected double computePrefHeight(double width, double topInset, double rightInset,
                                                 double bottomInset, double leftInset) {
        // With the stroke width of 3 set in the constructor and zero insets, this gives 3 + 5 = 8.
        return topInset + track.getStrokeWidth() + 5 + bottomInset;
    }

    @Override
    protected double computeMinHeight(double width, double topInset, double rightInset, double bottomInset, double leftInset) {
        // Matches the preferred height.
        return topInset + track.getStrokeWidth() + 5 + bottomInset;
    }

    /**
     * Ties -fx-color to the skin's color property; the default here matches the property's initial
     * value.
     */
    private static final CssMetaData<ProgressBar, Paint> colorMetaData =
            new CssMetaData<ProgressBar, Paint>("-fx-color",
                    PaintConverter.getInstance(), Paint.valueOf("#3C87EE")) {
                @Override
                public final StyleableProperty<Paint> getStyleableProperty(ProgressBar control) {
                    // Requires the control's skin to be a ProgressBarSkin; any other skin fails
                    // the cast.
                    return ((ProgressBarSkin) control.getSkin()).color;
                }

                @Override
                public final boolean isSettable(ProgressBar control) {
                    final ProgressBarSkin skin = (ProgressBarSkin) control.getSkin();
                    // CSS may set the color only while the property is not bound.
                    return skin.color == null || !skin.color.isBound();
                }
            };

    private static final List<CssMetaData<? extends Styleable, ?>> styleables;

    static {
        // colorMetaData is declared above this block, so it is already set when added; moving the
        // block above it would add null.
        final List<CssMetaData<? extends Styleable, ?>> list = new ArrayList<CssMetaData<? extends Styleable, ?>>(Control.getClassCssMetaData());
        list.add(colorMetaData);
        // Unmodifiable, so callers cannot change the metadata that every skin shares.
        styleables = Collections.unmodifiableList(list);
    }

    public static List<CssMetaData<? extends Styleable, ?>> getStyleables() {
        return styleables;
    }

    @Override
    public List<CssMetaData<? extends Styleable, ?>> getCssMetaData() {
        return getStyleables();
    }
}
