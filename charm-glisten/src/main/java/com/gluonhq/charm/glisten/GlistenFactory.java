/*
 * Loads the Glisten implementation for the current platform by class name and creates it
 * reflectively; platforms other than Android and iOS fall back to the desktop class.
 */
package com.gluonhq.charm.glisten;

import com.gluonhq.charm.down.common.Platform;

import java.util.logging.Level;
import java.util.logging.Logger;

public class GlistenFactory {

    private GlistenFactory() { }
    
    public static Glisten getGlisten() {
        try {
            String clsName;
            switch (Platform.getCurrent()) {
                case ANDROID:
                    clsName = "com.gluonhq.impl.charm.glisten.android.AndroidPlatform";
                    break;
                case IOS:
                    clsName = "com.gluonhq.impl.charm.glisten.ios.IOSPlatform";
                    break;
                default:
                    clsName = "com.gluonhq.impl.charm.glisten.desktop.DesktopPlatform";
                    break;
            }
            return (Glisten) Class.forName(clsName).newInstance();
        } catch (Throwable t) {
            Logger.getLogger(GlistenFactory.class.getName()).log(Level.SEVERE, null, t);
            // Any failure, such as a missing class or a failed cast, is logged at SEVERE and
            // returns null instead of throwing.
            return null;
        }
    }
}
