package com.gluonhq.charm.glisten.control;

import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;

/**
 * The bar at the top of the application: navigation icon, title and action items, left to right.
 * Its height comes from the stylesheet.
 */
public class AppBar extends HBox {

    private Node navIcon;
    private Node title;
    private final ObservableList<Node> actionItems = FXCollections.observableArrayList();

    public AppBar() {
        getStyleClass().add("app-bar");
        setAlignment(Pos.CENTER_LEFT);
        actionItems.addListener((ListChangeListener<Node>) c -> updateChildren());
    }

    public final void setNavIcon(Node navIcon) {
        this.navIcon = navIcon;
        updateChildren();
    }

    public final void setTitle(Node title) {
        this.title = title;
        updateChildren();
    }

    public final ObservableList<Node> getActionItems() {
        return actionItems;
    }

    private void updateChildren() {
        getChildren().clear();
        if (navIcon != null) {
            getChildren().add(navIcon);
        }
        if (title != null) {
            // the title takes the room between the icon and the actions
            HBox.setHgrow(title, Priority.ALWAYS);
            getChildren().add(title);
        }
        getChildren().addAll(actionItems);
    }
}
