// Stand-in for RoboVM's org.robovm.apple.foundation.NSError (an iOS error); on a device the RoboVM
// runtime replaces it.
package org.robovm.apple.foundation;

public class NSError {
}
