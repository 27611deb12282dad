// Stand-in for RoboVM's org.robovm.apple.corebluetooth.CBCentralManagerDelegate (what the device's
// Bluetooth central reports to); on a device the RoboVM runtime replaces it.
package org.robovm.apple.corebluetooth;

public interface CBCentralManagerDelegate {
    void didUpdateState(CBCentralManager central);
}
