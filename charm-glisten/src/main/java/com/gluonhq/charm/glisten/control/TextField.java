/*
 * Holds a text field's state as JavaFX properties: its text, prompt text, float text and max
 * length. Drawing is handled by the FloatingTextFieldSkin that createDefaultSkin returns. The
 * three string properties start as "" rather than null, so their getters return an empty string
 * until set. maxLength starts at 0, which the field's own comment treats as no counter.
 */
package com.gluonhq.charm.glisten.control;

import com.gluonhq.impl.charm.skin.FloatingTextFieldSkin;

import javafx.beans.property.IntegerProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.control.Control;
import javafx.scene.control.Skin;

/**
 * A text field with an optional float text, a label that rises above the field when it gets focus,
 * and an optional max length, shown as a counter.
 */
public class TextField extends Control {

    public TextField() {
        // Every instance gets the "glisten-text-field" style class, so a stylesheet can target
        // these fields with one selector.
        getStyleClass().add("glisten-text-field");
    }

    @Override
    protected Skin<?> createDefaultSkin() {
        // Each call creates a new skin for this field. JavaFX calls this only when no skin has
        // been set another way.
        return new FloatingTextFieldSkin(this);
    }

    /**
     * Starts as "" instead of null, so getText is safe to call for length or concatenation before
     * anything is typed.
     */
    private final StringProperty text = new SimpleStringProperty(this, "text", "");

    public final StringProperty textProperty() {
        return text;
    }

    public final String getText() {
        return text.get();
    }

    public final void setText(String value) {
        text.set(value);
    }

    /**
     * Starts as "", like the text property.
     */
    private final StringProperty promptText = new SimpleStringProperty(this, "promptText", "");

    public final StringProperty promptTextProperty() {
        return promptText;
    }

    public final String getPromptText() {
        return promptText.get();
    }

    public final void setPromptText(String value) {
        promptText.set(value);
    }

    /**
     * 0 or less means no counter.
     */
    private final IntegerProperty maxLength = new SimpleIntegerProperty(this, "maxLength");

    public final IntegerProperty maxLengthProperty() {
        return maxLength;
    }

    /**
     * Returns 0 unless it was set. setMaxLength stores any int as given, negatives included.
     */
    public final int getMaxLength() {
        return maxLength.get();
    }

    public final void setMaxLength(int value) {
        maxLength.set(value);
    }

    /**
     * Starts as "", so a field with no float text still has a value that is not null.
     */
    private final StringProperty floatText = new SimpleStringProperty(this, "floatText", "");

    public final StringProperty floatTextProperty() {
        return floatText;
    }

    public final String getFloatText() {
        return floatText.get();
    }

    public final void setFloatText(String value) {
        floatText.set(value);
    }
}
