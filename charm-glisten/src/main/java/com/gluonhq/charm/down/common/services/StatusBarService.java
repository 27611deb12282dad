/*
 * Colors the status bar; Service.STATUS_BAR provides it only on iOS.
 */
package com.gluonhq.charm.down.common.services;

import javafx.scene.paint.Color;

public interface StatusBarService {
    void setColor(Color color);
}
