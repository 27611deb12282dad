/*
 * Tests how a Layer shows and hides on the application's glass pane, both through a named layer
 * factory and through the layer's own show and hide. The first test cycles show, hide and show
 * again, each time waiting for the hidden layer to leave the glass pane's layers. The second binds
 * a layer's showing property and replaces that layer in the glass pane's list. It then checks that
 * the old layer no longer requests a glass-pane layout.
 */
package com.gluonhq.charm.glisten.layout;

import com.gluonhq.charm.glisten.TestApp;
import com.gluonhq.charm.glisten.application.GlassPane;

import javafx.beans.property.SimpleBooleanProperty;
import javafx.scene.control.Label;

import org.junit.jupiter.api.Test;

import static com.gluonhq.charm.glisten.TestApp.fx;
import static com.gluonhq.charm.glisten.TestApp.waitFor;
import static org.junit.jupiter.api.Assertions.*;

class LayerTest {

    @Test
    void namedLayerShowsHidesAndShowsAgain() {
        TestApp app = TestApp.start();
        GlassPane glass = app.getGlassPane();
        Layer layer = new Layer();
        layer.getChildren().add(new Label("named"));
        fx(() -> {
            app.addLayerFactory("named", () -> layer);
            app.showLayer("named");
            assertTrue(layer.isShowing() && layer.isVisible() && glass.getLayers().contains(layer));
            app.hideLayer("named");
            // Showing and visibility drop at once, while removal from the glass pane is only
            // awaited below.
            assertFalse(layer.isShowing() || layer.isVisible());
        });
        waitFor(() -> !glass.getLayers().contains(layer), 2000);
        fx(() -> {
            app.showLayer("named");
            assertTrue(layer.isShowing() && layer.isVisible() && glass.getLayers().contains(layer));
            // hide() itself marks the layer as not showing
            layer.hide();
            assertFalse(layer.isShowing() || layer.isVisible());
        });
        waitFor(() -> !glass.getLayers().contains(layer), 2000);
        // show() puts a layer that a hide took off the glass pane back on it
        fx(() -> layer.show());
        waitFor(() -> glass.getLayers().contains(layer) && layer.isShowing(), 2000);
    }

    @Test
    void aReplacedLayerNoLongerLaysOutTheGlassPane() {
        TestApp app = TestApp.start();
        GlassPane glass = app.getGlassPane();
        SimpleBooleanProperty shown = new SimpleBooleanProperty(true);
        Layer bound = new Layer();
        // a bound showing shows the layer, which joins the glass pane
        fx(() -> bound.showingProperty().bind(shown));
        waitFor(() -> !glass.isNeedsLayout(), 2000);
        // The bound layer is swapped for a fresh one at the same index, so the later change to its
        // binding acts on a pane it no longer belongs to.
        fx(() -> glass.getLayers().set(glass.getLayers().indexOf(bound), new Layer()));
        waitFor(() -> !glass.isNeedsLayout(), 2000);
        fx(() -> {
            // Turning the replaced layer's showing off must leave the glass pane with no pending
            // layout.
            shown.set(false);
            assertFalse(glass.isNeedsLayout());
        });
    }
}
