/*
 * Renders a navigation drawer header as a vertical stack: an optional row holding the graphic,
 * then a text row with the title, the subtitle and, when an action handler is set, a clickable
 * arrow. The constructor installs one container and fills it. It rebuilds the container from
 * scratch whenever the title, subtitle, graphic or action handler changes, so every rebuild reads
 * the header's current values.
 */
package com.gluonhq.impl.charm.skin.drawer;

import com.gluonhq.charm.glisten.control.NavigationDrawer;

import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.SkinBase;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

/**
 * Implementation of a skin for the header with an optional graphic, a title and a subtitle,
 * styled over the given classes, and an optional arrow that fires the header's action.
 */
public final class HeaderSkin extends SkinBase<NavigationDrawer.Header> {

    private final VBox container;

    /**
     * Constructor
     * 
     * @param header the content of the derived SkinBase
     */
    public HeaderSkin(NavigationDrawer.Header header) {
        super(header);
        container = new VBox();
        container.getStyleClass().add("header-content");
        getChildren().add(container);
        rebuildContent();
        getSkinnable().titleProperty().addListener(obs -> rebuildContent());
        getSkinnable().subtitleProperty().addListener(obs -> rebuildContent());
        getSkinnable().graphicProperty().addListener(obs -> rebuildContent());
        getSkinnable().onActionProperty().addListener(obs -> rebuildContent());
    }

    /** {@inheritDoc} */
    @Override
    protected final void layoutChildren(double contentX, double contentY, double contentWidth, double contentHeight) {
        container.resizeRelocate(contentX, contentY, contentWidth, contentHeight);
    }

    final void rebuildContent() {
        container.getChildren().clear();
        if (getSkinnable().getGraphic() != null) {
            // setAll on the just-cleared list puts the graphic row first, ahead of the text row
            // added at the end.
            container.getChildren().setAll(new HBox(getSkinnable().getGraphic()));
        }

        ObservableList<Node> headerChildren = container.getChildren();
        HBox textBox = new HBox();
        textBox.setAlignment(Pos.CENTER_LEFT);
        textBox.getStyleClass().add("text-box");
        VBox vbox = new VBox();
        final String title = getSkinnable().getTitle();
        final String subtitle = getSkinnable().getSubtitle();
        // Title and subtitle are each added only when non-null, so a header with neither still
        // gets an empty text row.
        if (title != null) {
            Label titleLabel = new Label(title);
            titleLabel.getStyleClass().setAll("title");
            vbox.getChildren().add(titleLabel);
        }
        if (subtitle != null) {
            Label subTitleLabel = new Label(subtitle);
            subTitleLabel.getStyleClass().setAll("subtitle");
            vbox.getChildren().add(subTitleLabel);
        }

        // The growing spacer takes the spare width, pushing the arrow region to the right edge of
        // the text row.
        Region r = new Region();
        HBox.setHgrow(r, Priority.ALWAYS);
        textBox.getChildren().addAll(vbox, r);

        EventHandler action = getSkinnable().getOnAction();
        if (action != null) {
            StackPane arrow = new StackPane();
            arrow.setId("arrow");
            arrow.getStyleClass().setAll("arrow");
            StackPane arrowRegion = new StackPane();
            arrowRegion.getStyleClass().add("arrow-region");
            arrowRegion.getChildren().setAll(new Group(arrow));
            // A click calls the handler captured at rebuild time directly with a fresh
            // ActionEvent, not through event dispatch; a later handler change triggers a rebuild
            // that replaces this region.
            arrowRegion.setOnMouseClicked(e -> action.handle(new ActionEvent()));
            textBox.getChildren().add(arrowRegion);
        }
        headerChildren.add(textBox);
    }
}
