/*
 * Checks that CardPane stacks ten labels, each 100 high, one under another at the same x. It also
 * checks that a real mouse-wheel turn over the pane scrolls them upward.
 */
package com.gluonhq.charm.glisten.control;

import com.gluonhq.charm.glisten.TestApp;

import javafx.geometry.Bounds;
import javafx.scene.control.Label;
import javafx.scene.robot.Robot;

import org.junit.jupiter.api.Test;

import static com.gluonhq.charm.glisten.TestApp.fx;
import static com.gluonhq.charm.glisten.TestApp.waitFor;
import static org.junit.jupiter.api.Assertions.*;

class CardPaneTest {

    @Test
    void stacksItsCardsAndScrollsThem() {
        TestApp app = TestApp.start();
        Label[] cards = new Label[10];
        CardPane pane = fx(() -> {
            CardPane p = new CardPane();
            for (int i = 0; i < cards.length; i++) {
                cards[i] = new Label("Card " + i);
                cards[i].setPrefHeight(100);
                p.getCards().add(cards[i]);
            }
            app.getView().setCenter(p);
            return p;
        });
        waitFor(() -> cards[0].getHeight() > 0, 2000);
        double top = fx(() -> {
            for (int i = 1; i < cards.length; i++) {
                // Bounds are taken in scene coordinates so the cards can be compared whatever
                // container each one sits in.
                Bounds above = cards[i - 1].localToScene(cards[i - 1].getBoundsInLocal());
                Bounds below = cards[i].localToScene(cards[i].getBoundsInLocal());
                // Using >= rather than equality lets any spacing between the cards pass.
                assertTrue(below.getMinY() >= above.getMaxY());
                assertEquals(above.getMinX(), below.getMinX());
                assertEquals(100, cards[i].getHeight());
            }
            Bounds b = pane.localToScreen(pane.getBoundsInLocal());
            // Robot moves the real pointer and must be created on the FX thread, which is why it
            // runs inside fx.
            Robot robot = new Robot();
            robot.mouseMove(b.getCenterX(), b.getCenterY());
            robot.mouseWheel(5);
            // The first card's y before the scroll is returned so the wait below can compare
            // against it.
            return cards[0].localToScene(0, 0).getY();
        });
        // The scroll takes effect asynchronously, so the test waits until the first card has moved
        // up.
        waitFor(() -> cards[0].localToScene(0, 0).getY() < top, 2000);
    }
}
