package com.gluonhq.impl.charm.skin;

import com.gluonhq.charm.glisten.control.AutoCompleteTextField;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

/**
 * Restarts the skin's delay timeline on each text change while the completer mode is
 * SEARCH_AUTOMATICALLY. The search therefore runs only after the text has stayed unchanged for the
 * wait duration.
 */
final class TextChangeListener implements ChangeListener { 

    private final AutoCompleteSkin skin;
    private final AutoCompleteTextField field;

    private TextChangeListener(AutoCompleteSkin skin, AutoCompleteTextField field) {
        this.skin = skin;
        this.field = field;
    }

    public final void changed(ObservableValue value, Object oldValue, Object newValue) {
        if (field.getCompleterMode() == AutoCompleteTextField.CompleterMode.SEARCH_AUTOMATICALLY) {
            // playFromStart resets a delay that is already running. With a 500 ms wait, three
            // keystrokes 100 ms apart give one search, 500 ms after the last.
            skin.delayTimeline.playFromStart();
        }
    }

    public static ChangeListener create(AutoCompleteSkin skin, AutoCompleteTextField field) {
        return new TextChangeListener(skin, field);
    }
}
