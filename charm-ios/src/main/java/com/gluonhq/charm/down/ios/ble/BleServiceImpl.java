/*
 * Detects iBeacons through Core Location and reports them to a caller's callback. startScanning
 * builds a new location manager whose delegate starts ranging a region on entry and stops it on
 * exit. It turns the first ranged beacon of each update into a ScanDetection, and it monitors and
 * ranges one beacon region per configured UUID. The regions are kept in a shared list so
 * stopScanning can stop monitoring and ranging each of them on the current manager and then empty
 * the list.
 */
package com.gluonhq.charm.down.ios.ble;

import com.gluonhq.charm.down.common.BleService;
import com.gluonhq.charm.down.common.ble.Configuration;
import com.gluonhq.charm.down.common.ble.ScanDetection;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.robovm.apple.corebluetooth.CBCentralManager;
import org.robovm.apple.corebluetooth.CBCentralManagerDelegateAdapter;
import org.robovm.apple.corebluetooth.CBCentralManagerState;
import org.robovm.apple.corelocation.CLBeacon;
import org.robovm.apple.corelocation.CLBeaconRegion;
import org.robovm.apple.corelocation.CLLocationManager;
import org.robovm.apple.corelocation.CLLocationManagerDelegateAdapter;
import org.robovm.apple.corelocation.CLRegion;
import org.robovm.apple.foundation.NSArray;
import org.robovm.apple.foundation.NSError;
import org.robovm.apple.foundation.NSUUID;

public class BleServiceImpl implements BleService {
    
    /**
     * Manager made by the latest startScanning; it stays null until the first scan, so
     * stopScanning does nothing before then.
     */
    private CLLocationManager manager;
    /**
     * Regions registered with the current manager, filled in startScanning and emptied by
     * stopScanning.
     */
    private final List<CLBeaconRegion> beaconRegions = new ArrayList<>();
    
    public BleServiceImpl() {
        
        // The Bluetooth central manager is only a local variable here and is not kept in a field.
        CBCentralManager cbc = new CBCentralManager();
        cbc.setDelegate(new CBCentralManagerDelegateAdapter() {
            @Override
            public void didUpdateState(CBCentralManager cbcm) {
                if (cbcm.getState() == CBCentralManagerState.PoweredOff || 
                        cbcm.getState() == CBCentralManagerState.PoweredOn) {
                    // no action on power state changes
                }
            }
        });
    }
    
    @Override
    public void startScanning(Configuration conf, Consumer<ScanDetection> callback) {
        // Each call stops the earlier scan and replaces its location manager and delegate.
        stopScanning();
        manager = new CLLocationManager();
        manager.setDelegate(new CLLocationManagerDelegateAdapter() {
            @Override
            public void didExitRegion(CLLocationManager manager, CLRegion region) {
                // Leaving a monitored region stops ranging it, and didEnterRegion starts ranging
                // again on re-entry.
                manager.stopRangingBeacons( (CLBeaconRegion) region );
            }
            @Override
            public void didEnterRegion(CLLocationManager manager, CLRegion region) {
                manager.startRangingBeacons( (CLBeaconRegion) region );
            }
            @Override
            public void rangingBeaconsDidFail(CLLocationManager manager, CLBeaconRegion region, NSError error) {
                System.err.println("failed: location services not authorized? Check Settings->Privacy->Location");
                super.rangingBeaconsDidFail(manager, region, error);
            }
            @Override
            public void didRangeBeacons(CLLocationManager manager, NSArray<?> beacons, CLBeaconRegion region) {
                // Only the first beacon of each update is reported, and an empty update sends
                // nothing to the callback.
                if (beacons.size() > 0) {
                    CLBeacon beacon = (CLBeacon) beacons.first();
                    ScanDetection detection = new ScanDetection();
                    detection.setUuid(beacon.getProximityUUID().asString());
                    detection.setMajor(beacon.getMajor().intValue());
                    detection.setMinor(beacon.getMinor().intValue());
                    detection.setRssi((int) beacon.getRssi());
                    // Proximity is passed as the enum's ordinal position, not as a named value.
                    detection.setProximity(beacon.getProximity().ordinal());
                    callback.accept(detection);
                }
            }
        });
        // When-in-use authorization is requested before any region is monitored or ranged.
        manager.requestWhenInUseAuthorization();

        for (String u : conf.getUuids()) {
            // The identifier includes the UUID so each region is distinct; all are kept for stopScanning.
            CLBeaconRegion beaconRegion = new CLBeaconRegion(new NSUUID(u), "com.gluonhq.demo-"+u);
            beaconRegions.add(beaconRegion);

            manager.startMonitoring( beaconRegion );
            // Ranging also starts at once, so beacons can be reported before any enter-region
            // event arrives.
            manager.startRangingBeacons( beaconRegion );
        }
    }
    
    @Override
    public void stopScanning() {
        // The manager is not cleared here, so a later startScanning replaces it along with its
        // delegate.
        if (manager != null) {
            for (CLBeaconRegion beaconRegion : beaconRegions) {
                manager.stopMonitoring(beaconRegion);
                manager.stopRangingBeacons(beaconRegion);
            }
            beaconRegions.clear();
        }
    }
}
