/*
 * Standard button skin that passes itself to SkinStyler.style right after the base skin is built.
 */
package com.gluonhq.impl.charm.skin;

import com.gluonhq.impl.charm.glisten.control.skin.util.SkinStyler;
import com.sun.javafx.scene.control.skin.ButtonSkin;

import javafx.scene.control.Button;

public class ThemedButtonSkin extends ButtonSkin {

    public ThemedButtonSkin(Button control) {
        super(control);
        SkinStyler.style(this);
    }
}
