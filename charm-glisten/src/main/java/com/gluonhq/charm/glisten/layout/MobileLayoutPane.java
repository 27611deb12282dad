package com.gluonhq.charm.glisten.layout;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.layout.BorderPane;
import javafx.util.Duration;

/**
 * A BorderPane that lays out a list of {@link Layer}s on top of its content.
 * 
 */
public class MobileLayoutPane extends BorderPane {

    /**
     * The default background fade level.
     */
    public static final double DEFAULT_BACKGROUND_FADE_LEVEL = .5;
    
    /**
     * The default duration of animations.
     */
    public static final Duration DEFAULT_ANIMATION_DURATION = Duration.millis(300.0);

    /**
     * Changes to this list are mirrored into the children by the listener registered in the
     * constructor.
     */
    private ObservableList<Layer> layers = FXCollections.observableArrayList();

    /**
     * Constructs a default mobile layout pane.
     */
    public MobileLayoutPane() {
        this(null);
    }
    
    /**
     * Constructs a mobile layout pane with the given node in its center.
     * 
     * @param view
     *            A node that will be set in the center of this pane, if not
     *            {@code null}.
     */
    public MobileLayoutPane(Node view) {
        if(view != null)
            this.setCenter(view);
        // Registered after the center is set, so only later changes to the layers list reach the
        // children.
        layers.addListener(MobileLayoutPaneChangeListener.create(this));
    }

    public ObservableList<Layer> getLayers() {
        return layers;
    }
 
    /** {@inheritDoc} */
    @Override protected void layoutChildren() {
        super.layoutChildren();
        
        //layout the layers
        final double w = getWidth();
        final double h = getHeight();
        
        for (Layer layer : getLayers()) {
            // BorderPane positions only its five regions, so each layer is placed here at the
            // origin with the pane's full size.
            layer.resizeRelocate(0, 0, w, h);
            // Laying out each layer explicitly keeps its content in step with the new size within
            // the same pass.
            layer.layoutChildren();
        }
    }
}
