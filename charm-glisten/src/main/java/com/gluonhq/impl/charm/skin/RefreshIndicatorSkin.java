/*
 * Draws a refresh indicator as a white circle that holds either an arrow-tipped arc grown from the
 * pull progress or a ProgressIndicator spinner while refreshing. The control's state picks which
 * one is shown through showArc and showSpinner, which toggle visibility and layout management.
 * Each pull progress change rebuilds the arc's path from the angle, offset and radius fields, and
 * a radius listener resizes both circles and the spinner. The arc colour comes from a
 * CSS-styleable -fx-color property whose metadata finds the property through the control's current
 * skin, and the same colour is passed to the spinner as an inline style.
 */
package com.gluonhq.impl.charm.skin;

import com.gluonhq.charm.glisten.control.ProgressIndicator;
import com.gluonhq.impl.charm.control.RefreshIndicator;
import com.gluonhq.impl.charm.control.RefreshIndicator.RefreshState;
import javafx.css.converter.PaintConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javafx.css.CssMetaData;
import javafx.css.SimpleStyleableObjectProperty;
import javafx.css.Styleable;
import javafx.css.StyleableObjectProperty;
import javafx.css.StyleableProperty;
import javafx.scene.Group;
import javafx.scene.control.Control;
import javafx.scene.control.SkinBase;
import javafx.scene.paint.Color;
import javafx.scene.paint.Paint;
import javafx.scene.shape.ArcTo;
import javafx.scene.shape.Circle;
import javafx.scene.shape.ClosePath;
import javafx.scene.shape.LineTo;
import javafx.scene.shape.MoveTo;
import javafx.scene.shape.Path;

public class RefreshIndicatorSkin extends SkinBase<RefreshIndicator> {
    
    /**
     * Defaults to the same blue as the CSS metadata's initial value; its listener repaints the arc
     * and restyles the spinner.
     */
    StyleableObjectProperty<Paint> colorProperty = new SimpleStyleableObjectProperty<>(colorCssMetaData, this,
            "color",Paint.valueOf("#3C87EE"));
    ProgressIndicator indicator;
    Circle backgroundCircle;
    Circle transparentCircle;
    Path arc;
    private final Group indicatorGroup;

    /**
     * Sweep of the arc in degrees; it is only rewritten while pull progress is below 1, so it
     * keeps its last value after that.
     */
    double angle = 300;
    double radius = 0;
    /**
     * Rotation in degrees of the arc's starting point; it keeps changing with pull progress beyond
     * 1.
     */
    double offset = 0;

