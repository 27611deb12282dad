/*
 * Places FloatingActionButtons on a view's layers and checks where each inner button lands. The at
 * helper compares the button's layout position, and every handler change or attachment is followed
 * by a wait on that position. The test covers the default and corner placements on a 360 px wide
 * view, and placements relative to a node passed to the static attachTo. It also covers a
 * secondary button stacked on a primary with a third refused, and a primary following its node
 * when the node's parent is translated.
 */
package com.gluonhq.charm.glisten.layout.layer;

import com.gluonhq.charm.glisten.TestApp;
import com.gluonhq.charm.glisten.layout.Layer;
import com.gluonhq.charm.glisten.mvc.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javafx.geometry.Side;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;

import org.junit.jupiter.api.Test;

import static com.gluonhq.charm.glisten.TestApp.fx;
import static com.gluonhq.charm.glisten.TestApp.waitFor;
import static org.junit.jupiter.api.Assertions.*;

class FloatingActionButtonTest {

    static boolean at(FloatingActionButton fab, double x, double y) {
        return fab.button.getLayoutX() == x && fab.button.getLayoutY() == y;
    }

    @Test
    void showsOnAViewAtItsPositionRunsItsActionAndAttachesToANode() {
        TestApp app = TestApp.start();
        AtomicInteger pressed = new AtomicInteger();
        FloatingActionButton fab = new FloatingActionButton(null, e -> pressed.incrementAndGet());
        Layer layer = fab.getLayer();
        fx(() -> {
            app.getView().getLayers().add(layer);
            layer.show();
        });
        // BOTTOM_RIGHT by default, 24 px in from the view's edges, with the stylesheet's 56 px size
        waitFor(() -> layer.getWidth() == 360 && fab.button.getWidth() == 56
                && at(fab, 360 - 56 - 24, layer.getHeight() - 56 - 24), 2000);
        fx(() -> fab.setFloatingActionButtonHandler(FloatingActionButton.TOP_LEFT));
        waitFor(() -> at(fab, 24, 24), 2000);
        fx(() -> fab.button.fire());
        assertEquals(1, pressed.get());

        // attached to a node at (60, 200), 200 x 100: centred on its bottom edge at y 300
        Region card = new Region();
        card.setPrefSize(200, 100);
        card.relocate(60, 200);
        // Calling the static attachTo before building the button is what makes the positions below
        // relative to the card.
        FloatingActionButton.attachTo(card);
        FloatingActionButton attached = new FloatingActionButton();
        fx(() -> {
            View view = new View("card", new Pane(card));
            view.getLayers().add(attached.getLayer());
            app.addViewFactory("card", () -> view);
            app.switchView("card");
        });
        // Right-aligned on the card gives x = 60 + 200 − 56 − 24 = 180; the button is centred on
        // the card's bottom edge, so y = 300 − 28 = 272.
        waitFor(() -> at(attached, 60 + 200 - 56 - 24, 300 - 28), 2000);
        fx(() -> attached.setFloatingActionButtonHandler(FloatingActionButton.BOTTOM_LEFT));
        // Left-aligned gives x = 60 + 24 = 84, with the same y of 272.
        waitFor(() -> at(attached, 60 + 24, 300 - 28), 2000);
        fx(() -> attached.setFloatingActionButtonHandler(FloatingActionButton.BOTTOM_CENTER));
        // Centred on the card gives x = 60 + 100 − 28 = 132.
        waitFor(() -> at(attached, 60 + 100 - 28, 300 - 28), 2000);

        // a secondary button 15 px above the primary; a third is refused and changes nothing
        FloatingActionButton secondary = new FloatingActionButton();
        fx(() -> secondary.attachTo(attached, Side.TOP));
        // The secondary takes the primary's x of 132 and y = 272 − 56 − 15 = 201.
        waitFor(() -> at(secondary, 132, 272 - 56 - 15), 2000);
        fx(() -> {
            assertThrows(IllegalStateException.class, () -> new FloatingActionButton().attachTo(attached, Side.LEFT));
            // A fresh layout after the refused attachment must leave the secondary where it was.
            attached.getLayer().requestLayout();
            attached.getLayer().layout();
            assertTrue(at(secondary, 132, 272 - 56 - 15));
        });

        // a node attached while it shows is followed by as far as it moves
        List<Throwable> errors = new ArrayList<>();
        fx(() -> {
            // Errors thrown on this thread are collected, so the test can check that the
            // re-attachment raised none.
            Thread.currentThread().setUncaughtExceptionHandler((thread, error) -> errors.add(error));
            FloatingActionButton.attachTo(card);
            card.getParent().setTranslateX(10);
        });
        assertEquals(List.of(), errors);
        // Translating the card's parent by 10 moves the attached button by 10 through its
        // translateX, and leaves translateY at 0.
        assertEquals(10, attached.button.getTranslateX());
        assertEquals(0, attached.button.getTranslateY());
    }
}
