/*
 * Draws an Avatar as an image clipped to a circle, with a decorative border ring on top. The
 * control's radius drives clipCircle; the border ring and the diameter binding follow the clip's
 * radius, and the control's preferred size is bound to that diameter. AvatarImageListener passes
 * image changes to updateImage and holds back images that are still loading. updateImage fits the
 * image's shorter side to the diameter, so the image covers the whole circle.
 */
package com.gluonhq.impl.charm.skin;

import com.gluonhq.charm.glisten.control.Avatar;

import javafx.beans.InvalidationListener;
import javafx.beans.binding.DoubleBinding;
import javafx.scene.Node;
import javafx.scene.control.SkinBase;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.shape.Circle;

/**
 * Avatar implementation
 */
public class AvatarSkin extends SkinBase<Avatar> {

    private final Circle clipCircle;
    private final Circle borderCircle;
    private final ImageView imageView;
    /**
     * Twice the clip radius; it sizes both the control and one fit side of the image.
     */
    private final DoubleBinding diameter;

    public AvatarSkin(Avatar control) {
        super(control);

        clipCircle = new Circle();
        borderCircle = new Circle();
        control.setClip(clipCircle);

        // Every size hint is the avatar's diameter, so layout treats the view as a square of that
        // size whatever the image's size.
        imageView = new ImageView() {
            @Override
            public final double prefWidth(double prefHeight) {
                return getSkinnable().getRadius() * 2;
            }
            @Override
            public final double prefHeight(double prefWidth) {
                return getSkinnable().getRadius() * 2;
            }
            @Override
            public final double maxWidth(double prefHeight) {
                return getSkinnable().getRadius() * 2;
            }
            @Override
            public final double maxHeight(double prefWidth) {
                return getSkinnable().getRadius() * 2;
            }
        };

        final InvalidationListener imageListener = AvatarImageListener.create(this, control);
        control.imageProperty().addListener(imageListener);

        borderCircle.getStyleClass().add("decoration");
        getChildren().addAll(imageView, borderCircle);

        clipCircle.radiusProperty().bind(control.radiusProperty());
        // Centres at (r, r) put the circle inside the local box from 0 to 2r; radius 20 gives
        // centre (20, 20).
        clipCircle.centerXProperty().bind(clipCircle.radiusProperty());
        clipCircle.centerYProperty().bind(clipCircle.radiusProperty());
        // Taking half the stroke off the radius keeps the ring inside the clip: with radius 20 and
        // stroke 2 the ring radius is 19, so its outer edge sits at 20.
        borderCircle.radiusProperty().bind(clipCircle.radiusProperty()
                .subtract(borderCircle.strokeWidthProperty().divide(2)));
        borderCircle.centerXProperty().bind(clipCircle.radiusProperty());
        borderCircle.centerYProperty().bind(clipCircle.radiusProperty());

        diameter = clipCircle.radiusProperty().multiply(2);
        imageView.setPreserveRatio(true);
        // With radius 20 the preferred size is 40 by 40.
        control.prefWidthProperty().bind(diameter);
        control.prefHeightProperty().bind(diameter);

        // An image set before the skin may still be loading, so it goes through the same listener.
        imageListener.invalidated(control.imageProperty());
    }

    @Override
    protected void layoutChildren(double x, double y,
            double w, double h) {
        for (Node child : getChildren()) {
            // Each child fills the whole area from the origin, and the x and y offsets are not
            // used.
            child.resizeRelocate(0, 0, w, h);
        }
    }

    @Override
    protected double computeMaxWidth(double height,
            double topInset, double rightInset, double bottomInset,
            double leftInset) {
        // The maximum size equals the preferred size, so the avatar does not grow past its
        // diameter.
        return computePrefWidth(height, topInset, rightInset, bottomInset,
                leftInset);
    }

    @Override
    protected double computeMaxHeight(double width,
            double topInset, double rightInset, double bottomInset,
            double leftInset) {
        return computePrefHeight(width, topInset, rightInset, bottomInset,
                leftInset);
    }

    final void updateImage() {
        // Old bindings and their values are cleared so that only one side follows the diameter when
        // a new image has the other orientation.
        imageView.fitWidthProperty().unbind();
        imageView.fitHeightProperty().unbind();
        imageView.setFitWidth(0);
        imageView.setFitHeight(0);
        final Image image = getSkinnable().getImage();
        if (image != null) {
            // Clearing first means the setImage below is a change for the view even when the same
            // Image object is set again.
            imageView.setImage(null);
            // A portrait image, 300 by 400, has its width fitted to the diameter and its
            // overflowing height clipped. A landscape or square image has its height fitted.
            if (image.getWidth() < image.getHeight()) {
                imageView.fitWidthProperty().bind(diameter);
            } else {
                imageView.fitHeightProperty().bind(diameter);
            }
        }
        imageView.setImage(image);
        getSkinnable().requestLayout();
    }
}
