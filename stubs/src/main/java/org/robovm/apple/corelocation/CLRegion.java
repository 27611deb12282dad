// Stand-in for RoboVM's org.robovm.apple.corelocation.CLRegion (a region the device's location
// manager monitors); on a device the RoboVM runtime replaces it.
package org.robovm.apple.corelocation;

public class CLRegion {
}
