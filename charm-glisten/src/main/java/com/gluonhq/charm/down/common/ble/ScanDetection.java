/*
 * Holds one beacon found by a scan as plain mutable fields with getters and setters;
 * BleService.startScanning hands instances of it to its callback.
 */
package com.gluonhq.charm.down.common.ble;

/**
 * A beacon found by a scan.
 */
public class ScanDetection {

    /**
     * The uuid is null until setUuid is called, and the int fields start at 0, so a value that was
     * never set reads as 0.
     */
    private String uuid;
    private int major;
    private int minor;
    private int rssi;
    private int proximity;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getMajor() {
        return major;
    }

    public void setMajor(int major) {
        this.major = major;
    }

    public int getMinor() {
        return minor;
    }

    public void setMinor(int minor) {
        this.minor = minor;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public int getProximity() {
        return proximity;
    }

    public void setProximity(int proximity) {
        this.proximity = proximity;
    }
}
