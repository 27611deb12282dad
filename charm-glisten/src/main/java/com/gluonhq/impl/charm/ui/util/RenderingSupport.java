package com.gluonhq.impl.charm.ui.util;

import com.gluonhq.charm.down.common.Platform;

/**
 * Rendering choices that depend on the platform.
 */
public final class RenderingSupport {

    private RenderingSupport() {
    }

    /**
     * Node caching pays off on the mobile platforms, not on the desktop.
     */
    public static boolean isCacheEnabled() {
        return !Platform.isDesktop();
    }
}
