/*
 * Checks that an Icon built from a MaterialDesignIcon shows that icon's glyph string in its label
 * in the "Material Icons" font family. It also checks that the enum's button() helper gives a
 * Button carrying the icon's text in the same family.
 */
package com.gluonhq.charm.glisten.control;

import com.gluonhq.charm.glisten.TestApp;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;

import javafx.scene.control.Button;

import org.junit.jupiter.api.Test;

import static com.gluonhq.charm.glisten.TestApp.fx;
import static org.junit.jupiter.api.Assertions.*;

class IconTest {

    @Test
    void iconAndIconButtonShowTheirGlyphInTheIconFont() {
        TestApp.start();
        fx(() -> {
            Icon icon = new Icon(MaterialDesignIcon.ADD);
            assertEquals("\ue145", icon.label.getText());
            assertEquals("Material Icons", icon.label.getFont().getFamily());
            Button button = MaterialDesignIcon.CLEAR.button();
            assertEquals(MaterialDesignIcon.CLEAR.text, button.getText());
            assertEquals("Material Icons", button.getFont().getFamily());
        });
    }
}
