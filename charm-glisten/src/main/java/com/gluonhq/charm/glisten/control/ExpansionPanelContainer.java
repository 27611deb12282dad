package com.gluonhq.charm.glisten.control;

import com.gluonhq.impl.charm.skin.ToggleGroupSkin;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.Control;
import javafx.scene.control.Skin;

/**
 * Holds an ordered list of ExpansionPanels. Their presentation comes from ToggleGroupSkin.
 */
public class ExpansionPanelContainer extends Control {
    
    public ExpansionPanelContainer() {
        getStyleClass().add("expansion-panel-container");
    }
    
    /**
     * Creates a new ExpansionPanelContainer and populates it with the given ExpansionPanels.
     * 
     * @param expansionPanels The list of panels to be added to the container.
     */
    public ExpansionPanelContainer(ExpansionPanel... expansionPanels) {
        // Runs the no-argument constructor first so the style class is set. With no arguments the
        // list stays empty.
        this();
        getItems().addAll(expansionPanels);
    }

    private final ObservableList<ExpansionPanel> items = FXCollections.observableArrayList();
    /**
     * 
     * @return A list of ExpansionPanels
     */
    public final ObservableList<ExpansionPanel> getItems() {
        return items;
    }
    
    @Override
    protected Skin<?> createDefaultSkin() {
        return new ToggleGroupSkin(this);
    }
}
