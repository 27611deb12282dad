package com.gluonhq.charm.glisten.control;

import com.gluonhq.charm.glisten.application.MobileApplication;

import java.util.Optional;

import javafx.application.Platform;
import javafx.beans.binding.Bindings;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.ButtonBase;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

/**
 * A dialog with a title, a content and a bar of buttons. A normal dialog shows centered on a
 * {@link DialogLayer} of the glass pane; a fullscreen dialog shows as a
 * {@link FullscreenDialogView}, with its title and buttons in the app bar.
 * {@link #showAndWait()} waits until the dialog is hidden and returns its result.
 *
 * @param <T> the type of the result
 */
public class Dialog<T> {

    /**
     * The dialog's node: the title on top, the content in a VBox in the center and, for a normal
     * dialog, the buttons at the bottom.
     */
    BorderPane rootNode;
    private final boolean fullscreen;
    private final VBox contentBox = new VBox();
    private final ObservableList<ButtonBase> buttons = FXCollections.observableArrayList();
    private Node title;
    private T result;
    private DialogLayer layer;
    private FullscreenDialogView view;
    private boolean waiting;

    public Dialog() {
        this(false);
    }

    public Dialog(boolean fullscreen) {
        this.fullscreen = fullscreen;
        contentBox.getStyleClass().add("container");
        rootNode = new BorderPane(contentBox);
        rootNode.getStyleClass().add("dialog");
        if (!fullscreen) {
            // A fullscreen dialog shows its buttons in the app bar instead.
            HBox buttonBar = new HBox();
            buttonBar.getStyleClass().add("button-bar");
            buttonBar.setAlignment(Pos.CENTER_RIGHT);
            Bindings.bindContent(buttonBar.getChildren(), buttons);
            rootNode.setBottom(buttonBar);
        }
    }

    public final void setContent(Node content) {
        VBox.setVgrow(content, Priority.ALWAYS);
        contentBox.getChildren().setAll(content);
    }

    public final void setTitle(Node title) {
        this.title = title;
        if (!fullscreen) {
            rootNode.setTop(title);
        }
    }

    /**
     * A graphic for the dialog; subclasses place it.
     */
    public final ObjectProperty<Node> graphicProperty() {
        return graphic;
    }

    public final Node getGraphic() {
        return graphic.get();
    }

    public final void setGraphic(Node graphic) {
        this.graphic.set(graphic);
    }

    private final ObjectProperty<Node> graphic = new SimpleObjectProperty<>(this, "graphic");

    /**
     * Whether a press on the glass pane outside the dialog hides it, without a result.
     */
    public final BooleanProperty autoHideProperty() {
        return autoHide;
    }

    private final BooleanProperty autoHide = new SimpleBooleanProperty(this, "autoHide", true);

    public final ObservableList<ButtonBase> getButtons() {
        return buttons;
    }

    /**
     * Sets the value that {@link #showAndWait()} returns once the dialog is hidden.
     */
    public final void setResult(T result) {
        this.result = result;
    }

    /**
     * Shows the dialog and waits, in a nested event loop, until it is hidden.
     *
     * @return the result set while the dialog showed, or empty when it was closed without one
     */
    public final Optional<T> showAndWait() {
        result = null;
        if (fullscreen) {
            showFullscreen();
        } else {
            // a layer that was hidden is taken off the glass pane, so every show has a new one
            layer = new DialogLayer(rootNode, this);
            layer.show();
            layer.showingProperty().addListener(DialogBooleanListener.create(this));
        }
        waiting = true;
        Platform.enterNestedEventLoop(this);
        return Optional.ofNullable(result);
    }

    private void showFullscreen() {
        MobileApplication application = MobileApplication.getInstance();
        String name = "dialog-fullscreen-" + System.identityHashCode(this);
        view = new FullscreenDialogView(name);
        view.setContent(title);
        view.getActionItems().setAll(getButtons());
        view.setCenter(rootNode);
        view.setCloseButtonHandler(DialogMouseHandler.create(this));
        // the view is hidden by hide(), by the back key or by a switch to another view
        view.addEventHandler(LifecycleEvent.HIDDEN, event -> {
            application.removeViewFactory(name);
            stopWaiting();
        });
        application.addViewFactory(name, () -> view);
        application.switchView(name);
    }

    /**
     * Hides the dialog: a fullscreen dialog returns to the previous view.
     */
    public void hide() {
        if (fullscreen) {
            if (view != null && MobileApplication.getInstance().getView() == view) {
                MobileApplication.getInstance().switchToPreviousView();
            }
        } else if (layer != null) {
            layer.setShowing(false);
        }
    }

    private void stopWaiting() {
        if (waiting) {
            waiting = false;
            Platform.exitNestedEventLoop(this, null);
        }
    }

    /**
     * The close icon of a fullscreen dialog was pressed.
     */
    static void mousePressedFunction(Dialog<?> dialog, MouseEvent event) {
        dialog.hide();
    }

    /**
     * The dialog's layer stopped or started showing; it stops on hide(), on a press on the scrim
     * of an auto-hide dialog and on the back key.
     */
    static void visibleChanged(Dialog<?> dialog, ObservableValue<?> observable, Boolean oldValue, Boolean newValue) {
        if (!newValue) {
            dialog.stopWaiting();
        }
    }
}
