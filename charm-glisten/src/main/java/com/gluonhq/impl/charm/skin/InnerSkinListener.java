/*
 * Finishes the skin's setup once the inner ListView has its skin. It removes itself, looks up the
 * VirtualFlow and scroll bar by style class, and then runs the pull-to-refresh and listener setup
 * that need the flow. Each change in the scroll bar's value recomputes whether the floating header
 * shows.
 */
package com.gluonhq.impl.charm.skin;

import com.gluonhq.charm.down.common.Platform;
import javafx.scene.control.skin.VirtualFlow;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.scene.control.ScrollBar;

final class InnerSkinListener implements InvalidationListener {

    CharmListViewSkin skin;

    InnerSkinListener(CharmListViewSkin skin) {
        this.skin = skin;
    }

    public final void invalidated(Observable o) {
        if (skin.innerList.skinProperty() != null) {
            skin.innerList.skinProperty().removeListener(this);
            skin.flow = (VirtualFlow) skin.innerList.lookup(".virtual-flow");
            skin.scrollBar = (ScrollBar) skin.innerList.lookup(".scroll-bar");
            // On other platforms scrollBarWidth stays 0, so the floating header takes the full
            // width.
            if (Platform.isDesktop()) {
                skin.scrollBarWidth.bind(skin.scrollBar.widthProperty());
            }
            skin.scrollBar.valueProperty().addListener(observable -> skin.showFloatingHeader.set(skin.updateFloatingHeader()));
            skin.initPullToRefresh();
            skin.initListeners();
        }
    }

}
