/*
 * Subclass of the JavaFX ProgressIndicator that replaces its style classes with "progress-bar" and
 * uses ProgressBarSkin.
 */
package com.gluonhq.charm.glisten.control;

import com.gluonhq.impl.charm.skin.ProgressBarSkin;

import javafx.scene.control.Skin;

public class ProgressBar extends javafx.scene.control.ProgressIndicator {
    
    public ProgressBar() {
        getStyleClass().setAll("progress-bar");
    }

    @Override
    protected Skin<?> createDefaultSkin() {
        return new ProgressBarSkin(this);
    }
    
}
