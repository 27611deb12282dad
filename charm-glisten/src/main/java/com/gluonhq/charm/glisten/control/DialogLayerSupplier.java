package com.gluonhq.charm.glisten.control;

import java.util.function.Supplier;

import javafx.beans.property.BooleanProperty;
import javafx.scene.layout.BorderPane;

/**
 * Supplier holding a visibility property, a DialogLayer and a BorderPane. Each get call passes all
 * three to Dialog.updateLayer and returns its result.
 */
final class DialogLayerSupplier implements Supplier {

    /**
     * All three fields are fixed at construction, so every get call works on the same property,
     * layer and pane.
     */
    private final BooleanProperty visibleProperty;
    private final DialogLayer layer;
    private final BorderPane pane;

    public static Supplier create(BooleanProperty visibleProperty, DialogLayer layer, BorderPane pane) {
        return new DialogLayerSupplier(visibleProperty, layer, pane);
    }

    private DialogLayerSupplier(BooleanProperty visibleProperty, DialogLayer layer, BorderPane pane) {
        this.visibleProperty = visibleProperty;
        this.layer = layer;
        this.pane = pane;
    }

    @Override
    public Object get() {
        return Dialog.updateLayer(visibleProperty, layer, pane);
    }

}
