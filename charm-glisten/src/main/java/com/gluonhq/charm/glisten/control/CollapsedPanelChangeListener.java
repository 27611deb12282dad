/*
 * List change listener tied to one ExpansionPanel.CollapsedPanel. Every change it observes goes
 * unchanged, together with that panel, to the static CollapsedPanel.listChanged, so the work
 * happens in that method rather than here.
 */
package com.gluonhq.charm.glisten.control;

import javafx.collections.ListChangeListener;

final class CollapsedPanelChangeListener implements ListChangeListener {

    private final ExpansionPanel.CollapsedPanel panel;

    public static ListChangeListener create(ExpansionPanel.CollapsedPanel panel) {
        return new CollapsedPanelChangeListener(panel);
    }

    private CollapsedPanelChangeListener(ExpansionPanel.CollapsedPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onChanged(Change change) {
        ExpansionPanel.CollapsedPanel.listChanged(panel, change);
    }

}
