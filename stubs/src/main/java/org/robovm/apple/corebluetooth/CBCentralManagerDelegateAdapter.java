// Stand-in for RoboVM's org.robovm.apple.corebluetooth.CBCentralManagerDelegateAdapter (a delegate
// that ignores every report); on a device the RoboVM runtime replaces it.
package org.robovm.apple.corebluetooth;

public class CBCentralManagerDelegateAdapter implements CBCentralManagerDelegate {
    @Override
    public void didUpdateState(CBCentralManager central) {
    }
}
