// Stand-in for RoboVM's org.robovm.apple.foundation.NSUUID (an iOS UUID); on a device the RoboVM
// runtime replaces it.
package org.robovm.apple.foundation;

import java.util.UUID;

public class NSUUID {

    private final UUID uuid;

    public NSUUID(String string) {
        uuid = UUID.fromString(string);
    }

    /**
     * The UUID in upper case, as iOS writes it.
     */
    public String asString() {
        return uuid.toString().toUpperCase();
    }
}
