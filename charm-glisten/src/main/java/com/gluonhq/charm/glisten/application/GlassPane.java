package com.gluonhq.charm.glisten.application;

import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.LifecycleEvent;
import com.gluonhq.charm.glisten.layout.Layer;
import com.gluonhq.charm.glisten.layout.MobileLayoutPane;
import com.gluonhq.charm.glisten.mvc.View;

import java.util.ArrayList;
import java.util.List;

import javafx.animation.Animation;
import javafx.animation.SequentialTransition;
import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.event.Event;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.Region;
import javafx.scene.paint.Color;
import javafx.util.Duration;

public class GlassPane extends MobileLayoutPane {

    public static final Duration DEFAULT_ANIMATION_DURATION = Duration.millis(300);
    private StatusBar statusBar;
    private AppBar appBar;
    private Region scrim;
    
    GlassPane() {
        // Each added layer gets showingListener and each removed layer loses it, so layers that
        // are gone no longer request layouts. The fade is recomputed once per change batch.
        getLayers().addListener(GlassPaneListChangeListener.create(this));
    }
    
    final void initialize() {
        statusBar = MobileApplication.getInstance().getStatusBar();
        appBar = MobileApplication.getInstance().getAppBar();
        // rerender the layout when the visibility of the AppBar changes
        appBar.visibleProperty().addListener(GlassPaneObservableListener.create(this));
        scrim = new Region();
        scrim.setMouseTransparent(true);
        scrim.setPickOnBounds(false);
        
        // Pressing the scrim hides every showing auto-hide layer. The scrim only receives presses
        // when layoutChildren found such a layer; otherwise it stays mouse transparent.
        scrim.setOnMousePressed(GlassPaneMouseHandler.create(this));
        
        scrim.setBackground(new Background(new BackgroundFill(Color.BLACK, CornerRadii.EMPTY, Insets.EMPTY)));
        // Scrim opacity follows backgroundFade, which updateBackgroundFade binds to the topmost
        // showing layer.
        scrim.opacityProperty().bind(backgroundFadeProperty);
        getChildren().addAll(statusBar.region, appBar, scrim);
    }

    /**
     * ********************************************************************
     *
     * Public API
     *
     *********************************************************************
     */
    

    /**
     * A Node to be used as a root of the current view.
     */
    private ObjectProperty<Node> rootProperty = new RootProperty(this, this, "root");
    SequentialTransition transition;
    // the node shown by the current transition
    Node transitionNode;

    final void setRoot(Node node) {
        this.rootProperty.set(node);
    }

    public final Node getRoot() {
        return rootProperty.get();
    }

    /**
     * This property allows the glass underneath the layer area to be faded when a layer is shown.
     */
    private DoubleProperty backgroundFadeProperty = new SimpleDoubleProperty(this, "backgroundFade");
    
    /**
     * ********************************************************************
     *
     * Implementation
     *
     *********************************************************************
     */
    InvalidationListener showingListener = (Observable observable) -> {
        // A showing change only marks the fade as stale and asks for a layout. layoutChildren then
        // recomputes it once, however many layers changed.
        layoutPending = true;
        requestLayout();
    };
    
    private Layer activeLayer;

    void updateBackgroundFade() {
        // Scans from the end so that the last showing layer in the list owns the fade. It rebinds
        // only when that layer changes. With no showing layer, the fade is unbound and reset to 0,
        // and activeLayer is cleared.
        for (int i = getLayers().size() - 1; i >= 0; i--) {
            Layer layer = getLayers().get(i);
            if (layer.isShowing()) {
                if (layer != activeLayer) {
                    activeLayer = layer;
                    backgroundFadeProperty.unbind();
                    backgroundFadeProperty.bind(layer.backgroundFadeProperty());
                }
                return;
            }
        }
        if (activeLayer != null) {
            backgroundFadeProperty.unbind();
            backgroundFadeProperty.set(0);
        }
        activeLayer = null;
    }
    
    private List<Node> pendingRemoval = new ArrayList<>();
    boolean layoutPending;
	
    @Override protected void layoutChildren() {
        if (layoutPending) {
            updateBackgroundFade();
            layoutPending = false;
        }
        
        double w = getWidth();
        double h = getHeight();
        
        // A hidden AppBar takes no space. With h = 800 and a bar height of 56, the root is placed
        // at y = 56 with height 744.
        double barHeight = (appBar != null && appBar.isVisible()) ? 
                appBar.prefHeight(w) : 0;
        
        // layout the application bar
        if (appBar != null) {
            appBar.resizeRelocate(0, 0, w, barHeight);
        }

        // layout the root of the current view
        Node root = getRoot();
        if (root != null) {
            root.resizeRelocate(0, barHeight, w, h - barHeight);
        }
        
        // layout the scrim
        if (scrim != null) {
            scrim.resizeRelocate(0, 0, w, h);
	}
            
            // layout the layers
        boolean isAutoHide = false;
        // Removing these layers fires the layers list listener, which detaches showingListener and
        // updates the fade.
        pendingRemoval.clear();
        for (Layer l : getLayers()) {
            isAutoHide = isAutoHide || (l.isShowing() 
                    && l.isAutoHide() && !l.isMouseTransparent());
            l.layoutChildren();
            if (!l.isShowing() && !l.isVisible()) {
		    // remove the layer from the list
		    // create a new list to avoid concurrent modification exception
                pendingRemoval.add(l);
            }
        }
        getLayers().removeAll(pendingRemoval);
        if (scrim != null) {
            // The scrim only catches presses while some showing auto-hide layer is not mouse
            // transparent.
            scrim.setMouseTransparent(!isAutoHide);
        }
	}

    /**
     * The root property: each new root goes in below the app bar; a View plays its show transition
     * before the previous root leaves.
     */
    static final class RootProperty extends SimpleObjectProperty<Node> {
        private GlassPane owner;
        private Node currentNode = null;

        RootProperty(GlassPane owner, Object bean, String name) {
            super(bean, name);
            this.owner = owner;
        }

        private void setCurrentNode(Node node) {
            if (currentNode != null) {
                owner.getChildren().remove(currentNode);
            }
            currentNode = node;
        }

        @Override
        protected final void invalidated() {
            Node node = get();
            // a new root set while the previous one's show transition runs ends that transition first
            if (owner.transition != null && owner.transition.getStatus() == Animation.Status.RUNNING) {
                owner.transition.stop();
                finishShow(owner.transitionNode);
            }
            
            // insert the new view into the scene graph below its AppBar
            int index = currentNode == null ? 0 : 1;
            owner.getChildren().add(index, node);
            if (node instanceof View) {
                owner.transition = new SequentialTransition(node, ((View) node).getShowTransition());
                // The current node is replaced only when the transition ends, so the old view stays
                // underneath while it plays.
                owner.transition.setOnFinished(evt -> finishShow(node));
                owner.transitionNode = node;
                owner.layoutChildren();    // set proper initial node position
                owner.transition.play();
            } else {
                setCurrentNode(node);
            }
        }
        
        /**
         * Removes the previous node, then fires SHOWN on the new one and HIDDEN on the previous one.
         */
        final void finishShow(Node node) {
            Node previous = currentNode;
            setCurrentNode(node);
            Event.fireEvent(node, new LifecycleEvent(node, LifecycleEvent.SHOWN));
            if (previous != null) {
                Event.fireEvent(previous, new LifecycleEvent(previous, LifecycleEvent.HIDDEN));
            }
        }
    }
}
