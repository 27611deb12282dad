/*
 * Draws an unmanaged Arc centred in the content area, with its radius and stroke width bound to
 * the control's radius and its colour taken from -fx-color. updateArc runs at construction and on
 * each progress change, and either spins the arc with a Timeline or sets a fixed clockwise length.
 * The preferred size is the stroked circle plus insets.
 */
package com.gluonhq.impl.charm.skin;

import com.gluonhq.charm.glisten.control.ProgressIndicator;
import javafx.css.converter.PaintConverter;

import java.util.List;

import javafx.animation.Animation;
import javafx.animation.Interpolator;
import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.css.CssMetaData;
import javafx.css.SimpleStyleableObjectProperty;
import javafx.css.Styleable;
import javafx.css.StyleableObjectProperty;
import javafx.css.StyleableProperty;
import javafx.scene.control.SkinBase;
import javafx.scene.paint.Paint;
import javafx.scene.shape.Arc;
import javafx.scene.shape.ArcType;
import javafx.util.Duration;

/**
 * Draws the progress as an arc on a circle of the control's radius, clockwise from the top. While
 * indeterminate, a three-quarter arc spins once a second.
 */
public class ProgressIndicatorSkin extends SkinBase<ProgressIndicator> {

    /**
     * Styleable, so -fx-color in CSS can set it; the initial value matches the metadata's default.
     */
    private final StyleableObjectProperty<Paint> color = new SimpleStyleableObjectProperty<>(colorMetaData, this, "color", Paint.valueOf("#3C87EE"));
    final Arc arc = new Arc();
    final Timeline spin;

    public ProgressIndicatorSkin(ProgressIndicator control) {
        super(control);
        arc.getStyleClass().setAll("arc");
        arc.setType(ArcType.OPEN);
        arc.setFill(null);
        arc.strokeProperty().bind(color);
        // Radius changes reach the arc through these bindings; the radius listener below only asks
        // for a new layout because the preferred size changes.
        arc.radiusXProperty().bind(control.radiusProperty());
        arc.radiusYProperty().bind(control.radiusProperty());
        // As thick as the pull arc of the refresh indicator, which shows this spinner when refreshing
        arc.strokeWidthProperty().bind(control.radiusProperty().divide(6));
        // Unmanaged, so the arc's size does not feed the parent's layout; layoutChildren sets its
        // centre instead.
        arc.setManaged(false);
        getChildren().add(arc);

        // The start angle goes from 90 (the top) to -270, one full clockwise turn; the linear
        // interpolation lets each repeat follow on without easing.
        spin = new Timeline(
                new KeyFrame(Duration.ZERO, new KeyValue(arc.startAngleProperty(), 90, Interpolator.LINEAR)),
                new KeyFrame(Duration.seconds(1), new KeyValue(arc.startAngleProperty(), -270, Interpolator.LINEAR)));
        spin.setCycleCount(Animation.INDEFINITE);

        control.progressProperty().addListener(o -> updateArc());
        control.radiusProperty().addListener(o -> control.requestLayout());
        updateArc();
    }

    /** Negative lengths run clockwise; the progress is clamped to [0, 1]. */
    final void updateArc() {
        if (getSkinnable().isIndeterminate()) {
            // Only the length is set here, because the timeline controls the start angle while it
            // plays.
            arc.setLength(-270);
            spin.play();
        } else {
            spin.stop();
            // Puts back the start angle that the stopped spin may have left at any value.
            arc.setStartAngle(90);
            // For example, progress 0.25 gives -90, a quarter circle clockwise from the top; 1.5
            // is clamped to 1 and gives -360; a negative value gives 0.
            arc.setLength(-360 * Math.min(1, Math.max(0, getSkinnable().getProgress())));
        }
    }

    @Override
    protected void layoutChildren(double x, double y, double w, double h) {
        // With radius 12, the stroke is 12 / 6 = 2 wide and diameter() gives 26, so the centre
        // sits 13 in from each side when the pane has its preferred size and no insets.
        arc.setCenterX(x + w / 2);
        arc.setCenterY(y + h / 2);
    }

    @Override
    protected double computePrefWidth(double height, double topInset, double rightInset, double bottomInset, double leftInset) {
        return leftInset + diameter() + rightInset;
    }

    @Override
    protected double computePrefHeight(double width, double topInset, double rightInset, double bottomInset, double leftInset) {
        return topInset + diameter() + bottomInset;
    }

    /** The circle with its stroke, which reaches half its width past the radius. */
    private double diameter() {
        return 2 * getSkinnable().getRadius() + arc.getStrokeWidth();
    }

    @Override
    public void dispose() {
        // Stops the indefinite timeline so it does not keep animating the arc after the skin is
        // disposed.
        spin.stop();
        super.dispose();
    }

    private static final CssMetaData<ProgressIndicator, Paint> colorMetaData =
            new CssMetaData<ProgressIndicator, Paint>("-fx-color",
                    PaintConverter.getInstance(), Paint.valueOf("#3C87EE")) {
                @Override
                public final StyleableProperty<Paint> getStyleableProperty(ProgressIndicator control) {
                    // Casts the control's current skin, so this only works while that skin is a
                    // ProgressIndicatorSkin.
                    return ((ProgressIndicatorSkin) control.getSkin()).color;
                }

                @Override
                public final boolean isSettable(ProgressIndicator control) {
                    final ProgressIndicatorSkin skin = (ProgressIndicatorSkin) control.getSkin();
                    // A bound colour is left alone by CSS.
                    return skin.color == null || !skin.color.isBound();
                }
            };

    @Override
    public List<CssMetaData<? extends Styleable, ?>> getCssMetaData() {
        // Reports just the colour metadata to CSS lookups made through this skin.
        return List.of(colorMetaData);
    }
}
