package com.gluonhq.charm.glisten.layout.layer;

import com.gluonhq.charm.glisten.application.GlassPane;
import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.layout.Layer;
import com.gluonhq.charm.glisten.layout.MobileLayoutPane;
import com.gluonhq.impl.charm.internal.transition.NodeMoveTransition;

import javafx.animation.Animation;
import javafx.animation.Interpolator;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.geometry.Side;
import javafx.scene.Node;

/**
 * A SidePopupView represents a container that can slide in from the left, top,
 * right or bottom of the screen.
 */
public class SidePopupView extends Layer {

    /**
     * The node that slides; it is the only child added here and is sized and shown or hidden
     * during layout.
     */
    Node content;
    private final ObjectProperty<Side> side = new SimpleObjectProperty<>(Side.LEFT);

    private final GlassPane glassPane;

    /**
     * Raised by show() and hide() so that the next layoutChildren call plays exactly one slide
     * transition; it is cleared before the transition starts.
     */
    private boolean animationPending = false;

    /**
     * While true, the layout never subtracts the height of the top node of a MobileLayoutPane
     * root, so the offset stays 0.
     */
    private boolean topOffsetDisabled = true;

    /**
     * The transition that will be used to animate this side drawer when it
     * is shown and hidden.
     */
    protected final NodeMoveTransition animation;

    /**
     * Creates a SidePopupView with the given content, on the {@code LEFT}
     * side and with a default fading background.
     *
     * @param rootNode The content of the side view.
     */
    public SidePopupView(Node rootNode) {
        this(rootNode, Side.LEFT, true);
    }

    /**
     * Creates a SidePopupView with the given content positioned on the
     * given side, and uses the given boolean to determine whether
     * the background should fade.
     *
     * @param rootNode The content of the side view.
     * @param side The side value specifying where this node should be positioned.
     * @param fadeRequired Whether the background should fade.
     */
    public SidePopupView(Node rootNode, Side side, Boolean fadeRequired) {
        this.content = rootNode;

        // Hidden until the first show; it becomes visible when sliding in, and is hidden again
        // only after a slide-out finishes.
        this.content.setVisible(false);
        setSide(side);
        getChildren().add(rootNode);

        glassPane = MobileApplication.getInstance().getGlassPane();
        // Requires a running MobileApplication instance; the view becomes a layer of its glass
        // pane as soon as it is constructed.
        glassPane.getLayers().add(this);

        animation = new NodeMoveTransition(GlassPane.DEFAULT_ANIMATION_DURATION, this);
        if (fadeRequired) {
            animation.currentTimeProperty().addListener(observable -> {
                // v is the elapsed fraction, from 0 to 1. At 40% progress the fade is 0.2 while
                // showing and 0.3 while hiding, so the fade peaks at 0.5.
                double v = (animation.getCurrentTime().toMillis() / animation.getCycleDuration().toMillis());
                setBackgroundFade(DEFAULT_BACKGROUND_FADE_LEVEL * (isShowing() ? v : 1 - v));
            });
        }

        animation.setInterpolator(Interpolator.EASE_OUT);

        // A left swipe hides the view whatever side it sits on.
        setOnSwipeLeft(event -> setShowing(false));

        // Consuming the event keeps the back press from reaching other handlers once it has closed
        // this view.
        addEventHandler(MobileApplication.MobileEvent.BACK_BUTTON_PRESSED, event -> {
            hide();
            event.consume();
        });
    }

    /**
     * The ObjectProperty representing the side where this view is positioned.
     *
     * @return The ObjectProperty representing the side where this view is positioned.
     */
    public final ObjectProperty<Side> sideProperty() {
        return side;
    }

    /**
     * Sets the value of the sideProperty() Property.
     *
     * @param side the Side value specifying where this node should be positioned
     */
    public final void setSide(Side side) {
        this.side.set(side);
    }

