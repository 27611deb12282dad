/*
 * A Runnable that selects all text of one control; FocusChangeListener posts it through
 * Platform.runLater so it runs later on the FX application thread.
 */
package com.gluonhq.impl.charm.option.editor;

import javafx.scene.control.TextInputControl;

final class SelectAllTask implements Runnable {

    private final TextInputControl control;

    private SelectAllTask(TextInputControl control) {
        this.control = control;
    }

    @Override
    public final void run() {
        control.selectAll();
    }

    public static Runnable create(TextInputControl control) {
        return new SelectAllTask(control);
    }
}
