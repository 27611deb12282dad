/*
 * Checks that a desktop run reports the DESKTOP platform, gives one shared lifecycle service
 * instance but no display or status bar service, and that Glisten's factory supplies the desktop
 * implementation.
 */
package com.gluonhq.charm.down.common;

import com.gluonhq.charm.glisten.GlistenFactory;
import com.gluonhq.impl.charm.glisten.desktop.DesktopPlatform;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class PlatformTest {

    @Test
    void desktopHasItsPlatformAndOnlyItsServices() {
        assertEquals(Platform.DESKTOP, Platform.getCurrent());
        assertTrue(Platform.isDesktop());
        assertTrue(Service.LIFECYCLE.getInstance().isPresent());
        assertSame(Service.LIFECYCLE.getInstance().get(), Service.LIFECYCLE.getInstance().get());
        assertTrue(Service.DISPLAY.getInstance().isEmpty());
        assertTrue(Service.STATUS_BAR.getInstance().isEmpty());
        assertInstanceOf(DesktopPlatform.class, GlistenFactory.getGlisten());
    }
}
