// Stand-in for RoboVM's org.robovm.apple.corelocation.CLLocationManagerDelegate (what the device's
// location manager reports to); on a device the RoboVM runtime replaces it.
package org.robovm.apple.corelocation;

import org.robovm.apple.foundation.NSArray;
import org.robovm.apple.foundation.NSError;

public interface CLLocationManagerDelegate {
    void didEnterRegion(CLLocationManager manager, CLRegion region);

    void didExitRegion(CLLocationManager manager, CLRegion region);

    void rangingBeaconsDidFail(CLLocationManager manager, CLBeaconRegion region, NSError error);

    void didRangeBeacons(CLLocationManager manager, NSArray<?> beacons, CLBeaconRegion region);
}
