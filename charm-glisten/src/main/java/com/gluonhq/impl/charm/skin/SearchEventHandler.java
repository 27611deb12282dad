package com.gluonhq.impl.charm.skin;

import com.gluonhq.charm.glisten.control.AutoCompleteTextField;

import javafx.event.Event;
import javafx.event.EventHandler;

/**
 * Handles the field's ON_SEARCH event by running a new SearchTask on its own daemon thread. The
 * completer therefore runs off the JavaFX thread, and the thread does not keep the JVM alive.
 */
final class SearchEventHandler implements EventHandler { 

    private final AutoCompleteSkin skin;

    private SearchEventHandler(AutoCompleteSkin skin) {
        this.skin = skin;
    }

    public final void handle(Event event) {
        AutoCompleteTextField control = (AutoCompleteTextField)skin.getSkinnable();
        SearchTask task = new SearchTask(skin, control);
        // Every event starts a separate thread. Each finished task clears and refills the popup,
        // so the last task to finish decides what is shown.
        Thread thread = new Thread(task);
        thread.setDaemon(true);
        thread.start();
    }

    public static EventHandler create(AutoCompleteSkin skin) {
        return new SearchEventHandler(skin);
    }
}
