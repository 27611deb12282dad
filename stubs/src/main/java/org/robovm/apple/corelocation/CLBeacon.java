// Stand-in for RoboVM's org.robovm.apple.corelocation.CLBeacon (a beacon the device ranged); on a
// device the RoboVM runtime replaces it. Its constructor is the stand-in's own: on a device only
// the location manager creates beacons.
package org.robovm.apple.corelocation;

import org.robovm.apple.foundation.NSNumber;
import org.robovm.apple.foundation.NSUUID;

public class CLBeacon {

    private final NSUUID proximityUUID;
    private final NSNumber major;
    private final NSNumber minor;
    private final long rssi;
    private final CLProximity proximity;

    public CLBeacon(NSUUID proximityUUID, int major, int minor, long rssi, CLProximity proximity) {
        this.proximityUUID = proximityUUID;
        this.major = NSNumber.valueOf(major);
        this.minor = NSNumber.valueOf(minor);
        this.rssi = rssi;
        this.proximity = proximity;
    }

    public NSUUID getProximityUUID() {
        return proximityUUID;
    }

    public NSNumber getMajor() {
        return major;
    }

    public NSNumber getMinor() {
        return minor;
    }

    public long getRssi() {
        return rssi;
    }

    public CLProximity getProximity() {
        return proximity;
    }
}
