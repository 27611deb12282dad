// Stand-in for RoboVM's org.robovm.apple.corelocation.CLLocationManager (the device's location
// manager, which monitors and ranges beacon regions); on a device the RoboVM runtime replaces it.
// It grants authorization, records what it monitors and ranges, and reports a ranging update
// through the delegate it holds.
package org.robovm.apple.corelocation;

import org.robovm.apple.foundation.NSArray;

import java.util.LinkedHashSet;
import java.util.Set;

public class CLLocationManager {

    private static CLLocationManager latest;

    private CLLocationManagerDelegate delegate;
    private final Set<CLRegion> monitored = new LinkedHashSet<>();
    private final Set<CLBeaconRegion> ranged = new LinkedHashSet<>();

    public CLLocationManager() {
        latest = this;
    }

    public void setDelegate(CLLocationManagerDelegate delegate) {
        this.delegate = delegate;
    }

    public void requestWhenInUseAuthorization() {
    }

    public void startMonitoring(CLRegion region) {
        monitored.add(region);
    }

    public void stopMonitoring(CLRegion region) {
        monitored.remove(region);
    }

    public void startRangingBeacons(CLBeaconRegion region) {
        ranged.add(region);
    }

    public void stopRangingBeacons(CLBeaconRegion region) {
        ranged.remove(region);
    }

    // The members below are the stand-in device's own, not RoboVM's.

    /**
     * The location manager created last.
     */
    public static CLLocationManager getLatest() {
        return latest;
    }

    public Set<CLRegion> getMonitored() {
        return monitored;
    }

    public Set<CLBeaconRegion> getRanged() {
        return ranged;
    }

    /**
     * The device ranges the beacons in range of a region (none for an empty update): the delegate
     * hears of it if that region is being ranged.
     */
    public void range(CLBeaconRegion region, CLBeacon... beacons) {
        if (ranged.contains(region)) {
            delegate.didRangeBeacons(this, new NSArray<>(beacons), region);
        }
    }
}
