package com.gluonhq.impl.charm.skin;

import com.gluonhq.charm.glisten.control.ExpansionPanel;
import com.gluonhq.charm.glisten.control.ExpansionPanelContainer;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.SkinBase;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;
import javafx.util.Duration;

/**
 * Stacks the container's panels vertically, each in a ToggleGroupItem that opens space above and
 * below its panel while the panel is expanded.
 */
public class ToggleGroupSkin extends SkinBase<ExpansionPanelContainer> {

    /** The space animates along with the panel's own expand animation. */
    static final Duration DURATION = ExpansionPanelSkin.EXPAND_DURATION;

    private final VBox box = new VBox();

    public ToggleGroupSkin(ExpansionPanelContainer control) {
        super(control);
        for (ExpansionPanel panel : control.getItems()) {
            box.getChildren().add(new ToggleGroupItem(panel));
        }
        control.getItems().addListener(ToggleGroupChangeListener.create(this));
        getChildren().add(box);
    }

    /** Mirrors each change of the panel list in the items, in the same places. */
    void handleChange(ListChangeListener.Change c) {
        ObservableList<Node> items = box.getChildren();
        while (c.next()) {
            if (c.wasPermutated()) {
                Node[] moved = items.toArray(new Node[0]);
                for (int i = c.getFrom(); i < c.getTo(); i++) {
                    moved[c.getPermutation(i)] = items.get(i);
                }
                items.setAll(moved);
            } else {
                items.remove(c.getFrom(), c.getFrom() + c.getRemovedSize());
                int index = c.getFrom();
                for (Object panel : c.getAddedSubList()) {
                    items.add(index++, new ToggleGroupItem((ExpansionPanel) panel));
                }
            }
        }
    }

    /**
     * Holds one panel. While the panel is expanded, {@code fraction} of SPACE opens above and
     * below it; {@code selected} follows the panel's expanded state.
     */
    static class ToggleGroupItem extends Region {

        private static final double SPACE = 16;

        private final ExpansionPanel panel;
        double fraction;
        boolean selected;

        ToggleGroupItem(ExpansionPanel panel) {
            this.panel = panel;
            selected = panel.isExpanded();
            fraction = selected ? 1 : 0;
            panel.expandedProperty().addListener(new ToggleGroupAnimator(this));
            getChildren().add(panel);
        }

        @Override
        protected void layoutChildren() {
            double w = getWidth() - snappedLeftInset() - snappedRightInset();
            panel.resizeRelocate(snappedLeftInset(), snappedTopInset() + SPACE * fraction, w, panel.prefHeight(w));
        }

        @Override
        protected double computePrefHeight(double width) {
            double w = width - snappedLeftInset() - snappedRightInset();
            return snappedTopInset() + panel.prefHeight(w) + 2 * SPACE * fraction + snappedBottomInset();
        }

        /** Plays the space animation whenever the panel expands or collapses. */
        static class ToggleGroupAnimator implements InvalidationListener {

            ToggleGroupItem item;
            private ToggleGroupSpaceTransition animation;

            ToggleGroupAnimator(ToggleGroupItem item) {
                this.item = item;
            }

            @Override
            public void invalidated(Observable observable) {
                if (item.selected != item.panel.isExpanded()) {
                    item.selected = item.panel.isExpanded();
                    if (animation != null) {
                        animation.stop();
                    }
                    animation = new ToggleGroupSpaceTransition(this);
                    animation.play();
                }
            }
        }
    }
}
