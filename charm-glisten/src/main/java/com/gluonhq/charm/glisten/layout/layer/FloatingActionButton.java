/*
 * Wraps a styled Button in a Layer and places it over the screen through a position function,
 * optionally with a second button that joins the same layer to form a two-button menu. Each
 * position function returns the primary button's top-left corner: 24 pixels in from a corner or
 * edge of the layer, or, once a node has been set through the static attachTo, straddling that
 * node's edge. The layer's layoutChildren applies the position, either relocating at once or
 * sliding the buttons over 250 ms after the function has been replaced. Showing or hiding the
 * layer runs a shrink or expand animation on every child and sets their visibility. The attached
 * node is static state shared by every instance.
 */
package com.gluonhq.charm.glisten.layout.layer;

import com.gluonhq.charm.glisten.animation.ShrinkExpandAnimation;
import com.gluonhq.charm.glisten.layout.Layer;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import javafx.animation.Animation;
import javafx.animation.ParallelTransition;
import javafx.animation.Transition;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Point2D;
import javafx.geometry.Side;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.transform.Transform;
import javafx.util.Duration;

public class FloatingActionButton {

    public static final String STYLE_CLASS_MINI = "mini";

    /**
     * Without an attached node the corner sits 24 pixels in from the layer's left and top edges;
     * with one, computeAnchor puts it on the node's top edge.
     */
    public static final Function<FloatingActionButton, Point2D> TOP_LEFT = fab -> {
        if (FloatingActionButton.attachedNode != null) {
            return computeAnchor(fab.button, Placement.TOP_LEFT_ANCHOR);
        }
        return new Point2D(24, 24);
    };
    /**
     * The right margin counts the button's preferred width: a 400-wide layer and a 56-wide button
     * give x = 400 - 56 - 24 = 320, y = 24.
     */
    public static final Function<FloatingActionButton, Point2D> TOP_RIGHT = fab -> {
        final double width = fab.getLayer().getWidth();
        Button fabButton = fab.button;
        final double prefWidth = fabButton.prefWidth(-1);
        if (FloatingActionButton.attachedNode != null) {
            return computeAnchor(fabButton, Placement.TOP_RIGHT_ANCHOR);
        }
        return new Point2D(width - prefWidth - 24, 24);
    };
    /**
     * Preferred height is asked at the preferred width; an 800-high layer and a 56-high button
     * give y = 800 - 56 - 24 = 720, x = 24.
     */
    public static final Function<FloatingActionButton, Point2D> BOTTOM_LEFT = fab -> {
        final double height = fab.getLayer().getHeight();
        Button fabButton = fab.button;
        final double prefWidth = fabButton.prefWidth(-1);
        final double prefHeight = fabButton.prefHeight(prefWidth);
        if (FloatingActionButton.attachedNode != null) {
            return computeAnchor(fabButton, Placement.BOTTOM_LEFT_ANCHOR);
        }
        return new Point2D(24, height - prefHeight - 24);
    };
    /**
     * Centres horizontally: a 400-wide layer and a 56-wide button give x = 200 - 28 = 172, with
     * the same bottom margin as the other bottom placements.
     */
    public static final Function<FloatingActionButton, Point2D> BOTTOM_CENTER = fab -> {
        final double width = fab.getLayer().getWidth();
        final double height = fab.getLayer().getHeight();
        Button fabButton = fab.button;
        final double prefWidth = fabButton.prefWidth(-1);
        final double prefHeight = fabButton.prefHeight(prefWidth);
        if (FloatingActionButton.attachedNode != null) {
            return computeAnchor(fabButton, Placement.BOTTOM_CENTER_ANCHOR);
        }
        return new Point2D(width / 2 - prefWidth / 2, height - prefHeight - 24);
    };
    /**
     * Default placement set by the constructor; a 400 by 800 layer and a 56-pixel button give
     * (320, 720).
     */
    public static final Function<FloatingActionButton, Point2D> BOTTOM_RIGHT = fab -> {
        final double width = fab.getLayer().getWidth();
        final double height = fab.getLayer().getHeight();
        Button fabButton = fab.button;
        final double prefWidth = fabButton.prefWidth(-1);
        final double prefHeight = fabButton.prefHeight(prefWidth);
        if (FloatingActionButton.attachedNode != null) {
            return computeAnchor(fabButton, Placement.BOTTOM_RIGHT_ANCHOR);
        }
        return new Point2D(width - prefWidth - 24, height - prefHeight - 24);
    };

