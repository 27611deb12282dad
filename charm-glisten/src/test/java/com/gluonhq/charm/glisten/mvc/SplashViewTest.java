/*
 * Checks that a SplashView registered as the first view shows with the app bar hidden and moves to
 * its next view after its duration. After that the splash is gone, so switching to its name gives
 * an empty result. The test also checks that hideSplashView leads to the next view, and that going
 * back from a later view skips the splash.
 */
package com.gluonhq.charm.glisten.mvc;

import com.gluonhq.charm.glisten.TestApp;

import javafx.scene.control.Label;
import javafx.util.Duration;

import org.junit.jupiter.api.Test;

import static com.gluonhq.charm.glisten.TestApp.fx;
import static org.junit.jupiter.api.Assertions.*;

class SplashViewTest {

    @Test
    void splashShowsFirstThenHomeAndIsRemoved() {
        // The factory is registered before start, so the splash is the first view shown, with a
        // 500 ms duration.
        TestApp.FACTORIES.put("splash", () -> new SplashView("home", new Label("splash"), Duration.millis(500)));
        TestApp app = TestApp.start();
        assertEquals("splash", fx(() -> app.getView().getName()));
        assertFalse(fx(() -> app.getAppBar().isVisible()));
        TestApp.waitFor(() -> app.getView().getName().equals("home"), 5000);
        assertTrue(fx(() -> app.getAppBar().isVisible()));
        assertTrue(fx(() -> app.switchView("splash").isEmpty()));

        // hidden by a call, a splash leads to its next view too; back from there does not return to it
        fx(() -> {
            // Registering the splash again, with the no-argument constructor, lets it be shown
            // once more; its hide still leads to home.
            app.addViewFactory("splash", SplashView::new);
            ((SplashView) app.switchView("splash").get()).hideSplashView();
            assertEquals("home", app.getView().getName());
            assertTrue(app.switchView("splash").isEmpty());
            app.addViewFactory("other", () -> new View("other"));
            app.switchView("other");
            app.switchToPreviousView();
            // Going back from other lands on home, so the splash is not kept as a previous view.
            assertEquals("home", app.getView().getName());
        });
    }
}
