/*
 * Calls search() on the field for each event it handles. AutoCompleteSkin sets it as the finish
 * action of its delay timeline, so a search follows a pause in typing.
 */
package com.gluonhq.impl.charm.skin;

import com.gluonhq.charm.glisten.control.AutoCompleteTextField;

import javafx.event.Event;
import javafx.event.EventHandler;

final class SearchActionHandler implements EventHandler { 

    private final AutoCompleteTextField field;

    private SearchActionHandler(AutoCompleteTextField field) {
        this.field = field;
    }

    public final void handle(Event event) {
        field.search();
    }

    public static EventHandler create(AutoCompleteTextField field) {
        return new SearchActionHandler(field);
    }
}
