package com.gluonhq.charm.glisten.control;

import com.gluonhq.impl.charm.skin.BottomNavigationSkin;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.Control;
import javafx.scene.control.Skin;

/**
 * A bar of action items, usually toggle buttons, at the bottom of a view. In SHIFTING mode the
 * selected item is wider than the others; FIXED gives all items the same width.
 */
public class BottomNavigation extends Control {

    public enum Type {
        FIXED, SHIFTING
    }

    public BottomNavigation() {
        getStyleClass().add("bottom-navigation");
    }

    private final ObservableList<Node> actionItems = FXCollections.observableArrayList();

    public final ObservableList<Node> getActionItems() {
        return actionItems;
    }

    /*
        type
     */
    private final ObjectProperty<Type> type = new SimpleObjectProperty<>(this, "type", Type.FIXED);

    public final ObjectProperty<Type> typeProperty() {
        return type;
    }

    public final Type getType() {
        return type.get();
    }

    public final void setType(Type type) {
        this.type.set(type);
    }

    @Override
    protected Skin<?> createDefaultSkin() {
        return new BottomNavigationSkin(this);
    }
}
