/*
 * Shared event handler with no state. For each event it receives, it removes the
 * "dialog-fullscreen" style class from the application's app bar, undoing the class
 * FullscreenDialogView.updateAppBar adds.
 */
package com.gluonhq.charm.glisten.control;

import com.gluonhq.charm.glisten.application.MobileApplication;

import javafx.event.Event;
import javafx.event.EventHandler;

final class FullscreenHiddenHandler implements EventHandler {

    private static final FullscreenHiddenHandler instance = new FullscreenHiddenHandler();

    public static EventHandler get() {
        return instance;
    }

    private FullscreenHiddenHandler() {
    }

    @Override
    public void handle(Event event) {
        MobileApplication.getInstance().getAppBar().getStyleClass().remove("dialog-fullscreen");
    }

}
