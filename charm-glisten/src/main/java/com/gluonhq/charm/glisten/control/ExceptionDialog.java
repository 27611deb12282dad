/*
 * Shows an exception in a dialog: an intro line and the exception's message sit beside a graphic,
 * above a read-only text area that holds the stack trace. The constructor builds the layout and
 * sets the defaults. After that, the exception and introText properties push each new value into
 * the labels and text area. A listener on the inherited graphic property moves the current graphic
 * into its container.
 */
package com.gluonhq.charm.glisten.control;

import java.io.PrintWriter;
import java.io.StringWriter;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

/**
 * A {@link com.gluonhq.charm.glisten.control.Dialog}
 * that displays the content of an {@link java.lang.Exception}.
 */
public class ExceptionDialog extends Dialog {
    
    public ExceptionDialog() {
        super(true);
        introLabel = new Label();
        messageLabel = new Label();
        stackTraceArea = new TextArea();
        messagePane = new BorderPane();
        graphicRegion = new Region();
        graphicContainer = new StackPane();
        
        stackTraceArea.setEditable(false);
        VBox messageBox = new VBox();
        messageBox.getChildren().addAll(introLabel, messageLabel);
        
        messagePane.setCenter(messageBox);
        messagePane.setLeft(graphicContainer);
        
        VBox content = new VBox();
        content.getChildren().addAll(messagePane, stackTraceArea);
        // Only the stack trace area grows, so extra dialog height goes to the trace while the
        // message pane keeps its preferred height.
        VBox.setVgrow(stackTraceArea, Priority.ALWAYS);
        
        content.getStyleClass().add("exception-dialog-content");
        graphicRegion.getStyleClass().add("graphic");
        graphicContainer.getStyleClass().add("graphic-container");
        messageBox.getStyleClass().add("message-container");
        stackTraceArea.getStyleClass().add("stacktrace-text");
        
        introLabel.setWrapText(true);
        messageLabel.setWrapText(true);
        // The listener is registered before setGraphic below so that the default region, and every
        // later graphic, replaces the container's children; set the other way round, the default
        // would never be shown.
        graphicProperty().addListener(observable -> graphicContainer.getChildren().setAll(getGraphic()));
        setGraphic(graphicRegion);
        setContent(content);
        // These defaults must come after the controls are created at the top of the constructor,
        // because the property invalidators write straight into introLabel and stackTraceArea,
        // which are null until then.
        setIntroText("Unhandled exception occurred in your application.");
        setTitle(new Label("Exception"));
    }

    public final ObjectProperty<Exception> exceptionProperty() {
        return exception;
    }

    public final void setException(Exception exception) {
        this.exception.set(exception);
    }

    public final Exception getException() {
        return exception.get();
    }

    /**
     * Each set fills the message label and puts the full stack trace, causes included, into the
     * read-only text area; null empties both.
     */
    private final ObjectProperty<Exception> exception = new SimpleObjectProperty<Exception>(this, "exception") {
        @Override
        protected final void invalidated() {
            messageLabel.setText(get() == null ? null : get().getMessage());
            StringWriter stringWriter = new StringWriter();
            PrintWriter writer = new PrintWriter(stringWriter);
            // With no exception nothing is printed, so the text area is set to an empty string.
            if (get() != null) {
                get().printStackTrace(writer);
            }
            stackTraceArea.setText(stringWriter.toString());
        }
    };

    public final StringProperty introTextProperty() {
        return introText;
    }

    public final void setIntroText(String introText) {
        this.introText.set(introText);
    }

    public final String getIntroText() {
        return introText.get();
    }

    private final StringProperty introText = new SimpleStringProperty(this, "introText") {
        @Override
        protected final void invalidated() {
            introLabel.setText(get());
        }
    };

    private Label introLabel;
    private Label messageLabel;
    private TextArea stackTraceArea;
    private final BorderPane messagePane;
    private final Region graphicRegion;
    
    /**
     * Holds the current graphic, replaced by the listener in the constructor whenever the graphic
     * property changes.
     */
    StackPane graphicContainer;
}
