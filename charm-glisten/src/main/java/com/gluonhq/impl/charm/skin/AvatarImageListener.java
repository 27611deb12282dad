/*
 * Responds to a new image on an Avatar. An image that is still loading in the background gets a
 * progress listener that updates the skin later. Any other image, null included, makes the skin
 * refresh at once.
 */
package com.gluonhq.impl.charm.skin;

import com.gluonhq.charm.glisten.control.Avatar;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.scene.image.Image;

final class AvatarImageListener implements InvalidationListener { 

    private final AvatarSkin skin;
    private final Avatar avatar;

    private AvatarImageListener(AvatarSkin skin, Avatar avatar) {
        this.skin = skin;
        this.avatar = avatar;
    }

    public final void invalidated(Observable observable) {
        Image image = avatar.getImage();
        // A progress below 1 means the image is not loaded yet; each such invalidation adds its
        // own progress listener.
        if (image != null && image.isBackgroundLoading() && image.getProgress() < 1) {
            image.progressProperty().addListener(new AvatarImageProgressListener(skin, image));
        } else {
            skin.updateImage();
        }
    }

    public static InvalidationListener create(AvatarSkin skin, Avatar avatar) {
        return new AvatarImageListener(skin, avatar);
    }
}
