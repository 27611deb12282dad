/*
 * Keeps the three lines' strokes in step with the skin's styleable color: the bars take the new
 * paint, and the track takes a faded version of it from deriveStrokeColor.
 */
package com.gluonhq.impl.charm.skin;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.paint.Color;
import javafx.scene.paint.Paint;

final class StrokeListener implements ChangeListener {

    private final ProgressBarSkin skin;

    private StrokeListener(ProgressBarSkin skin) {
        this.skin = skin;
    }

    @Override public final void changed(ObservableValue o, Object oldValue, Object newValue) {
        Paint color = (Paint) newValue;
        // A null color is ignored and the previous strokes stay; a non-null one must be a Color,
        // as the cast below requires.
        if (color != null) {
            skin.track.setStroke(ProgressBarSkin.deriveStrokeColor((Color) color));
            skin.firstBar.setStroke(color);
            skin.secondBar.setStroke(color);
        }
    }

    public static ChangeListener create(ProgressBarSkin skin) {
        return new StrokeListener(skin);
    }
}