    /**
     * Created lazily by createLayer, or replaced by the primary button's layer when this button
     * joins it through attachTo(FloatingActionButton, Side).
     */
    Layer layer;
    final Button button;
    /**
     * Static, so a node set through attachTo(Node) changes the placement of every instance at its
     * next layout; while it is non-null, layouts relocate directly instead of animating.
     */
    static Node attachedNode;
    /**
     * Set on the primary button by a secondary's attachTo; layoutChildren uses it to choose which
     * side of the primary the second child goes, TOP when null.
     */
    private Side side;

    private Function<FloatingActionButton, Point2D> positionFunction;
    /**
     * When true, the next layout slides the buttons to the new position instead of jumping; it is
     * cleared as that slide starts.
     */
    private boolean positionChanged = false;

    /**
     * Makes the first layout that runs relocate directly, even though positionChanged starts out
     * true, so a new button is not slid in from its initial layout position.
     */
    private boolean pendingInitialLayout;

    /**
     * Buttons laid out after this call are placed against the node and follow its moves.
     */
    public static final void attachTo(Node node) {
        // Setting null returns later layouts to the margins measured from the layer's own edges.
        FloatingActionButton.attachedNode = node;
    }

    /**
     * The slide started by layoutChildren; while it runs, direct relocation is skipped, and a show
     * or hide transition stops it.
     */
    Animation animation = null;
    /**
     * True during the shrink or expand transition; layoutChildren returns at once while it is set,
     * so buttons are neither moved nor resized mid-animation.
     */
    boolean transitioning = false;

    /**
     * Field initializers for text, onAction and visible run before this body although declared
     * later, so the properties exist when bound here; visibility is copied once and afterwards
     * kept in step by the visible property's invalidated. No layer is built until getLayer or
     * setFloatingActionButtonHandler needs one.
     */
    public FloatingActionButton() {
        positionFunction = BOTTOM_RIGHT;
        positionChanged = true;
        pendingInitialLayout = true;
        button = new Button();
        button.getStyleClass().addAll("round", "action", "icon-text", "fab");
        button.onActionProperty().bind(onActionProperty());
        button.setText(getText());
        button.textProperty().bind(textProperty());
        button.setVisible(isVisible());
    }

    /**
     * Null or empty text keeps the default icon glyph; a null handler leaves onAction unset.
     */
    public FloatingActionButton(String text, EventHandler<ActionEvent> onAction) {
        this();
        if (text != null && !text.isEmpty()) {
            setText(text);
        }
        if (onAction != null) {
            setOnAction(onAction);
        }
    }

    /**
     * Text rendered inside the button
     */
    private final StringProperty text = new SimpleStringProperty(this, "text", MaterialDesignIcon.ADD.text);

    public final StringProperty textProperty() {
        return text;
    }

    public final String getText() {
        return text.get();
    }

    public final void setText(String text) {
        this.text.set(text);
    }

    /**
     * The action being done if a button is clicked
     */
    private final ObjectProperty<EventHandler<ActionEvent>> onAction = new SimpleObjectProperty<>(this, "onAction");

    public final ObjectProperty<EventHandler<ActionEvent>> onActionProperty() {
        return onAction;
    }

    public final EventHandler<ActionEvent> getOnAction() {
        return onAction.get();
    }

    public final void setOnAction(EventHandler<ActionEvent> onAction) {
        this.onAction.set(onAction);
    }

