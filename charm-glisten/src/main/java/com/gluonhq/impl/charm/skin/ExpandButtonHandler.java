package com.gluonhq.impl.charm.skin;

import com.gluonhq.charm.glisten.control.ExpansionPanel;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;

import javafx.event.Event;
import javafx.event.EventHandler;

final class ExpandButtonHandler implements EventHandler {

    private final ExpansionPanelSkin skin;
    private final ExpansionPanel panel;

    private ExpandButtonHandler(ExpansionPanelSkin skin, ExpansionPanel panel) {
        this.skin = skin;
        this.panel = panel;
    }

    @Override
    public void handle(Event t) {
        // The direction comes from the arrow's text, which the skin keeps in step with the
        // panel's state. A down arrow means expand, and the arrow flips before the panel is told.
        boolean expanding =  skin.expandButton.getText().equals(MaterialDesignIcon.KEYBOARD_ARROW_DOWN.text);
        skin.expandButton.setText(expanding ? MaterialDesignIcon.KEYBOARD_ARROW_UP.text : MaterialDesignIcon.KEYBOARD_ARROW_DOWN.text);
        panel.setExpanded(expanding);
    }

    public static EventHandler create(ExpansionPanelSkin skin, ExpansionPanel panel) {
        return new ExpandButtonHandler(skin, panel);
    }
}
