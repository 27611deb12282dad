package com.gluonhq.charm.glisten;

import javafx.scene.paint.Color;

/**
 * What each platform does for the user interface; GlistenFactory loads the current one.
 */
public abstract class Glisten {

    public Glisten() {
    }

    public abstract void setStatusBarBackgroundColor(Color color);
}
