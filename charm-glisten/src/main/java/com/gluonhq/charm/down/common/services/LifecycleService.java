/*
 * Shuts the application down; DesktopLifecycleService exits JavaFX on desktop.
 */
package com.gluonhq.charm.down.common.services;

public interface LifecycleService {
    void shutdown();
}
