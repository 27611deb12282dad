/*
 * Runs a delayed, background search for an AutoCompleteTextField and shows its results in a popup.
 * When the completer mode is SEARCH_AUTOMATICALLY, each text change restarts delayTimeline, and
 * its finish calls search() on the control. The control's ON_SEARCH event starts a SearchTask off
 * the JavaFX thread, and that task fills contentBox inside popup. popup, contentBox and
 * delayTimeline are package-visible because the listeners and handlers in this package read them,
 * and the click handler stops the timeline.
 */
package com.gluonhq.impl.charm.skin;

import com.gluonhq.charm.glisten.control.AutoCompleteTextField;
import com.gluonhq.charm.glisten.layout.layer.PopupView;

import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.scene.layout.VBox;

/**
 * Skin for an {@link AutoCompleteTextField}.
 */
public class AutoCompleteSkin<T> extends FloatingTextFieldSkin {

    /**
     * Key to store the set value on the Textfield's properties map
     */
    public static final String SET_VALUE_KEY = "setValue";        // NOI18N

    /**
     * User data that marks nodes created by the default result node factory
     */
    public static final String DEFAULT_RESULT_NODE_FACTORY_KEY = "defaultResultNodeFactory";        // NOI18N

    PopupView popup;
    VBox contentBox;

    /**
     * Used only as a delay: it has no values to animate, so its finish action is the only effect.
     */
    Timeline delayTimeline = new Timeline();

    public AutoCompleteSkin(AutoCompleteTextField control) {
        super(control);

        // The wait duration is read once, here, so the delay is fixed when the skin is built.
        delayTimeline.getKeyFrames().add(
                new KeyFrame(control.getCompleterWaitDuration()));

        delayTimeline.setOnFinished(SearchActionHandler.create(control));

        textField.textProperty().addListener(TextChangeListener.create(this, control));

        control.addEventHandler(AutoCompleteTextField.AutoCompleteEvent.ON_SEARCH,
                SearchEventHandler.create(this));

        popup = new PopupView(control);
        popup.getStyleClass().add("auto-complete-popup");        // NOI18N
        popup.setAutoFix(false);
        contentBox = new VBox();
        contentBox.getStyleClass().add("popup-content");        // NOI18N
        popup.setContent(contentBox);
    }

    @Override
    protected double computePrefWidth(double height, double topInset, double rightInset, double bottomInset, double leftInset) {
        // The width comes from the input field's own preferred width plus the horizontal insets;
        // the height argument is not used.
        return leftInset + inputField.prefWidth(-1) + rightInset;
    }

}
