/*
 * Runs the Avatar and Chip controls on a live stage started through TestApp. Each test builds its
 * controls on the FX thread with fx and waits with waitFor until loading or layout is done. It
 * then reads the skin's children back by position through child. The avatar test checks that a
 * tall image loaded in the background is fitted and clipped to a circle, whether the image was set
 * before the skin existed or replaced another image afterwards. The chip tests check which
 * children the skin builds, that the cross runs the delete action, and how the chip sizes itself
 * once the cross goes.
 */
package com.gluonhq.charm.glisten.control;

import com.gluonhq.charm.glisten.TestApp;

import java.awt.image.BufferedImage;
import java.io.File;

import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.SkinBase;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.image.WritableImage;
import javafx.scene.layout.HBox;
import javafx.scene.shape.Circle;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

import static com.gluonhq.charm.glisten.TestApp.fx;
import static com.gluonhq.charm.glisten.TestApp.waitFor;
import static org.junit.jupiter.api.Assertions.*;

class AvatarChipTest {

    /**
     * Reads the skin's child list, so it works only after the control has a skin, and the cast
     * fails if the skin is not a SkinBase. The tests rely on index 0 holding the image view or
     * avatar and index 1 the label.
     */
    static Node child(Node control, int index) {
        return ((SkinBase<?>) ((javafx.scene.control.Control) control).getSkin()).getChildren().get(index);
    }

    @Test
    void avatarClipsItsImageToACircleAlsoWhenTheImageLoadsLater() throws Exception {
        TestApp app = TestApp.start();
        // A real file is written so that Image(url, true) can load it in the background from a
        // URL. At 10 wide and 30 tall, the image is taller than it is wide.
        File file = File.createTempFile("tall", ".png");
        file.deleteOnExit();
        ImageIO.write(new BufferedImage(10, 30, BufferedImage.TYPE_INT_ARGB), "png", file);
        String url = file.toURI().toString();
        // The first gets its image before it has a skin, the second after; both still loading
        Avatar[] avatars = fx(() -> {
            Avatar before = new Avatar();
            before.setImage(new Image(url, true));
            Avatar after = new Avatar();
            app.getView().setCenter(new HBox(before, after));
            return new Avatar[] {before, after};
        });
        // The second avatar gets its images only after its skin exists, so this wait separates the
        // two cases under test.
        waitFor(() -> avatars[1].getSkin() != null, 2000);
        // The second shows a wide image first
        fx(() -> avatars[1].setImage(new WritableImage(30, 10)));
        // The wide image is replaced by a tall one that is still loading. The checks below
        // therefore need the fit to follow the new image once it loads, not the proportions of the
        // previous one.
        fx(() -> avatars[1].setImage(new Image(url, true)));
        for (Avatar avatar : avatars) {
            // Progress 1 means the background load has finished, and a non-zero width means layout
            // has run, so the checks read settled values.
            waitFor(() -> avatar.getImage().getProgress() == 1 && avatar.getWidth() > 0, 5000);
            fx(() -> {
                ImageView view = (ImageView) child(avatar, 0);
                assertSame(avatar.getImage(), view.getImage());
                // A tall image fits its width to the diameter; the clip cuts the rest
                assertEquals(40, view.getFitWidth());
                // A fit height of 0 lets the height follow the aspect ratio, so the 10 by 30 image
                // becomes 40 by 120 before the clip.
                assertEquals(0, view.getFitHeight());
                Circle clip = (Circle) avatar.getClip();
                // A radius of 20 centred at x 20 gives a diameter of 2 × 20 = 40, which puts the
                // circle inside the 40 by 40 avatar.
                assertEquals(20, clip.getRadius());
                assertEquals(20, clip.getCenterX());
                assertEquals(40, avatar.getWidth());
                assertEquals(40, avatar.getHeight());
            });
        }
    }

    @Test
    void chipShowsTextAndAvatarAndItsCrossRunsTheDeleteAction() {
        TestApp app = TestApp.start();
        // The one-element array lets the lambda count calls; the test later waits for exactly one.
        int[] deleted = {0};
        // The image is kept so the avatar can be checked to show this same instance.
        Image image = fx(() -> new WritableImage(8, 8));
        Chip[] chips = fx(() -> {
            Chip deletable = new Chip();
            deletable.setText("Chip");
            deletable.setGraphic(image);
            deletable.setDeletable(true);
            deletable.setOnDeleteAction(e -> deleted[0]++);
            Chip plain = new Chip();
            plain.setText("Plain");
            app.getView().setCenter(new HBox(deletable, plain));
            return new Chip[] {deletable, plain};
        });
        // A non-zero width means the chips have been laid out, so their skins' children exist.
        waitFor(() -> chips[0].getWidth() > 0, 2000);
        Node cross = fx(() -> {
            assertSame(image, ((Avatar) child(chips[0], 0)).getImage());
            assertEquals("Chip", ((Label) child(chips[0], 1)).getText());
            // The chip that was never made deletable has no cross container anywhere in its scene
            // graph.
            assertNull(chips[1].lookup(".cross-container"));
            return chips[0].lookup(".cross");
        });
        // The click goes through TestApp outside fx, so the counter is awaited rather than read at
        // once.
        TestApp.click(cross);
        waitFor(() -> deleted[0] == 1, 2000);
    }

    @Test
    void chipWithAnAvatarAndNoCrossIsSizedToTheAvatarAndLabel() {
        TestApp app = TestApp.start();
        Chip chip = fx(() -> {
            Chip c = new Chip();
            c.setText("Chip");
            c.setGraphic(new WritableImage(8, 8));
            // The chip is deletable first and then not, so it has had a cross and must give that
            // room back.
            c.setDeletable(true);
            app.getView().setCenter(new HBox(c));
            return c;
        });
        waitFor(() -> chip.getWidth() > 0, 2000);
        fx(() -> chip.setDeletable(false));
        // Waiting for the layout pass after the change means the sizes below reflect the chip
        // without its cross.
        waitFor(() -> !chip.isNeedsLayout(), 2000);
        fx(() -> {
            Avatar avatar = (Avatar) child(chip, 0);
            assertEquals(40, avatar.getWidth());
            assertEquals(40, avatar.getHeight());
            // No room is kept for the cross, and the avatar is taller than the label
            double label = ((Label) child(chip, 1)).getWidth();
            // The width is the left inset + 40 + the label width + the right inset, with no gap or
            // cross width added.
            assertEquals(chip.snappedLeftInset() + 40 + label + chip.snappedRightInset(), chip.getWidth());
            // The height comes from the 40-high avatar alone, plus the insets.
            assertEquals(chip.snappedTopInset() + 40 + chip.snappedBottomInset(), chip.getHeight());
        });
    }
}
