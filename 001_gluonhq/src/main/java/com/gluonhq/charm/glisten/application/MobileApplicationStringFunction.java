package com.gluonhq.charm.glisten.application;

import java.util.function.Function;

/**
 * Maps a String through MobileApplication.access$700 for the captured application and returns that
 * result.
 */
final class MobileApplicationStringFunction implements Function {
    private final MobileApplication application;
    private MobileApplicationStringFunction(MobileApplication application) {
        this.application = application;
    }
    
    @Override
    public final Object apply(Object value) {
        return MobileApplication.access$700(application, (String) value);
    }

    public static Function create(MobileApplication application) {
        return new MobileApplicationStringFunction(application);
    }
}
