/*
 * Renders a navigation drawer footer as a horizontal row holding an image box and a text box. The
 * constructor places one container as the skin's only child and fills it once. It then rebuilds
 * the container's whole content whenever the footer's title or graphic changes, so the row
 * reflects both current values.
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
 * Implementation of the skin for the footer, with a horizontal box containing an image and a text, both
 * taken from the Footer object.
 */
public final class FooterSkin extends SkinBase<NavigationDrawer.Footer> {

    private HBox container = new HBox();

    /**
     * Constructor
     *
     * @param footer the content of the derived SkinBase
     */
    public FooterSkin(NavigationDrawer.Footer footer) {
        super(footer);
        container.getStyleClass().add("footer-content");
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
        // Starting from an empty container keeps repeated rebuilds from stacking old boxes next to
        // the new ones.
        container.getChildren().clear();

        ObservableList<Node> footerChildren = container.getChildren();
        HBox imageContainer = new HBox();
        imageContainer.getStyleClass().setAll("image-box");
        imageContainer.setAlignment(Pos.CENTER_LEFT);
        Node graphic = getSkinnable().getGraphic();
        if (graphic != null) {
            imageContainer.getChildren().add(graphic);
        }
        // The image box is added even without a graphic, so the text box stays in second position.
        footerChildren.add(imageContainer);

        final String title = getSkinnable().getTitle();
        // A null title shows as an empty label rather than leaving the text box without one.
        Label textNode = new Label(title != null ? title : "");
        HBox.setHgrow(textNode, Priority.ALWAYS);
        HBox textContainer = new HBox(textNode);
        textContainer.getStyleClass().setAll("text-box");
        textContainer.setAlignment(Pos.CENTER_LEFT);
        footerChildren.add(textContainer);
    }
}
