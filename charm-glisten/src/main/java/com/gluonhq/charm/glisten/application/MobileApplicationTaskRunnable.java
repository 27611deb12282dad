/*
 * Exposes the static MobileApplication.shutdown as a Runnable that callers share.
 */
package com.gluonhq.charm.glisten.application;

/**
 * Stateless, so a single shared instance only runs MobileApplication.shutdown.
 */
final class MobileApplicationTaskRunnable implements Runnable {
    /**
     * Created when the class loads, and getInstance returns this same object on every call.
     */
    private final static MobileApplicationTaskRunnable instance = new MobileApplicationTaskRunnable();

    private MobileApplicationTaskRunnable() {

    }

    @Override
    public final void run() {
        MobileApplication.shutdown();
    }

    public static Runnable getInstance() {
        return instance;
    }
}
