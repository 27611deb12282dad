/*
 * Edits a string option in a plain text field whose text property serves directly as the editor's
 * value, so no syncing listeners are needed; gaining focus selects all the text.
 */
package com.gluonhq.impl.charm.option.editor;

import com.gluonhq.charm.glisten.control.settings.Option;
import com.gluonhq.charm.glisten.control.settings.OptionEditorBase;

import javafx.beans.property.Property;
import javafx.scene.control.TextField;
import javafx.scene.control.TextInputControl;

final class TextFieldEditor extends OptionEditorBase {

    TextFieldEditor(Option option, TextField editor) {
        super(option, editor);
        ((TextInputControl) getEditor()).focusedProperty().addListener(FocusChangeListener.create((TextInputControl) getEditor()));
    }

    @Override
    public final void setValue(Object value) {
        ((TextField) getEditor()).setText((String) value);
    }

    @Override
    public final Property valueProperty() {
        return ((TextField) getEditor()).textProperty();
    }
}
