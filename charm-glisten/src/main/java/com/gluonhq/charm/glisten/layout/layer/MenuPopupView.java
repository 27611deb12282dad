/*
 * Shows a Menu's items as a popup layer placed next to an owner node. The constructor builds the
 * content from the menu, adds the layer to the application's glass pane when an application
 * instance exists, and listens to the menu's showing state and the layer's preferred width. Each
 * layout while showing sizes the scroll pane to its preferred size and places it through
 * PopupLocator with the auto-fix flag on and no vertical offset; the first layout after show fades
 * the content in.
 */
package com.gluonhq.charm.glisten.layout.layer;

import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.layout.Layer;
import com.gluonhq.impl.charm.glisten.control.skin.popup.position.PopupLocator;
import com.gluonhq.impl.charm.skin.MenuContent;

import javafx.geometry.Point2D;
import javafx.scene.Node;
import javafx.scene.control.Menu;
import javafx.scene.control.ScrollPane;

public class MenuPopupView extends Layer {
    
    private final Node owner;
    private final Menu menu;
    final MenuContent popupController;
    private final ScrollPane scrollPane;
    private boolean justShown = false;
    
    public MenuPopupView(Node ownerNode, Menu menu) {
        this.owner = ownerNode;
        this.menu = menu;
        menu.showingProperty().addListener(MenuPopupInvalidationListener.create(this, menu));
        popupController = new MenuContent(menu);
        scrollPane = popupController.getScrollPane();
        getChildren().add(scrollPane);
        MobileApplication app = MobileApplication.getInstance();
        if (app != null) {
            app.getGlassPane().getLayers().add(this);
        }
        prefWidthProperty().addListener(MenuPopupNumberListener.create(this));
    }

    @Override
    public void show() {
        // Marks the next layout to start the fade-in; the menu is shown before the layer itself.
        justShown = true;
        scrollPane.setVisible(true);
        menu.show();
        super.show();
    }

    @Override
    public void hide() {
        MobileApplication app = MobileApplication.getInstance();
        if (app != null) {
            // Skipped when no application instance exists; the base hide runs in either case.
            app.hideLayer(this.getId());
        }
        super.hide();
    }

    @Override
    public void layoutChildren() {
        // Nothing is placed while hidden, which keeps justShown pending for the next shown layout.
        if (!isShowing()) {
            return;
        } 
        double prefWidth = scrollPane.prefWidth(-1);
        double prefHeight = scrollPane.prefHeight(prefWidth);
        scrollPane.resize(prefWidth, prefHeight);
        Point2D location = PopupLocator.locate(owner, scrollPane, true, 0);
        scrollPane.relocate(location.getX(), location.getY());
        if (justShown) {
            justShown = false;
            // Opacity is zeroed first so the fade-in starts from transparent.
            scrollPane.setOpacity(0);
            popupController.fadeIn();
        }
    }
}
