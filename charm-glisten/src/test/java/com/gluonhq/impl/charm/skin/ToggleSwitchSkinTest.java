/*
 * Tests ToggleSwitchSkin with real mouse clicks from the JavaFX Robot. clickTrack turns an x
 * offset inside the track into screen coordinates and clicks at the track's vertical centre. The
 * test then waits for the selection and the thumb's translateX to settle after each click.
 */
package com.gluonhq.impl.charm.skin;

import com.gluonhq.charm.glisten.TestApp;

import javafx.geometry.Bounds;
import javafx.scene.control.ToggleButton;
import javafx.scene.input.MouseButton;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;
import javafx.scene.robot.Robot;

import org.junit.jupiter.api.Test;

import static com.gluonhq.charm.glisten.TestApp.fx;
import static com.gluonhq.charm.glisten.TestApp.waitFor;
import static org.junit.jupiter.api.Assertions.*;

class ToggleSwitchSkinTest {

    /**
     * x is measured from the track's left edge. The Robot must be created and used on the JavaFX
     * Application Thread, which is why the work runs inside fx.
     */
    static void clickTrack(Region track, double x) {
        fx(() -> {
            Bounds b = track.localToScreen(track.getBoundsInLocal());
            Robot robot = new Robot();
            robot.mouseMove(b.getMinX() + x, b.getCenterY());
            robot.mouseClick(MouseButton.PRIMARY);
        });
    }

    @Test
    void aPressOnTheTrackTogglesAndMovesTheThumb() {
        TestApp app = TestApp.start();
        ToggleButton toggle = fx(() -> {
            ToggleButton t = new ToggleButton();
            t.setSkin(new ToggleSwitchSkin(t));
            app.getView().setCenter(new VBox(t));
            return t;
        });
        // The skin's first child is taken as the track and its second as the thumb, so this order
        // must hold.
        Region track = (Region) ((ToggleSwitchSkin) toggle.getSkin()).getChildren().get(0);
        Region thumb = (Region) ((ToggleSwitchSkin) toggle.getSkin()).getChildren().get(1);
        // Sizes are zero until the first layout, and clicks need real screen bounds.
        waitFor(() -> track.getWidth() > 0, 2000);
        // The stylesheet sizes them: a 36 px track, a 20 px thumb
        assertEquals(36, fx(() -> track.getWidth()));
        clickTrack(track, 32);
        // The thumb travels 36 - 20 = 16 px, the track width minus the thumb width, so 16 is its
        // fully on position.
        waitFor(() -> toggle.isSelected() && thumb.getTranslateX() == 16, 2000);
        clickTrack(track, 4);
        waitFor(() -> !toggle.isSelected() && thumb.getTranslateX() == 0, 2000);
        // A second click while the thumb still slides sends it back
        clickTrack(track, 32);
        // Only the selection is awaited here, not the thumb position, so the next click lands
        // while the thumb is still moving.
        waitFor(toggle::isSelected, 2000);
        clickTrack(track, 4);
        waitFor(() -> !toggle.isSelected() && thumb.getTranslateX() == 0, 2000);
    }
}
