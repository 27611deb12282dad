package com.gluonhq.charm.glisten.application;

import com.gluonhq.charm.down.common.Service;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.LifecycleEvent;
import com.gluonhq.charm.glisten.layout.Layer;
import com.gluonhq.charm.glisten.layout.layer.SnackbarPopupView;
import com.gluonhq.charm.glisten.mvc.View;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

import javafx.application.Application;
import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.event.EventType;
import javafx.scene.Scene;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.text.Font;
import javafx.stage.Stage;

/**
 * The base class of an application: it holds the glass pane with the app bar, the views, which
 * are created by name from their factories, and the named layers. A subclass registers its views
 * in {@code init()}; "home" is the first view, shown after the optional "splash" view.
 */
public class MobileApplication extends Application {

    public static final String HOME_VIEW = "home";
    public static final String SPLASH_VIEW = "splash";
    private static final String ICON_FONT = "/META-INF/resources/webjars/material-design-icons/4.0.0/MaterialIcons-Regular.ttf";
    private static final String STYLESHEET = "/com/gluonhq/charm/glisten/glisten.css";

    private static MobileApplication instance;

    private final GlassPane glassPane;
    private final AppBar appBar;
    private final StatusBar statusBar;
    private final Map<String, Supplier<View>> viewFactories = new HashMap<>();
    private final Map<String, View> views = new HashMap<>();
    private final Deque<View> viewStack = new ArrayDeque<>();
    private final Map<String, Supplier<Layer>> layerFactories = new HashMap<>();
    private final Map<String, Layer> layers = new HashMap<>();

    public MobileApplication() {
        instance = this;
        Font.loadFont(MobileApplication.class.getResourceAsStream(ICON_FONT), 24);
        glassPane = new GlassPane();
        appBar = new AppBar();
        statusBar = new StatusBar();
        addLayerFactory(SnackbarPopupView.ID, SnackbarPopupViewSupplier.getInstance());
    }

    public static MobileApplication getInstance() {
        return instance;
    }

    @Override
    public void start(Stage stage) {
        // the default stylesheet is set before the first styling, not when the first control appears
        setUserAgentStylesheet(STYLESHEET_MODENA);
        glassPane.initialize();
        Scene scene = new Scene(glassPane, 360, 640);
        scene.getStylesheets().add(MobileApplication.class.getResource(STYLESHEET).toExternalForm());
        scene.addEventFilter(KeyEvent.KEY_PRESSED, MobileApplicationKeyHandler.create(this));
        stage.setScene(scene);
        stage.show();
        switchView(viewFactories.containsKey(SPLASH_VIEW) ? SPLASH_VIEW : HOME_VIEW);
    }

    public final GlassPane getGlassPane() {
        return glassPane;
    }

    public final AppBar getAppBar() {
        return appBar;
    }

    public final StatusBar getStatusBar() {
        return statusBar;
    }

    /*
     * Views
     */

    public final void addViewFactory(String viewName, Supplier<View> factory) {
        viewFactories.put(viewName, factory);
    }

    /**
     * Removes the factory, the view made from it and its entries in the back stack.
     */
    public final void removeViewFactory(String viewName) {
        viewFactories.remove(viewName);
        View view = views.remove(viewName);
        viewStack.removeIf(v -> v == view);
    }

    public final Optional<View> switchView(String viewName) {
        return switchView(viewName, ViewStackPolicy.USE);
    }

    @SuppressWarnings("unchecked")
    public final Optional<View> switchView(String viewName, ViewStackPolicy policy) {
        return retrieveView(viewName).map(MobileApplicationViewStackFunction.create(this, viewName, policy, getView()));
    }

    /**
     * Goes back to the last view recorded in the back stack, without recording the current one.
     */
    @SuppressWarnings("unchecked")
    public final Optional<View> switchToPreviousView() {
        return Optional.ofNullable(viewStack.poll()).map(MobileApplicationViewFunction.create(this));
    }

    /**
     * @return the view that shows now, or null before the first switch
     */
    public final View getView() {
        return glassPane.getRoot() instanceof View ? (View) glassPane.getRoot() : null;
    }

    @SuppressWarnings("unchecked")
    private Optional<View> retrieveView(String viewName) {
        if (!viewFactories.containsKey(viewName)) {
            return Optional.empty();
        }
        return Optional.of(views.computeIfAbsent(viewName, MobileApplicationStringFunction.create(this)));
    }

