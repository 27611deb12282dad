package com.gluonhq.impl.charm.glisten.ios;

import com.gluonhq.charm.down.common.services.StatusBarService;
import com.gluonhq.charm.glisten.Glisten;

import javafx.scene.paint.Color;

import org.robovm.apple.uikit.UIApplication;
import org.robovm.apple.uikit.UIStatusBarStyle;

/**
 * The iOS Glisten, and the iOS status bar service.
 */
public class IOSPlatform extends Glisten implements StatusBarService {

    @Override
    public void setColor(Color color) {
        setStatusBarBackgroundColor(color);
    }
    
    protected boolean isColorDark(Color color) {
        // Uses HSB brightness, the largest RGB channel, so pure red (1.0) counts as light and
        // exactly 0.5 is not dark.
        return color.getBrightness() < .5;
    }
    
    public void setStatusBarBackgroundColor(Color color) {
        // light status bar content on dark backgrounds, default (dark) content otherwise
        UIStatusBarStyle style = isColorDark(color) ? UIStatusBarStyle.LightContent : UIStatusBarStyle.Default;
		UIApplication.getSharedApplication().setStatusBarStyle(style);
    }
    
}
