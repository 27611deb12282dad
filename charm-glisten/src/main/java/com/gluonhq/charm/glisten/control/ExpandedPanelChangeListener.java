package com.gluonhq.charm.glisten.control;

import javafx.collections.ListChangeListener;

/**
 * List listener that passes button-list changes to ExpandedPanel.childrenChanged, which rebuilds
 * the button bar of the panel given at creation.
 */
final class ExpandedPanelChangeListener implements ListChangeListener {

    private final ExpansionPanel.ExpandedPanel panel;

    public static ListChangeListener create(ExpansionPanel.ExpandedPanel panel) {
        return new ExpandedPanelChangeListener(panel);
    }

    private ExpandedPanelChangeListener(ExpansionPanel.ExpandedPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onChanged(Change change) {
        ExpansionPanel.ExpandedPanel.childrenChanged(panel, change);
    }

}
