package com.gluonhq.impl.charm.skin;

import java.util.List;

import com.gluonhq.charm.glisten.control.ToggleButtonGroup;

import javafx.collections.ListChangeListener;
import javafx.scene.control.ToggleButton;

/**
 * Reacts to changes in the toggle list: it first fixes the position style classes, then mirrors
 * the change in the skin's children and listeners.
 */
final class ToggleChangeAdapter implements ListChangeListener { 

    private final ToggleButtonGroupSkin skin;

    private ToggleChangeAdapter(ToggleButtonGroupSkin skin) {
        this.skin = skin;
    }

    public final void onChanged(Change change) {
        ToggleButtonGroupSkin localSkin = skin;
        ToggleButtonGroup toggleButtonGroup = localSkin.getSkinnable();
    
        while (change.next()) {
            if (change.wasAdded()) {
                for (ToggleButton tb : (List<ToggleButton>) change.getAddedSubList()) {
                    // Added buttons that land at either end get their class from the end handling
                    // below.
                    if ( tb != toggleButtonGroup.getToggles().get(0) && tb != toggleButtonGroup.getToggles().get(toggleButtonGroup.getToggles().size()-1) ) {
                        tb.getStyleClass().add("center");
                    }
                }
            }
        }
        // An old first button that stays in the list moves to "center", or to "right" if it is now
        // last. The new first button loses its other classes and takes "left". Both end checks
        // read get(0) and get(size-1), so they are skipped while the list is empty. An end the skin
        // has not set yet, as the last of a one-button group, is null.
        if ( !toggleButtonGroup.getToggles().isEmpty() && localSkin.firstButton != toggleButtonGroup.getToggles().get(0) ) {
            if ( localSkin.firstButton != null ) {
                localSkin.firstButton.getStyleClass().remove("left");
            }
            if ( toggleButtonGroup.getToggles().contains(localSkin.firstButton) ) {
                if ( localSkin.firstButton != toggleButtonGroup.getToggles().get(toggleButtonGroup.getToggles().size()-1) ) {
                    localSkin.firstButton.getStyleClass().add("center");
                } else {
                    localSkin.firstButton.getStyleClass().add("right");
                }
            }
            localSkin.firstButton = toggleButtonGroup.getToggles().get(0);
            localSkin.firstButton.getStyleClass().removeAll("center", "right");
            localSkin.firstButton.getStyleClass().add("left");
        } 
        if ( !toggleButtonGroup.getToggles().isEmpty() && localSkin.lastButton != toggleButtonGroup.getToggles().get(toggleButtonGroup.getToggles().size()-1) ) {
            if ( localSkin.lastButton != null ) {
                localSkin.lastButton.getStyleClass().remove("right");
            }
            if ( toggleButtonGroup.getToggles().contains(localSkin.lastButton) ) {
                if ( localSkin.lastButton != toggleButtonGroup.getToggles().get(0) ) {
                    localSkin.lastButton.getStyleClass().add("center");
                } else {
                    localSkin.lastButton.getStyleClass().add("left");
                }
            }
            localSkin.lastButton = toggleButtonGroup.getToggles().get(toggleButtonGroup.getToggles().size()-1);
            localSkin.lastButton.getStyleClass().removeAll("center", "left");
            localSkin.lastButton.getStyleClass().add("right");
        }
         
        // the change was already walked through above, so start over
        change.reset();
        while (change.next()) {
            if (change.wasRemoved()) {
                // Removed buttons leave the children and drop their listener, so they no longer
                // update the group's style. This comes first, so a button that a replacement keeps
                // is added back.
                localSkin.getChildren().removeAll(change.getRemoved());
                for (ToggleButton tb : (List<ToggleButton>) change.getRemoved()) {
                    ToggleButtonGroupSkin.ToggleListener currentListener = localSkin.listenersByButton.get(tb);
                    tb.selectedProperty().removeListener(currentListener);
                    localSkin.listenersByButton.remove(tb);
                }
            }
            if (change.wasAdded()) {
                localSkin.getChildren().addAll(change.getAddedSubList());
                for (ToggleButton tb : (List<ToggleButton>) change.getAddedSubList()) {
                    // Each added button gets its own listener, stored by button so that removal
                    // finds the same instance.
                    ToggleButtonGroupSkin.ToggleListener currentListener = localSkin.new ToggleListener(tb);
                    localSkin.listenersByButton.put(tb, currentListener);
                    tb.selectedProperty().addListener(currentListener);
                }
            }
        }
    }

    public static ListChangeListener create(ToggleButtonGroupSkin skin) {
        return new ToggleChangeAdapter(skin);
    }

}
