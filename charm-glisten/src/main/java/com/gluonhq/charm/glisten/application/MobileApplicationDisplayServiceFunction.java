/*
 * Shared stateless function that hands each DisplayService to the static
 * MobileApplication.access$1300 and returns whatever that call gives back.
 */
package com.gluonhq.charm.glisten.application;

import com.gluonhq.charm.down.common.services.DisplayService;

import java.util.function.Function;

final class MobileApplicationDisplayServiceFunction implements Function {
    private final static MobileApplicationDisplayServiceFunction instance = new MobileApplicationDisplayServiceFunction();

    private MobileApplicationDisplayServiceFunction() {
    }

    /**
     * Other input fails the cast, so access$1300 only receives a DisplayService or null.
     */
    @Override
    public final Object apply(Object value) {
        return MobileApplication.access$1300((DisplayService) value);
    }

    public static Function getInstance() {
        return instance;
    }
}
