/*
 * Supplier tied to one Dialog. Each get call runs Dialog.updateHeader for that dialog and returns
 * its result, so the header is rebuilt on every call.
 */
package com.gluonhq.charm.glisten.control;

import java.util.function.Supplier;

final class DialogContentSupplier implements Supplier {

    private final Dialog dialog;

    public static Supplier create(Dialog dialog) {
        return new DialogContentSupplier(dialog);
    }

    private DialogContentSupplier(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public Object get() {
        return Dialog.updateHeader(dialog);
    }

}
