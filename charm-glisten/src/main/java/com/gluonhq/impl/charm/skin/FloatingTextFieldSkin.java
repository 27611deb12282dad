/*
 * Skins a Glisten TextField by wrapping a standard JavaFX TextField whose text is bound both ways
 * to the control, with an optional length counter below it and an optional floating label over it.
 * The constructor calls rebuild, and rebuild runs again whenever the max length or float text
 * changes, discarding the children and creating a fresh input field, counter and label.
 * layoutChildren and computePrefHeight read the same nullable counterLabel and floatLabel fields,
 * reserving 10 pixels above the input for a float label and the counter's height below. Focus and
 * height listeners on the input field move the float label between its resting spot and a lifted,
 * 0.65-scaled position.
 */
package com.gluonhq.impl.charm.skin;

import com.gluonhq.charm.glisten.control.TextField;

import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.css.PseudoClass;
import javafx.scene.control.Label;
import javafx.scene.control.SkinBase;
import javafx.util.Duration;

public class FloatingTextFieldSkin extends SkinBase<TextField> {
    
    /**
     * Set on the control while the text length exceeds a positive max length, so style sheets can
     * mark the overflow.
     */
    static final PseudoClass overflowPseudoClass = PseudoClass.getPseudoClass("overflow");
    /**
     * Length of the float label's lift animation, 0.23 seconds.
     */
    public static final Duration animationDuration = Duration.seconds(.23d);
    final TextField textField;
    /**
     * Replaced on every rebuild; the old instance's prompt and text bindings are undone before the
     * new one is created.
     */
    protected javafx.scene.control.TextField inputField;
    private Label counterLabel;
    /**
     * Null when the float text is empty, which both layout methods use to skip the 10 pixel
     * offset.
     */
    Label floatLabel;
    /**
     * Holds only the timeline from the latest focus gain, so focus loss can stop it before
     * resetting the label.
     */
    Timeline floatAnimation;

    public FloatingTextFieldSkin(TextField textField) {
        super(textField);
        this.textField = textField;
        // Focus goes to the inner input field rather than to the wrapping control.
        textField.setFocusTraversable(false);
        
        rebuild();

        // A change in either property rebuilds all children, because the counter exists only for a
        // positive max length and the label only for non-empty float text.
        textField.maxLengthProperty().addListener(observable -> rebuild());
        textField.floatTextProperty().addListener(observable -> rebuild());
    }
  
    @Override
    protected void layoutChildren(double cx, double cy, double cw, double ch) {
        // The input field spans the full width including both insets, starting at x 0.
        double width = cw + snappedLeftInset() + snappedRightInset();
        double counterWidth = counterLabel == null ? 0 : counterLabel.prefWidth(-1);
        double counterHeight = counterLabel == null ? 0 : counterLabel.prefHeight(-1);
        
        // Pushed down 10 pixels when a float label exists, matching floatHeight in
        // computePrefHeight.
        double inputFieldY = floatLabel == null ? snapPosition(cy) : snapPosition(cy) + 10;
        double inputFieldHeight = inputField.prefHeight(cw);
        inputField.resizeRelocate(0, inputFieldY, width, inputFieldHeight);

        if (counterLabel != null) {
            // Right-aligns the counter: with cw 200, counter width 40 and right inset 8, x is 168;
            // it sits 5 pixels below the input field.
            double counterFieldX = cw - counterWidth + snappedRightInset();
            double counterFieldY = inputFieldY + inputFieldHeight + 5;
            counterLabel.resizeRelocate(counterFieldX, counterFieldY, width, counterHeight);
        }
        if (floatLabel != null) {
            // Rests the label inside the input field; with an input height of 40 the label's y is
            // 16.
            double floatFieldY = inputFieldHeight / 2.5;
            double floatFieldX = 5;
            floatLabel.resizeRelocate(floatFieldX, floatFieldY, floatLabel.prefWidth(-1), floatLabel.prefHeight(-1));
        }
    }

    @Override
    protected double computePrefHeight(double w, double top, double right, double bottom, double left) {
        // These 10 pixels must stay equal to the offset added to inputFieldY in layoutChildren.
        double floatHeight = floatLabel == null ? 0 : 10;
        double counterHeight = counterLabel == null ? 0 : counterLabel.prefHeight(-1);
        return top + floatHeight + inputField.prefHeight(w) + counterHeight + bottom;
    }

