package com.gluonhq.charm.glisten.layout.layer;

import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.geometry.Side;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.util.Duration;

/**
 * A view that allows showing a Snackbar message at the bottom of a view.
 * It may display a Button to perform an action and it will hide after a
 * duration if it is not touched. It can also be touched to hide sooner.
 *
 */
public class SnackbarPopupView extends SidePopupView {

    /**
     * The id set on the snackbar view
     */
    public static final String ID = "$$$SnackbarView$$$";
    
    // By default, snackbar disappears after 5s
    private final static Duration duration = Duration.seconds(5);

    private final HBox container;
    private final Label messageLabel;
    private final Region spacer;
    private final Button actionButton;
    private Timeline timeline;

    /**
     * Constructs a SnackbarPopupView by creating an empty HBox to which a label, a spacer
     * and a button are added. Finally, the container is added to a SidePopupView,
     * set at the bottom and with no background fading.
     */
    public SnackbarPopupView() {
        // Bottom side with no background fade; the HBox passed here becomes child 0, which is read
        // back below.
        super(new HBox(), Side.BOTTOM, false);
        setId(ID);
        
        messageLabel = new Label();
        spacer = new Region();
        actionButton = new Button();
        
        actionButton.getStyleClass().add("flat");

        // The spacer takes all the available horizontal space
        HBox.setHgrow(spacer, Priority.ALWAYS);
        
        // Relies on the superclass having added the content as the first child.
        container = (HBox) getChildren().get(0);
        container.getStyleClass().setAll("snackbar");
        // A press anywhere on the snackbar hides it before the timer runs out.
        container.setOnMousePressed(e -> hide());
        container.getChildren().addAll(messageLabel, spacer , actionButton);

        container.setAlignment(Pos.CENTER);
    }

    /**
     * Shows the message on the snackbar for duration time
     * @param message The String to show on the snackbar
     */
    public final void show(String message) {
        show(message, null, null);
    }

    /**
     * Show the message on the snackbar, with an action button that will have
     * <code>buttonText</code> as its text. Moreover, the <code>evtHandler</code>
     * will be fired when pressing that button. 
     * 
     * @param message The String to show on the snackbar
     * @param buttonText A String to set the text of an action button
     * @param evtHandler An EventHandler for the action button, if a user taps it
     */
    public final void show(String message, String buttonText, EventHandler<ActionEvent> evtHandler) {
        // When a message is already on screen, it is hidden first, and the new one is shown once
        // showing turns false. The listener removes itself, so it runs only once.
        if (isShowing()) {
            final ChangeListener<Boolean> listener = new ChangeListener<Boolean>() {
                @Override
                public void changed(ObservableValue<? extends Boolean> ov, Boolean t, Boolean t1) {
                    if (!t1) {
                        showingProperty().removeListener(this);
                        showMessage(message, buttonText, evtHandler);
                    }
                }
            };
            showingProperty().addListener(listener);
            hide();
        } else {
            showMessage(message, buttonText, evtHandler);
        }
    }
    
    /**
     * Performs the actual show on the snackbar for duration time, with an 
     * optional action button and its event handler
     * @param message The String to show on the snackbar
     * @param buttonText A String to show the text of an action button
     * @param handler An EventHandler for the action button, if a user taps it
     */
    final void showMessage(String message, String buttonText, EventHandler<ActionEvent> handler) {
        messageLabel.setText(message);
        actionButton.setText(buttonText);
        // The optional handler runs first; the snackbar then always hides.
        actionButton.setOnAction(event -> {
            if (handler != null) {
                handler.handle(event);
            }
            hide();
        });
        // No button for null or empty text; unmanaging it means it takes no space in the row.
        actionButton.setVisible(buttonText != null && !buttonText.isEmpty());
        actionButton.setManaged(actionButton.isVisible());
        // The empty key frame makes the timeline a plain 5 second timer that ends by hiding the
        // snackbar; a new message stops the previous message's timer.
        if (timeline != null) {
            timeline.stop();
        }
        timeline = new Timeline(new KeyFrame(duration));
        timeline.setOnFinished(event -> hide());
        timeline.playFromStart();
        show();
    }
}
