/*
 * Shows arbitrary content inside a scroll pane as a popup layer placed next to an owner node. The
 * content is held by a ScrollableContentPane whose scroll pane is added as a child here, and the
 * layer registers with the application's glass pane when an application exists. Each layout while
 * showing sizes the scroll pane to its preferred size and places it through PopupLocator using the
 * autoFix and verticalOffset properties; the first layout after a show fades the content in from
 * zero opacity.
 */
package com.gluonhq.charm.glisten.layout.layer;

import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.layout.Layer;
import com.gluonhq.impl.charm.glisten.control.skin.popup.position.PopupLocator;
import com.gluonhq.impl.charm.skin.ScrollableContentPane;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.geometry.Point2D;
import javafx.scene.Node;
import javafx.scene.control.ScrollPane;

public class PopupView extends Layer {
    
    private final Node owner;
    final ScrollableContentPane contentController;
    private final ScrollPane scrollPane;
    private boolean justShown = false;

    public PopupView(Node ownerNode) {
        this.owner = ownerNode;
        contentController = new ScrollableContentPane();
        scrollPane = contentController.getScrollPane();
        getChildren().add(scrollPane);
        MobileApplication app = MobileApplication.getInstance();
        if (app != null) {
            app.getGlassPane().getLayers().add(this);
        }
        // setAll replaces any style classes the layer had, leaving only popup-view.
        getStyleClass().setAll("popup-view");
        prefWidthProperty().addListener(PopupNumberListener.create(this));
    }

    public PopupView(Node ownerNode, Node content) {
        this(ownerNode);
        setContent(content);

    }

    /**
     * Content placed inside the ScrollPane.
     */
    public final ObjectProperty<Node> contentProperty() {
        return contentController.contentProperty();
    }

    public final void setContent(Node content) {
        contentController.setContent(content);
    }

    public final Node getContent() {
        return contentController.getContent();
    }
    
    /**
     * Read only when the layer is laid out, where it is passed to PopupLocator.
     */
    private final DoubleProperty verticalOffset = new SimpleDoubleProperty(0);

    /**
     * Adjusts the position of the popup in a positive or negative vertical value
     * @param offset the vertical offset
     */
    public final void setVerticalOffset(double offset) {
        verticalOffset.set(offset);
    }

    public double getVerticalOffset() {
        return verticalOffset.get();
    }

    public DoubleProperty verticalOffsetProperty() {
        return verticalOffset;
    }

    /**
     * True by default; passed to PopupLocator as its auto-fix flag at each layout.
     */
    private final BooleanProperty autoFix = new SimpleBooleanProperty(true);

    /**
     * Enables automatic adjustment of the popup location.
     * @param value whether the location is adjusted
     */
    public final void setAutoFix(boolean value) {
        autoFix.set(value);
    }

    public final boolean isAutoFix() {
        return autoFix.get();
    }

    public final BooleanProperty autoFixProperty() {
        return autoFix;
    }

    @Override
    public void show() {
        // Showing an already shown popup does nothing, so the fade-in is not replayed.
        if (isShowing()) {
            return;
        }
        justShown = true;
        scrollPane.setVisible(true);
        super.show();
    }

    @Override
    public void hide() {
        // layoutChildren returns early while hidden, so this flag stays set until the first layout
        // after the next show.
        justShown = true;
        super.hide();
    }

    @Override
    public void layoutChildren() {
        // Nothing is placed while hidden, which keeps justShown pending.
        if (!isShowing()) {
            return;
        } 
        double prefWidth = scrollPane.prefWidth(-1);
        double prefHeight = scrollPane.prefHeight(prefWidth);
        scrollPane.resize(prefWidth, prefHeight);
        Point2D location = PopupLocator.locate(owner, scrollPane, isAutoFix(), getVerticalOffset());
        scrollPane.relocate(location.getX(), location.getY());
        // The flag is cleared before fading, so the fade runs once per show while later layouts
        // only resize and relocate.
        if (justShown) {
            justShown = false;
            scrollPane.setOpacity(0);
            contentController.fadeIn();
        }
    }
}
