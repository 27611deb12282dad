package com.gluonhq.charm.glisten.layout.layer;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

/**
 * An event handler to observe floating action events.
 */
final class FabActionHandler implements EventHandler {

    private final FloatingActionButton button;
    /**
     * Fixed at creation and passed on with every action.
     */
    private final boolean flag;

    private FabActionHandler(FloatingActionButton button, boolean flag) {
        this.button = button;
        this.flag = flag;
    }

    @Override
    public void handle(Event evt) {
        // The event is cast to ActionEvent, so this must only be registered for action events.
        button.handleButtonAction(flag, (ActionEvent) evt);
    }

    /**
     * Creates a new FabActionHandler instance.
     * @param button a FloatingActionButton
     * @param flag a flag passed on to the button's action handling
     * @return a new FabActionHandler
     */
    public static EventHandler create(FloatingActionButton button, boolean flag) {
        return new FabActionHandler(button, flag);
    }

}
