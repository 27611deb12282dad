package com.gluonhq.charm.down.common;

import com.gluonhq.charm.down.common.services.DisplayService;
import com.gluonhq.charm.down.common.services.LifecycleService;
import com.gluonhq.charm.down.common.services.StatusBarService;

import java.util.EnumMap;
import java.util.Map;
import java.util.Optional;

/**
 * A platform service. Each platform's implementation is loaded by class name, so the classes of
 * another platform are never loaded; it is created once and cached. Empty where the current
 * platform has no implementation.
 */
public final class Service<T> {

    public static final Service<DisplayService> DISPLAY = new Service<>(Map.of());
    public static final Service<StatusBarService> STATUS_BAR = new Service<>(
            Map.of(Platform.IOS, "com.gluonhq.impl.charm.glisten.ios.IOSPlatform"));
    public static final Service<LifecycleService> LIFECYCLE = new Service<>(
            Map.of(Platform.DESKTOP, "com.gluonhq.charm.down.common.services.DesktopLifecycleService"));
    public static final Service<ScanService> SCAN = new Service<>(
            Map.of(Platform.IOS, "com.gluonhq.charm.down.ios.IOSScanService"));
    public static final Service<BleService> BLE = new Service<>(
            Map.of(Platform.IOS, "com.gluonhq.charm.down.ios.ble.BleServiceImpl"));
    public static final Service<NotificationsService> NOTIFICATIONS = new Service<>(
            Map.of(Platform.IOS, "com.gluonhq.charm.down.ios.notifications.IOSNotificationsService"), "getInstance");

    private final Map<Platform, String> classNames;
    private final String factoryMethod;
    private Optional<T> instance;

    private Service(Map<Platform, String> classNames) {
        this(classNames, null);
    }

    /**
     * @param factoryMethod the name of a public static no-arg method that gives the instance, or
     *                      null to call the public no-arg constructor
     */
    private Service(Map<Platform, String> classNames, String factoryMethod) {
        this.classNames = new EnumMap<>(Platform.class);
        this.classNames.putAll(classNames);
        this.factoryMethod = factoryMethod;
    }

    @SuppressWarnings("unchecked")
    public synchronized Optional<T> getInstance() {
        if (instance == null) {
            String className = classNames.get(Platform.getCurrent());
            try {
                if (className == null) {
                    instance = Optional.empty();
                } else {
                    Class<?> c = Class.forName(className);
                    instance = Optional.of((T) (factoryMethod == null ? c.getDeclaredConstructor().newInstance()
                            : c.getMethod(factoryMethod).invoke(null)));
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + className, e);
            }
        }
        return instance;
    }
}
