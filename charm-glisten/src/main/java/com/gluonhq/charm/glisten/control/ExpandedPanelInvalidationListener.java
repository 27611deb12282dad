/*
 * Invalidation listener tied to one ExpansionPanel.ExpandedPanel. Each invalidation is passed,
 * with the observable that fired it and the panel, to the static ExpandedPanel.onInvalidated.
 */
package com.gluonhq.charm.glisten.control;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

final class ExpandedPanelInvalidationListener implements InvalidationListener {

    private final ExpansionPanel.ExpandedPanel panel;

    public static InvalidationListener create(ExpansionPanel.ExpandedPanel panel) {
        return new ExpandedPanelInvalidationListener(panel);
    }

    private ExpandedPanelInvalidationListener(ExpansionPanel.ExpandedPanel panel) {
        this.panel = panel;
    }

    @Override
    public void invalidated(Observable observable) {
        ExpansionPanel.ExpandedPanel.onInvalidated(panel, observable);
    }

}
