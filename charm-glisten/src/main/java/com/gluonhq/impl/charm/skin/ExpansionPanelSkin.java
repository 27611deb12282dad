/*
 * Skin for ExpansionPanel that shows either the collapsed or the expanded content at child index
 * 0, with the arrow button in a StackPane placed at the top right. The button handler and the
 * expanded-property listener start an animation. Its fraction, shared with those helpers through
 * package-private fields, sets the content's clip in layout and the preferred height between the
 * two content heights.
 */
package com.gluonhq.impl.charm.skin;

import com.gluonhq.charm.glisten.control.ExpansionPanel;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;

import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.SkinBase;
import javafx.scene.layout.StackPane;
import javafx.scene.shape.Rectangle;
import javafx.util.Duration;

public class ExpansionPanelSkin extends SkinBase<ExpansionPanel> {

    /**
     * Length of each expand or collapse transition started by ExpandedPropertyListener.
     */
    static final Duration EXPAND_DURATION = Duration.millis(350);

    private StackPane contentPane = new StackPane();
    Button expandButton = MaterialDesignIcon.KEYBOARD_ARROW_DOWN.button();
    boolean animatingOpen;
    boolean animatingClose;
    /**
     * Position between collapsed (0) and full (1) height; it is 1 while no animation runs, so
     * layout shows the content unclipped.
     */
    double animationFraction = 1;

    public ExpansionPanelSkin(final ExpansionPanel control) {
        super(control);
        contentPane.getChildren().add(expandButton);
        getChildren().add(contentPane);

        expandButton.getStyleClass().add("expand-button");
        contentPane.getStyleClass().add("expand-button-container");

        expandButton.setOnAction(ExpandButtonHandler.create(this, control));

        control.expandedProperty().addListener(ExpandedPropertyListener.create(this));
        updateArrow();

        // The content goes in at index 0, below the button pane, because layout and the listeners
        // find it by that index.
        if (control.isExpanded()) {
            getChildren().add(0, control.getExpandedContent());
        } else {
            getChildren().add(0, control.getCollapsedContent());
        }
    }

    /** The arrow points up while the panel is expanded and down while it is collapsed. */
    final void updateArrow() {
        expandButton.setText(getSkinnable().isExpanded()
                ? MaterialDesignIcon.KEYBOARD_ARROW_UP.text : MaterialDesignIcon.KEYBOARD_ARROW_DOWN.text);
    }

    @Override
    protected void layoutChildren(double contentX, double contentY, double contentWidth, double contentHeight) {
        double width = contentWidth;
        double height = contentHeight;
        double collapsedHeight =
                getSkinnable().getCollapsedContent().prefHeight(width);
        // For example, collapsed 48, content height 200 and fraction 0.5 give 48 + 152 * 0.5 =
        // 124.
        double localHeight = collapsedHeight
                + (height - collapsedHeight) * animationFraction;
        Rectangle clip = new Rectangle(width, localHeight);
        double buttonWidth = contentPane.prefWidth(-1);
        double buttonHeight = contentPane.prefHeight(buttonWidth);
        contentPane.resize(buttonWidth, buttonHeight);
        // The button pane's right edge lines up with the content area's right edge.
        contentPane.setLayoutX(snappedLeftInset() + width - buttonWidth);
        contentPane.setLayoutY(snappedTopInset());

        final Node node = getChildren().get(0);
        node.resizeRelocate(contentX, contentY, width, localHeight);
        node.setClip(clip);
    }

    @Override
    protected double computePrefHeight(double w, double topInset, double rightInset, double bottomInset, double leftInset) {
        ExpansionPanel control = getSkinnable();
        // During an animation the height uses the same fraction as the clip, so the control grows
        // or shrinks along with it.
        if (animatingOpen || animatingClose) {
            double closedHeight = control.getCollapsedContent().prefHeight(w);
            double openHeight = control.getExpandedContent().prefHeight(w);
            return topInset + closedHeight + (openHeight - closedHeight) * animationFraction + bottomInset;
        }
        if (control.isExpanded()) {
            return topInset + control.getExpandedContent().prefHeight(w) + bottomInset;
        }
        return topInset + control.getCollapsedContent().prefHeight(w) + bottomInset;
    }
}
