/*
 * Wraps one replaceable node in a BorderPane inside a ScrollPane and exposes it through a content
 * property whose value is placed in the pane's center. The pane stays at least as wide as the
 * viewport, its preferred width can be set, and fadeIn fades the scroll pane in over 250 ms.
 */
package com.gluonhq.impl.charm.skin;

import javafx.animation.Transition;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.Node;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.BorderPane;
import javafx.util.Duration;

public class ScrollableContentPane {

    private final ScrollPane scrollPane;
    private final BorderPane contentPane;
    
    public ScrollableContentPane() {
        contentPane = new BorderPane();
        contentPane.getStyleClass().setAll("container");

        scrollPane = new ScrollPane(contentPane);
        scrollPane.getStyleClass().setAll("root-node");
        // The minimum width tracks the viewport less 2 pixels, for example 398 for a 400-wide
        // scroll pane, so the content fills the visible width.
        contentPane.minWidthProperty().bind(scrollPane.widthProperty().subtract(2));
    }

    private final ObjectProperty<Node> content = new SimpleObjectProperty<Node>() {
        @Override
        protected void invalidated() {
            // Runs on each change of the property, so setContent, or a binding on contentProperty,
            // swaps the BorderPane's center. A null value empties it.
            contentPane.setCenter(get());
        }
    };

    public final void setContent(Node node) {
        content.set(node);
    }
    
    public final Node getContent() {
        return content.get();
    }
    
    public final ObjectProperty<Node> contentProperty() {
        return content;
    }
    
    public void setContentWidth(double width) {
        contentPane.setPrefWidth(width);
    }
    
    public ScrollPane getScrollPane() {
        return scrollPane;
    }
    
    public void fadeIn() {
        Transition t = new Transition() {
            {
                setCycleDuration(Duration.millis(250));
                setCycleCount(1);
            }
            @Override
            protected void interpolate(double d) {
                scrollPane.setOpacity(d);
                scrollPane.requestLayout();
            }
        };
        t.playFromStart();
    }

}
