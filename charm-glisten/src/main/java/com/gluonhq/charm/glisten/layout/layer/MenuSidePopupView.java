/*
 * Shows a Menu's items in a side popup, at the bottom unless another side is given, and hides the
 * popup when the menu fires an action.
 */
package com.gluonhq.charm.glisten.layout.layer;

import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.impl.charm.skin.MenuContent;

import javafx.geometry.Side;
import javafx.scene.control.Menu;

public class MenuSidePopupView extends SidePopupView {
    
    private Menu menu;

    public MenuSidePopupView(Menu menu) {
        this(menu, Side.BOTTOM);
    }
    
    public MenuSidePopupView(Menu menu, Side side) {
        super(new MenuContent(menu).getScrollPane(),  side, true);
        this.menu = menu;
        // Replaces any action handler the menu had.
        menu.setOnAction(event -> hide());
    }

    @Override
    public void hide() {
        // Hides the menu first, then asks the application to hide this layer by id, then runs the
        // base hide.
        menu.hide();
        MobileApplication.getInstance().hideLayer(this.getId());
        super.hide();
    }
}
