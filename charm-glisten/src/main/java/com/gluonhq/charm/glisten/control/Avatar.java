/*
 * Keeps the avatar's image and radius as JavaFX properties for the AvatarSkin that
 * createDefaultSkin makes; the control draws nothing itself.
 */
package com.gluonhq.charm.glisten.control;

import com.gluonhq.impl.charm.skin.AvatarSkin;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.control.Control;
import javafx.scene.control.Skin;
import javafx.scene.image.Image;

/**
 * Shows an image clipped to a circle of the given radius. Its preferred size follows the radius
 * through AvatarSkin.
 */
public class Avatar extends Control {

    public Avatar() {
        // The "avatar" style class is the hook the stylesheet uses for this control.
        getStyleClass().add("avatar");
    }

    /*
        image
     */
    private final ObjectProperty<Image> image = new SimpleObjectProperty<>(this, "image");

    public final ObjectProperty<Image> imageProperty() {
        return image;
    }

    /**
     * Null until an image is set.
     */
    public final Image getImage() {
        return image.get();
    }

    public final void setImage(Image image) {
        this.image.set(image);
    }

    /*
        radius
     */
    private final DoubleProperty radius = new SimpleDoubleProperty(this, "radius", 20);

    /**
     * The radius starts at 20, and setRadius stores any value without a range check, so zero or
     * negative radii reach the skin unchanged.
     */
    public final DoubleProperty radiusProperty() {
        return radius;
    }

    public final double getRadius() {
        return radius.get();
    }

    public final void setRadius(double radius) {
        this.radius.set(radius);
    }

    @Override
    protected Skin<?> createDefaultSkin() {
        return new AvatarSkin(this);
    }
}
