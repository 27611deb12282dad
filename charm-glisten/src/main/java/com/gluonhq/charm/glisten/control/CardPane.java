package com.gluonhq.charm.glisten.control;

import com.gluonhq.impl.charm.skin.CardPaneSkin;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.Control;
import javafx.scene.control.Skin;

/**
 * Shows its cards stacked vertically in a scrolling pane. Rendering is left to CardPaneSkin.
 */
public class CardPane extends Control {

    public CardPane() {
        getStyleClass().add("card-pane");
    }

    private final ObservableList<Node> cards = FXCollections.observableArrayList();

    public final ObservableList<Node> getCards() {
        return cards;
    }

    @Override
    protected Skin<?> createDefaultSkin() {
        return new CardPaneSkin(this);
    }
}