    /**
     * visible defaults to true
     */
    private final BooleanProperty visible = new SimpleBooleanProperty(this, "visible", true) {
        // Runs on each change: mirrors visibility onto the button and relays out the layer if one
        // exists, since layoutChildren checks whether the first child is visible before placing a
        // second one.
        @Override
        protected final void invalidated() {
            button.setVisible(isVisible());
            if (layer != null) {
                layer.requestLayout();
            }
        }
    };
    public final BooleanProperty visibleProperty() {
        return visible;
    }
    public final boolean isVisible() {
        return visible.get();
    }
    public final void setVisible(boolean value) {
        visible.set(value);
    }

    /**
     * use this method to set a distinct position for the icon that is triggering the layer
     * using {@link #TOP_LEFT}, {@link #TOP_RIGHT}, {@link #BOTTOM_LEFT},
     * {@link #BOTTOM_CENTER} or {@link #BOTTOM_RIGHT}
     * @param function with initial button position
     */
    public final void setFloatingActionButtonHandler(Function<FloatingActionButton, Point2D> function) {
        // Only replacing one non-null function with another raises the flag, so that move is
        // animated; setting the first function, or null, does not, and with null the layout only
        // sizes the buttons.
        if (positionFunction != null && function != null) {
            positionChanged = true;
        }

        this.positionFunction = function;
        // Creates the layer if needed so a layout can be requested even before getLayer was ever
        // called.
        if (layer == null) {
            createLayer();
        }
        layer.requestLayout();
    }

    /**
     * The position functions call this, so applying one to a button also creates its layer.
     */
    public final Layer getLayer() {
        if (layer == null) {
            createLayer();
        }
        return layer;
    }

    /**
     * Use this method to create a fab menu
     *
     * @param primaryFAB main fab to attach this to
     * @param pos position of this button relative to primaryFAB
     */
    public final void attachTo(FloatingActionButton primaryFAB, Side pos) {
        // A layer that already holds two buttons rejects a third, before anything changes.
        if (primaryFAB.getLayer().getChildren().size() > 1) {
            throw new IllegalStateException("Cannot attach more than 2 FloatingActionButton to a layer");
        }
        // This button joins the primary's layer as the second child; the side is stored on the
        // primary because the primary's layoutChildren places both buttons.
        layer = primaryFAB.getLayer();
        primaryFAB.side = pos;

        layer.getChildren().add(this.button);
        layer.requestLayout();
    }

    /**
     * Returns the button's own list, so adding STYLE_CLASS_MINI here styles the button directly.
     */
    public final ObservableList<String> getStyleClass() {
        return this.button.getStyleClass();
    }

