package com.gluonhq.charm.glisten.control;

import com.gluonhq.impl.charm.skin.ExpansionPanelSkin;

import javafx.beans.Observable;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.geometry.Orientation;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.Control;
import javafx.scene.control.Separator;
import javafx.scene.control.Skin;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.Region;

/**
 * A control with two contents, a collapsed node and an expanded node, switched by the expanded
 * property, which starts false. Rendering is left to ExpansionPanelSkin.
 */
public class ExpansionPanel extends Control {

    public ExpansionPanel() {
        getStyleClass().add("expansion-panel");
    }

    /**
     * Creates an expansion panel with the given content
     * @param collapsedNode the node to represent the panel in the collapsed state
     * @param expandedNode the node to display in the expanded state
     */
    public ExpansionPanel(Node collapsedNode, Node expandedNode) {
        // Chaining to the no-argument constructor first gives every instance the "expansion-panel"
        // style class before the contents are set.
        this();
        setCollapsedContent(collapsedNode);
        setExpandedContent(expandedNode);
    }


    /*
        collapsedContent
     */
    private final ObjectProperty<Node> collapsedContent = new SimpleObjectProperty<>();

    /**
     * Sets the node to display in the collapsed state representing this panel
     * @param content the node to display in the collapsed state
     */
    public final void setCollapsedContent(Node content) {
        collapsedContent.set(content);
    }

    /**
     * Returns the node that represents this panel in the collapsed state
     *
     * @return the node that represents this panel in the collapsed state
     */
    public final Node getCollapsedContent() {
        return collapsedContent.get();
    }

    /**
     * The collapsedContent represents this panel in its collapsed state
     *
     * @return the collapsedContent property
     */
    public final ObjectProperty<Node> collapsedContentProperty() {
        return collapsedContent;
    }

    /*
        expandedContent
     */
    private final ObjectProperty<Node> expandedContent = new SimpleObjectProperty<>();

    /**
     * Sets the node to display in the expanded state
     * @param content the node to display in the expanded state
     */
    public final void setExpandedContent(Node content) {
        expandedContent.set(content);
    }

    /**
     * Returns the node to display when this panel is expanded
     *
     * @return the node to display when this panel is expanded
     */
    public final Node getExpandedContent() {
        return expandedContent.get();
    }

    /**
     * The expanded content is the node to display when this panel is expanded
     *
     * @return the expandedContent property
     */
    public final ObjectProperty<Node> expandedContentProperty() {
        return expandedContent;
    }

    /*
        expanded
     */
    private final BooleanProperty expanded = new SimpleBooleanProperty(false);

    /**
     * If set to true, the panel will be expanded, i.e. show the expandedContent. Otherwise, it will
     * show the collapsed content
     * @param expanded whether the panel is expanded
     */
    public final void setExpanded(boolean expanded) {
        this.expanded.set(expanded);
    }

    /**
     * Returns whether this panel is expanded or not.
     *
     * @return true if this panel is expanded
     */
    public final boolean isExpanded() {
        return expanded.get();
    }

    /**
     * Whether this panel is expanded or collapsed.
     *
     * @return the expanded property
     */
    public final BooleanProperty expandedProperty() {
        return expanded;
    }

    @Override
    protected Skin<?> createDefaultSkin() {
        return new ExpansionPanelSkin(this);
    }

    /**
     * Lays its title nodes out in one row. The first takes a third of the inner width, and the
     * rest share the other two thirds evenly.
     */
    public static class CollapsedPanel extends Region {


        public CollapsedPanel() {
            // Mirror the title nodes as children; the second one gets centered text
            titleNodes.addListener((ListChangeListener<Node>) change -> {
                // Any change rebuilds the children from scratch, so the children always match
                // titleNodes in the same order.
                getChildren().forEach(node -> node.getStyleClass().remove("center-text"));
                getChildren().clear();
                for (int i = 0; i < titleNodes.size(); i++) {
                    Node node = titleNodes.get(i);
                    getChildren().add(node);
                    if (i == 1) {
                        node.getStyleClass().add("center-text");
                    }
                }
            });
            getStyleClass().add("collapsed-panel");
        }

        ObservableList<Node> titleNodes = FXCollections.observableArrayList();

        public ObservableList<Node> getTitleNodes() {
            return titleNodes;
        }