    static View createView(MobileApplication application, String viewName) {
        return application.viewFactories.get(viewName).get();
    }

    static View switchToPrevious(MobileApplication application, View view) {
        return doSwitchView(application, view.getName(), ViewStackPolicy.SKIP, application.getView(), view);
    }

    static View doSwitchView(MobileApplication application, String viewName, ViewStackPolicy policy, View oldView, View newView) {
        if (oldView == newView) {
            return newView;
        }
        if (oldView != null && policy == ViewStackPolicy.USE) {
            application.viewStack.push(oldView);
        }
        if (oldView != null) {
            Event.fireEvent(oldView, new LifecycleEvent(oldView, LifecycleEvent.HIDING));
        }
        Event.fireEvent(newView, new LifecycleEvent(newView, LifecycleEvent.SHOWING));
        application.glassPane.setRoot(newView);
        return newView;
    }

    /*
     * Layers
     */

    public final void addLayerFactory(String layerName, Supplier<Layer> factory) {
        layerFactories.put(layerName, factory);
    }

    @SuppressWarnings("unchecked")
    public final void showLayer(String layerName) {
        retrieveLayer(layerName).ifPresent(LayerStringConsumer.create(this, layerName));
    }

    @SuppressWarnings("unchecked")
    public final void hideLayer(String layerName) {
        Optional.ofNullable(layerName).map(layers::get).ifPresent(LayerConsumer.getInstance());
    }

    private Optional<Layer> retrieveLayer(String layerName) {
        if (!layerFactories.containsKey(layerName)) {
            return Optional.empty();
        }
        return Optional.of(layers.computeIfAbsent(layerName, name -> layerFactories.get(name).get()));
    }

    static void showLayer(MobileApplication application, String layerName, Layer layer) {
        if (!application.glassPane.getLayers().contains(layer)) {
            application.glassPane.getLayers().add(layer);
        }
        layer.show();
    }

    static void hideLayer(Layer layer) {
        // not hide(): a layer's own hide() may call hideLayer
        layer.setShowing(false);
    }

    /**
     * Shows a message in the snackbar with a button that runs the handler.
     */
    @SuppressWarnings("unchecked")
    public final void showMessage(String message, String buttonText, EventHandler<ActionEvent> handler) {
        retrieveLayer(SnackbarPopupView.ID).ifPresent(LayerEventHandlerConsumer.create(message, buttonText, handler));
    }

    static void showSnackbar(String message, String buttonText, EventHandler<ActionEvent> handler, Layer layer) {
        ((SnackbarPopupView) layer).show(message, buttonText, handler);
    }

    /*
     * Back key
     */

    /**
     * The back key goes to the showing layers first, topmost first, then to the previous view;
     * with none, the application shuts down.
     */
    static void onKeyPressed(MobileApplication application, KeyEvent event) {
        if (event.getCode() != KeyCode.ESCAPE) {
            return;
        }
        for (int i = application.glassPane.getLayers().size() - 1; i >= 0; i--) {
            Layer layer = application.glassPane.getLayers().get(i);
            if (layer.isShowing()) {
                MobileEvent back = new MobileEvent(layer, MobileEvent.BACK_BUTTON_PRESSED);
                Event.fireEvent(layer, back);
                if (back.isConsumed()) {
                    return;
                }
            }
        }
        if (application.switchToPreviousView().isEmpty()) {
            javafx.application.Platform.runLater(MobileApplicationTaskRunnable.getInstance());
        }
    }

    @SuppressWarnings("unchecked")
    static void shutdown() {
        Service.LIFECYCLE.getInstance().ifPresent(LifecycleServiceShutdownConsumer.getInstance());
    }

    /**
     * Events of the mobile device, such as its back button.
     */
    public static class MobileEvent extends Event {

        public static final EventType<MobileEvent> ANY = new EventType<>(Event.ANY, "MOBILE_EVENT");
        public static final EventType<MobileEvent> BACK_BUTTON_PRESSED = new EventType<>(ANY, "BACK_BUTTON_PRESSED");

        // handlers get copies of the event: a copy consumed marks the event that was fired
        private final MobileEvent fired = this;

        public MobileEvent(Object source, EventType<MobileEvent> eventType) {
            super(source, null, eventType);
        }

        @Override
        public void consume() {
            super.consume();
            fired.consumed = true;
        }
    }
}
