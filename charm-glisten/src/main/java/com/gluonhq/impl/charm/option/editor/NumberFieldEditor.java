/*
 * Edits a numeric option in a text field. The constructor picks integer or decimal parsing from
 * the runtime class of the option's current value and installs the matching input filter. That
 * filter parses each edit and writes numberProperty, and NumberValueListener writes property
 * changes back as formatted text. The updating flag breaks the cycle between the two directions.
 */
package com.gluonhq.impl.charm.option.editor;

import com.gluonhq.charm.glisten.control.settings.Option;
import com.gluonhq.charm.glisten.control.settings.OptionEditorBase;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.Property;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.control.TextField;
import javafx.scene.control.TextFormatter;
import javafx.scene.control.TextInputControl;

final class NumberFieldEditor extends OptionEditorBase {

    /**
     * Created lazily in valueProperty; getValue and the input filters use it, so valueProperty
     * must be called before either is used.
     */
    ObjectProperty<Number> numberProperty;
    /**
     * Runtime class of the value, for example Integer for 5 or Double for 5.0; the integer filter
     * also reads it.
     */
    Class<? extends Number> numberType;

    /**
     * Comes from the default locale, so the decimal separator that is accepted and shown follows
     * that locale.
     */
    DecimalFormat format;
    // set while the text filter pushes a parsed value, so the text is not rewritten
    boolean updating;
    private Option option;

    NumberFieldEditor(Option option, TextField field, Option valueOption) {
        super(option, field);
        this.option = valueOption;
        // The value option must hold a non-null Number at this point.
        numberType = ((Number) this.option.valueProperty().getValue()).getClass();
        updating = false;

        ((TextInputControl) getEditor()).focusedProperty().addListener(FocusChangeListener.create((TextInputControl) getEditor()));

        format = (DecimalFormat) NumberFormat.getNumberInstance();

        if (numberType == byte.class || numberType == Byte.class || numberType == short.class || numberType == Short.class || numberType == int.class || numberType == Integer.class || numberType == long.class || numberType == Long.class || numberType == BigInteger.class) {
            format.setParseIntegerOnly(true);
            format.setMaximumFractionDigits(0);
            format.setGroupingUsed(false);
            format.setDecimalSeparatorAlwaysShown(false);
            // BigInteger values are parsed whole, past the range of a long.
            format.setParseBigDecimal(numberType == BigInteger.class);

            ((TextField) getEditor()).setTextFormatter(new TextFormatter(IntegerInputFilter.create(this)));
        } else {
            // Without grouping, text written by showNumber parses back through the input filter,
            // which rejects separators; every fraction digit is shown, so none is rounded away.
            format.setGroupingUsed(false);
            // With the usual default of three fraction digits, 1.23456 would be shown as 1.235.
            format.setMaximumFractionDigits(340);
            ((TextField) getEditor()).setTextFormatter(new TextFormatter(DecimalInputFilter.create(this)));
        }
    }

    /**
     * The new text passes through the installed filter, which parses it and stores it in
     * numberProperty with updating set, so NumberValueListener does not call back here.
     */
    final void showNumber(Number number) {
        ((TextField) getEditor()).setText(format.format(number));
    }

    @Override
    public final Number getValue() {
        return numberProperty.get();
    }

    @Override
    public final void setValue(Object value) {
        showNumber((Number) value);
    }

    @Override
    public final Property valueProperty() {
        if (numberProperty == null) {
            numberProperty = new SimpleObjectProperty<>();

            numberProperty.addListener(NumberValueListener.create(this));
        }
        return numberProperty;
    }
}
