package com.gluonhq.charm.down.common;

import com.gluonhq.charm.down.common.ble.Configuration;
import com.gluonhq.charm.down.common.ble.ScanDetection;

import java.util.function.Consumer;

public interface BleService {
    /**
     * Scans for the beacons whose proximity UUIDs the configuration lists; each detection goes to
     * the callback.
     */
    void startScanning(Configuration conf, Consumer<ScanDetection> callback);

    void stopScanning();
}
