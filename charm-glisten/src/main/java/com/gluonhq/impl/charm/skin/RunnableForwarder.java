/*
 * Wraps a CharmListViewSkin.UpdateTask as a Runnable: create binds one task, and run calls the
 * static UpdateTask.execute with it, so the task can go wherever a Runnable is accepted.
 */
package com.gluonhq.impl.charm.skin;

final class RunnableForwarder implements java.lang.Runnable {

    private final CharmListViewSkin.UpdateTask owner;

    private RunnableForwarder(CharmListViewSkin.UpdateTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        com.gluonhq.impl.charm.skin.CharmListViewSkin.UpdateTask.execute(owner);
    }

    public static java.lang.Runnable create(CharmListViewSkin.UpdateTask owner) {
        return new RunnableForwarder(owner);
    }
}
