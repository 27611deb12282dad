package com.gluonhq.charm.glisten.application;

import com.gluonhq.charm.glisten.mvc.View;

import java.util.function.Function;

/**
 * Maps a View through MobileApplication.switchToPrevious for the captured application; any input that
 * is not a View fails the cast.
 */
final class MobileApplicationViewFunction implements Function {
    private final MobileApplication application;
    private MobileApplicationViewFunction(MobileApplication application) {
        this.application = application;
    }
    @Override
    public final Object apply(Object value) {
        return MobileApplication.switchToPrevious(application, (View)value);
    }
    public static Function create(MobileApplication application) {
        return new MobileApplicationViewFunction(application);
    }
}
