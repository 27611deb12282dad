package com.gluonhq.charm.glisten.mvc;

import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.LifecycleEvent;

import javafx.animation.PauseTransition;
import javafx.beans.NamedArg;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.ReadOnlyStringProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.scene.Node;
import javafx.util.Duration;

/**
 * A splash view is a temporary View which will switch to the next view when
 * the splash duration, if any, has concluded.
 * <p>
 * When the splash is hidden, the user interface will switch to the next view,
 * or to the "home" view if no next view is set.
 */
public class SplashView extends View {

    private final ReadOnlyStringProperty nextView;
    private final ReadOnlyObjectProperty<Duration> duration;

    /**
     * Creates a splash view with "home" as the nextView, and no content or
     * duration.
     */
    public SplashView() {
        // Without a given next view, the splash leads to "home".
        this("home", null, null);
    }

    /**
     * Creates a splash view with a given nextView, and no content or duration.
     *
     * @param nextView the name of the view to be displayed when the splash
     * duration has completed
     */
    public SplashView(@NamedArg("nextView") String nextView) {
        this(nextView, null, null);
    }

    /**
     * Creates a splash view with a default view name ("home") and a given
     * content, and no duration.
     *
     * @param content a graphics for the splash
     */
    public SplashView(@NamedArg("content") Node content) {
        this("home", content, null);
    }

    /**
     * Creates a splash view with a given view name and content, and no
     * duration.
     *
     * @param nextView the name of the view to be displayed when the splash
     * duration has completed
     * @param content a graphics for the splash
     */
    public SplashView(@NamedArg("nextView") String nextView, @NamedArg("content") Node content) {
        this(nextView, content, null);
    }

    /**
     * Creates a splash view with a given view name, content and duration.
     *
     * @param nextView the name of the view to be displayed when the splash
     * duration has completed
     * @param content a graphics for the splash
     * @param duration the duration for the splash
     */
    public SplashView(@NamedArg("nextView") String nextView, @NamedArg("content") Node content, @NamedArg("duration") Duration duration) {
        // The view is always named "splash", which is the factory name removed once it is hidden.
        super("splash", content);

        getStyleClass().add("splash-view");

        // Both properties are exposed only as read-only and have no setters, so they are fixed
        // after construction.
        this.nextView = new SimpleStringProperty(nextView);
        this.duration = new SimpleObjectProperty<>(duration);

        // Once hidden, the "splash" view factory is removed from the application.
        addEventHandler(LifecycleEvent.HIDDEN, event -> MobileApplication.getInstance().removeViewFactory("splash"));

        // The duration is checked only once, here. With a null duration the splash never leaves by
        // itself, and hideSplashView must be called.
        if (getDuration() != null) {
            addEventHandler(LifecycleEvent.SHOWN, event -> {
                // A new pause starts each time the view is shown.
                final PauseTransition pauseTransition = new PauseTransition(getDuration());
                pauseTransition.setOnFinished(e -> hideSplashView());
                pauseTransition.play();
            });
        }
    }

    /**
     *
     * @return the name of the next view to be loaded after the splash duration
     */
    public final String getNextView() {
        return nextView.get();
    }

    /**
     * Defines the next view name to be loaded after the duration of the splash
     *
     * @return the next view name property
     */
    public final ReadOnlyStringProperty nextViewProperty() {
        return nextView;
    }

    /**
     *
     * @return the duration of the splash
     */
    public final Duration getDuration() {
        return duration.get();
    }

    /**
     * Defines the duration of the splash
     *
     * @return the duration of the splash
     */
    public final ReadOnlyObjectProperty<Duration> durationProperty() {
        return duration;
    }

    /**
     * Hide the splash view and display the next view
     */
    public void hideSplashView() {
        // A null next view falls back to "home".
        MobileApplication.getInstance().switchView(getNextView() != null ? getNextView() : "home");
    }

    @Override
    protected void updateAppBar(AppBar appBar) {
        // The app bar stays hidden while the splash shows.
        appBar.setVisible(false);
    }
}
