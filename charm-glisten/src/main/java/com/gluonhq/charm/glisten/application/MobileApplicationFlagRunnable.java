/*
 * Defers one call into MobileApplication: the application and flag are fixed at construction, and
 * every run passes both unchanged to access$400.
 */
package com.gluonhq.charm.glisten.application;

/**
 * Runs MobileApplication.access$400 with the captured application and the stored flag.
 */
final class MobileApplicationFlagRunnable implements Runnable {
    private final MobileApplication application;
    private final boolean flag;
    private MobileApplicationFlagRunnable(MobileApplication application, boolean flag) {
        this.application = application;
        this.flag = flag;
    }
    @Override
    public final void run() {
        MobileApplication.access$400(application, flag);
    }
    /**
     * The constructor is private, so this factory is the only way to build one.
     */
    public static Runnable create(MobileApplication application, boolean flag) {
        return new MobileApplicationFlagRunnable(application, flag);
    }
}
