/*
 * Starts a native scan and returns a new string property for it; the scanned text arrives through
 * the static setResult, which fills the property made by the latest scan call.
 */
package com.gluonhq.charm.down.ios;

import com.gluonhq.charm.down.common.ScanService;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class IOSScanService implements ScanService {

    private static SimpleStringProperty result;
    
    public IOSScanService() {
    }

    @Override
    public StringProperty scan() {
        result = new SimpleStringProperty();
        CharmApplication.scan();
        return result;
    }
    
    public static void setResult(String v) {
        result.set(v);
    }
}
