package com.gluonhq.charm.down.common.ble;

import java.util.ArrayList;
import java.util.List;

/**
 * What a beacon scan looks for.
 */
public class Configuration {

    private final List<String> uuids = new ArrayList<>();

    public Configuration() {
    }

    /**
     * The live list of proximity UUIDs to scan for; the caller fills it.
     */
    public List<String> getUuids() {
        return uuids;
    }
}
