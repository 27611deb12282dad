// Stand-in for RoboVM's org.robovm.apple.uikit.UIApplication (the iOS app object, which owns the
// status bar), so the iOS part runs on the desktop JVM; on a device the RoboVM runtime replaces it.
package org.robovm.apple.uikit;

public class UIApplication {

    private static final UIApplication shared = new UIApplication();

    private UIStatusBarStyle statusBarStyle = UIStatusBarStyle.Default;

    public static UIApplication getSharedApplication() {
        return shared;
    }

    public UIStatusBarStyle getStatusBarStyle() {
        return statusBarStyle;
    }

    public void setStatusBarStyle(UIStatusBarStyle statusBarStyle) {
        this.statusBarStyle = statusBarStyle;
    }
}