    /**
     * Gets the value of the sideProperty() Property.
     *
     * @return the Side value that specifies where this node should be positioned
     */
    public final Side getSide() {
        return side.get();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void show() {
        animationPending = true;
        super.show();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void hide() {
        animationPending = true;
        super.hide();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void layoutChildren() {
        double prefHeight;
        double prefWidth;
        double topOffset = 0;
        if (!topOffsetDisabled) {
            Node root = glassPane.getRoot();
            if (root instanceof MobileLayoutPane) {
                MobileLayoutPane mlp = (MobileLayoutPane) root;
                Node top = mlp.getTop();
                if (top != null) {
                    topOffset = top.getLayoutBounds().getHeight();
                }
            }
        }
        // Top and bottom views span the full glass pane width. Left and right views span its
        // height minus the top offset.
        switch (getSide()) {
            case BOTTOM:
            case TOP:
                prefWidth = glassPane.getWidth();
                prefHeight = content.prefHeight(prefWidth);
                break;
            case RIGHT:
            case LEFT:
            default:
                prefHeight = glassPane.getHeight() - topOffset;
                prefWidth = content.prefWidth(prefHeight);
                break;
        }

        content.resize(prefWidth, prefHeight);

        // While the transition runs it owns the position. Outside it, right and bottom views are
        // pinned to their edge, for example width 400 minus pref width 250 puts x at 150.
        if (animation.getStatus() != Animation.Status.RUNNING) {
            switch (getSide()) {
                case RIGHT:
                    relocate(glassPane.getWidth() - prefWidth, 0);
                    break;
                case BOTTOM:
                    relocate(0, glassPane.getHeight() - prefHeight);
                    break;
                case TOP:
                case LEFT:
                default:
                    break;
            }
        }

        if (!animationPending) {
            return;
        }
        animationPending = false;

        final double glassPaneHeight = glassPane.getHeight();
        final double glassPaneWidth = glassPane.getWidth();

        // Both targets are reset, so the axis that the side does not move stays at 0.
        animation.setTargetY(0);
        animation.setTargetX(0);
        switch (getSide()) {
            case BOTTOM:
            case TOP:
                prefWidth = glassPaneWidth;
                prefHeight = content.prefHeight(prefWidth);
                break;
            case RIGHT:
            case LEFT:
            default:
                prefHeight = glassPaneHeight - topOffset;
                prefWidth = content.prefWidth(prefHeight);
                break;
        }
        if (isShowing()) {
            // Clears a handler left over from an earlier hide; otherwise it would hide the content
            // when the slide-in ends.
            animation.setOnFinished(null);
            content.setVisible(true);
            content.resize(prefWidth, prefHeight);
            switch (getSide()) {
                case RIGHT:
                    // The view starts just past the edge of its side and moves to its resting
                    // place, for example from x=400 to x=150.
                    relocate(glassPaneWidth, topOffset);
                    animation.setTargetX(glassPaneWidth - prefWidth);
                    break;
                case TOP:
                    relocate(0, topOffset - prefHeight);
                    animation.setTargetY(0);
                    break;
                case BOTTOM:
                    relocate(0, glassPaneHeight);
                    animation.setTargetY(glassPaneHeight - prefHeight);
                    break;
                case LEFT:
                default:
                    relocate(-prefWidth, topOffset);
                    animation.setTargetX(0);
                    break;
            }
        } else {
            // The content is hidden only after the slide-out has finished.
            animation.setOnFinished(event -> content.setVisible(false));
            switch (getSide()) {
                case RIGHT:
                    animation.setTargetX(glassPaneWidth + prefWidth);
                    break;
                case TOP:
                    animation.setTargetY(-prefHeight);
                    break;
                case BOTTOM:
                    animation.setTargetY(glassPaneHeight + prefHeight);
                    break;
                case LEFT:
                default:
                    animation.setTargetX(-prefWidth);
                    break;
            }
        }
        animation.play();
    }

}
