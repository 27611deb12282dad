package com.gluonhq.charm.glisten.layout.layer;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

/**
 * An action handler for a menu side popup view.
 */
final class MenuSidePopupActionHandler implements EventHandler {

    private final MenuSidePopupView view;

    private MenuSidePopupActionHandler(MenuSidePopupView view) {
        this.view = view;
    }

    @Override
    public void handle(Event evt) {
        // The event is cast to ActionEvent, so this must only be registered for action events.
        view.handleAction((ActionEvent) evt);
    }

    /**
     * Creates a new MenuSidePopupActionHandler instance.
     * @param view a MenuSidePopupView
     * @return a new MenuSidePopupActionHandler
     */
    public static EventHandler create(MenuSidePopupView view) {
        return new MenuSidePopupActionHandler(view);
    }

}
