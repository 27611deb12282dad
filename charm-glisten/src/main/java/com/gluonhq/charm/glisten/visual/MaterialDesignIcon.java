/*
 * Lists icon glyphs and builds 24-point icon buttons that show them; the two button methods differ
 * only in whether they set an action handler.
 */
package com.gluonhq.charm.glisten.visual;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.control.Button;
import javafx.scene.text.Font;

/**
 * Icons of the "Material Icons" font, which MobileApplication registers; {@code text} is the glyph.
 */
public enum MaterialDesignIcon {
    ADD("\ue145"),
    CHEVRON_LEFT("\ue5cb"),
    CHEVRON_RIGHT("\ue5cc"),
    CLEAR("\ue14c"),
    KEYBOARD_ARROW_DOWN("\ue313"),
    KEYBOARD_ARROW_UP("\ue316");

    public final String text;

    MaterialDesignIcon(String text) {
        this.text = text;
    }

    public Button button() {
        Button button = new Button(text);
        // The text shows as the icon only where a font with this family name is loaded.
        button.setFont(new Font("Material Icons", 24));
        button.getStyleClass().add("icon");
        return button;
    }

    public Button button(EventHandler<ActionEvent> handler) {
        Button button = button();
        button.setOnAction(handler);
        return button;
    }
}