    public RefreshIndicatorSkin(RefreshIndicator refreshIndicator) {
        super(refreshIndicator);

        radius = refreshIndicator.getRadius();

        // Both circles are 10 pixels wider in radius than the indicator, giving a white margin
        // around the arc or spinner.
        backgroundCircle = new Circle(radius + 10, Color.WHITE);
        backgroundCircle.getStyleClass().setAll("circle");
        indicator = new ProgressIndicator();
        indicator.setRadius(radius);

        arc = new Path();
        arc.setStroke(colorProperty.getValue());
        arc.setFill(colorProperty.getValue());
        // Inside the group, this fixes the group's bounds to the circle's size whatever shape the
        // arc has, so centering in layoutChildren stays steady.
        transparentCircle = new Circle(radius + 10, Color.TRANSPARENT);

        if (refreshIndicator.getState() == RefreshIndicator.RefreshState.REFRESHING) {
            showSpinner();
        } else {
            showArc();
        }
        // Keeps the spinner and both circles in step with the control's radius and asks for a new
        // layout.
        refreshIndicator.radiusProperty().addListener(observable -> {
            radius = refreshIndicator.getRadius();
            indicator.setRadius(radius);
            backgroundCircle.setRadius(radius + 10);
            transparentCircle.setRadius(radius + 10);
            refreshIndicator.requestLayout();
        });
        
        colorProperty.addListener((observable, oldPaint, newPaint) -> {
            if (newPaint != null) {
                arc.setStroke(newPaint);
                arc.setFill(newPaint);
                // A colour or gradient prints as CSS, but with its colours as 0xrrggbbaa.
                indicator.setStyle(new StringBuilder("-fx-color: ")
                        .append(colorProperty.get().toString().replace("0x", "#"))
                        .append(";").toString());
            }
        });
        
        indicatorGroup = new Group(transparentCircle, arc, indicator);

        getChildren().addAll(backgroundCircle, indicatorGroup);

        // Below full pull the arc is faint and both sweep and rotation grow: at progress 0.5 the
        // angle is -160 and the offset -30. From progress 1 on it is opaque, the angle stays put
        // and only the offset moves at -50 per unit, turning the arc.
        refreshIndicator.pullProgressProperty().addListener((observable, oldValue, newValue) -> {
            double pullProgress = newValue.doubleValue();

            if (pullProgress < 1) {
                arc.setOpacity(0.2);
                angle = -320 * pullProgress;
                offset = -60 * pullProgress;
            } else {
                arc.setOpacity(1);
                offset = -50 * pullProgress;
            }

            double absangle = Math.abs(angle);

            // Both helper angles are the sweep capped at 30 degrees; they size the arrow tip.
            double exceededAngle = absangle;
            if (absangle > 30) {
                exceededAngle = 30;
            }
            double expandAngle = absangle;

            if (absangle > 30) {
                expandAngle = 30;
            }
            
            // At the 30 degree cap m is about 0.577 and n about 0.524, so m*n is about 0.302 and
            // the tip's outer and inner points lie at about 0.698 and 1.302 times the radius.
            double m = Math.tan(Math.toRadians(expandAngle));
            double n = Math.toRadians(exceededAngle);
            double strokeWidth = radius / 6;

            // The band widens linearly up to radius/6 at a 30 degree sweep: for radius 12 it is 2
            // pixels at full, 1 pixel at 15 degrees.
            if (absangle > 30) {
                strokeWidth = radius / 6;
            } else {
                strokeWidth = (radius / 6) * absangle / 30;  
            }

            // Corner points lie half a stroke inside and outside the radius, at the offset angle
            // and at the far end angle plus expandAngle; y is negated because screen y grows
            // downward.
            double startinnerX = (radius - strokeWidth / 2) * Math.cos(Math.toRadians(offset));
            double startinnerY = -(radius - strokeWidth / 2) * Math.sin(Math.toRadians(offset));
            double startouterX = (radius - strokeWidth / 2) * Math.cos(Math.toRadians(angle + offset + expandAngle));
            double startouterY = -(radius - strokeWidth / 2) * Math.sin(Math.toRadians(angle + offset + expandAngle));
            double endinnerX = (radius + strokeWidth / 2) * Math.cos(Math.toRadians(angle + offset + expandAngle));
            double endinnerY = -(radius + strokeWidth / 2) * Math.sin(Math.toRadians(angle + offset + expandAngle));
            double endouterX = (radius + strokeWidth / 2) * Math.cos(Math.toRadians(offset));
            double endouterY = -(radius + strokeWidth / 2) * Math.sin(Math.toRadians(offset));
            double midouterX = radius * Math.cos(Math.toRadians(angle + offset + expandAngle)) * (1 - m * n);
            double midouterY = -radius * Math.sin(Math.toRadians(angle + offset + expandAngle)) * (1 - m * n);
            double midmidX = midouterX + 2 * radius * n * m * Math.cos(Math.toRadians(60 - (angle + offset) - expandAngle));
            double midmidY = midouterY + 2 * radius * n * m * Math.sin(Math.toRadians(60 - (angle + offset) - expandAngle));
            double miniinnerX = radius * Math.cos(Math.toRadians(angle + offset + expandAngle)) * (1 + m * n);
            double miniinnerY = -radius * Math.sin(Math.toRadians(angle + offset + expandAngle)) * (1 + m * n);

            ArcTo arcOuter = new ArcTo();
            arcOuter.setX(startouterX);
            arcOuter.setY(startouterY);
            arcOuter.setRadiusX(radius - strokeWidth / 2);
            arcOuter.setRadiusY(radius - strokeWidth / 2);
            arcOuter.setSweepFlag(true);
            // The large-arc flag is set only for sweeps over 210 degrees once capped, so ArcTo
            // picks the longer way round.
            arcOuter.setLargeArcFlag(absangle > exceededAngle + 180);
        
            ArcTo arcInner = new ArcTo();
            arcInner.setX(endouterX);
            arcInner.setY(endouterY);
            arcInner.setRadiusX(radius + strokeWidth / 2);
            arcInner.setRadiusY(radius + strokeWidth / 2);
            arcInner.setSweepFlag(false);
            arcInner.setLargeArcFlag(absangle > exceededAngle + 180);

            // Expand the arc
            if (absangle < 115 ) {
                // Under 115 degrees of sweep the path is a plain closed band: inner edge out, line
                // across, outer edge back.
                arc.getElements().setAll(new MoveTo(startinnerX, startinnerY), arcOuter, new LineTo(endinnerX, endinnerY), arcInner, new ClosePath());
            } else {
                // From 115 degrees on, three extra points between the two edges form the arrow
                // head at the far end of the band.
                arc.getElements().setAll(new MoveTo(startinnerX, startinnerY), arcOuter, new LineTo(midouterX,midouterY),new LineTo(midmidX,midmidY),new LineTo(miniinnerX,miniinnerY),new LineTo(endinnerX, endinnerY), arcInner, new ClosePath());
            }

        });

        // Switches between arc and spinner whenever the refresh state changes.
        refreshIndicator.stateProperty().addListener((observable, oldState, newState) -> {
            if (newState == RefreshState.REFRESHING) {
                showSpinner();
            } else {
                showArc();
            }
        });

        // The spinner's progress always follows the control's progress.
        indicator.progressProperty().bind(refreshIndicator.progressProperty());
    }

