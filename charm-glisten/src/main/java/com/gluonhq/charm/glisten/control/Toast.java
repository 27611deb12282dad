package com.gluonhq.charm.glisten.control;

import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.layout.Layer;

import java.util.ArrayList;
import java.util.List;

import javafx.util.Duration;

/**
 * A short message shown for a while near the bottom of the screen. Toasts shown while another
 * one shows wait in a queue and follow one after the other.
 */
public class Toast {

    /**
     * Toasts waiting for the showing one, first in, first out; ToastLayerDismissHandler takes
     * them from the front.
     */
    static List<Toast> queue = new ArrayList<>();

    private final String message;
    private final Duration duration;

    public Toast(String message, Duration duration) {
        this.message = message;
        this.duration = duration;
    }

    public final String getMessage() {
        return message;
    }

    public final Duration getDuration() {
        return duration;
    }

    /**
     * Shows the toast now, or after the toasts before it when one is showing.
     */
    public final void show() {
        for (Layer layer : MobileApplication.getInstance().getGlassPane().getLayers()) {
            if (layer instanceof ToastLayer && layer.isShowing()) {
                queue.add(this);
                return;
            }
        }
        new ToastLayer().showMessage(getMessage(), getDuration());
    }
}
