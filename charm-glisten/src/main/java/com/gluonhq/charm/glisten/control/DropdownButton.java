package com.gluonhq.charm.glisten.control;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.Control;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Skin;
import com.gluonhq.impl.charm.skin.DropdownButtonSkin;

/**
 * A {@code DropdownButton} has a button which has a dropdown list of {@link javafx.scene.control.MenuItem}.
 */
public class DropdownButton extends Control {

    /**
     * Backs getItems(); selectedItem checks its membership, so add an item here before selecting
     * it.
     */
    private final ObservableList<MenuItem> items = FXCollections.observableArrayList();

    /**
     * Creates a DropdownButton.
     */
    public DropdownButton() {
        getStyleClass().add("dropdown-button");
    }

    /**
     * Property for the selected {@link javafx.scene.control.MenuItem}.
     * @return the selected {@link javafx.scene.control.MenuItem}.
     */
    public final ObjectProperty<MenuItem> selectedItemProperty() {
        return selectedItem;
    }

    public final void setSelectedItem(MenuItem value) {
        selectedItem.set(value);
    }

    public final MenuItem getSelectedItem() {
        return selectedItem.get();
    }
    /**
     * Any new value other than null must already be in items, or invalidated() throws.
     */
    private final ObjectProperty<MenuItem> selectedItem =  new SimpleObjectProperty<MenuItem>(this, "selectedItem") {
        @Override protected final void invalidated() {
            // invalidated() runs after the new value is stored, so a rejected value stays in the
            // property when the exception is thrown.
            if (get() != null && ! items.contains(get())) {
                throw new RuntimeException("MenuItem must exist in the items collection");
            }
        }
    };
    
    /**
     * The {@code ObservableList} of {@link javafx.scene.control.MenuItem}.
     * @return The {@code ObservableList} of {@link javafx.scene.control.MenuItem}.
     */
    public final ObservableList<MenuItem> getItems() {
        return items;
    }
    
    /**
     * The skin builds the button and its dropdown from items and selectedItem.
     */
    @Override
    protected Skin<?> createDefaultSkin() {
        return new DropdownButtonSkin(this);
    }
}
