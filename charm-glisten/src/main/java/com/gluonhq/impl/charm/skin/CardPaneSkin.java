/*
 * Shows a CardPane's cards as a vertical column inside a scroll pane. The cards list is mirrored
 * into a padded VBox, which the scroll pane stretches to its own width. Layout sizes each card to
 * the full width before placing the scroll pane, and scrollTo moves the vertical scroll position.
 */
package com.gluonhq.impl.charm.skin;

import com.gluonhq.charm.glisten.control.CardPane;

import javafx.beans.binding.Bindings;
import javafx.geometry.Insets;
import javafx.geometry.Orientation;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.SkinBase;
import javafx.scene.layout.VBox;

public class CardPaneSkin extends SkinBase<CardPane> {

    private final ScrollPane scrollPane;

    private final VBox content;

    public CardPaneSkin(CardPane control) {
        super(control);
        // A horizontal content bias tells parents that the column's height depends on its width,
        // so the width is settled first.
        this.content = new VBox() {
            @Override
            public final Orientation getContentBias() {
                return Orientation.HORIZONTAL;
            }
        };
        this.scrollPane = new ScrollPane(content);

        // Keeps the column's children equal to the control's cards as that list changes.
        Bindings.bindContent(content.getChildren(), control.getCards());

        content.getStyleClass().add("card-content");
        content.setPadding(new Insets(10, 10, 10, 10));
        content.setAlignment(Pos.TOP_CENTER);
        content.setMaxHeight(Double.MAX_VALUE);

        scrollPane.setFitToWidth(true);
        scrollPane.getStyleClass().add("edge-to-edge");
        getChildren().setAll(scrollPane);
    }

    @Override
    protected void layoutChildren(double x, double y, double w, double h) {
        for (Node card: getSkinnable().getCards()) {
            card.resize(w, card.prefHeight(w));
        }
        scrollPane.resizeRelocate(x, y, w, h);
    }

    public void scrollTo(double value) {
        scrollPane.setVvalue(value);
    }

    @Override
    protected double computePrefHeight(double width, double topInset, double rightInset, double bottomInset, double leftInset) {
        double height = 0;
        for (Node card: getSkinnable().getCards()) {
            height += card.prefHeight(width);
        }
        // The extra 20 matches the column's padding of 10 at the top and 10 at the bottom.
        return height + 20;
    }
}
