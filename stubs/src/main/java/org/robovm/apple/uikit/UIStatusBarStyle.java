// Stand-in for RoboVM's org.robovm.apple.uikit.UIStatusBarStyle (the look of the iOS status bar's
// content); on a device the RoboVM runtime replaces it.
package org.robovm.apple.uikit;

public enum UIStatusBarStyle {
    Default, LightContent
}
