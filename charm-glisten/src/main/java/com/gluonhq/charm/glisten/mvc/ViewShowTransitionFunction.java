package com.gluonhq.charm.glisten.mvc;

/**
 * Passes its argument, cast to Function, to View.createShowTransition for the bound view. A non-Function
 * argument throws ClassCastException.
 */
final class ViewShowTransitionFunction implements java.util.function.Function<Object, Object> {

    private final View view;

    private ViewShowTransitionFunction(View view) {
        this.view = view;
    }

    @Override
    public final Object apply(Object t) {
        return View.createShowTransition(this.view, (java.util.function.Function) t);
    }

    public static java.util.function.Function<Object, Object> create(View view) {
        return new ViewShowTransitionFunction(view);
    }
}
