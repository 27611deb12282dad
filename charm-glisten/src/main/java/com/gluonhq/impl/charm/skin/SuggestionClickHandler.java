package com.gluonhq.impl.charm.skin;

import com.gluonhq.charm.glisten.control.AutoCompleteTextField;

import javafx.event.Event;
import javafx.event.EventHandler;

final class SuggestionClickHandler implements EventHandler { 

    private final AutoCompleteSkin skin;
    private final AutoCompleteTextField field;
    /**
     * The suggestion object this node was built from, fixed when the handler is created.
     */
    private final Object value;

    private SuggestionClickHandler(AutoCompleteSkin skin, AutoCompleteTextField field, Object value) {
        this.skin = skin;
        this.field = field;
        this.value = value;
    }

    /**
     * Passes the chosen value back through the field's properties map under SET_VALUE_KEY, stops
     * the search its new text has scheduled, then closes the popup.
     */
    public final void handle(Event event) {
        field.getProperties().put(AutoCompleteSkin.SET_VALUE_KEY, value);
        skin.delayTimeline.stop();
        skin.popup.hide();
    }

    public static EventHandler create(AutoCompleteSkin skin, AutoCompleteTextField field, Object value) {
        return new SuggestionClickHandler(skin, field, value);
    }
}
