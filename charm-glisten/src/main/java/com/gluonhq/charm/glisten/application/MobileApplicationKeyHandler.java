package com.gluonhq.charm.glisten.application;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.KeyEvent;

/**
 * Forwards each key event, with the captured application, to MobileApplication.onKeyPressed; any
 * non-KeyEvent fails the cast.
 */
final class MobileApplicationKeyHandler implements EventHandler {
    private final MobileApplication application;
    private MobileApplicationKeyHandler(MobileApplication application) {
        this.application = application;
    }
    @Override
    public final void handle(Event event) {
        MobileApplication.onKeyPressed(application, (KeyEvent)event);
    }
    public static EventHandler create(MobileApplication application) {
        return new MobileApplicationKeyHandler(application);
    }
}
