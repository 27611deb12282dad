/*
 * Builds the editor for an option. A custom factory set on the option wins; otherwise the runtime
 * class of the current value picks a text field, number field, toggle button, date picker, color
 * picker or enum combo box. Unsupported types and null values yield null.
 */
package com.gluonhq.impl.charm.option.editor;

import com.gluonhq.charm.glisten.control.settings.Option;
import com.gluonhq.charm.glisten.control.settings.OptionEditor;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import javafx.scene.control.ColorPicker;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleButton;
import javafx.scene.paint.Color;
import javafx.scene.paint.Paint;
import javafx.util.Callback;

public final class OptionEditorFactory<T> implements Callback<Option<T>, OptionEditor<T>> {

    /**
     * Matched by identity, not assignability, so another Number subclass such as AtomicInteger
     * gets no number editor; isNumberType returns false for null.
     */
    private static final Class<?>[] numberTypes = {byte.class, Byte.class, short.class, Short.class, int.class,
        Integer.class, long.class, Long.class, float.class, Float.class, double.class, Double.class, BigInteger.class,
        BigDecimal.class};

    private static boolean isNumberType(Class<?> type) {
        if (type == null) {
            return false;
        }

        for (Class<?> numberType : numberTypes) {
            if (type == numberType) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final OptionEditor<T> call(Option<T> option) {
        // If there is a custom editor factory, use that and return the resulting OptionEditor
        if (option.editorFactoryProperty().isPresent()) {
            return option.editorFactoryProperty().get().apply(option);
        }

        // With no current value the type cannot be known, so null is returned.
        if (option.valueProperty().getValue() == null) {
            return null;
        }
        // Each branch below compares this exact runtime class, so a LinearGradient value, for
        // example, matches neither Color nor Paint.
        Class type = option.valueProperty().getValue().getClass();

        if (type == String.class) {
            return new TextFieldEditor(option, new TextField());
        }
        if (isNumberType(type)) {
            // The option is passed twice: once as the option being edited and once as the source
            // of the value type.
            return new NumberFieldEditor(option, new TextField(), option);
        }
        if (type == boolean.class || type == Boolean.class) {
            return new ToggleButtonEditor(option, new ToggleButton());
        }
        if (type == LocalDate.class) {
            return new DatePickerEditor(option, new DatePicker());
        }
        if (type == Color.class || type == Paint.class) {
            return new ColorPickerEditor(option, new ColorPicker());
        }
        if (type != null && type.isEnum()) {
            // The constants, in declaration order, become the combo box items.
            List enumValues = Arrays.asList(type.getEnumConstants());
            return new EnumEditor(option, new ComboBox(), enumValues);
        }
        // Reports the unsupported type on standard error and returns null, as is done for a null
        // value.
        System.err.println("type " + type + ": No editor found for " + option.getCaption());
        return null;
    }
}
