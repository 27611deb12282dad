// Stand-in for RoboVM's org.robovm.apple.corebluetooth.CBCentralManagerState (whether the device's
// Bluetooth is on); on a device the RoboVM runtime replaces it.
package org.robovm.apple.corebluetooth;

public enum CBCentralManagerState {
    PoweredOff, PoweredOn
}
