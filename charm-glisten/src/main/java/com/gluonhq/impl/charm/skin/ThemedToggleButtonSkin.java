/*
 * Standard toggle button skin that passes itself to SkinStyler.style right after the base skin is
 * built.
 */
package com.gluonhq.impl.charm.skin;

import com.gluonhq.impl.charm.glisten.control.skin.util.SkinStyler;
import com.sun.javafx.scene.control.skin.ToggleButtonSkin;

import javafx.scene.control.ToggleButton;

public class ThemedToggleButtonSkin extends ToggleButtonSkin {

    public ThemedToggleButtonSkin(ToggleButton control) {
        super(control);
        SkinStyler.style(this);
    }
}
