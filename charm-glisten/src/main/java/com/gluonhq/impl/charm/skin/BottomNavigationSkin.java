package com.gluonhq.impl.charm.skin;

import com.gluonhq.charm.glisten.control.BottomNavigation;

import javafx.beans.Observable;
import javafx.collections.ObservableList;
import javafx.css.PseudoClass;
import javafx.event.ActionEvent;
import javafx.scene.Node;
import javafx.scene.control.SkinBase;
import javafx.scene.control.ToggleButton;

/**
 * Skin that lays out the navigation's action items in a row and reflects the navigation type as a
 * "fixed" CSS pseudo-class.
 */
public class BottomNavigationSkin extends SkinBase<BottomNavigation> {

    private static final PseudoClass FIXED_PSEUDO_CLASS = PseudoClass.getPseudoClass("fixed");

    public BottomNavigationSkin(BottomNavigation control) {
        super(control);
        // Fires an ActionEvent on every item that is already selected, so its action runs when the
        // skin is installed.
        fireSelectedActions();
        getChildren().setAll(getSkinnable().getActionItems());
        // Any change to the item list replaces all children and fires the selected items' actions
        // again.
        control.getActionItems().addListener((Observable o) -> {
            getChildren().setAll(getSkinnable().getActionItems());
            fireSelectedActions();
        });
        control.typeProperty().addListener((obs, ov, nv) -> {
            updateFixedStyle(control);
            // The type decides the widths
            control.requestLayout();
            control.requestFocus();
        });
        updateFixedStyle(control);
        // A toggle's action follows its selection, which decides the widths in SHIFTING mode.
        control.addEventHandler(ActionEvent.ACTION, e -> control.requestLayout());
    }

    /**
     * The "fixed" pseudo-class is on only for Type.FIXED, so CSS can style fixed and shifting
     * navigation differently.
     */
    static void updateFixedStyle(BottomNavigation control) {
        control.pseudoClassStateChanged(FIXED_PSEUDO_CLASS, control.getType() == BottomNavigation.Type.FIXED);
    }

    @Override
    protected void layoutChildren(final double x, final double y,
                                  final double w, final double h)
    {
        // We may either have a number of visible buttons
        // which have a defined width, so they may be centered
        // if there are less than the maximum
        // or there are more, in which case they must be contained
        // within the total available width, without translation

        // If they fit within the current width, then resize and translate them,
        // according to whether they are selected and the type of bottomNavigation.

        double extraselectedwidth = 0;
        boolean isShifting;

        final ObservableList<Node> items = getSkinnable().getActionItems();


        extraselectedwidth = 50;

        // Only SHIFTING gives the selected button an extra 50 px; other types lay out equal
        // widths.
        isShifting = getSkinnable().getType() == BottomNavigation.Type.SHIFTING;
        if (!isShifting) {
            // no extra width required for selected buttons,
            // which are only supported for shifting bottomNavigation
            extraselectedwidth = 0;
        }

        double height = getSkinnable().prefHeight(w) - y - snappedBottomInset();

        double width = w - snappedLeftInset() - snappedRightInset();

        double max = 168;
        double buttonWidth;
        double buttonX;
        // If the items don't fit at 168 px each, the available width is shared. For example, 400
        // px, 3 items and SHIFTING give (400 - 50) / 3 ≈ 116.7 px each, with 166.7 px for the
        // selected one, which fills 400 px exactly.
        if (width < max * items.size()) {
            // An empty list divides by 1 to avoid dividing by zero.
            buttonWidth = (width - extraselectedwidth) / (items.isEmpty() ? 1 : items.size());
            buttonX = x;
        } else {
            buttonWidth = max;
            // When they fit, the row is centred. For example, 1000 px and 3 items give an offset
            // of (1000 - 504) / 2 = 248.
            buttonX = x + (width - max * items.size()) / 2;
        }

        for (Node child : items) {
            // Nodes that are not ToggleButtons are neither sized nor placed, and take no space in
            // the row.
            if (child instanceof ToggleButton) {
                ToggleButton button = (ToggleButton) child;
                double buttonAdjustedWidth = isShifting && button.isSelected()
                        ? buttonWidth + extraselectedwidth
                        : buttonWidth;
                child.resizeRelocate(buttonX, y, buttonAdjustedWidth, height);
                buttonX += buttonAdjustedWidth;
            }
        }
    }

    @Override
    protected double computePrefHeight(final double w, final double topInset,
                                       final double rightInset,
                                       final double bottomInset,
                                       final double leftInset) {
        double prefHeight = 0;
        for (Node child : getChildren()) {
            // The tallest child sets the height.
            prefHeight = Math.max(child.prefHeight(w), prefHeight);
        }
        return topInset + prefHeight + bottomInset;
    }

    @Override
    protected double computePrefWidth(final double h,
                                      final double topInset, final double rightInset,
                                      final double bottomInset, final double leftInset) {
        double prefWidth = 0;
        for (Node child : getChildren()) {
            // Each child adds 10 px on top of its own preferred width.
            prefWidth += child.prefWidth(h) + 10;
        }
        return leftInset + prefWidth + rightInset;
    }

    final void fireSelectedActions() {
        for (Node child : getSkinnable().getActionItems()) {
            if (child instanceof ToggleButton) {
                ToggleButton toggle = (ToggleButton) child;
                if (toggle.isSelected()) {
                    toggle.fireEvent(new ActionEvent());
                }
            }

        }
    }

}
