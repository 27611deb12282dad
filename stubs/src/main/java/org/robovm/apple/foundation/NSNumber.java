// Stand-in for RoboVM's org.robovm.apple.foundation.NSNumber (an iOS number); on a device the
// RoboVM runtime replaces it.
package org.robovm.apple.foundation;

public class NSNumber {

    private final int value;

    private NSNumber(int value) {
        this.value = value;
    }

    public static NSNumber valueOf(int value) {
        return new NSNumber(value);
    }

    public int intValue() {
        return value;
    }
}
