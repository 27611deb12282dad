/*
 * Singleton that maps notification types to and from native bit flags and forwards registration
 * and queries to CharmApplication. Badge, Alert and Sound map to bits 0, 1 and 2, while None and
 * All add no bit. The private methods pass string events to the inherited remote notification
 * handler, and they store the types the native side reports in reportedNotificationTypes.
 */
package com.gluonhq.charm.down.ios.notifications;

import com.gluonhq.charm.down.common.NotificationsService;
import com.gluonhq.charm.down.ios.CharmApplication;

import java.util.EnumSet;

public class IOSNotificationsService extends NotificationsService {
    private static final IOSNotificationsService INSTANCE = new IOSNotificationsService();

    public static IOSNotificationsService getInstance() {
        return INSTANCE;
    }

    private IOSNotificationsService() {
    }

    @Override
    public boolean isNotificationTypeSupported(NotificationType notificationType) {
        // A null type counts as unsupported, and All, like any type not listed, falls to the
        // default case and is reported unsupported.
        if (notificationType == null) {
            return false;
        }

        switch (notificationType) {
            case Alert:
            case Badge:
            case Sound:
            case None:
                return true;
            default:
                return false;
        }
    }

    public static long convertToNativeBits(NotificationType... notificationTypes) {
        // A null array yields 0, meaning no native type bits are set.
        if (notificationTypes == null) {
            return 0;
        }
        
        long nativeSetup = 0;
        // Bits are ORed together, so duplicates change nothing; for example, Alert plus Sound
        // gives 2 | 4 = 6.
        for (NotificationType notificationType : notificationTypes) {
            switch (notificationType) {
                case None:
                    // nothing
                    break;
                case Alert:
                    nativeSetup |= (1 << 1); // 2
                    break;
                case Badge:
                    nativeSetup |= (1 << 0); // 1
                    break;
                case Sound:
                    nativeSetup |= (1 << 2); //4
                    break;
                case All:
                    // not available for registering
                    break;
            }
        }
        return nativeSetup;
    }
    
    public static EnumSet<NotificationType> convertFromNativeBits(long notificationType) {
        // Each set bit adds one type; for example, 6 (binary 110) yields Alert and Sound, and bits
        // above bit 2 are ignored.
        EnumSet<NotificationType> notificationTypes = EnumSet.noneOf(NotificationType.class);
        if (((notificationType >> 0) & 1) != 0) {
            notificationTypes.add(NotificationType.Badge);
        }
        if (((notificationType >> 1) & 1) != 0) {
            notificationTypes.add(NotificationType.Alert);
        }
        if (((notificationType >> 2) & 1) != 0) {
            notificationTypes.add(NotificationType.Sound);
        }
        return notificationTypes;
    }

    @Override
    protected void doRegisterForNotificationTypes(NotificationType... notificationTypes) {
        CharmApplication.registerForNotificationTypes(convertToNativeBits(notificationTypes));
    }

    @Override
    public EnumSet<NotificationType> getCurrentNotificationTypes() {
        return convertFromNativeBits(CharmApplication.getCurrentRegisteredNotificationTypes());
    }

    private void receivedRemoteNotification(String message) {
        getRemoteNotificationHandler().receivedRemoteNotification(message);
    }

    private void failToRegisterForRemoteNotifications(String message) {
        getRemoteNotificationHandler().failToRegisterForRemoteNotifications(message);
    }

    private void didRegisterForRemoteNotifications(String deviceId) {
        getRemoteNotificationHandler().didRegisterForRemoteNotifications(deviceId);
    }

    private void didRegisterUserNotificationSettings(long notificationType) {
        // Replaces, rather than merges with, the types reported before.
        reportedNotificationTypes = convertFromNativeBits(notificationType);
    }
}
