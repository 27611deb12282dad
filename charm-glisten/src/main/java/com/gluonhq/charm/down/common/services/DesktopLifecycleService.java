package com.gluonhq.charm.down.common.services;

/**
 * The desktop's lifecycle: shutting down exits the JavaFX platform.
 */
public class DesktopLifecycleService implements LifecycleService {
    @Override
    public void shutdown() {
        javafx.application.Platform.exit();
    }
}
