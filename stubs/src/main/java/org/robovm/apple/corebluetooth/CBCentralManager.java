// Stand-in for RoboVM's org.robovm.apple.corebluetooth.CBCentralManager (the device's Bluetooth
// central); on a device the RoboVM runtime replaces it. The stand-in's Bluetooth is on.
package org.robovm.apple.corebluetooth;

public class CBCentralManager {

    public CBCentralManagerState getState() {
        return CBCentralManagerState.PoweredOn;
    }

    /**
     * As on a device, the delegate hears the current state once it is set.
     */
    public void setDelegate(CBCentralManagerDelegate delegate) {
        delegate.didUpdateState(this);
    }
}
