package com.gluonhq.charm.glisten.layout;

import com.gluonhq.charm.glisten.animation.NoTransition;
import com.gluonhq.charm.glisten.application.GlassPane;
import com.gluonhq.charm.glisten.application.MobileApplication;

import java.util.Optional;
import java.util.function.Function;

import javafx.animation.Transition;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.layout.StackPane;

/**
 * A pane that is shown on top of a {@link MobileLayoutPane}, such as the
 * {@link GlassPane} of the {@link MobileApplication}.
 */
public class Layer extends StackPane  {
   
    /**
     * The default background fade level.
     */
    public static final double DEFAULT_BACKGROUND_FADE_LEVEL = 0.5;
    
    /**
     * Constructs a new Layer.
     */
    public Layer() {
        super();
        // The layer is sized to cover its whole MobileLayoutPane, so clicks on its empty areas
        // must pass through to the nodes beneath.
        setPickOnBounds(false);
    }
    
    /**
     * Whether the Layer is showing. Changing it shows or hides the Layer.
     */
    public final BooleanProperty showingProperty() {
        return showing;
    }

    public final boolean isShowing() {
        return showing.get();
    }

    public final void setShowing(boolean value) {
        this.showing.set(value);
    }

    private final BooleanProperty showing = new SimpleBooleanProperty(this, "showing", false) {
        // Overrides of show and hide run on every change of showing. The setShowing calls inside
        // show and hide do not re-enter here, because the value is already set.
        protected final void invalidated() {
            if (isShowing()) {
                show();
                setVisible(true);
            } else {
                hide();
                // Hiding also makes the layer invisible; a direct hide() gets here through
                // setShowing(false).
                setVisible(false);
            }
        }
    };
    
    /**
     * When {@code autoHide} is true, a mouse click on the {@link GlassPane} will hide
     * the Layer.
     */
    public final BooleanProperty autoHideProperty() {
        return autoHide;
    }

    public final boolean isAutoHide() {
        return autoHide.get();
    }

    public final void setAutoHide(boolean value) {
        this.autoHide.set(value);
    }

    private final BooleanProperty autoHide = new SimpleBooleanProperty(this, "autoHide", true);
    
    /**
     * The {@code MobileLayoutPane} that holds this {@code Layer}
     */
    private final ObjectProperty<MobileLayoutPane> mobileLayoutPane = new SimpleObjectProperty<>(this, "mobileLayoutPane");

    /**
     * Package-private, so the pane can be set only by MobileLayoutPaneChangeListener when the
     * layer is added to or removed from a pane's layers.
     */
    final void setMobileLayoutPane(MobileLayoutPane value) {
        this.mobileLayoutPane.set(value);
    }

    public final MobileLayoutPane getMobileLayoutPane() {
        return this.mobileLayoutPane.get();
    }

    public final ObjectProperty<MobileLayoutPane> mobileLayoutPaneProperty() {
        return mobileLayoutPane;
    }

    
    /**
     * A factory to create a new {@link Transition} for the Layer,
     * every time it is shown.
     *
     */
    private final ObjectProperty<Function<Layer, Transition>> showTransitionFactory = new SimpleObjectProperty<>(this, "showTransitionFactory");

    public final ObjectProperty<Function<Layer, Transition>> showTransitionFactoryProperty() {
        return showTransitionFactory;
    }

    public final Function<Layer, Transition> getShowTransitionFactory() {
        return showTransitionFactory.get();
    }

    public final void setShowTransitionFactory(Function<Layer, Transition> showTransitionFactory) {
        this.showTransitionFactory.set(showTransitionFactory);
    }

    
    /**
     * The level at which the background fades while the Layer is shown.
     */
    private final DoubleProperty backgroundFade = new SimpleDoubleProperty(0);

    public final DoubleProperty backgroundFadeProperty() {
        return backgroundFade;
    }

    public final void setBackgroundFade(double value) {
        this.backgroundFade.set(value);
    }

    public final double getBackgroundFade() {
        return backgroundFade.get();
    }
    
    /**
     * Show the layer. This method can be overridden. If the Layer belongs to a
     * GlassPane, or to no pane (such as after a hide removed it), it is added to the
     * layers of the application's GlassPane; then
     * the Layer is marked as showing and the show {@link Transition} is played.
     */
     public void show() {
        // Make sure the layer is part of the application's glass pane
        MobileLayoutPane target = getMobileLayoutPane();
        if (target == null || target instanceof GlassPane) {
            final GlassPane glassPane = MobileApplication.getInstance().getGlassPane();
            // The layers list accepts duplicates, and a second add would insert this node into the
            // pane's children twice, which JavaFX rejects.
            if (!glassPane.getLayers().contains(this)) {
                glassPane.getLayers().add(this);
            }
            glassPane.requestLayout();
        }
        // Setting a bound property throws, so a bound showing state is left to its binding.
        if (!this.showingProperty().isBound()) {
            setShowing(true);
        }
        // A new transition is built for each show, so an animation is never replayed from a
        // finished state.
        getShowTransition().play();
    }
     
     /**
      * Hides the layer: it is marked as not showing. This method can be overridden.
      */
     public void hide() {
        MobileLayoutPane target = getMobileLayoutPane();
        if (target instanceof GlassPane) {
            MobileApplication.getInstance().getGlassPane().requestLayout();
        }
        // Setting a bound property throws, so a bound showing state is left to its binding.
        if (!this.showingProperty().isBound()) {
            setShowing(false);
        }
    }
     
     protected void initialize() {
     }

    /**
     * Calls {@code layoutChildren} on parent class
     */
    @Override
    public void layoutChildren() {
        super.layoutChildren();
    }
    
    /**
     * A method that will be called when the Layer is detached. 
     * The default implementation of this method sets the {@code showing} property to {@code false} if it wasn't previously bound.
     */
    public void dispose() {
        // Setting a bound property throws, so a bound showing state is left unchanged on dispose.
        if (!this.showingProperty().isBound()) {
            setShowing(false);
        }
    }
    
    /**
     * @return The {@link Transition} to be played to show the {@link Layer}.
     */
    public Transition getShowTransition() {
        // The factory is applied on every call. A null factory gives a NoTransition.
        return Optional.ofNullable(getShowTransitionFactory())
                .map(f -> f.apply(this))
                .orElse(new NoTransition());
    }
}
