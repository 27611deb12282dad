package com.gluonhq.impl.charm.glisten.control.skin.popup.position;

import javafx.geometry.Bounds;
import javafx.geometry.Point2D;
import javafx.scene.Node;
import javafx.scene.Scene;

/**
 * Finds where a popup that lies on a layer opens against its owner node.
 */
public final class PopupLocator {

    private PopupLocator() {
    }

    /**
     * The owner's top-left corner, moved down by {@code verticalOffset}, in the coordinates of the
     * popup's parent (the layer). With {@code autoFix}, the popup, at its current size, is shifted
     * so that it stays inside the visible area, the scene.
     */
    public static Point2D locate(Node owner, Node popup, boolean autoFix, double verticalOffset) {
        Point2D origin = owner.localToScene(0, 0);
        double x = origin.getX();
        double y = origin.getY() + verticalOffset;
        if (autoFix) {
            Scene scene = popup.getScene();
            Bounds size = popup.getLayoutBounds();
            x = Math.max(0, Math.min(x, scene.getWidth() - size.getWidth()));
            y = Math.max(0, Math.min(y, scene.getHeight() - size.getHeight()));
        }
        return popup.getParent().sceneToLocal(x, y);
    }
}