    final void rebuild() {
        // Children are cleared first so each rebuild adds the input field, counter and label from
        // scratch in that order.
        getChildren().clear();

        // Without these unbinds the discarded field would keep following, and writing to, the
        // control's text.
        if (inputField != null) {
            if (inputField.promptTextProperty().isBound()) {
                inputField.promptTextProperty().unbind();
            }
            inputField.textProperty().unbindBidirectional(textField.textProperty());
        }

        inputField = new javafx.scene.control.TextField(textField.getText());
        inputField.promptTextProperty().bind(textField.promptTextProperty());
        inputField.textProperty().bindBidirectional(textField.textProperty());
        // Keeps the overflow pseudo-class current as the user types; a max length of 0 or less
        // never overflows.
        inputField.lengthProperty().addListener((ov, t, t1) -> {
            textField.pseudoClassStateChanged(
                    overflowPseudoClass, 
                    textField.getMaxLength() > 0 && t1.intValue() > textField.getMaxLength());
        });
        // a new max length applies at once to the text already there
        textField.pseudoClassStateChanged(overflowPseudoClass,
                textField.getMaxLength() > 0 && inputField.getLength() > textField.getMaxLength());
        getChildren().add(inputField);

        // The counter text reads length over max, such as "12/20"; an old counter's binding is
        // released before it is replaced.
        if (textField.getMaxLength() > 0) {
            if (counterLabel != null) {
                if (counterLabel.textProperty().isBound()) {
                    counterLabel.textProperty().unbind();
                }
            }
            counterLabel = new Label();
            counterLabel.setFocusTraversable(false);
            counterLabel.getStyleClass().setAll("counter");
            counterLabel.textProperty().bind(inputField.lengthProperty().asString().concat("/").concat(
                    textField.maxLengthProperty()));
            getChildren().add(counterLabel);
        } else {
            counterLabel = null;
        }

        if (!textField.getFloatText().isEmpty()) {
            floatLabel = new Label(textField.getFloatText());
            floatLabel.getStyleClass().setAll("float");
            floatLabel.setFocusTraversable(false);
            floatLabel.setMouseTransparent(true);
            floatLabel.fontProperty().bind(inputField.fontProperty());          
            
            // The inner field's prompt is bound to this, so clearing it keeps prompt text from
            // showing under the float label.
            textField.setPromptText("");

            // Does nothing while the field holds text, leaving the label lifted; on focus gain
            // with empty text it animates up, and on focus loss it snaps back to rest.
            inputField.focusedProperty().addListener((value, oldFocused, newFocused) -> {
                if (!inputField.getText().isEmpty()) {
                    return;
                }

                if (newFocused) {
                    final Label label = floatLabel;
                    // With an input pref height of 40 and a 10-character label, the end frame
                    // moves it by y -(16+7) = -23 and x -(0.65*10*2.4) = -15.6.
                    floatAnimation = new Timeline(
                        new KeyFrame(Duration.ZERO,  
                            new KeyValue(label.translateYProperty(),0),
                            new KeyValue(label.translateXProperty(),0),
                            new KeyValue(label.scaleXProperty(),1),
                            new KeyValue(label.scaleYProperty(),1)),   
                        new KeyFrame(animationDuration, 
                            // lift the label above the input field
                            new KeyValue(label.translateYProperty(), -(inputField.prefHeight(-1)/2.5+7)),
                            // shift left to offset the scaling
                            new KeyValue(label.translateXProperty(), -(0.65*label.getText().length()*2.4)),
                            new KeyValue(label.scaleXProperty(), 0.65),
                            new KeyValue(label.scaleYProperty(), 0.65)
                            )
                    );
                    floatAnimation.play();    
                } else {
                    if (floatAnimation != null) {
                        floatAnimation.stop();
                        floatAnimation = null;
                    }
                    
                    floatLabel.setScaleX(1);
                    floatLabel.setScaleY(1);
                    floatLabel.setTranslateX(0);
                    floatLabel.setTranslateY(0);
                }
            });
            // When the field already holds text, each height change puts the label straight into
            // the same lifted, shrunk position as the animation's end frame, so a prefilled field
            // shows it floated once laid out.
            inputField.heightProperty().addListener((value, oldHeight, newHeight) -> {
                if (inputField.getText().isEmpty()) {
                    return;
                }
                floatLabel.setTranslateX(-(0.65*floatLabel.getText().length()*2.4));
                floatLabel.setTranslateY(-(inputField.prefHeight(-1)/2.5+7));
                floatLabel.setScaleX(0.65);
                floatLabel.setScaleY(0.65);
            });
            
            getChildren().add(floatLabel);
        } else {
            floatLabel = null;
        }
    }

}
