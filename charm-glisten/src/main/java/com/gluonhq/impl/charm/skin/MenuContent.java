/*
 * Builds the scrollable, vertically stacked body of a Menu by turning each MenuItem into a
 * clickable Labeled control: a CheckBox for a CheckMenuItem, a RadioButton for a RadioMenuItem and
 * a Label otherwise. Each control's text, graphic and disabled state are bound to its item, and
 * check and radio selection is bound both ways. A list listener on the menu's items keeps the
 * contentBox children and the nodesByItem map in step with the item list, so child positions
 * follow item positions. Clicking a node fires its item and hides the menu.
 */
package com.gluonhq.impl.charm.skin;

import java.util.HashMap;

import javafx.animation.Transition;
import javafx.collections.ListChangeListener;
import javafx.scene.Node;
import javafx.scene.control.CheckBox;
import javafx.scene.control.CheckMenuItem;
import javafx.scene.control.Label;
import javafx.scene.control.Labeled;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuItem;
import javafx.scene.control.RadioButton;
import javafx.scene.control.RadioMenuItem;
import javafx.scene.control.ScrollPane;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.VBox;
import javafx.util.Duration;

public class MenuContent {

    private final ScrollPane scrollPane;
    /**
     * Holds one node per menu item, in the same order as owner.getItems(). The listener's
     * index-based inserts depend on that match.
     */
    final VBox contentBox;
    /**
     * Lets the listener find the node built for a removed item. Entries are added and removed
     * together with contentBox children.
     */
    final HashMap<MenuItem, Node> nodesByItem = new HashMap<>();

    public MenuContent(final Menu owner) {
        contentBox = new VBox();
        contentBox.setFillWidth(true);
        contentBox.getStyleClass().setAll("container");

        // Builds the initial nodes. Later changes arrive only through the listener below.
        for (final MenuItem item : owner.getItems()) {
            final Node itemNode = createNode(owner, item);
            nodesByItem.put(item, itemNode);
            contentBox.getChildren().add(itemNode);
        }
        // Keep the displayed nodes in sync with the menu's items
        owner.getItems().addListener((ListChangeListener.Change<? extends MenuItem> c) -> {
            // One change can hold several add and remove groups. Each group must be reached with
            // next() before it is queried. Removed nodes go first, so an item that a replacement
            // keeps gets its new node.
            while (c.next()) {
                if (c.wasRemoved()) {
                    for (final MenuItem item : c.getRemoved()) {
                        contentBox.getChildren().remove(nodesByItem.get(item));
                        nodesByItem.remove(item);
                    }
                }
                if (c.wasAdded()) {
                    // getFrom is the item-list index of the first added item, and because the
                    // children mirror the items it is also the child index. For example, two items
                    // added at index 2 put their nodes at children 2 and 3.
                    int index = c.getFrom();
                    for (final MenuItem item : c.getAddedSubList()) {
                        final Node itemNode = createNode(owner, item);
                        nodesByItem.put(item, itemNode);
                        contentBox.getChildren().add(index++, itemNode);
                    }
                }
            }
        });

        scrollPane = new ScrollPane(contentBox);
        scrollPane.getStyleClass().setAll("menu");
        // Keeps the content at least as wide as the viewport minus 2 pixels, for example 298 for a
        // 300-wide scroll pane, so the items, whose max width is unbounded, stretch across it.
        contentBox.minWidthProperty().bind(scrollPane.widthProperty().subtract(2));
    }
    
    /**
     * Sets only the preferred width. The minimum stays bound to the scroll pane.
     */
    public void setContentWidth(double width) {
        contentBox.setPrefWidth(width);
    }
    
    public ScrollPane getScrollPane() {
        return scrollPane;
    }
    
    /**
     * Each call builds a new single-cycle 250 ms transition and plays it from the beginning.
     */
    public void fadeIn() {
        Transition t = new Transition() {
            {
                setCycleDuration(Duration.millis(250));
                setCycleCount(1);
            }
            @Override
            protected void interpolate(double d) {
                // d is the interpolated fraction, 0 at the start and 1 at the end, used directly
                // as opacity. requestLayout asks for a layout pass on every frame.
                scrollPane.setOpacity(d);
                scrollPane.requestLayout();
            }
        };
        t.playFromStart();
    }
    
    /**
     * Any MenuItem that is neither a CheckMenuItem nor a RadioMenuItem, including a nested Menu,
     * becomes a plain Label.
     */
    static Node createNode(final Menu owner, final MenuItem item) {
        if (item instanceof CheckMenuItem) {
            final CheckBox checkbox = bindLabeled(owner, item, new CheckBox());
            // Bidirectional, so toggling the control updates the item, and changes made to the
            // item show in the control.
            checkbox.selectedProperty().bindBidirectional(((CheckMenuItem) item).selectedProperty());
            return checkbox;
        } else if (item instanceof RadioMenuItem) {
            final RadioButton radio = bindLabeled(owner, item, new RadioButton());
            radio.selectedProperty().bindBidirectional(((RadioMenuItem) item).selectedProperty());
            return radio;
        } else {
            return bindLabeled(owner, item, new Label());
        }
    }

    private static <T extends Labeled> T bindLabeled(final Menu owner,
                                                     final MenuItem item, final T control) {
        control.getStyleClass().addAll("menu-item");
        control.disableProperty().bind(item.disableProperty());
        control.textProperty().bind(item.textProperty());
        control.graphicProperty().bind(item.graphicProperty());
        control.setMaxWidth(Double.MAX_VALUE);
        // Any click, with any mouse button, fires the item and then closes the owning menu.
        // Because disable is bound to the item, a disabled item's control receives no mouse events
        // and cannot fire.
        control.addEventHandler(MouseEvent.MOUSE_CLICKED, event -> {
            item.fire();
            owner.hide();
        });
        return control;
    }
}
