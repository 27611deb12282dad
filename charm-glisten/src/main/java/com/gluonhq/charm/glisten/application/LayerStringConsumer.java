package com.gluonhq.charm.glisten.application;

import com.gluonhq.charm.glisten.layout.Layer;

import java.util.function.Consumer;

/**
 * Pairs a name with the application, so each Layer it receives reaches
 * MobileApplication.showLayer together with that name.
 */
final class LayerStringConsumer implements Consumer {
    private final MobileApplication application;
    private final String name;
    private LayerStringConsumer(MobileApplication application, String name) {
        this.application = application;
        this.name = name;
    }
    @Override
    public final void accept(Object value) {
        MobileApplication.showLayer(application, name, (Layer) value);
    }
    public static Consumer create(MobileApplication application, String name) {
        return new LayerStringConsumer(application, name);
    }
}
