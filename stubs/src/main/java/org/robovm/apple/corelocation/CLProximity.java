// Stand-in for RoboVM's org.robovm.apple.corelocation.CLProximity (how near a ranged beacon is); on
// a device the RoboVM runtime replaces it. The order is RoboVM's: the ordinal is reported.
package org.robovm.apple.corelocation;

public enum CLProximity {
    Unknown, Immediate, Near, Far
}
