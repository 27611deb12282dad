/*
 * Checks the iOS notifications service: the same singleton is resolved, registered types are
 * reported back, and All is unsupported. Each private native callback, invoked by reflection, must
 * reach the matching method of the remote handler.
 */
package com.gluonhq.charm.down.ios.notifications;

import com.gluonhq.charm.down.common.NotificationsService;
import com.gluonhq.charm.down.common.NotificationsService.RemoteNotificationHandler;
import com.gluonhq.charm.down.common.Service;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import org.junit.jupiter.api.Test;

import static com.gluonhq.charm.down.common.NotificationsService.NotificationType.*;
import static org.junit.jupiter.api.Assertions.*;

class IOSNotificationsServiceTest {

    @Test
    void registeredTypesAreReportedAndRemoteNotificationsReachTheHandler() throws Exception {
        NotificationsService ns = Service.NOTIFICATIONS.getInstance().orElseThrow();
        assertSame(IOSNotificationsService.getInstance(), ns);

        ns.registerForNotificationTypes(Alert, Sound);
        assertEquals(EnumSet.of(Alert, Sound), ns.getCurrentNotificationTypes());
        assertEquals(EnumSet.of(Alert, Sound), ns.getReportedNotificationTypes());
        assertEquals(2, IOSNotificationsService.convertToNativeBits(Alert, Alert));
        assertFalse(ns.isNotificationTypeSupported(All));

        List<String> heard = new ArrayList<>();
        // Each handler method records its name and argument, so the list shows both which callback
        // fired and in what order.
        ns.setRemoteNotificationHandler(new RemoteNotificationHandler() {
            public void receivedRemoteNotification(String message) { heard.add("received " + message); }
            public void failToRegisterForRemoteNotifications(String message) { heard.add("failed " + message); }
            public void didRegisterForRemoteNotifications(String deviceId) { heard.add("registered " + deviceId); }
        });
        // the device's native code calls these private callbacks
        for (String callback : List.of("didRegisterForRemoteNotifications", "receivedRemoteNotification",
                "failToRegisterForRemoteNotifications")) {
            // getDeclaredMethod finds private methods, and setAccessible lets the test call them
            // as the native side would.
            Method m = IOSNotificationsService.class.getDeclaredMethod(callback, String.class);
            m.setAccessible(true);
            m.invoke(ns, "x");
        }
        // The order matches the loop's order, one entry per callback.
        assertEquals(List.of("registered x", "received x", "failed x"), heard);
    }
}
