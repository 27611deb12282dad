/*
 * Keeps a hidden region styled as a status bar so CSS can give it a background. The last solid
 * Color fill of that background becomes the color property, and each invalidation of color sends
 * the current value to the StatusBarService when one is present. Pseudo-class changes are
 * forwarded to the region, so they can restyle it and thereby change the color.
 */
package com.gluonhq.charm.glisten.application;

import com.gluonhq.charm.down.common.Service;

import java.util.List;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.css.PseudoClass;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.Region;
import javafx.scene.paint.Color;
import javafx.scene.paint.Paint;

public class StatusBar {
    Region region;
    
    StatusBar() {
        region = new Region();
        region.getStyleClass().add("status-bar");
        // Invisible, unmanaged and capped at 0x0, the region takes no room in layout and serves
        // only as a CSS target.
        region.setVisible(false);
        region.setManaged(false);
        region.setMaxSize(0,0);
        // the last solid color fill of the styled background becomes the status bar color
        region.backgroundProperty().addListener(o -> {
            List<BackgroundFill> fills = region.getBackground() == null ? List.of() : region.getBackground().getFills();
            // Black is kept when no fill is a Color, such as a gradient-only or no background.
            Color color = Color.BLACK;
            if (! fills.isEmpty()) {
                // Later fills overwrite earlier ones, so fills [red, gradient, blue] give blue and
                // [red, gradient] give red.
                for (int i = 0; i < fills.size(); i++) {
                    Paint fill;
                    if ((fill = fills.get(i).getFill()) instanceof Color) {
                        color = (Color) fill;
                    }
                }
            }
            setColor(color);
        });
    }
    
    /**
     * Starts as black; on invalidation it wraps the current color in a new consumer and applies it
     * only if Service.STATUS_BAR yields an instance.
     */
    private ObjectProperty<Color> color = new SimpleObjectProperty<Color>(this, "color", Color.BLACK) {
        @Override 
        protected void invalidated() {
            Service.STATUS_BAR.getInstance().ifPresent(StatusBarColorConsumer.create(get()));
        }
    };
    public final ObjectProperty<Color> colorProperty() { return color; }
    public final void setColor(Color color) { colorProperty().set(color); }
    public final Color getColor() { return colorProperty().get(); }

    
    public final void pseudoClassStateChanged(PseudoClass pseudoClass, boolean active) {
        region.pseudoClassStateChanged(pseudoClass, active);
    }
}