    /**
     * Builds the layer whose layoutChildren places this button as child 0 and an optional second
     * button as child 1, and adds the listener that animates both on show and hide.
     */
    private void createLayer() {
        layer = new Layer() {
            @Override
            public final void layoutChildren() {
                if (transitioning) {
                    return;
                }

                if (positionFunction != null) {
                    // The function receives this wrapper and may read the layer's size and the
                    // button's preferred size through it.
                    final Point2D primaryPosition = positionFunction.apply(FloatingActionButton.this);
                    final double prefWidth = button.prefWidth(-1);
                    final double prefHeight = button.prefHeight(prefWidth);
                    // The larger side of the primary sets the spacing, so the second button sits
                    // one button size plus 15 pixels away: a 56-pixel button at (320, 720) with
                    // side TOP puts it at (320, 720 - 56 - 15) = (320, 649).
                    final double size = Math.max(prefWidth, prefHeight);

                    Point2D secondaryPosition = primaryPosition;
                    // The second child only gets its own spot while the first child is visible;
                    // otherwise it keeps the primary position.
                    if (layer.getChildren().size() > 1 && layer.getChildren().get(0).isVisible()) {
                        final Side side = FloatingActionButton.this.side == null ? Side.TOP : FloatingActionButton.this.side;
                        final double newX;
                        final double newY;
                        secondaryPosition = null;
                        switch (side) {
                            case TOP:
                                newX = primaryPosition.getX();
                                newY = primaryPosition.getY() - size - 15;
                                secondaryPosition = new Point2D(newX, newY);
                                break;
                            case RIGHT:
                                newX = primaryPosition.getX() + size + 15;
                                newY = primaryPosition.getY();
                                secondaryPosition = new Point2D(newX, newY);
                                break;
                            case BOTTOM:
                                newX = primaryPosition.getX();
                                newY = primaryPosition.getY() + size + 15;
                                secondaryPosition = new Point2D(newX, newY);
                                break;
                            case LEFT:
                                newX = primaryPosition.getX() - size - 15;
                                newY = primaryPosition.getY();
                                secondaryPosition = new Point2D(newX, newY);
                                break;
                        }
                    }

                    // Direct relocation happens on the first layout, while a node is attached, or
                    // when no new function is pending; it is skipped while a slide is still
                    // running so that slide is not cut short.
                    if (pendingInitialLayout || attachedNode != null || !positionChanged) {
                        if (animation == null || animation.getStatus() == Animation.Status.STOPPED) {
                            button.relocate(primaryPosition.getX(), primaryPosition.getY());
                            // secondaryPosition equals the primary position when the first child
                            // is hidden.
                            if (getChildren().size() > 1) {
                                getChildren().get(1).relocate(secondaryPosition.getX(), secondaryPosition.getY());
                            }
                            pendingInitialLayout = false;
                        }
                    } else {
                        // The flag is cleared before the slide starts, so layouts during the slide
                        // take the direct branch, which waits for the animation to stop.
                        positionChanged = false;
                        final Map<Button, ButtonOffset> offsets = new HashMap<>();
                        // Each offset records the button's current layout position as the start
                        // and the distance to its target.
                        offsets.put(button, new ButtonOffset(button, primaryPosition));

                        if (getChildren().size() > 1) {
                            final Button secondaryButton = (Button) getChildren().get(1);
                            offsets.put(secondaryButton, new ButtonOffset(secondaryButton, secondaryPosition));
                        }

                        // One 250 ms cycle; each frame moves every button by the fraction the
                        // Transition passes times its delta, so a button going from x = 0 to x =
                        // 320 is at 160 when the fraction is 0.5.
                        animation = new Transition() {
                            {
                                setCycleDuration(Duration.millis(250));
                                setCycleCount(1);
                            }

                            @Override
                            protected final void interpolate(double frac) {
                                for (Map.Entry<Button, ButtonOffset> entry : offsets.entrySet()) {
                                    final Button button = entry.getKey();
                                    final ButtonOffset offset = entry.getValue();
                                    button.setLayoutX(offset.startX + (frac * offset.deltaX));
                                    button.setLayoutY(offset.startY + (frac * offset.deltaY));
                                }
                            }
                        };
                        animation.playFromStart();
                    }
                }

                // Each child is sized to its preferred size, which is all the layout does when
                // positionFunction is null; every child must be a Button or the cast fails.
                if (!transitioning) {
                    // size children buttons
                    for (Node child : layer.getChildren()) {
                        Button button = (Button) child;
                        final double prefWidth = button.prefWidth(-1);
                        final double prefHeight = button.prefHeight(prefWidth);
                        button.resize(prefWidth, prefHeight);
                    }
                }
            }
        };

        // shrink or expand the buttons when the layer is shown or hidden
        layer.showingProperty().addListener(observable -> {
            // Acts only when the showing state and the button's visibility disagree, so a repeated
            // notification for the same state does nothing.
            final boolean showing = layer.isShowing();
            if (showing && !button.isVisible() || !showing && button.isVisible()) {
                // A running slide is stopped so it does not move buttons during the shrink or
                // expand.
                if (animation != null) {
                    animation.stop();
                }
                transitioning = true;
                // On show the children become visible first so the expansion can be seen; on hide
                // they are made invisible only when the shrink has finished.
                if (showing) {
                    setChildrenVisible(showing);
                }
                ParallelTransition transition = new ParallelTransition();
                for (Node node : getLayer().getChildren()) {
                    ShrinkExpandAnimation shrinkExpand = new ShrinkExpandAnimation(node, showing);
                    transition.getChildren().add(shrinkExpand);
                }
                transition.setOnFinished(event -> {
                    setChildrenVisible(showing);
                    transitioning = false;
                });
                transition.play();
            }
        });
        // Added as the first child, which layoutChildren treats as the primary; a button attached
        // later through attachTo becomes child 1.
        layer.getChildren().add(this.button);
    }

