package com.gluonhq.charm.glisten.control;

import com.gluonhq.impl.charm.skin.AutoCompleteSkin;

import java.util.List;
import java.util.function.Function;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.MapChangeListener;
import javafx.event.Event;
import javafx.event.EventType;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.Skin;
import javafx.util.Duration;

/**
 * A text field that runs a completer on its text and shows the results in a popup below it.
 * Picking a result sets the value and the text.
 */
public class AutoCompleteTextField<T> extends TextField {

    /**
     * When the completer runs: after the wait that follows typing, or only on search().
     */
    public enum CompleterMode {
        SEARCH_AUTOMATICALLY,
        SEARCH_ON_REQUEST
    }

    public AutoCompleteTextField() {
        getStyleClass().add("auto-complete-text-field");
        // The skin puts the picked item under SET_VALUE_KEY; the listener's type arguments do
        // not fit the properties map, so it goes in raw.
        getProperties().addListener((MapChangeListener) AutoCompleteTextFieldMapListener.create(this));
    }

    @Override
    protected Skin<?> createDefaultSkin() {
        return new AutoCompleteSkin<>(this);
    }

    /**
     * Runs the completer through the skin, now.
     */
    public void search() {
        fireEvent(new AutoCompleteEvent(AutoCompleteEvent.ON_SEARCH));
    }

    final String itemText(T item) {
        return String.valueOf(item);
    }

    final void onPropertiesChanged(MapChangeListener.Change<?, ?> change) {
        if (change.wasAdded() && AutoCompleteSkin.SET_VALUE_KEY.equals(change.getKey())) {
            T item = (T) change.getValueAdded();
            setValue(item);
            setText(itemText(item));
            getProperties().remove(AutoCompleteSkin.SET_VALUE_KEY);
        }
    }

    private final ObjectProperty<T> value = new SimpleObjectProperty<>(this, "value");

    public final ObjectProperty<T> valueProperty() {
        return value;
    }

    public final T getValue() {
        return value.get();
    }

    public final void setValue(T item) {
        value.set(item);
    }

    /**
     * Gives the results for a text; run off the FX thread.
     */
    private final ObjectProperty<Function<String, List<T>>> completer = new SimpleObjectProperty<>(this, "completer");

    public final ObjectProperty<Function<String, List<T>>> completerProperty() {
        return completer;
    }

    public final Function<String, List<T>> getCompleter() {
        return completer.get();
    }

    public final void setCompleter(Function<String, List<T>> value) {
        completer.set(value);
    }

    private final ObjectProperty<Duration> completerWaitDuration = new SimpleObjectProperty<>(this, "completerWaitDuration", Duration.millis(250));

    public final ObjectProperty<Duration> completerWaitDurationProperty() {
        return completerWaitDuration;
    }

    public final Duration getCompleterWaitDuration() {
        return completerWaitDuration.get();
    }

    public final void setCompleterWaitDuration(Duration value) {
        completerWaitDuration.set(value);
    }

    private final ObjectProperty<CompleterMode> completerMode = new SimpleObjectProperty<>(this, "completerMode", CompleterMode.SEARCH_AUTOMATICALLY);

    public final ObjectProperty<CompleterMode> completerModeProperty() {
        return completerMode;
    }

    public final CompleterMode getCompleterMode() {
        return completerMode.get();
    }

    public final void setCompleterMode(CompleterMode value) {
        completerMode.set(value);
    }

    private final Function<T, String> textFunction = AutoCompleteTextFieldFunction.create(this);

    private final ObjectProperty<Function<T, Node>> resultNodeFactory = new SimpleObjectProperty<>(this, "resultNodeFactory", item -> {
        Label label = new Label(textFunction.apply(item));
        label.setUserData(AutoCompleteSkin.DEFAULT_RESULT_NODE_FACTORY_KEY);
        return label;
    });

    public final ObjectProperty<Function<T, Node>> resultNodeFactoryProperty() {
        return resultNodeFactory;
    }

    public final Function<T, Node> getResultNodeFactory() {
        return resultNodeFactory.get();
    }

    public final void setResultNodeFactory(Function<T, Node> value) {
        resultNodeFactory.set(value);
    }

    /**
     * Fired on the field by search(); the skin runs the completer when it gets it.
     */
    public static class AutoCompleteEvent extends Event {

        public static final EventType<AutoCompleteEvent> ON_SEARCH = new EventType<>(Event.ANY, "AUTO_COMPLETE_ON_SEARCH");

        public AutoCompleteEvent(EventType<? extends AutoCompleteEvent> eventType) {
            super(eventType);
        }
    }
}
