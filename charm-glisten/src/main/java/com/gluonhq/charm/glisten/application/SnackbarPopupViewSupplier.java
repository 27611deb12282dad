/*
 * Shared supplier whose get builds a new SnackbarPopupView on each call, so no two callers get the
 * same view from it.
 */
package com.gluonhq.charm.glisten.application;

import com.gluonhq.charm.glisten.layout.layer.SnackbarPopupView;

import java.util.function.Supplier;

final class SnackbarPopupViewSupplier implements Supplier {
    /**
     * No field holds state, so one instance serves all callers.
     */
    private final static SnackbarPopupViewSupplier instance = new SnackbarPopupViewSupplier();

    private SnackbarPopupViewSupplier() {
    }

    @Override
    public final Object get() {
        return new SnackbarPopupView();
    }

    public static Supplier getInstance() {
        return instance;
    }
}