    /**
     * Sets visibility on every node in the layer, the primary and any attached button alike; the
     * wrapper's own visible property is not changed.
     */
    final void setChildrenVisible(boolean childVisible) {
        for (Node node : getLayer().getChildren()) {
            node.setVisible(childVisible);
        }
    }

    /**
     * Integer codes that computeAnchor switches on; any code other than 1 to 4 falls through to
     * bottom-right. The class object also serves as the key under which a button records the node
     * it was anchored to.
     */
    static final class Placement {
        public static final int TOP_LEFT_ANCHOR = 1;
        public static final int TOP_RIGHT_ANCHOR = 2;
        public static final int BOTTOM_LEFT_ANCHOR = 3;
        public static final int BOTTOM_CENTER_ANCHOR = 4;
        public static final int BOTTOM_RIGHT_ANCHOR = 5;
    }

    /**
     * Puts the button's vertical centre on the attached node's top or bottom edge, 24 pixels in
     * from a side or centred, from the node's layout position and layout bounds: a node at (0,
     * 500) sized 400 by 100 with a 56-pixel button gives bottom-right (400 - 56 - 24, 600 - 28) =
     * (320, 572). attachedNode must be non-null.
     */
    static Point2D computeAnchor(Node node, int placement) {
        final double parentHeight = attachedNode.getLayoutBounds().getHeight();
        final double parentWidth = attachedNode.getLayoutBounds().getWidth();
        final double parentX = attachedNode.getLayoutX();
        final double parentY = attachedNode.getLayoutY();
        final double width = node.prefWidth(-1);
        final double height = node.prefHeight(width);

        // follow later transform changes of the attached node, with one listener per button and node
        final Node anchor = attachedNode;
        // put returns the previously stored anchor, so a listener is added only the first time
        // this button is placed against this node; an older listener does nothing once its anchor
        // is no longer the attached node.
        if (node.getProperties().put(Placement.class, anchor) != anchor) {
            anchor.localToSceneTransformProperty().addListener((observable, oldTransform, newTransform) -> {
                // The translation is how far the node sits in the scene from the button's layer,
                // beyond its layout position, which the placement already counts.
                if (anchor == attachedNode && node.getParent() != null) {
                    // Example: a node at scene x 100 with layout x 0, in a layer at scene x 0,
                    // gives translateX = 100 - 0 - 0 = 100.
                    Transform layerTransform = node.getParent().getLocalToSceneTransform();
                    node.setTranslateX(newTransform.getTx() - anchor.getLayoutX() - layerTransform.getTx());
                    node.setTranslateY(newTransform.getTy() - anchor.getLayoutY() - layerTransform.getTy());
                }
            });
        }

        if (placement == Placement.TOP_LEFT_ANCHOR) {
            return new Point2D(parentX + 24, parentY - (height / 2));
        } else if (placement == Placement.TOP_RIGHT_ANCHOR) {
            return new Point2D(parentWidth + parentX - width - 24, parentY - (height / 2));
        } else if (placement == Placement.BOTTOM_LEFT_ANCHOR) {
            return new Point2D(parentX + 24, parentY + parentHeight - (height / 2));
        } else if (placement == Placement.BOTTOM_CENTER_ANCHOR) {
            return new Point2D(parentX + parentWidth / 2 - width / 2, parentY + parentHeight - (height / 2));
        } else {
            return new Point2D(parentX + parentWidth - width - 24, parentY + parentHeight - (height / 2));
        }
    }

    /**
     * Captured when a slide is created: start (0, 0) and target (320, 720) give delta (320, 720),
     * which interpolate scales by the frame's fraction.
     */
    final class ButtonOffset {
        final double startX;
        final double startY;
        final double deltaX;
        final double deltaY;

        ButtonOffset(Node node, Point2D target) {
            startX = node.getLayoutX();
            startY = node.getLayoutY();
            deltaX = target.getX() - startX;
            deltaY = target.getY() - startY;
        }
    }
}
