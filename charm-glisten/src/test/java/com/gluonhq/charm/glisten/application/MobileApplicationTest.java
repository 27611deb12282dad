/*
 * Runs checks in a fixed order on the one shared TestApp: the start-up view and its app bar, the
 * status bar colour, then switching views, going back with and without show transitions, and
 * exiting. The order matters because the third test ends by pressing back with no view left to
 * return to, which stops the application.
 */
package com.gluonhq.charm.glisten.application;

import com.gluonhq.charm.glisten.TestApp;
import com.gluonhq.charm.glisten.control.LifecycleEvent;
import com.gluonhq.charm.glisten.mvc.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javafx.animation.FadeTransition;
import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.paint.Color;
import javafx.util.Duration;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import static com.gluonhq.charm.glisten.TestApp.fx;
import static org.junit.jupiter.api.Assertions.*;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MobileApplicationTest {

    /**
     * Escape fired at the glass pane acts as the back action in these tests.
     */
    static void pressBack(MobileApplication app) {
        fx(() -> Event.fireEvent(app.getGlassPane(), new KeyEvent(KeyEvent.KEY_PRESSED, "", "", KeyCode.ESCAPE, false, false, false, false)));
    }

    @Test
    @Order(1)
    void startsWithHomeAndItsTitle() {
        TestApp app = TestApp.start();
        assertEquals("home", fx(() -> app.getView().getName()));
        assertTrue(fx(() -> app.getGlassPane().getChildren().contains(app.getView())));
        // The home view's updateAppBar put its title label first among the app bar's children.
        assertEquals("Home", fx(() -> ((Label) app.getAppBar().getChildren().get(0)).getText()));
        assertTrue(fx(() -> app.getAppBar().isVisible() && app.getAppBar().getHeight() > 0));
    }

    @Test
    @Order(2)
    void statusBarTakesItsColourFromTheStylesheet() {
        TestApp app = TestApp.start();
        // Expects the colour that the stylesheet gives the status bar.
        assertEquals(Color.web("#1976d2"), fx(() -> app.getStatusBar().getColor()));
    }

    @Test
    @Order(3)
    void switchesViewsGoesBackAndShutsDown() throws Exception {
        TestApp app = TestApp.start();
        List<String> events = new ArrayList<>();
        View second = new View("second");
        View home = fx(app::getView);
        fx(() -> {
            app.addViewFactory("second", () -> second);
            for (View view : List.of(home, second)) {
                view.addEventHandler(LifecycleEvent.ANY, e -> events.add(((View) e.getSource()).getName() + " " + e.getEventType()));
            }
            // switchView returns the new view, or an empty Optional for a name with no factory.
            assertSame(second, app.switchView("second").get());
            assertTrue(app.switchView("unknown").isEmpty());
        });
        // With no show transitions, the old view's hiding wraps the new one's showing: HIDING,
        // SHOWING, SHOWN, HIDDEN.
        assertEquals(List.of("home HIDING", "second SHOWING", "second SHOWN", "home HIDDEN"), events);
        // The second view sets no title, so the reset in View.onShowing must have removed home's
        // title.
        assertNull(fx(() -> app.getAppBar().getChildren().isEmpty() ? null : "title left over"));

        // with a show transition, the old view is hidden when it has left the glass pane
        fx(() -> {
            events.clear();
            home.setShowTransitionFactory(view -> new FadeTransition(Duration.millis(300), view));
        });
        pressBack(app);
        assertEquals("home", fx(() -> app.getView().getName()));
        // Straight after the back press only the first two events have fired; the fade is still
        // running, so second stays on the glass pane.
        assertEquals(List.of("second HIDING", "home SHOWING"), fx(() -> List.copyOf(events)));
        assertTrue(fx(() -> app.getGlassPane().getChildren().contains(second)));
        TestApp.waitFor(() -> events.size() == 4, 2000);
        assertEquals(List.of("second HIDING", "home SHOWING", "home SHOWN", "second HIDDEN"), events);
        assertFalse(fx(() -> app.getGlassPane().getChildren().contains(second)));
        // Going back to home must not exit the application.
        assertEquals(1, TestApp.stopped.getCount());

        // a switch while the last view's show transition runs ends that transition first
        View third = new View("third");
        fx(() -> {
            second.setShowTransitionFactory(view -> new FadeTransition(Duration.millis(300), view));
            app.addViewFactory("third", () -> third);
            app.switchView("second", ViewStackPolicy.SKIP);
            app.switchView("third", ViewStackPolicy.SKIP);
            List<Node> children = app.getGlassPane().getChildren();
            assertFalse(children.contains(home));
            // Home left at the first switch; second stays below third until it is removed.
            assertTrue(children.indexOf(third) > children.indexOf(second));
        });
        TestApp.waitFor(() -> !app.getGlassPane().getChildren().contains(second), 2000);

        pressBack(app);
        // The last back press exits the application, which must count down TestApp.stopped within
        // 10 s.
        assertTrue(TestApp.stopped.await(10, TimeUnit.SECONDS));
    }
}
