/*
 * Checks CharmListView, which sorts items into sections that each start with a header row. The
 * tests cover the order of sections and headers, the floating header while scrolling, selection by
 * code and by mouse, and pull to refresh with its indicator. showList builds the list from items
 * given out of order, and cell finds the rendered row for an index. click and drag fire synthetic
 * mouse events at a node's centre, and pull fires a touch press, a scroll and a touch release at
 * the virtual flow. The last test checks how RefreshIndicator hands its -fx-color to the spinner
 * inside it.
 */
package com.gluonhq.charm.glisten.control;

import com.gluonhq.charm.glisten.TestApp;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.impl.charm.control.RefreshIndicator;

import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.Event;
import javafx.geometry.Bounds;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.ScrollEvent;
import javafx.scene.input.TouchEvent;
import javafx.scene.input.TouchPoint;
import javafx.scene.paint.Paint;
import javafx.scene.shape.Shape;

import org.junit.jupiter.api.Test;

import static com.gluonhq.charm.glisten.TestApp.fx;
import static com.gluonhq.charm.glisten.TestApp.waitFor;
import static org.junit.jupiter.api.Assertions.*;

class CharmListViewTest {

    /** Items h..a given in reverse, sectioned by their letter: rows A a0 a1 .. B b0 b1 .. */
    private static CharmListView<String, String> showList(int perSection) {
        View view = TestApp.start().getView();
        CharmListView<String, String> list = fx(() -> {
            ObservableList<String> items = FXCollections.observableArrayList();
            // Letters run from h down to a and numbers count down to 0, so the rows come out in
            // order only because the comparator sorts them.
            for (char c = 'h'; c >= 'a'; c--) {
                for (int i = perSection - 1; i >= 0; i--) {
                    items.add(c + "" + i);
                }
            }
            CharmListView<String, String> lv = new CharmListView<>(items);
            // The header is the first letter in upper case, so a0 and a5 both fall under section
            // A.
            lv.setHeadersFunction(s -> s.substring(0, 1).toUpperCase());
            lv.setComparator(Comparator.naturalOrder());
            view.setCenter(lv);
            return lv;
        });
        // Cells appear only after layout, so the list is returned once row 0 has been rendered.
        waitFor(() -> cell(list, 0) != null, 5000);
        return list;
    }

    /**
     * Finds only cells the virtual flow has rendered with this index, so a row scrolled out of
     * view gives null.
     */
    private static ListCell<?> cell(CharmListView<?, ?> list, int index) {
        return list.lookupAll(".list-cell").stream().filter(n -> n instanceof ListCell && ((ListCell<?>) n).getIndex() == index)
                .map(n -> (ListCell<?>) n).findFirst().orElse(null);
    }

    private static void click(Node node) {
        // A click is a drag of zero: the press and the release fall on the same point.
        drag(node, 0);
    }

    /** Presses the middle of the node and releases the given distance below the press. */
    private static void drag(Node node, double distance) {
        Bounds b = node.localToScene(node.getBoundsInLocal());
        Bounds s = node.localToScreen(node.getBoundsInLocal());
        for (var type : List.of(MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED)) {
            // Only the release and the click are shifted by distance, so a non-zero distance means
            // pressing at the centre and letting go lower down.
            double y = type == MouseEvent.MOUSE_PRESSED ? 0 : distance;
            // Scene and screen coordinates both come from the node's centre. Only the press
            // reports the primary button as down.
            Event.fireEvent(node, new MouseEvent(type, b.getCenterX(), b.getCenterY() + y, s.getCenterX(), s.getCenterY() + y,
                    MouseButton.PRIMARY, 1, false, false, false, false, type == MouseEvent.MOUSE_PRESSED,
                    false, false, false, false, true, null));
        }
    }

    /**
     * The press, one scroll and the release are fired in that order straight at the flow, so the
     * list sees a scroll made during a touch. direct set to true and a touch count of 1 mark it as
     * a touch scroll, and a positive deltaY pulls downward. The numbers 1 and 2 are the touch
     * event set ids.
     */
    private static void pull(Node flow, double deltaY) {
        TouchPoint point = new TouchPoint(1, TouchPoint.State.PRESSED, 10, 10, 10, 10, flow, null);
        Event.fireEvent(flow, new TouchEvent(TouchEvent.TOUCH_PRESSED, point, List.of(point), 1, false, false, false, false));
        Event.fireEvent(flow, new ScrollEvent(ScrollEvent.SCROLL, 10, 10, 10, 10, false, false, false, false, true, false,
                0, deltaY, 0, deltaY, ScrollEvent.HorizontalTextScrollUnits.NONE, 0,
                ScrollEvent.VerticalTextScrollUnits.NONE, 0, 1, null));
        Event.fireEvent(flow, new TouchEvent(TouchEvent.TOUCH_RELEASED, point, List.of(point), 2, false, false, false, false));
    }

    @Test
    void showsSectionsWithHeaderRowsAndFloatsTheTopSectionsHeader() {
        CharmListView<String, String> list = showList(6);
        fx(() -> {
            // Each header row's entry is the first item of its section, so rows 0 and 1 both read
            // a0. Section A fills rows 0 to 6, and B's header is row 7.
            assertEquals(List.of("a0", "a0", "a1", "a2", "a3", "a4", "a5", "b0", "b0"), list.getHeadersList().subList(0, 9));
            assertEquals("A", cell(list, 0).getText());
            assertEquals("a0", cell(list, 1).getText());
            assertTrue(cell(list, 0).getStyleClass().contains("header-cell"));
            assertEquals("B", cell(list, 7).getText());
            // At the top, section A's own header row is visible, so the floating header stays
            // hidden.
            assertFalse(list.lookup(".floating-header").isVisible());
            ((ListView<?>) list.lookup(".list-view")).scrollTo(10);
        });
        Label header = (Label) list.lookup(".floating-header");
        waitFor(() -> header.isVisible() && "B".equals(header.getText()), 5000);
        fx(() -> ((ListView<?>) list.lookup(".list-view")).scrollTo(15));
        // Section C fills rows 14 to 20, so row 15 at the top puts C in the floating header.
        waitFor(() -> "C".equals(header.getText()), 5000);
    }

