/*
 * Calls the control's onPullToRefresh handler on the worker thread started by ReleaseHandler, with
 * the inner list as source and target. It then hides the refresh indicator on the FX thread
 * through Platform.runLater.
 */
package com.gluonhq.impl.charm.skin;

import javafx.application.Platform;
import javafx.concurrent.Task;
import javafx.event.ActionEvent;

final class PullToRefreshTask extends Task {

    CharmListViewSkin owner;

    PullToRefreshTask(CharmListViewSkin owner) {
        this.owner = owner;
    }

    protected final Object call() throws Exception {
        owner.listView.getOnPullToRefresh().handle(new ActionEvent(owner.innerList, owner.innerList));
        Platform.runLater(() -> owner.listView.setRefreshIndicatorVisible(false));
        return null;
    }

}
