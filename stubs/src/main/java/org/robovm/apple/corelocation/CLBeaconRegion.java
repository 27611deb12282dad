// Stand-in for RoboVM's org.robovm.apple.corelocation.CLBeaconRegion (the region of the beacons with
// one proximity UUID); on a device the RoboVM runtime replaces it.
package org.robovm.apple.corelocation;

import org.robovm.apple.foundation.NSUUID;

public class CLBeaconRegion extends CLRegion {

    private final NSUUID proximityUUID;

    public CLBeaconRegion(NSUUID proximityUUID, String identifier) {
        this.proximityUUID = proximityUUID;
    }

    public NSUUID getProximityUUID() {
        return proximityUUID;
    }
}
