package com.gluonhq.charm.glisten.control;

import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;

import javafx.beans.NamedArg;
import javafx.beans.Observable;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.geometry.Pos;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;
import javafx.scene.text.Font;

/**
 * A node that displays a {@link MaterialDesignIcon} using the Material Icons font.
 */
public final class Icon extends Region {

    Label label = new Label();

    public Icon() {
        getChildren().addAll(label);
        label.setFont(new Font("Material Icons", 24));
        label.setAlignment(Pos.CENTER);
        label.setContentDisplay(ContentDisplay.CENTER);
        // Registered in the no-argument constructor, which the content constructor calls before
        // setContent, so the initial icon reaches the label. Null content clears the text.
        content.addListener((Observable observable) ->
                label.setText(getContent() == null ? null : getContent().text));
    }

    /**
     * Creates an Icon using the given content
     *
     * @param content The content to display in the Icon
     */
    public Icon(@NamedArg("content") MaterialDesignIcon content) {
        this();
        setContent(content);
    }

    private final ObjectProperty<MaterialDesignIcon> content = new SimpleObjectProperty<>(null);

    /**
     * The content to display inside the icon
     *
     * @return the content property
     */
    public final ObjectProperty<MaterialDesignIcon> contentProperty() {
        return content;
    }

    /**
     * Returns the icon displayed by this node
     *
     * @return the icon displayed by this node
     */
    public final MaterialDesignIcon getContent() {
        return content.get();
    }

    /**
     * Sets the icon displayed by this node
     *
     * @param icon the icon to display
     */
    public final void setContent(MaterialDesignIcon icon) {
        content.set(icon);
    }

    @Override
    protected final void layoutChildren() {
        // The label fills the whole region and centers its glyph, so the icon stays centered at
        // any size. The font size stays 24 regardless.
        label.resizeRelocate(0, 0, getWidth(), getHeight());
    }

}
