/*
 * Lays out a chip from left to right as an optional avatar image, a label bound to the chip's text
 * and an optional delete cross. The constructor adds the avatar only when a graphic is set and the
 * cross container only when the chip is deletable, and two listeners add or remove them as those
 * properties change. Layout and sizing read the same two properties, so the children and the
 * geometry stay in step. Min and max sizes equal the preferred size, so the chip never stretches
 * or shrinks.
 */
package com.gluonhq.impl.charm.skin;

import com.gluonhq.charm.glisten.control.Avatar;
import com.gluonhq.charm.glisten.control.Chip;

import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.css.CssMetaData;
import javafx.css.Styleable;
import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.Label;
import javafx.scene.control.SkinBase;
import javafx.scene.image.Image;
import javafx.scene.layout.StackPane;

public class ChipSkin extends SkinBase<Chip> {

    /**
     * Holds the cross label and takes the cross-container style class; it is the node that is
     * added to and removed from the skin's children.
     */
    final StackPane container;
    private final Label cross = new Label();
    private final Label label = new Label();
    Avatar avatar;

    public ChipSkin(final Chip chip) {
        super(chip);
        container = new StackPane();
        // Built even when there is no graphic, so the graphic listener can add it later without
        // creating one.
        avatar = new Avatar();
        label.textProperty().bind(chip.textProperty());

        container.getChildren().add(cross);
        if (chip.getGraphic() != null) {
            avatar.setImage(chip.getGraphic());
            getChildren().add(avatar);
        }
        getChildren().add(label);

        if (chip.isDeletable()) {
            getChildren().add(container);
        }
        container.getStyleClass().add("cross-container");
        cross.getStyleClass().add("cross");
        // A press, not a release or a click, triggers deletion, and the press is ignored when no
        // handler is set. The event's source is the chip and its target is null.
        cross.setOnMousePressed(new EventHandler() {
            @Override
            public void handle(Event event) {
                EventHandler onDeleteAction = chip.getOnDeleteAction();
                if (onDeleteAction != null) {
                    onDeleteAction.handle(new ActionEvent(getSkinnable(), null));
                }
            }
        });

        chip.deletableProperty().addListener(new DeletableChangeListener());
        chip.graphicProperty().addListener(new GraphicChangeListener());

    }

    @Override
    protected void layoutChildren(double contentX, double contentY, double contentWidth, double contentHeight) {
        Chip chip = getSkinnable();
        double labelX = contentX;
        if (chip.getGraphic() != null) {
            avatar.setLayoutX(contentX);
            avatar.setLayoutY(contentY);
            avatar.resize(snapSize(avatar.prefWidth(-1)), snapSize(avatar.prefHeight(-1)));
            // The label starts right after the avatar's preferred width: contentX 4 and an avatar
            // 24 wide put the label at 28.
            labelX += snapPosition(avatar.prefWidth(-1));
        }
        label.setLayoutX(labelX);
        // Centres the label vertically: contentY 0, content height 32 and label height 16 give 0 +
        // 16 - 8 = 8.
        label.setLayoutY(snapPosition(contentY + contentHeight / 2 - label.prefHeight(-1) / 2));
        label.resize(snapSize(label.prefWidth(-1)), snapSize(label.prefHeight(-1)));

        // The cross follows the label: a label at 28 with width 40 puts the container at 68.
        double crossX = labelX + snapPosition(label.prefWidth(-1));
        if (chip.isDeletable()) {
            container.setLayoutX(crossX);
            container.setLayoutY(snapPosition(contentY + contentHeight / 2 - container.prefHeight(-1) / 2));
            cross.resize(snapSize(cross.prefWidth(-1)), snapSize(cross.prefHeight(-1)));
            container.resize(snapSize(container.prefWidth(-1)), snapSize(container.prefHeight(-1)));
        }

    }