        @Override
        protected void layoutChildren() {
            double x = snappedLeftInset();
            double y = snappedTopInset();
            double w = getWidth() - snappedRightInset() - snappedLeftInset();
            double h = getHeight() - snappedBottomInset() - snappedTopInset();

            // Example: an inner width of 300 with three children gives 99 to the first and 100.5
            // to each of the others, 300 in total. With a single child only the first branch runs,
            // so the divisor is never zero.
            for (int i = 0; i < getChildren().size(); i++) {
                Node n = getChildren().get(i);
                n.setLayoutX(x);
                n.setLayoutY(y);
                double width;
                if (i == 0) {
                    width = w * 0.33;
                } else {
                    width = w * (0.67 / (getChildren().size() - 1));
                }
                // Every child gets the full inner height, whatever its own preferred height.
                n.resize(width, h);
                x += width;
            }
        }

        @Override
        protected double computePrefHeight(final double width) {
            // The result is the tallest child's preferred height at the given width plus the
            // vertical insets. With no children it is just the insets.
            double maxHeight = 0.0;
            for (Node n : getChildren()) {
                maxHeight = Math.max(n.prefHeight(width), maxHeight);
            }
            return maxHeight + snappedTopInset() + snappedBottomInset();
        }

    }

    /**
     * Stacks its children vertically at full inner width: the content node, a horizontal
     * separator, then a right-aligned button bar.
     */
    public static class ExpandedPanel extends Region {

        FlowPane buttonBar;

        public ExpandedPanel() {
            buttonBar = new FlowPane();
            buttonBar.getStyleClass().add("button-bar");

            // Added in this order so that the separator sits between the content and the buttons
            // once the content is inserted at index 0.
            getChildren().add(new Separator(Orientation.HORIZONTAL));
            getChildren().add(buttonBar);

            buttonBar.setAlignment(Pos.CENTER_RIGHT);
            content.addListener(ExpandedPanelInvalidationListener.create(this));
            // Rebuild the button bar; the last button becomes the default one
            buttons.addListener(ExpandedPanelChangeListener.create(this));
            getStyleClass().add("expanded-panel");
        }

        static void onInvalidated(ExpandedPanel panel, Observable observable) {
            // Each new content replaces the old one at index 0, which puts it above the
            // separator and the button bar.
            Node newContent = panel.getContent();
            if (panel.getChildren().size() > 2) {
                panel.getChildren().remove(0);
            }
            if (newContent != null) {
                newContent.getStyleClass().add("content");
                panel.getChildren().add(0, newContent);
            }
        }

        static void childrenChanged(ExpandedPanel panel, ListChangeListener.Change<? extends ButtonBase> change) {
            panel.buttonBar.getChildren().forEach(node -> node.getStyleClass().remove("default-button"));
            panel.buttonBar.getChildren().clear();
            for (ButtonBase button : panel.buttons) {
                button.getStyleClass().addAll("flat", "light");
                panel.buttonBar.getChildren().add(button);
            }
            if (!panel.buttonBar.getChildren().isEmpty()) {
                Node last = panel.buttonBar.getChildren().get(panel.buttonBar.getChildren().size() - 1);
                // Only the last button keeps the class; the contains check stops it from being
                // added twice.
                if (!last.getStyleClass().contains("default-button")) {
                    last.getStyleClass().add("default-button");
                }
            }
        }

        private ObjectProperty<Node> content = new SimpleObjectProperty<>();

        public final Node getContent() {
            return content.get();
        }

        public final void setContent(Node content) {
            this.content.set(content);
        }

        public final ObjectProperty<Node> contentProperty() {
            return content;
        }

        final ObservableList<ButtonBase> buttons = FXCollections.observableArrayList();

        public final ObservableList<ButtonBase> getButtons() {
            return buttons;
        }

        @Override
        protected void layoutChildren() {
            double w = getWidth() - snappedRightInset() - snappedLeftInset();

            double y = snappedTopInset();
            double x = snappedLeftInset();

            // Each child gets its preferred height for the inner width, so wrapping content such
            // as the button bar can take more rows. Children are not stretched to the panel's own
            // height.
            for (javafx.scene.Node n : getChildren()) {
                double prefHeight = n.prefHeight(w);

                n.resizeRelocate(x, y, w, prefHeight);
                y += prefHeight;
            }

        }

    }
}
