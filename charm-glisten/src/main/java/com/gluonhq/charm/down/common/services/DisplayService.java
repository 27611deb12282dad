/*
 * Tablet check; Service.DISPLAY names no implementation for any platform.
 */
package com.gluonhq.charm.down.common.services;

public interface DisplayService {
    boolean isTablet();
}
