/*
 * Defines a control that holds a numeric progress, a pull progress, a PULLING or REFRESHING state
 * and a radius that CSS can style, and leaves all drawing to RefreshIndicatorSkin, which it
 * creates as its default skin. The radius reaches stylesheets through the -fx-radius metadata.
 * That metadata is appended to Control's own metadata in the one list the control reports.
 */
package com.gluonhq.impl.charm.control;

import com.gluonhq.impl.charm.skin.RefreshIndicatorSkin;
import javafx.css.converter.SizeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.css.CssMetaData;
import javafx.css.SimpleStyleableDoubleProperty;
import javafx.css.Styleable;
import javafx.css.StyleableDoubleProperty;
import javafx.css.StyleableProperty;
import javafx.scene.control.Control;
import javafx.scene.control.Skin;

public final class RefreshIndicator extends Control {

    public RefreshIndicator() {
        // setAll replaces any existing style classes, so the control carries only
        // refresh-indicator, the selector its stylesheet rules match.
        getStyleClass().setAll("refresh-indicator");    //NON-NLS
    }

    /**
     * Starts at -1, outside a 0 to 1 range; nothing in this class clamps or checks the value that
     * is set.
     */
    private DoubleProperty progress  = new SimpleDoubleProperty(this, "progress", -1);

    /**
     * Specifies the progress of the indicator.
     * @defaultValue -1
     */
    public final DoubleProperty progressProperty() {
        return progress;
    }
   
    private DoubleProperty pullProgress  = new SimpleDoubleProperty(this, "pullProgress", 0);

    /**
     * Specifies the pull progress of the indicator.
     * @defaultValue 0
     */
    public final DoubleProperty pullProgressProperty() {
        return pullProgress;
    }
    /**
     * Only pull progress and state have plain setters; progress is changed through
     * progressProperty.
     */
    public final void setPullProgress(double value) {
        this.pullProgress.set(value);
    }
    
    /**
     * The various states of the RefreshIndicator
     */
    public static enum RefreshState {

        PULLING,
        REFRESHING
    };

    /**
     * The current state of the refresh indicator
     */
    private final ObjectProperty<RefreshState> state = new SimpleObjectProperty<RefreshState>(RefreshState.PULLING);

    public final RefreshState getState() {
        return state.get();
    }

    public final void setState(RefreshState state) {
        this.state.set(state);
    }

    public final ObjectProperty<RefreshState> stateProperty() {
        return state;
    }

    @Override
    protected final Skin<?> createDefaultSkin() {
        return new RefreshIndicatorSkin(this);
    }
    
    /**
     * Reads RADIUS although that field is declared further down: static fields are set when the
     * class loads, before any instance field initializer runs, so the metadata is never null here.
     */
    private StyleableDoubleProperty radius = new SimpleStyleableDoubleProperty(RADIUS, this, "radius", 12.0);
    
    public final double getRadius() { return radius.get(); }
    
    public final StyleableDoubleProperty radiusProperty() { return radius; }
    
    private static final CssMetaData<RefreshIndicator, Number> RADIUS = new CssMetaData<RefreshIndicator, Number>("-fx-radius", SizeConverter.getInstance(), 12.0) {
            @Override
            public boolean isSettable(RefreshIndicator node) {
                // Returns false once radius is bound, so a stylesheet never overwrites a bound
                // value; the null check covers a call made before the field is assigned.
                return node.radius == null || ! node.radius.isBound();
            }

            @Override
            public StyleableProperty getStyleableProperty(RefreshIndicator node) {
                return node.radiusProperty();
            }
        };
    
    private static final List<CssMetaData<? extends Styleable, ?>> STYLEABLES;

    static {
        final List<CssMetaData<? extends Styleable, ?>> styleables = 
            new ArrayList<>(Control.getClassCssMetaData());      
        // RADIUS is declared above this block, and static initializers run in textual order, so it
        // is already set when it is added here.
        styleables.add(RADIUS);        
                
        // unmodifiable list
        STYLEABLES = Collections.unmodifiableList(styleables);  
    }

    @Override
    public final List<CssMetaData<? extends Styleable, ?>> getControlCssMetaData() {
        // Every instance returns the same shared list, and callers cannot modify it.
        return STYLEABLES;
    }
}
