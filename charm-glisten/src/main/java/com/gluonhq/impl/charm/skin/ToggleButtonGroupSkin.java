/*
 * Lays out a ToggleButtonGroup's buttons in a row and tags them with the position classes "left",
 * "center" and "right". The group gets "no-selection" when no button is selected. The constructor
 * adds each toggle as a child and puts a selection listener on it, kept in listenersByButton.
 * ToggleChangeAdapter keeps the children, the listeners and firstButton/lastButton in step with
 * later list changes. ToggleListener re-checks "no-selection" whenever a button's selection
 * changes.
 */
package com.gluonhq.impl.charm.skin;

import com.gluonhq.charm.glisten.control.ToggleButtonGroup;

import java.util.HashMap;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.collections.ListChangeListener;
import javafx.scene.control.SkinBase;
import javafx.scene.control.ToggleButton;

public class ToggleButtonGroupSkin extends SkinBase<ToggleButtonGroup> {

    /**
     * Holds the listener added to each button's selected property, so the same instance can be
     * removed when the button leaves the group.
     */
    HashMap<ToggleButton, ToggleListener> listenersByButton = new HashMap<ToggleButton, ToggleListener>();
    
    /**
     * Creates a new ToggleButtonGroupSkin instance, installing the toggles of the
     * control as child nodes and listening to their selection.
     *
     * @param control The control that this skin should be installed onto.
     */
    public ToggleButtonGroupSkin(ToggleButtonGroup control) {
        super(control);
	control.getToggles().addListener(ToggleChangeAdapter.create(this));
        for (ToggleButton tb : control.getToggles()) {
            getChildren().add(tb);
            ToggleListener currentListener = new ToggleListener(tb);
            listenersByButton.put(tb, currentListener);
            tb.selectedProperty().addListener(currentListener);
        }
        updateButtonStyles();
    }
    
    /**
     * Set here and moved by ToggleChangeAdapter when the ends of the list change. In a one-button
     * group only firstButton is set, because index 0 takes the "left" branch.
     */
    ToggleButton firstButton;
    ToggleButton lastButton;

    private void updateButtonStyles() {
        boolean hasSelection = false;
        ToggleButtonGroup toggleButtonGroup = getSkinnable();
        for ( int j = 0; j < toggleButtonGroup.getToggles().size(); j++ ) {
            ToggleButton tb = toggleButtonGroup.getToggles().get(j);
            // correct styling
            if ( tb.isSelected() ) {
                hasSelection = true;
            }
            // Index 0 is tested first, so one button is only "left". Two buttons are left and
            // right; three are left, center and right.
            if ( j == 0 ) {
                tb.getStyleClass().add("left");
                firstButton = tb;
            } else if ( j == toggleButtonGroup.getToggles().size() -1 ) {
                tb.getStyleClass().add("right");
                lastButton = tb;
            } else {
                tb.getStyleClass().add("center");
            }
        }
        if ( !hasSelection ) {
            toggleButtonGroup.getStyleClass().add("no-selection");
        }
    }

    @Override
    protected double computePrefWidth(double height, double topInset, double rightInset, double bottomInset, double leftInset) {
        // Button widths of 60 and 80, with insets of 2 on each side, give 144.
        double w = leftInset + rightInset;
        for (ToggleButton tb : getSkinnable().getToggles()) {
            w += tb.prefWidth(-1);
        }
        return w;
    }

    @Override
    protected double computePrefHeight(double width, double topInset, double rightInset, double bottomInset, double leftInset) {
        // Height comes from the first toggle alone; an empty group has none.
        return topInset + bottomInset + (getSkinnable().getToggles().isEmpty() ? 0 : getSkinnable().getToggles().get(0).prefHeight(-1));
    }

    @Override
    protected void layoutChildren(double x, double y, double w, double h) {
        double xStart = x;
        // Every button gets the first button's preferred height. Buttons sit edge to edge from x
        // at their own preferred widths and are not stretched to w.
        double buttonHeight = getSkinnable().getToggles().isEmpty() ? 0 : getSkinnable().getToggles().get(0).prefHeight(-1);
        for (ToggleButton tb : getSkinnable().getToggles()) {
            tb.setLayoutX(xStart);
            tb.setLayoutY(y);
            tb.resize(tb.prefWidth(-1), buttonHeight);
            xStart += tb.prefWidth(-1);
        }
    }

    final class ToggleListener implements InvalidationListener { 
        private ToggleButton button;
        private ToggleButtonGroupSkin skin;

        public ToggleListener(ToggleButton tb) {
            this.skin = ToggleButtonGroupSkin.this;
            this.button = tb;
        }

        public final void invalidated(Observable observable) {
            ToggleButtonGroup tbg = skin.getSkinnable();
            // A newly selected button only needs to clear the class. In every other case a scan
            // over all toggles adds "no-selection" when none is selected.
            if ( button.isSelected() && tbg.getStyleClass().contains("no-selection") ) {
                tbg.getStyleClass().remove("no-selection");
            } else {
                boolean hasSelection = false;
                for (ToggleButton tb : tbg.getToggles()) {
                    if ( tb.isSelected() ) {
                        hasSelection = true;
                    }
                }
                if ( !hasSelection ) {
                    tbg.getStyleClass().add("no-selection");
                }
            }
        }
    }
    
}
