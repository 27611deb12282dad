package com.gluonhq.charm.down.common;

import javafx.beans.property.StringProperty;

public interface ScanService {
    /**
     * Starts a scan; the returned property receives the scanned text.
     */
    StringProperty scan();
}
