/*
 * Renders a navigation drawer item as a horizontal row: an image box with the graphic on the left
 * and a text box with the title after it. The constructor installs one container and fills it. It
 * rebuilds the container's content whenever the title or graphic changes.
 */
package com.gluonhq.impl.charm.skin.drawer;

import com.gluonhq.charm.glisten.control.NavigationDrawer;

import javafx.collections.ObservableList;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.SkinBase;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;

/**
 * Implementation of an item for the NavigationDrawer, a horizontal box containing the graphic
 * on the left and the text on the right.
 */
public final class ItemSkin extends SkinBase<NavigationDrawer.Item> {

    private HBox container = new HBox();

    /**
     * Constructor
     *
     * @param item the content of the derived SkinBase
     */
    public ItemSkin(NavigationDrawer.Item item) {
        super(item);
        container.getStyleClass().add("item-content");
        getChildren().setAll(container);
        rebuildContent();
        getSkinnable().titleProperty().addListener(obs -> rebuildContent());
        getSkinnable().graphicProperty().addListener(obs -> rebuildContent());
    }

    /** {@inheritDoc} */
    @Override
    protected final void layoutChildren(double contentX, double contentY, double contentWidth, double contentHeight) {
        container.resizeRelocate(contentX, contentY, contentWidth, contentHeight);
    }

    final void rebuildContent() {
        // Clearing first keeps each rebuild from appending to the previous boxes.
        container.getChildren().clear();

        ObservableList<Node> itemChildren = container.getChildren();
        // Without a graphic this plain, unstyled box is kept as a placeholder, so the row still
        // holds two boxes.
        HBox boxNode = new HBox();
        Node graphic = getSkinnable().getGraphic();
        if (graphic != null) {
            boxNode = new HBox();
            boxNode.getStyleClass().setAll("image-box");
            boxNode.setAlignment(Pos.CENTER_LEFT);
            boxNode.getChildren().add(graphic);
            getChildren().add(boxNode);
        }
        itemChildren.add(boxNode);

        final String title = getSkinnable().getTitle();
        // A null title shows as an empty label.
        Label label = new Label(title == null ? "" : title);
        HBox.setHgrow(label, Priority.ALWAYS);
        HBox textBox = new HBox(label);
        textBox.getStyleClass().setAll("text-box");
        textBox.setAlignment(Pos.CENTER_LEFT);
        
        getChildren().add(textBox);
        itemChildren.add(textBox);
    }
}
