/*
 * Skin for NavigationDrawer that puts the header at the top of a BorderPane and, in a scrolling
 * VBox below it, the drawer's item nodes followed by the footer. refreshContent rebuilds this
 * layout from the control's current header, items and footer. It runs once at construction and
 * again whenever any of the three changes. Every item gets a shared click handler that records it
 * as the selected item and marks only it as selected among the NavigationDrawer.Item nodes.
 */
package com.gluonhq.impl.charm.skin;

import com.gluonhq.charm.down.common.Service;
import com.gluonhq.charm.glisten.control.NavigationDrawer;

import javafx.beans.Observable;
import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.SkinBase;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.VBox;

public class NavigationDrawerSkin extends SkinBase<NavigationDrawer> {

    private final BorderPane root;
    private final ScrollPane scrollPane;
    private final VBox itemsContainer = new VBox();
    // Clicking an item selects it and deselects all others
    private final EventHandler<MouseEvent> itemClickHandler = event -> {
        final Node item = (Node) event.getSource();
        // A non-Item node can still become the selected item. Only Item nodes carry a selected
        // flag.
        getSkinnable().setSelectedItem(item);
        for (Node child: getSkinnable().getItems()) {
            if (child instanceof NavigationDrawer.Item) {
                ((NavigationDrawer.Item) child).setSelected(false);
            }
        }
        if (item instanceof NavigationDrawer.Item) {
            ((NavigationDrawer.Item) item).setSelected(true);
        }
    };

    public NavigationDrawerSkin(NavigationDrawer control) {
        super(control);

        itemsContainer.getStyleClass().add("container");

        scrollPane = new ScrollPane(itemsContainer);
        scrollPane.setFitToWidth(true);

        root = new BorderPane();
        root.setCenter(scrollPane);
        // Phones keep a 56-pixel margin and are capped at 320, so a 360-wide scene gives min(304,
        // 320) = 304. The scene is read at construction, so the control must already be in a
        // scene.
        double preferredWidth = Math.min(control.getScene().getWidth() - 56, 320);
        // Tablets get a wider drawer
        root.setPrefWidth(Service.DISPLAY.getInstance().map(ds -> {
            return ds.isTablet() ? Math.min(control.getScene().getWidth() - 64, 400) : preferredWidth;
        }).orElse(preferredWidth));

        root.setMaxWidth(320);
        getChildren().add(root);

        refreshContent();

        getSkinnable().headerProperty().addListener(o -> refreshContent());
        getSkinnable().getItems().addListener((Observable o) -> refreshContent());
        getSkinnable().footerProperty().addListener(o -> refreshContent());
    }

    @Override
    protected void layoutChildren(double x, double y, double w, double h) {
        root.resizeRelocate(x, y, w, h);
    }

    final void refreshContent() {
        final Node newHeader = getSkinnable().getHeader();
        final ObservableList<Node> newItems = getSkinnable().getItems();
        final Node newFooter = getSkinnable().getFooter();

        root.setTop(newHeader);

        itemsContainer.getChildren().clear();
        if (newItems != null) {
            itemsContainer.getChildren().setAll(newItems);
            for (final Node item : newItems) {
                // The same handler is added only once, however often the content is refreshed
                item.addEventHandler(MouseEvent.MOUSE_CLICKED, itemClickHandler);
            }
        }
        if (newFooter != null) {
            // The footer goes after the items inside the scrolling container, so it scrolls with
            // them instead of staying pinned at the bottom.
            itemsContainer.getChildren().add(newFooter);
        }
    }
}
