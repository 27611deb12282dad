/*
 * Tests the progress bar and progress indicator skins on a running TestApp. Each test creates a
 * control inside fx, puts it in the view's center, and polls with waitFor until the skin has laid
 * out or started animating. The tests read skin fields directly: layoutDone, trackWidth, firstBar,
 * secondBar, animation, arc and spin. Checks that touch nodes run inside fx.
 */
package com.gluonhq.impl.charm.skin;

import com.gluonhq.charm.glisten.TestApp;
import com.gluonhq.charm.glisten.control.ProgressBar;
import com.gluonhq.charm.glisten.control.ProgressIndicator;

import javafx.animation.Animation;
import javafx.animation.Timeline;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.util.Duration;

import org.junit.jupiter.api.Test;

import static com.gluonhq.charm.glisten.TestApp.fx;
import static com.gluonhq.charm.glisten.TestApp.waitFor;
import static org.junit.jupiter.api.Assertions.*;

class ProgressSkinsTest {

    @Test
    void barShowsItsValueAndRunsIndeterminate() {
        TestApp app = TestApp.start();
        ProgressBar bar = fx(() -> {
            ProgressBar b = new ProgressBar();
            b.setProgress(0.5);
            app.getView().setCenter(new VBox(b));
            return b;
        });
        // The skin exists before its first layout, so the test also waits for layoutDone; until
        // then trackWidth and firstBar hold no sized values.
        waitFor(() -> bar.getSkin() != null && ((ProgressBarSkin) bar.getSkin()).layoutDone, 2000);
        ProgressBarSkin skin = (ProgressBarSkin) bar.getSkin();
        fx(() -> {
            // At progress 0.5 the first bar ends at half the whole-pixel track width: a 301.4 px
            // track gives (int) 301.4 = 301, then 150.5, and the tolerance is 0.5.
            assertEquals((int) skin.trackWidth / 2.0, skin.firstBar.getEndX(), 0.5);
            bar.setProgress(-1);
        });
        // A running animation is the only sign of the indeterminate mode that the test waits for.
        waitFor(() -> skin.animation != null && skin.animation.getStatus() == Animation.Status.RUNNING, 2000);
        // Reading the end once and waiting for it to change shows the timeline actually moves the
        // bar, not just that its status says RUNNING.
        double end = fx(() -> skin.firstBar.getEndX());
        waitFor(() -> skin.firstBar.getEndX() != end, 2000);
    }

    @Test
    void barLeavesNoStaleBarOrTimelineBehind() {
        TestApp app = TestApp.start();
        ProgressBar bar = fx(() -> {
            ProgressBar b = new ProgressBar();
            app.getView().setCenter(new VBox(b));
            return b;
        });
        // No progress is set, so the new bar is already animating.
        waitFor(() -> bar.getSkin() != null && ((ProgressBarSkin) bar.getSkin()).animation != null, 2000);
        ProgressBarSkin skin = (ProgressBarSkin) bar.getSkin();
        // The first timeline is kept so its status can be checked after the skin replaces it.
        Timeline first = skin.animation;
        // A new width builds a new timeline; the old one must stop
        fx(() -> bar.setPrefWidth(200));
        waitFor(() -> skin.animation != first, 2000);
        assertEquals(Animation.Status.STOPPED, first.getStatus());
        fx(() -> {
            // Where the second bar sweeps, then determinate: it must not stay there
            skin.animation.pause();
            // At 1.6 s the second bar is extended, as the next assertion confirms, so the switch
            // to determinate starts from a visible second bar.
            skin.animation.jumpTo(Duration.seconds(1.6));
            assertTrue(skin.secondBar.getEndX() > 0);
            bar.setProgress(0.25);
        });
        waitFor(() -> skin.layoutDone, 2000);
        // Equal start and end mean the second bar has zero length after the determinate layout.
        fx(() -> assertEquals(skin.secondBar.getStartX(), skin.secondBar.getEndX()));
    }

    @Test
    void indicatorDrawsItsProgressAndSpinsWhenIndeterminate() {
        TestApp app = TestApp.start();
        ProgressIndicator indicator = fx(() -> {
            ProgressIndicator i = new ProgressIndicator();
            i.setStyle("-fx-color: #ff0000;");
            app.getView().setCenter(new VBox(i));
            return i;
        });
        waitFor(() -> indicator.getSkin() != null, 2000);
        ProgressIndicatorSkin skin = (ProgressIndicatorSkin) indicator.getSkin();
        // The spin changes the arc's start angle, so any later value different from this one shows
        // the indicator is turning.
        double angle = fx(() -> skin.arc.getStartAngle());
        waitFor(() -> skin.arc.getStartAngle() != angle, 2000);
        fx(() -> {
            // The -fx-color set inline on the indicator reaches the arc's stroke as plain red.
            assertEquals(Color.RED, skin.arc.getStroke());
            indicator.setProgress(0.25);
            indicator.setRadius(20);
            assertEquals(Animation.Status.STOPPED, skin.spin.getStatus());
            // A quarter of a full clockwise turn: 0.25 times -360 gives -90, starting at 90.
            assertEquals(-90, skin.arc.getLength());
            assertEquals(90, skin.arc.getStartAngle());
            assertEquals(20, skin.arc.getRadiusX());
        });
        // With radius 20 the expected height is 40 + 20 / 6, about 43.33, and it must be reached
        // within 1 px once layout catches up.
        waitFor(() -> Math.abs(indicator.getHeight() - (40 + 20 / 6.0)) < 1, 2000);
    }
}
