/*
 * Edits an enum-valued option with a non-editable combo box that lists the given constants. The
 * value property is created on first request and linked both ways with the combo selection through
 * SelectedItemListener and EditorValueListener.
 */
package com.gluonhq.impl.charm.option.editor;

import com.gluonhq.charm.glisten.control.settings.Option;
import com.gluonhq.charm.glisten.control.settings.OptionEditorBase;

import java.util.Collection;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.Property;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.scene.control.ComboBox;

final class EnumEditor extends OptionEditorBase {

    /**
     * Null until valueProperty is first called; SelectedItemListener writes to it, so that
     * listener is registered only after this is set.
     */
    ObjectProperty value;
    private Collection items;

    EnumEditor(Option option, ComboBox editor, Collection items) {
        super(option, editor);
        this.items = items;
        ((ComboBox) getEditor()).setItems(FXCollections.observableArrayList(this.items));
        ((ComboBox) getEditor()).setEditable(false);
    }

    @Override
    public final void setValue(Object newValue) {
        ((ComboBox) getEditor()).getSelectionModel().select(newValue);
    }

    @Override
    public final Property valueProperty() {
        // The two listeners do not loop, because selecting the item already selected, or setting
        // the value already held, fires no further change.
        if (value == null) {
            value = new SimpleObjectProperty();
            // update as soon as the editor value changes
            ((ComboBox) getEditor()).getSelectionModel().selectedItemProperty().addListener(SelectedItemListener.create(this));
            // keep the combo box selection in sync with the value
            value.addListener(EditorValueListener.create(this));
        }
        return value;
    }
}