    @Override
    protected double computeMinWidth(double height, double topInset, double rightInset, double bottomInset, double leftInset) {
        // Min and max both return the preferred size, so a parent can neither shrink nor stretch
        // the chip.
        return computePrefWidth(height, topInset, rightInset, bottomInset, leftInset);
    }

    @Override
    protected double computeMinHeight(double width, double topInset, double rightInset, double bottomInset, double leftInset) {
        return computePrefHeight(width, topInset, rightInset, bottomInset, leftInset);
    }

    @Override
    protected double computePrefWidth(double height, double topInset, double rightInset, double bottomInset, double leftInset) {
        Chip chip = getSkinnable();

        // Sums only the parts that are present. With insets 4 and 4, an avatar of 24, a label of
        // 40 and a container of 16, the last branch gives 4 + 24 + 40 + 16 + 4 = 88, and the first
        // branch gives 48.
        if (!chip.isDeletable() && chip.getGraphic() == null) {
            return leftInset + label.prefWidth(-1) + rightInset;
        } else if (chip.isDeletable() && chip.getGraphic() == null) {
            return leftInset + label.prefWidth(-1) + container.prefWidth(-1) + rightInset;
        } else if (!chip.isDeletable()) {
            return leftInset + avatar.prefWidth(-1) + label.prefWidth(-1) + rightInset;
        } else {
            return leftInset + avatar.prefWidth(-1) + label.prefWidth(-1) + container.prefWidth(-1) + rightInset;
        }
    }

    @Override
    protected double computePrefHeight(double width, double topInset, double rightInset, double bottomInset, double leftInset) {
        Chip chip = getSkinnable();
        // Starts from the label's height. It grows to the container's height when deletable, and
        // to the avatar's when a graphic is set.
        double h = label.prefHeight(-1);
        // With label 16, container 20 and avatar 24, a deletable chip with a graphic takes 24, and
        // insets of 4 and 4 make the result 32.
        if (chip.isDeletable() && chip.getGraphic() == null) {
            h = Math.max(container.prefHeight(-1), h);
        } else if (chip.isDeletable() && chip.getGraphic() != null) {
            h = Math.max(container.prefHeight(-1), h);
            h = Math.max(avatar.prefHeight(-1), h);
        } else if (chip.getGraphic() != null) {
            h = Math.max(avatar.prefHeight(-1), h);
        }
        return topInset + h + bottomInset;
    }

    @Override
    protected double computeMaxWidth(double height, double topInset, double rightInset, double bottomInset, double leftInset) {
        return computePrefWidth(height, topInset, rightInset, bottomInset, leftInset);
    }

    @Override
    protected double computeMaxHeight(double width, double topInset, double rightInset, double bottomInset, double leftInset) {
        return computePrefHeight(width, topInset, rightInset, bottomInset, leftInset);
    }

    private class DeletableChangeListener implements ChangeListener<Boolean> {

        @Override
        public void changed(ObservableValue<? extends Boolean> ov, Boolean oldValue, Boolean newValue) {
            // Only the child list changes here; layoutChildren and the size methods read
            // isDeletable again on the next layout pass.
            if (newValue) {
                getChildren().add(container);
            } else {
                getChildren().remove(container);
            }
        }
    }

    private class GraphicChangeListener implements ChangeListener<Image> {

        @Override
        public void changed(ObservableValue<? extends Image> ov, Image oldValue, Image newValue) {
            if (newValue != null) {
                avatar.setImage(newValue);
                // The contains check stops the avatar being added twice when one image replaces
                // another; in that case only setImage is needed.
                if (!getChildren().contains(avatar)) {
                    getChildren().add(avatar);
                }
            } else {
                getChildren().remove(avatar);
            }
        }
    }

    @Override
    public List<CssMetaData<? extends Styleable, ?>> getCssMetaData() {
        // Reports the class-level metadata from getClassCssMetaData; the skin declares no
        // styleable properties of its own.
        return getClassCssMetaData();
    }
}
