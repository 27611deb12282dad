/*
 * Shared stateless function that passes each DisplayService to the static
 * MobileApplication.access$300 and returns that call's result unchanged.
 */
package com.gluonhq.charm.glisten.application;

import com.gluonhq.charm.down.common.services.DisplayService;

import java.util.function.Function;

final class MobileApplicationDisplayFunction implements Function {
    private final static MobileApplicationDisplayFunction instance = new MobileApplicationDisplayFunction();

    private MobileApplicationDisplayFunction() {
    }
    /**
     * Input that is not a DisplayService fails the cast before access$300 is reached.
     */
    @Override
    public final Object apply(Object value) {
        return MobileApplication.access$300((DisplayService) value);
    }
    public static Function getInstance() {
        return instance;
    }
}
