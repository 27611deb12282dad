package com.gluonhq.charm.glisten.control;

import com.gluonhq.impl.charm.skin.ToggleButtonGroupSkin;

import java.util.HashMap;
import java.util.List;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.control.Control;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.Skin;
import javafx.scene.control.ToggleButton;

/**
 * Control that groups ToggleButtons. In SINGLE mode, selecting one button clears all the others.
 * Deselecting is still allowed, so zero buttons may be selected.
 */
public class ToggleButtonGroup extends Control {

    private ObservableList<ToggleButton> toggles;
    /**
     * Keeps the exact listener attached to each button, because removeListener only detaches the
     * same instance that was added.
     */
    HashMap<ToggleButton, ToggleSelectionListener> buttonListeners;

    /**
     * Class to manage the selection mode in ToggleButtonGroup
     */
    public ToggleButtonGroup() {
        buttonListeners = new HashMap<>();
        toggles = FXCollections.observableArrayList();
        getStyleClass().add("toggle-button-group");
        // Registered before any toggles exist, so every button added later, including the varargs
        // constructor's, gets a selection listener.
        getToggles().addListener(ToggleButtonGroupChangeListener.create(this));
    }

    /**
     * Create a ToggleButtonGroup with its list of {@link javafx.scene.control.ToggleButton}
     * @param toggles the toggles
     */
    public ToggleButtonGroup(ToggleButton... toggles) {
        // Must run first so the list listener is in place before addAll below.
        this();
        getToggles().addAll(toggles);
    }

    /**
     * The selection type of this ToggleButtonGroup. It may be set to
     * either single or multiple.
     * <p>
     * In single selection mode, then only a single ToggleButton may be selected
     * at any one time.
     * <p>
     * All other modes allow zero or many ToggleButton objects to be selected.
     */
    public final ObjectProperty<SelectionMode> selectionTypeProperty() { return selectionType;}
    public final void setSelectionType(SelectionMode value) { selectionType.set(value); }
    public final SelectionMode getSelectionType() {return selectionType.get();}
    /**
     * Defaults to SINGLE. Switching to SINGLE clears nothing by itself; extra selections stay
     * until a button is next selected.
     */
    private final ObjectProperty<SelectionMode> selectionType = new SimpleObjectProperty<>(SelectionMode.SINGLE);

    /**
     * A list of all ToggleButton instances that are associated with this ToggleButtonGroup
     */
    public final ObservableList<ToggleButton> getToggles() { return toggles; }

    /** {@inheritDoc} */
    @Override protected Skin<?> createDefaultSkin() {
        return new ToggleButtonGroupSkin(this);
    }

    // attaches a selection listener to added toggles and detaches it from removed ones
    static void onTogglesChanged(ToggleButtonGroup group, ListChangeListener.Change change) {
        // One Change can carry several sub-changes, and next() must be called before reading each
        // one.
        while (change.next()) {
            // Checked in the same pass as additions and before them, so replacements made by set
            // or setAll detach listeners from the outgoing buttons, and a button they keep gets a
            // new one.
            if (change.wasRemoved()) {
                for (ToggleButton button : (List<ToggleButton>) change.getRemoved()) {
                    ToggleSelectionListener listener = group.buttonListeners.get(button);
                    button.selectedProperty().removeListener(listener);
                    // Drops the entry so the group keeps no reference to a removed button.
                    group.buttonListeners.remove(button);
                }
            }
            if (change.wasAdded()) {
                for (ToggleButton button : (List<ToggleButton>) change.getAddedSubList()) {
                    ToggleSelectionListener listener = group.new ToggleSelectionListener(button);
                    group.buttonListeners.put(button, listener);
                    button.selectedProperty().addListener(listener);
                }
            }
        }
    }

    // support classes
    final class ToggleSelectionListener implements InvalidationListener {
        private ToggleButton button;
        private ToggleButtonGroup group;

        public ToggleSelectionListener(ToggleButton button) {
            this.group = ToggleButtonGroup.this;
            this.button = button;
        }

        @Override public final void invalidated(Observable value) {
            // In any mode other than SINGLE nothing is done, so several buttons may stay selected.
            if (group.getSelectionType() == SelectionMode.SINGLE) {
                // Only a button becoming selected acts. Becoming deselected leaves the others
                // untouched.
                if (button.isSelected()) {
                    for (ToggleButton _button : group.getToggles()) {
                        if (_button != button) {
                            // This re-enters the other buttons' listeners, but they now see
                            // themselves unselected and stop, so there is no cascade.
                            _button.setSelected(false);
                        }
                    }
                }
            }
        }
    }
}
