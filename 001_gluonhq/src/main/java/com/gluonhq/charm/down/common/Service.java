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
    public static final Service<StatusBarService> STATUS_BAR = new Service<>(Map.of());
    public static final Service<LifecycleService> LIFECYCLE = new Service<>(
            Map.of(Platform.DESKTOP, "com.gluonhq.charm.down.common.services.DesktopLifecycleService"));

    private final Map<Platform, String> classNames;
    private Optional<T> instance;

    private Service(Map<Platform, String> classNames) {
        this.classNames = new EnumMap<>(Platform.class);
        this.classNames.putAll(classNames);
    }

    @SuppressWarnings("unchecked")
    public synchronized Optional<T> getInstance() {
        if (instance == null) {
            String className = classNames.get(Platform.getCurrent());
            try {
                instance = Optional.ofNullable(className == null ? null
                        : (T) Class.forName(className).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + className, e);
            }
        }
        return instance;
    }
}
