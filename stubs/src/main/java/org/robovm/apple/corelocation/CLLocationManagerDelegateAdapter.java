// Stand-in for RoboVM's org.robovm.apple.corelocation.CLLocationManagerDelegateAdapter (a delegate
// that ignores every report); on a device the RoboVM runtime replaces it.
package org.robovm.apple.corelocation;

import org.robovm.apple.foundation.NSArray;
import org.robovm.apple.foundation.NSError;

public class CLLocationManagerDelegateAdapter implements CLLocationManagerDelegate {
    @Override
    public void didEnterRegion(CLLocationManager manager, CLRegion region) {
    }

    @Override
    public void didExitRegion(CLLocationManager manager, CLRegion region) {
    }

    @Override
    public void rangingBeaconsDidFail(CLLocationManager manager, CLBeaconRegion region, NSError error) {
    }

    @Override
    public void didRangeBeacons(CLLocationManager manager, NSArray<?> beacons, CLBeaconRegion region) {
    }
}
