package com.gluonhq.charm.down.common;

import java.util.EnumSet;

/**
 * Local and remote notifications of the platform.
 */
public abstract class NotificationsService {

    public enum NotificationType { None, Alert, Badge, Sound, All }

    /**
     * What the app does when the platform reports on remote notifications; each method does
     * nothing unless the app overrides it.
     */
    public interface RemoteNotificationHandler {
        default void receivedRemoteNotification(String message) { }
        default void failToRegisterForRemoteNotifications(String message) { }
        default void didRegisterForRemoteNotifications(String deviceId) { }
    }

    /**
     * The types the platform reported as registered; written by the platform's native callback.
     */
    protected EnumSet<NotificationType> reportedNotificationTypes = EnumSet.noneOf(NotificationType.class);

    private RemoteNotificationHandler remoteNotificationHandler = new RemoteNotificationHandler() { };

    public abstract boolean isNotificationTypeSupported(NotificationType notificationType);

    public void registerForNotificationTypes(NotificationType... notificationTypes) {
        doRegisterForNotificationTypes(notificationTypes);
    }

    protected abstract void doRegisterForNotificationTypes(NotificationType... notificationTypes);

    public abstract EnumSet<NotificationType> getCurrentNotificationTypes();

    public EnumSet<NotificationType> getReportedNotificationTypes() {
        return reportedNotificationTypes;
    }

    /**
     * Never null: until the app sets one, a handler that does nothing.
     */
    public RemoteNotificationHandler getRemoteNotificationHandler() {
        return remoteNotificationHandler;
    }

    public void setRemoteNotificationHandler(RemoteNotificationHandler handler) {
        remoteNotificationHandler = handler;
    }
}
