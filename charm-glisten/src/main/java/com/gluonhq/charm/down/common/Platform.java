package com.gluonhq.charm.down.common;

/**
 * The platform the application runs on, decided once from the system properties.
 */
public enum Platform {
    ANDROID, IOS, DESKTOP;

    private static final Platform current = detect();

    private static Platform detect() {
        // the iOS runtime reports an os.name that starts with "iOS"
        if (System.getProperty("os.name", "").startsWith("iOS")) {
            return IOS;
        }
        if ("android".equals(System.getProperty("javafx.platform")) || "Dalvik".equals(System.getProperty("java.vm.name"))) {
            return ANDROID;
        }
        return DESKTOP;
    }

    public static Platform getCurrent() {
        return current;
    }

    public static boolean isDesktop() {
        return current == DESKTOP;
    }
}
