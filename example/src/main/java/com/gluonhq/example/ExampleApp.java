/*
 * Registers two view factories, home and "second", each setting its own app bar title. Pressing
 * the home button switches by name to the second view.
 */
package com.gluonhq.example;

import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.mvc.View;

import javafx.scene.control.Button;
import javafx.scene.control.Label;

/**
 * A short app: "home" with a title and a button that switches to a second view; the back key
 * (Escape) returns.
 */
public class ExampleApp extends MobileApplication {

    @Override
    public void init() {
        // The instance initializer runs after the View constructor, so getCenter already returns
        // the button passed in and its action can be set there.
        addViewFactory(HOME_VIEW, () -> new View(HOME_VIEW, new Button("Open the second view")) {
            {
                ((Button) getCenter()).setOnAction(e -> MobileApplication.getInstance().switchView("second"));
            }

            @Override
            protected void updateAppBar(AppBar appBar) {
                appBar.setTitle(new Label("Example"));
            }
        });
        // The name given here must match the string passed to switchView, or the button would find
        // no view.
        addViewFactory("second", () -> new View("second", new Label("Second view: Escape goes back")) {
            @Override
            protected void updateAppBar(AppBar appBar) {
                appBar.setTitle(new Label("Second"));
            }
        });
    }

    public static void main(String[] args) {
        // launch starts the JavaFX application, which calls init before any view is built.
        launch(args);
    }
}
