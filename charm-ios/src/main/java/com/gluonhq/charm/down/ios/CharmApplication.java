/*
 * Static bridge to the native Charm library: the static block loads it and runs _initIDs before
 * any native method below is used, and the private constructor blocks instances.
 */
package com.gluonhq.charm.down.ios;

public class CharmApplication {

    static 
    {
        System.loadLibrary("Charm");
        _initIDs();
    }
    private CharmApplication()
    {
    }
    private native static void _initIDs();
    public native static void registerForNotificationTypes(long types);
    public native static long getCurrentRegisteredNotificationTypes();

    public static native void scan();
    
    public static native void takePicture();

    public static native void selectPicture();
    
}
