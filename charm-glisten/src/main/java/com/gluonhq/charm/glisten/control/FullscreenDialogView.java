/*
 * View for full-screen dialogs. It holds a title node, a clear-icon close button and a list of
 * action buttons, and copies them into the app bar whenever updateAppBar runs. It also tags the
 * app bar with the "dialog-fullscreen" style class, which FullscreenHiddenHandler removes when the
 * view is hidden.
 */
package com.gluonhq.charm.glisten.control;

import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.control.ButtonBase;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Region;

final class FullscreenDialogView extends View {

    private Node content;
    private final Region closeButton = MaterialDesignIcon.CLEAR.button();
    private final ObservableList<ButtonBase> actionItems = FXCollections.observableArrayList();

    public FullscreenDialogView(String name) {
        super(name);
        getStyleClass().add("dialog-fullscreen");
        closeButton.getStyleClass().add("close-button");
        // The handler is one shared instance, so it strips the app bar class regardless of which
        // full-screen view was hidden.
        addEventHandler(LifecycleEvent.HIDDEN, FullscreenHiddenHandler.get());
    }

    @Override
    protected void updateAppBar(AppBar appBar) {
        appBar.getStyleClass().add("dialog-fullscreen");
        appBar.setNavIcon(closeButton);
        appBar.setTitle(content);
        // setAll copies the current items. Buttons added later, or a node given to setContent,
        // reach the app bar only on the next updateAppBar.
        appBar.getActionItems().setAll(actionItems);
    }

    public ObservableList<ButtonBase> getActionItems() {
        return actionItems;
    }

    public void setContent(Node content) {
        this.content = content;
    }

    public void setCloseButtonHandler(EventHandler<MouseEvent> handler) {
        this.closeButton.setOnMousePressed(handler);
    }
}
