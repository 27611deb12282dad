package com.gluonhq.impl.charm.glisten.desktop;

import com.gluonhq.charm.glisten.Glisten;

import javafx.scene.paint.Color;

public class DesktopPlatform extends Glisten {

    @Override
    public void setStatusBarBackgroundColor(Color color) {
        // a desktop window has no status bar to colour
    }
}
