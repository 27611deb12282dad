/*
 * Checks that the service resolved for SCAN is IOSScanService and that scan() returns the text set
 * in the charm.scan.text system property.
 */
package com.gluonhq.charm.down.ios;

import com.gluonhq.charm.down.common.ScanService;
import com.gluonhq.charm.down.common.Service;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class IOSScanServiceTest {

    @Test
    void scanGivesTheScannedText() {
        System.setProperty("charm.scan.text", "https://example.com/item/42"); // the stand-in camera
        ScanService scan = Service.SCAN.getInstance().orElseThrow();
        assertInstanceOf(IOSScanService.class, scan);
        // The property is set before the scan runs; get fails if scan() returns an empty Optional.
        assertEquals("https://example.com/item/42", scan.scan().get());
    }
}
