package com.gluonhq.charm.glisten.layout.layer;

import java.util.function.Function;

/**
 * A function to perform operations on properties of this floating
 * action button.
 */
final class FabFirstFunction implements Function {

    /**
     * Stateless, so a single shared instance serves every caller.
     */
    private static final FabFirstFunction instance = new FabFirstFunction();

    private FabFirstFunction() {}

    @Override
    public Object apply(Object o) {
        // The argument must be a FloatingActionButton, or a ClassCastException is thrown.
        return ((FloatingActionButton) o).firstConstructor();
    }

    /**
     * Returns the singleton instance of this function.
     * @return the singleton instance of this function
     */
    public static Function getInstance() {
        return instance;
    }

}
