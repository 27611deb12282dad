/*
 * Starts BLE scanning for two proximity UUIDs and reads what the last-created CLLocationManager
 * monitors and ranges. It feeds ranging updates through the manager's range method, which tells
 * the delegate only about regions still being ranged, and checks the ScanDetection built from a
 * beacon. stopScanning must then empty both sets.
 */
package com.gluonhq.charm.down.ios.ble;

import com.gluonhq.charm.down.common.BleService;
import com.gluonhq.charm.down.common.Service;
import com.gluonhq.charm.down.common.ble.Configuration;
import com.gluonhq.charm.down.common.ble.ScanDetection;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.robovm.apple.corelocation.CLBeacon;
import org.robovm.apple.corelocation.CLBeaconRegion;
import org.robovm.apple.corelocation.CLLocationManager;
import org.robovm.apple.corelocation.CLProximity;
import org.robovm.apple.foundation.NSUUID;

import static org.junit.jupiter.api.Assertions.*;

class BleServiceImplTest {

    private static final String A = "B9407F30-F5F8-466E-AFF9-25556B57FE6D";
    private static final String B = "E2C56DB5-DFFB-48D2-B060-D0F5A71096E0";

    @Test
    void beaconsInRangeReachTheCallbackUntilScanningStops() {
        BleService ble = Service.BLE.getInstance().orElseThrow();
        assertInstanceOf(BleServiceImpl.class, ble);
        Configuration conf = new Configuration();
        conf.getUuids().addAll(List.of(A, B));
        List<ScanDetection> detections = new ArrayList<>();
        ble.startScanning(conf, detections::add);

        // getLatest returns the manager built last, which the test expects startScanning to have
        // created.
        CLLocationManager device = CLLocationManager.getLatest();
        // Both sets are LinkedHashSets, so they keep insertion order and must list A then B as
        // configured.
        assertEquals(List.of(A, B), device.getMonitored().stream()
                .map(r -> ((CLBeaconRegion) r).getProximityUUID().asString()).toList());
        // A copy is taken so the regions stay usable after the live set changes.
        List<CLBeaconRegion> ranged = List.copyOf(device.getRanged());
        assertEquals(List.of(A, B), ranged.stream().map(r -> r.getProximityUUID().asString()).toList());

        // An update with no beacons still reaches the delegate but must produce no detection.
        device.range(ranged.get(0));
        assertTrue(detections.isEmpty());
        device.range(ranged.get(0), new CLBeacon(new NSUUID(A), 7, 3, -62, CLProximity.Near));
        assertEquals(1, detections.size());
        ScanDetection d = detections.get(0);
        assertEquals(A, d.getUuid());
        assertEquals(7, d.getMajor());
        assertEquals(3, d.getMinor());
        assertEquals(-62, d.getRssi());
        // Proximity is reported as the enum ordinal: with Unknown, Immediate, Near, Far, Near is
        // 2.
        assertEquals(CLProximity.Near.ordinal(), d.getProximity());

        ble.stopScanning();
        assertTrue(device.getMonitored().isEmpty());
        assertTrue(device.getRanged().isEmpty());
    }
}