    @Override
    protected void layoutChildren(double x, double y, final double w, final double h) {
        double centerX = snapSize(x + w / 2);
        double centerY = snapSize(y + h / 2);

        double layoutX;
        double layoutY;


        backgroundCircle.setCenterX(centerX);
        backgroundCircle.setCenterY(centerY);
        // The group is centered on the background circle using its local bounds; while refreshing
        // it is shifted a further pixel right and down.
        layoutX = snapSize(centerX - indicatorGroup.getBoundsInLocal().getWidth() / 2);
        layoutY = snapSize(centerY - indicatorGroup.getBoundsInLocal().getHeight() / 2);

        if (getSkinnable().getState() == RefreshState.REFRESHING) {
            indicatorGroup.relocate(layoutX+1, layoutY+1);
        }else{
            indicatorGroup.relocate(layoutX, layoutY);
        }

    }

    /**
     * Hides the spinner and takes it out of layout so only the arc and its sizing circle count.
     */
    final void showArc() {
        arc.setManaged(true);
        arc.setVisible(true);
        transparentCircle.setManaged(true);
        transparentCircle.setVisible(true);
        indicator.setManaged(false);
        indicator.setVisible(false);
    }

    final void showSpinner() {
        arc.setManaged(false);
        arc.setVisible(false);
        transparentCircle.setManaged(false);
        transparentCircle.setVisible(false);
        indicator.setManaged(true);
        indicator.setVisible(true);
    }
    
    /**
     * Reaches the property through the control's skin, so it depends on that skin being a
     * RefreshIndicatorSkin when CSS is applied.
     */
    private static final CssMetaData<RefreshIndicator,Paint> colorCssMetaData =
            new CssMetaData<RefreshIndicator, Paint>("-fx-color",
                    PaintConverter.getInstance(), Paint.valueOf("#3C87EE")) {
                    @Override
                    public StyleableProperty getStyleableProperty(RefreshIndicator styleable) {
                        return ((RefreshIndicatorSkin) styleable.getSkin()).colorProperty;
                    }

                    @Override
                    public boolean isSettable(RefreshIndicator styleable) {
                        final RefreshIndicatorSkin skin = (RefreshIndicatorSkin) styleable.getSkin();
                        // CSS may set the colour unless code has bound the property.
                        return skin.colorProperty == null || !skin.colorProperty.isBound();
                    }
            };

    private static final List<CssMetaData<? extends Styleable, ?>> cssMetaDataList;
    static {
        // Built once: the standard Control properties plus -fx-color, wrapped read-only.
        List<CssMetaData<? extends Styleable, ?>> list = 
                new ArrayList<>(Control.getClassCssMetaData());
        list.add(colorCssMetaData);

        cssMetaDataList = Collections.unmodifiableList(list);
    }
    
    public static List<CssMetaData<? extends Styleable, ?>> getCssMetaDataList() {
        return cssMetaDataList;
    }

    /**
     * Every instance returns the same shared static list.
     */
    @Override
    public List<CssMetaData<? extends Styleable, ?>> getCssMetaData() {
        return getCssMetaDataList();
    }
}
