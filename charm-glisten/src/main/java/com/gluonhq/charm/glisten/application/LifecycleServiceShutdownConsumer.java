/*
 * Shared stateless consumer that calls shutdown on each LifecycleService it accepts; getInstance
 * returns the same object every time.
 */
package com.gluonhq.charm.glisten.application;

import com.gluonhq.charm.down.common.services.LifecycleService;

import java.util.function.Consumer;

final class LifecycleServiceShutdownConsumer implements Consumer {
    private static final LifecycleServiceShutdownConsumer instance = new LifecycleServiceShutdownConsumer();
    private LifecycleServiceShutdownConsumer() {
    }
    /**
     * Input that is not a LifecycleService fails the cast, and null fails at the shutdown call.
     */
    @Override
    public final void accept(Object object) {
        ((LifecycleService)object).shutdown();
    }
    public static Consumer getInstance() {
        return instance;
    }
}
