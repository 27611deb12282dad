/*
 * Function that holds no state, so get returns one shared instance. apply casts its argument to
 * DisplayService and returns the result of Dialog.DisplaySupport.readDisplay for it.
 */
package com.gluonhq.charm.glisten.control;

import com.gluonhq.charm.down.common.services.DisplayService;

import java.util.function.Function;

final class DisplayServiceFunction implements Function {

    private static final DisplayServiceFunction instance = new DisplayServiceFunction();

    public static Function get() {
        return instance;
    }

    private DisplayServiceFunction() {
    }

    @Override
    public Object apply(Object service) {
        return Dialog.DisplaySupport.readDisplay((DisplayService) service);
    }

}
