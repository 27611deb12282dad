/*
 * Holds a chip's state as JavaFX properties: its text, an avatar Image, a deletable flag and an
 * ActionEvent handler for deletion. Drawing and input are handled by the ChipSkin that
 * createDefaultSkin returns, and that skin receives this chip. The properties are independent of
 * each other. Nothing in this class links deletable to onDeleteAction, and setting one never
 * changes the other.
 */
package com.gluonhq.charm.glisten.control;

import com.gluonhq.impl.charm.skin.ChipSkin;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.control.Control;
import javafx.scene.control.Skin;
import javafx.scene.image.Image;

/**
 * A compact element with a text, an optional avatar image and, when deletable, a cross that runs
 * onDeleteAction. Rendering is left to ChipSkin.
 */
public class Chip extends Control {

    public Chip() {
        // Every chip gets the "chip" style class here, so a stylesheet can target all chips with
        // one selector.
        getStyleClass().add("chip");
    }

    /*
        text
     */
    private final StringProperty text = new SimpleStringProperty(this, "text");

    public final StringProperty textProperty() {
        return text;
    }

    /**
     * Returns null until a text is set, because the property is created without an initial value.
     */
    public final String getText() {
        return text.get();
    }

    public final void setText(String text) {
        this.text.set(text);
    }

    /*
        graphic: the image shown in the chip's avatar
     */
    private final ObjectProperty<Image> graphic = new SimpleObjectProperty<>(this, "graphic");

    public final ObjectProperty<Image> graphicProperty() {
        return graphic;
    }

    public final Image getGraphic() {
        return graphic.get();
    }

    public final void setGraphic(Image graphic) {
        this.graphic.set(graphic);
    }

    /*
        deletable
     */
    private final BooleanProperty deletable = new SimpleBooleanProperty(this, "deletable");

    public final BooleanProperty deletableProperty() {
        return deletable;
    }

    /**
     * The default is false, which SimpleBooleanProperty gives when no value is passed.
     */
    public final boolean isDeletable() {
        return deletable.get();
    }

    public final void setDeletable(boolean deletable) {
        this.deletable.set(deletable);
    }

    /*
        onDeleteAction
     */
    private final ObjectProperty<EventHandler<ActionEvent>> onDeleteAction = new SimpleObjectProperty<>(this, "onDeleteAction");

    public final ObjectProperty<EventHandler<ActionEvent>> onDeleteActionProperty() {
        return onDeleteAction;
    }

    /**
     * Returns null until a handler is set, so code that fires it has to allow for null.
     */
    public final EventHandler<ActionEvent> getOnDeleteAction() {
        return onDeleteAction.get();
    }

    public final void setOnDeleteAction(EventHandler<ActionEvent> onDeleteAction) {
        this.onDeleteAction.set(onDeleteAction);
    }

    /**
     * JavaFX calls this only when no skin has been set by CSS or setSkin, and each call builds a
     * new ChipSkin for this chip.
     */
    @Override
    protected Skin<?> createDefaultSkin() {
        return new ChipSkin(this);
    }
}
