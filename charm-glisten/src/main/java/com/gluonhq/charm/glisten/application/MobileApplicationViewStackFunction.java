package com.gluonhq.charm.glisten.application;

import com.gluonhq.charm.glisten.mvc.View;

import java.util.function.Function;

/**
 * Captures name, policy and a view; applied to another View, it passes application, name, policy,
 * captured view, then input to MobileApplication.doSwitchView.
 */
final class MobileApplicationViewStackFunction implements Function {
    private final MobileApplication application;
    private final String name;
    private final ViewStackPolicy policy;
    private final View view;
    private MobileApplicationViewStackFunction(MobileApplication application, String name, ViewStackPolicy policy, View view) {
        this.application = application;
        this.name = name;
        this.policy = policy;
        this.view = view;
    }
    @Override
    public final Object apply(Object value) {
        return MobileApplication.doSwitchView(application, name, policy, view, (View)value);
    }
    public static Function create(MobileApplication application, String name, ViewStackPolicy policy, View view) {
        return new MobileApplicationViewStackFunction(application, name, policy, view);
    }
}
