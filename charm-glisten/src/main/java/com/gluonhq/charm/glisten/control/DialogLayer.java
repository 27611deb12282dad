/*
 * Glass-pane layer that holds a dialog's BorderPane and centres it. The constructor registers the
 * layer with the application's glass pane, binds its auto-hide to the dialog's, and hides the
 * dialog on back-button presses. layoutChildren shows the content only while the layer is showing
 * and sizes it to at most 96% of the glass pane.
 */
package com.gluonhq.charm.glisten.control;

import com.gluonhq.charm.glisten.application.GlassPane;
import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.layout.Layer;

import javafx.scene.layout.BorderPane;
import javafx.scene.layout.VBox;

final class DialogLayer extends Layer {
    final Dialog dialog;
    private final BorderPane content;
    private final GlassPane glassPane;

    public DialogLayer(BorderPane content, Dialog dialog) {
        this.dialog = dialog;
        this.content = content;
        // The content starts hidden; it becomes visible only when a layout pass finds the layer
        // showing.
        content.setVisible(false);
        getChildren().add(content);
        setBackgroundFade(DEFAULT_BACKGROUND_FADE_LEVEL);
        
        glassPane = MobileApplication.getInstance().getGlassPane();
        glassPane.getLayers().add(this);

        autoHideProperty().bind(this.dialog.autoHideProperty());
        addEventHandler(MobileApplication.MobileEvent.BACK_BUTTON_PRESSED, DialogBackButtonHandler.create(this));
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void hide() {
        super.hide();
    }

    @Override
    public void layoutChildren() {
        boolean isShowing = isShowing();
        content.setVisible(isShowing);
        if (!isShowing) {
            return;
        }
        double layerWidth = snapSize(glassPane.getWidth());
        double layerHeight = snapSize(glassPane.getHeight());
        VBox center = (VBox) content.getCenter();
        // The width is the preferred width plus the left and right padding of the center VBox,
        // capped at 96% of the pane. Example: with a 400-wide pane, 300 preferred width and 16
        // padding on each side, min(384, 332) gives 332, so the content is placed at x = 200 - 166
        // = 34.
        double actualPaneWidth = snapSize(Math.min(0.96 * layerWidth, 
                center.getPadding().getLeft() + content.prefWidth(-1) + center.getPadding().getRight()));
        // The height is measured at the chosen width, so wrapped content grows taller before it is
        // capped at 96% of the pane height.
        double actualPaneHeight = snapSize(Math.min(0.96 * layerHeight, content.prefHeight(actualPaneWidth)));
        content.resizeRelocate(layerWidth / 2 - actualPaneWidth / 2,
                layerHeight / 2 - actualPaneHeight / 2, actualPaneWidth, actualPaneHeight);
    }
}
