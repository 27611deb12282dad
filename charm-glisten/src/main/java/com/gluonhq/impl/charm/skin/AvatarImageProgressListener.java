package com.gluonhq.impl.charm.skin;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.scene.image.Image;

/**
 * Waits for an image loading in the background: once its progress reaches 1 the skin shows it
 * at its final size, and the listener removes itself.
 */
final class AvatarImageProgressListener implements InvalidationListener {

    private final AvatarSkin skin;
    private final Image image;

    AvatarImageProgressListener(AvatarSkin skin, Image image) {
        this.skin = skin;
        this.image = image;
    }

    @Override
    public void invalidated(Observable observable) {
        if (image.getProgress() >= 1) {
            image.progressProperty().removeListener(this);
            skin.updateImage();
        }
    }
}
