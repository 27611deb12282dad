package com.gluonhq.impl.charm.skin;

import com.gluonhq.charm.glisten.control.AutoCompleteTextField;

import java.util.List;

import javafx.application.Platform;
import javafx.concurrent.Task;

/**
 * Calls the field's completer with the current text on the background thread. It then hands the
 * returned list to PopulateResultsRunnable on the JavaFX thread, and the task's own value is
 * always null.
 */
final class SearchTask extends Task { 

    private AutoCompleteTextField field;
    AutoCompleteSkin skin;

    SearchTask(AutoCompleteSkin skin, AutoCompleteTextField field) {
        this.skin = skin;
        this.field = field;
    }

    protected final Object call() throws Exception {
        List result = (List) field.getCompleter().apply(field.getText()); 
        Platform.runLater(PopulateResultsRunnable.create(this, field, result));
        return null;
    }

}
