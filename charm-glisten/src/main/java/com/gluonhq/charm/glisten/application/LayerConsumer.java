package com.gluonhq.charm.glisten.application;

import com.gluonhq.charm.glisten.layout.Layer;

import java.util.function.Consumer;

/**
 * Shared stateless consumer that passes each Layer to the static MobileApplication.hideLayer.
 */
final class LayerConsumer implements Consumer {
    private final static LayerConsumer instance = new LayerConsumer();

    private LayerConsumer() {
    }
    @Override
    public final void accept(Object value) {
        MobileApplication.hideLayer((Layer) value);
    }
    public static Consumer getInstance() {
        return instance;
    }
}
