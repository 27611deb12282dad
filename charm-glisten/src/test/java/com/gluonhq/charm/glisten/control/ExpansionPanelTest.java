/*
 * Exercises ExpansionPanel and ExpansionPanelContainer inside a running TestApp. The panel helper
 * builds titled panels whose id is the title. The arrow helper finds a panel's expand button by
 * its style class, and top reads a panel's scene y so spacing can be compared across parents. Each
 * test places panels in the application's view and waits for a first layout by polling a height.
 * It then checks arrow glyphs, the expanded or collapsed children, padding geometry, and the order
 * the container keeps as its items change.
 */
package com.gluonhq.charm.glisten.control;

import com.gluonhq.charm.glisten.TestApp;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;

import java.util.Comparator;

import javafx.geometry.Insets;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;

import org.junit.jupiter.api.Test;

import static com.gluonhq.charm.glisten.TestApp.fx;
import static com.gluonhq.charm.glisten.TestApp.waitFor;
import static org.junit.jupiter.api.Assertions.*;

class ExpansionPanelTest {

    /**
     * The id set to the title is what the sort in the container test compares, so panels titled A,
     * B and C sort in that order.
     */
    static ExpansionPanel panel(String title, boolean expanded) {
        ExpansionPanel.CollapsedPanel collapsed = new ExpansionPanel.CollapsedPanel();
        collapsed.getTitleNodes().add(new Label(title));
        ExpansionPanel.ExpandedPanel open = new ExpansionPanel.ExpandedPanel();
        open.setContent(new Label(title + " content"));
        ExpansionPanel panel = new ExpansionPanel(collapsed, open);
        panel.setExpanded(expanded);
        panel.setId(title);
        return panel;
    }

    static Button arrow(ExpansionPanel panel) {
        return (Button) panel.lookup(".expand-button");
    }

    /**
     * Scene coordinates let two panels be compared no matter which parent each sits in.
     */
    static double top(ExpansionPanel panel) {
        return panel.localToScene(0, 0).getY();
    }

    @Test
    void arrowExpandsAndCollapsesAndTheContainerOpensSpaceAroundAnExpandedPanel() {
        TestApp app = TestApp.start();
        ExpansionPanel[] p = fx(() -> {
            ExpansionPanel[] panels = {panel("A", false), panel("B", true)};
            app.getView().setCenter(new ExpansionPanelContainer(panels));
            return panels;
        });
        // Geometry only means something after the container has laid out, which a nonzero height
        // signals.
        waitFor(() -> p[1].getHeight() > 0, 2000);
        fx(() -> {
            assertEquals(MaterialDesignIcon.KEYBOARD_ARROW_UP.text, arrow(p[1]).getText());
            assertEquals(MaterialDesignIcon.KEYBOARD_ARROW_DOWN.text, arrow(p[0]).getText());
            // B opens 16 px above and below itself
            assertEquals(0, p[0].getLayoutY());
            assertEquals(16, p[1].getLayoutY());
            // With A at layoutY 0 and B at 16, A's bottom plus the 16 px margin must land on B's
            // top, within half a pixel.
            assertEquals(top(p[0]) + p[0].getHeight() + 16, top(p[1]), 0.5);
            // One press collapses a panel created expanded, one expands A
            arrow(p[1]).fire();
            arrow(p[0]).fire();
            assertFalse(p[1].isExpanded());
            assertTrue(p[0].isExpanded());
        });
        // Both flips start together, so the wait covers the swap of margins (A now at 16, B at 0)
        // and the arrow being enabled again before any geometry is checked.
        waitFor(() -> p[0].getLayoutY() == 16 && p[1].getLayoutY() == 0 && !arrow(p[0]).isDisabled(), 2000);
        fx(() -> {
            // Once expanded, a panel's children hold its expanded content; the collapsed panel
            // holds its collapsed content instead.
            assertTrue(p[0].getChildrenUnmodifiable().contains(p[0].getExpandedContent()));
            assertTrue(p[1].getChildrenUnmodifiable().contains(p[1].getCollapsedContent()));
            assertEquals(top(p[0]) + p[0].getHeight() + 16, top(p[1]), 0.5);
            // Set from code, the arrow follows too
            p[0].setExpanded(false);
            // The glyph changes right after setExpanded, with no wait, so the arrow follows the
            // property and not only button presses.
            assertEquals(MaterialDesignIcon.KEYBOARD_ARROW_DOWN.text, arrow(p[0]).getText());
        });
    }

    @Test
    void paddedPanelLaysItsContentAndArrowInsideThePadding() {
        TestApp app = TestApp.start();
        ExpansionPanel p = fx(() -> {
            ExpansionPanel panel = panel("A", false);
            panel.setPadding(new Insets(10));
            app.getView().setCenter(new VBox(panel));
            return panel;
        });
        waitFor(() -> p.getHeight() > 0, 2000);
        fx(() -> {
            Region content = (Region) p.getCollapsedContent();
            // With padding 10 on every side, the collapsed content starts at (10, 10) and is 20 px
            // smaller in each dimension; its height must also equal its preferred height for that
            // width.
            assertEquals(10, content.getLayoutX());
            assertEquals(10, content.getLayoutY());
            assertEquals(p.getWidth() - 20, content.getWidth());
            assertEquals(p.getHeight() - 20, content.getHeight());
            assertEquals(content.prefHeight(content.getWidth()), content.getHeight());
            Region button = (Region) arrow(p).getParent();
            // The arrow's parent ends 10 px before the panel's right edge, so the button too stays
            // inside the padding.
            assertEquals(p.getWidth() - 10, button.getLayoutX() + button.getWidth());
        });
    }

    @Test
    void expandedPanelShowsOnlyItsLatestContent() {
        TestApp.start();
        fx(() -> {
            ExpansionPanel.ExpandedPanel open = new ExpansionPanel.ExpandedPanel();
            Label first = new Label("first"), second = new Label("second");
            open.setContent(first);
            open.setContent(second);
            // A second setContent replaces the first label rather than adding beside it, and the
            // newest content is the first child.
            assertFalse(open.getChildrenUnmodifiable().contains(first));
            assertSame(second, open.getChildrenUnmodifiable().get(0));
            open.setContent(null);
            // Clearing the content leaves exactly two children.
            assertEquals(2, open.getChildrenUnmodifiable().size());
        });
    }

    @Test
    void containerFollowsPanelsAddedRemovedAndSorted() {
        TestApp app = TestApp.start();
        ExpansionPanel a = fx(() -> panel("A", false)), b = fx(() -> panel("B", false)), c = fx(() -> panel("C", false));
        ExpansionPanelContainer container = fx(() -> {
            ExpansionPanelContainer ct = new ExpansionPanelContainer(a, b);
            app.getView().setCenter(ct);
            return ct;
        });
        waitFor(() -> b.getHeight() > 0, 2000);
        fx(() -> {
            container.getItems().add(1, c);
            // Inserting C at index 1 before removing A leaves the items as C, B, so C must sit
            // above B, and A must have left the scene.
            container.getItems().remove(a);
        });
        waitFor(() -> c.getHeight() > 0, 2000);
        fx(() -> {
            assertNull(a.getScene());
            assertTrue(top(c) < top(b));
            // Sorting by id reorders the items to B, C, and the wait checks that the container
            // moved B above C.
            container.getItems().sort(Comparator.comparing(ExpansionPanel::getId));
        });
        waitFor(() -> top(b) < top(c), 2000);
    }
}