    @Test
    void sectionsFollowTheHeadersComparatorTheHeadersFunctionAndTheItems() {
        CharmListView<String, String> list = showList(2);
        fx(() -> {
            list.setHeadersComparator(Comparator.reverseOrder());
            // Reversed headers put H first, with two items per section: header h0, then h0, h1,
            // then header g0, g0, g1.
            assertEquals(List.of("h0", "h0", "h1", "g0", "g0", "g1"), list.getHeadersList().subList(0, 6));
            // g2 joins section G, sorted after g1, and F's header row follows it.
            list.getItems().add("g2");
            assertEquals(List.of("h0", "h0", "h1", "g0", "g0", "g1", "g2", "f0"), list.getHeadersList().subList(0, 8));
            // With no headers function, every row is an item, so the headers list is just the
            // sorted items.
            list.setHeadersFunction(null);
            assertEquals(List.of("a0", "a1", "b0"), list.getHeadersList().subList(0, 3));
        });
        // Row 0 must turn into a plain a0 cell once the header rows are gone.
        waitFor(() -> "a0".equals(cell(list, 0).getText()) && !cell(list, 0).getStyleClass().contains("header-cell"), 5000);
    }

    @Test
    void selectionByCodeAndByClickSetsTheItemAndNeverAHeader() {
        CharmListView<String, String> list = showList(3);
        fx(() -> {
            ListView<?> inner = (ListView<?>) list.lookup(".list-view");
            list.setSelectedItem("b0");
            // b0 first appears as the header row 4; the row after it is selected
            assertEquals(5, inner.getSelectionModel().getSelectedIndex());
            // With three items per section, row 6 is b1.
            click(cell(list, 6));
            assertEquals("b1", list.getSelectedItem());
            // Row 8 is section C's header row, since B and its three items fill rows 4 to 7.
            click(cell(list, 8));
            assertEquals("b1", list.getSelectedItem());
            // neither the header nor a drag takes the highlight from b1
            assertEquals(6, inner.getSelectionModel().getSelectedIndex());
            // Row 9 is c0; releasing 20 below the press makes this a drag rather than a click.
            drag(cell(list, 9), 20);
            assertEquals(6, inner.getSelectionModel().getSelectedIndex());
        });
    }

    @Test
    void pullingPastTheThresholdRunsTheHandlerOffTheFxThreadWithTheSpinner() throws Exception {
        CharmListView<String, String> list = showList(3);
        // The handler blocks on this latch, which holds the refresh in progress so the spinner can
        // be observed mid-refresh.
        CountDownLatch finish = new CountDownLatch(1);
        // Records which thread ran the handler and stays null until the handler runs.
        AtomicReference<Boolean> onFxThread = new AtomicReference<>();
        fx(() -> list.setOnPullToRefresh(e -> {
            onFxThread.set(Platform.isFxApplicationThread());
            try {
                finish.await();
            } catch (InterruptedException ex) {
                throw new RuntimeException(ex);
            }
        }));
        Node flow = list.lookup(".virtual-flow");
        // a short pull (50 * 0.4 = 20 < 35) runs nothing
        fx(() -> pull(flow, 50));
        fx(() -> assertFalse(list.isRefreshIndicatorVisible()));
        assertNull(onFxThread.get());
        // 100 × 0.4 = 40 passes the threshold of 35, so this pull starts the refresh.
        fx(() -> pull(flow, 100));
        waitFor(() -> onFxThread.get() != null, 5000);
        assertFalse(onFxThread.get());
        waitFor(() -> {
            // The indicator can be absent before the refresh shows it, hence the null checks.
            RefreshIndicator indicator = (RefreshIndicator) list.lookup(".refresh-indicator");
            Node spinner = indicator == null ? null : indicator.lookup(".progress-indicator");
            return spinner != null && spinner.isVisible() && indicator.getState() == RefreshIndicator.RefreshState.REFRESHING;
        }, 5000);
        // Releasing the latch lets the handler return, after which the indicator must be hidden
        // and removed from the list.
        finish.countDown();
        waitFor(() -> !list.isRefreshIndicatorVisible() && list.lookup(".refresh-indicator") == null, 5000);
    }

    @Test
    void theRefreshIndicatorHandsItsColourToTheSpinnerWithAllDigits() {
        View view = TestApp.start().getView();
        fx(() -> {
            RefreshIndicator indicator = new RefreshIndicator();
            // The colour is given with six hex digits.
            indicator.setStyle("-fx-color: #0000ff;");
            view.setCenter(indicator);
            indicator.applyCss();
            // The spinner's style receives the same colour written out with eight digits, the last
            // two for opacity.
            assertEquals("-fx-color: #0000ffff;", indicator.lookup(".progress-indicator").getStyle());
            // a gradient reaches the spinner's arc whole
            indicator.setStyle("-fx-color: linear-gradient(to right, #0000ff, #ff0000);");
            indicator.applyCss();
            // Paint.valueOf parses the same gradient text, so the comparison is between parsed
            // paints.
            assertEquals(Paint.valueOf("linear-gradient(to right, #0000ff, #ff0000)"),
                    ((Shape) indicator.lookup(".progress-indicator").lookup(".arc")).getStroke());
        });
    }
}
