/*
 * Adapts MobileApplication.createView to the Function interface, with the application fixed at
 * construction, so callers pass only the name and get the result back untyped.
 */
package com.gluonhq.charm.glisten.application;

import java.util.function.Function;

/**
 * Maps a String through MobileApplication.createView for the captured application and returns that
 * result.
 */
final class MobileApplicationStringFunction implements Function {
    private final MobileApplication application;
    private MobileApplicationStringFunction(MobileApplication application) {
        this.application = application;
    }
    
    @Override
    public final Object apply(Object value) {
        // Input that is not a String fails the cast with ClassCastException, while null passes the
        // cast unchanged.
        return MobileApplication.createView(application, (String) value);
    }

    public static Function create(MobileApplication application) {
        return new MobileApplicationStringFunction(application);
    }
}
