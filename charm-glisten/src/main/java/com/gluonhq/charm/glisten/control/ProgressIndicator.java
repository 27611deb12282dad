/*
 * Subclass of the JavaFX ProgressIndicator with its own skin and an extra radius, default 12, that
 * style sheets can set as -fx-radius. radiusCssMetaData links the CSS name to radiusProperty. The
 * static block adds that entry to Control's class metadata, and getControlCssMetaData returns the
 * combined list so the CSS engine applies it.
 */
package com.gluonhq.charm.glisten.control;

import com.gluonhq.impl.charm.skin.ProgressIndicatorSkin;
import javafx.css.converter.SizeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javafx.css.CssMetaData;
import javafx.css.SimpleStyleableDoubleProperty;
import javafx.css.Styleable;
import javafx.css.StyleableDoubleProperty;
import javafx.css.StyleableProperty;
import javafx.scene.control.Control;
import javafx.scene.control.Skin;

public class ProgressIndicator extends javafx.scene.control.ProgressIndicator {
    
    public ProgressIndicator() {
        // setAll drops the inherited default classes, leaving only "progress-indicator".
        getStyleClass().setAll("progress-indicator");
    }

    @Override
    protected Skin<?> createDefaultSkin() {
        return new ProgressIndicatorSkin(this);
    }
    
    /**
     * The size of the radius of a given spinner. 
     */
    private StyleableDoubleProperty radius = new SimpleStyleableDoubleProperty(radiusCssMetaData, ProgressIndicator.this, "radius", 12.0); 
    public final void setRadius(double value) {
        radiusProperty().set(value); 
    }
    public final double getRadius() {
        return radius.get(); 
    }
    public final StyleableDoubleProperty radiusProperty() { 
        return radius; 
    }
    
    /**
     * SizeConverter parses the CSS value, with 12.0 as the initial value. isSettable returns false
     * while radius is bound, so CSS never overrides a binding. The null check covers a lookup made
     * before the instance field exists.
     */
    private static final CssMetaData <ProgressIndicator,Number> radiusCssMetaData = new CssMetaData <ProgressIndicator,Number>("-fx-radius", 
        SizeConverter.getInstance(), 12.0){ 
        @Override
        public boolean isSettable(ProgressIndicator node) {
          return node.radius == null || !node.radius.isBound();
        }
        @Override
        public StyleableProperty<Number> getStyleableProperty(ProgressIndicator node) {
            return node.radiusProperty();
        } 
    };

    /***************************************************************************
     *                                                                         *
     * Stylesheet Handling                                                     *
     *                                                                         *
     **************************************************************************/

    private static final List<CssMetaData<? extends Styleable, ?>> classCssMetaData;
    static { final List<CssMetaData<? extends Styleable, ?>> styleables =
        new ArrayList<CssMetaData<? extends Styleable, ?>>(Control.getClassCssMetaData());
        styleables.add(radiusCssMetaData);
        // Wrapped as unmodifiable because every caller shares this one static list.
        classCssMetaData = Collections.unmodifiableList(styleables);
    }

    public static List<CssMetaData<? extends Styleable, ?>> getClassCssMetaData() {
        return classCssMetaData;
    }

    /**
     * Returning the class list here is what makes the CSS engine consider -fx-radius for each
     * instance.
     */
    public List<CssMetaData<? extends Styleable, ?>> getControlCssMetaData() {
        return getClassCssMetaData(); 
    }
}
