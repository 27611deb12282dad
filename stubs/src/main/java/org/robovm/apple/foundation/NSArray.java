// Stand-in for RoboVM's org.robovm.apple.foundation.NSArray (an immutable iOS array); on a device
// the RoboVM runtime replaces it.
package org.robovm.apple.foundation;

import java.util.List;

public class NSArray<T> {

    private final List<T> objects;

    @SafeVarargs
    public NSArray(T... objects) {
        this.objects = List.of(objects);
    }

    public int size() {
        return objects.size();
    }

    /**
     * The first element, or null when empty.
     */
    public T first() {
        return objects.isEmpty() ? null : objects.get(0);
    }
}
