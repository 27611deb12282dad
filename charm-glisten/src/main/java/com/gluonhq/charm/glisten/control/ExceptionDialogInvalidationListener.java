/*
 * Invalidation listener tied to one ExceptionDialog. Each invalidation is passed, with the
 * observable that fired it and the dialog, to the static ExceptionDialog.onInvalidated.
 */
package com.gluonhq.charm.glisten.control;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

final class ExceptionDialogInvalidationListener implements InvalidationListener {

    private final ExceptionDialog dialog;

    public static InvalidationListener create(ExceptionDialog dialog) {
        return new ExceptionDialogInvalidationListener(dialog);
    }

    private ExceptionDialogInvalidationListener(ExceptionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void invalidated(Observable observable) {
        ExceptionDialog.onInvalidated(dialog, observable);
    }

}
