package com.gluonhq.impl.charm.internal.transition;

import javafx.animation.Transition;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.Node;
import javafx.util.Duration;

public final class NodeMoveTransition extends Transition {

    double startX, startY;
    private double targetX;
    private double targetY;
    private final Node slider;

    public NodeMoveTransition(Duration duration, Node slider) {
        setCycleDuration(duration);
        setCycleCount(1);
        this.slider = slider;

        // The start point is read from the node each time a stopped transition starts RUNNING, so
        // every play moves from wherever the node sits now toward the current targets; a resume
        // after a pause keeps it.
        statusProperty().addListener(new ChangeListener<Status>() {
            @Override
            public void changed(ObservableValue<? extends Status> observable, Status oldStatus, Status newStatus) {
                if(newStatus == Status.RUNNING && oldStatus == Status.STOPPED) {
                    NodeMoveTransition.this.startX = slider.getLayoutX();
                    NodeMoveTransition.this.startY = slider.getLayoutY();
                }
            }
        });
    }

    public final void setTargetX(double xVal) {
        targetX = xVal;
    }

    public final void setTargetY(double yVal) {
        targetY = yVal;
    }

    /**
     * frac runs from 0 to 1. For example, with startX 10, targetX 30 and frac 0.5, layoutX becomes
     * 20. Targets are read on every frame.
     */
    @Override protected final void interpolate(double frac) {
        double deltaX = targetX - startX;
        double deltaY = targetY - startY;
        slider.setLayoutX(startX + deltaX * frac);
        slider.setLayoutY(startY + deltaY * frac);
    }
}
