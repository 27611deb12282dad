/*
 * Checks that the status bar service on iOS is IOSPlatform and that setColor picks the
 * UIApplication status bar style from the colour. A dark grey gives LightContent and a light
 * yellow gives Default. The same class must also be what GlistenFactory returns.
 */
package com.gluonhq.impl.charm.glisten.ios;

import com.gluonhq.charm.down.common.Service;
import com.gluonhq.charm.down.common.services.StatusBarService;
import com.gluonhq.charm.glisten.GlistenFactory;

import javafx.scene.paint.Color;

import org.junit.jupiter.api.Test;
import org.robovm.apple.uikit.UIApplication;
import org.robovm.apple.uikit.UIStatusBarStyle;

import static org.junit.jupiter.api.Assertions.*;

class IOSPlatformTest {

    @Test
    void statusBarStyleFollowsTheColour() {
        StatusBarService statusBar = Service.STATUS_BAR.getInstance().orElseThrow();
        assertInstanceOf(IOSPlatform.class, statusBar);
        statusBar.setColor(Color.web("#212121"));
        assertEquals(UIStatusBarStyle.LightContent, UIApplication.getSharedApplication().getStatusBarStyle());
        statusBar.setColor(Color.web("#FFEB3B"));
        assertEquals(UIStatusBarStyle.Default, UIApplication.getSharedApplication().getStatusBarStyle());
        // One IOSPlatform type serves both as the status bar service and as the Glisten platform.
        assertInstanceOf(IOSPlatform.class, GlistenFactory.getGlisten());
    }
}
