/*
 * Ends an ExpansionPanelSkin expand or collapse animation by clearing both flags, setting the
 * fraction back to 1 and re-enabling the arrow button that was disabled when the animation
 * started.
 */
package com.gluonhq.impl.charm.skin;

import com.gluonhq.charm.glisten.control.ExpansionPanel;

import javafx.event.Event;
import javafx.event.EventHandler;

final class ExpandFinishedHandler implements EventHandler {

    private final ExpansionPanelSkin skin;
    private final ExpansionPanel panel;

    private ExpandFinishedHandler(ExpansionPanelSkin skin, ExpansionPanel panel) {
        this.skin = skin;
        this.panel = panel;
    }

    @Override
    public void handle(Event t) {
        // A collapse shrinks the expanded content in place, so it is swapped for the collapsed
        // content only now, at index 0, the node that layout sizes.
        if (skin.animatingClose) {
            skin.getChildren().remove(panel.getExpandedContent());
            skin.getChildren().add(0, panel.getCollapsedContent());
        }
        skin.animatingOpen = false;
        skin.animatingClose = false;
        skin.animationFraction = 1;
        skin.expandButton.setDisable(false);
    }

    public static EventHandler create(ExpansionPanelSkin skin, ExpansionPanel panel) {
        return new ExpandFinishedHandler(skin, panel);
    }
}
