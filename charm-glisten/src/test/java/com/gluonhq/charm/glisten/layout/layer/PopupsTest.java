/*
 * Exercises the popup layers on the glass pane of a 360 by 640 scene: PopupView, MenuPopupView,
 * MenuSidePopupView, SidePopupView and the snackbar shown by showMessage. The owner helper
 * switches to a new view holding a button at (x, 100) and waits until it is laid out. inScene
 * gives a node's bounds in scene coordinates, and the menu helper builds a Menu whose items append
 * their name to a shared list when they act. Each test shows a popup and waits for its position or
 * visibility. It then closes the popup by a pick, a key, a button or a timeout, and waits for it
 * to leave the glass pane.
 */
package com.gluonhq.charm.glisten.layout.layer;

import com.gluonhq.charm.glisten.TestApp;
import com.gluonhq.charm.glisten.application.GlassPane;
import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.mvc.View;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javafx.event.Event;
import javafx.geometry.Bounds;
import javafx.geometry.Side;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuItem;
import javafx.scene.control.ScrollPane;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;

import org.junit.jupiter.api.Test;

import static com.gluonhq.charm.glisten.TestApp.fx;
import static com.gluonhq.charm.glisten.TestApp.waitFor;
import static org.junit.jupiter.api.Assertions.*;

class PopupsTest {

    /**
     * Layout bounds mapped to the scene let popup content and owner be compared even though they
     * sit in different parents.
     */
    static Bounds inScene(Node node) {
        return node.localToScene(node.getLayoutBounds());
    }

    /** A view holding the owner at (x, 100), shown in the application. */
    static Button owner(TestApp app, String name, double x) {
        Button owner = new Button("owner");
        owner.relocate(x, 100);
        fx(() -> {
            app.addViewFactory(name, () -> new View(name, new Pane(owner)));
            app.switchView(name);
        });
        // Popup positions are computed from the owner, so the owner must be in a scene and have a
        // width first.
        waitFor(() -> owner.getScene() != null && owner.getWidth() > 0, 2000);
        return owner;
    }

    static Menu menu(List<String> picked, String... names) {
        Menu menu = new Menu();
        for (String name : names) {
            MenuItem item = new MenuItem(name);
            // Each item records its own name, so the list shows which items acted and in what
            // order.
            item.setOnAction(e -> picked.add(name));
            menu.getItems().add(item);
        }
        return menu;
    }

    @Test
    void popupOpensAtItsOwnerHidesAndOpensAgain() {
        TestApp app = TestApp.start();
        GlassPane glass = app.getGlassPane();
        Button owner = owner(app, "popup", 330);
        Region content = new Region();
        content.setPrefSize(200, 80);
        PopupView popup = fx(() -> new PopupView(owner, content));
        // The popup's first child is the pane whose position and opacity are checked.
        Node pane = popup.getChildren().get(0);
        fx(() -> {
            // An offset equal to the owner's height places the popup's top at the owner's bottom
            // edge.
            popup.setVerticalOffset(owner.getHeight());
            popup.show();
        });
        // the owner sits near the right edge: the popup opens under it, shifted to stay inside
        waitFor(() -> inScene(pane).getMaxX() == 360 && pane.getOpacity() == 1, 2000);
        assertEquals(inScene(owner).getMaxY(), fx(() -> inScene(pane).getMinY()));
        fx(() -> popup.hide());
        waitFor(() -> !glass.getLayers().contains(popup), 2000);
        assertFalse(fx(() -> popup.isShowing()));

        fx(() -> {
            // With autoFix off and no offset, the popup's top-left corner sits on the owner's
            // top-left corner.
            popup.setAutoFix(false);
            popup.setVerticalOffset(0);
            popup.show();
        });
        waitFor(() -> glass.getLayers().contains(popup) && popup.isShowing() && pane.isVisible(), 2000);
        waitFor(() -> inScene(pane).getMinX() == inScene(owner).getMinX()
                && inScene(pane).getMinY() == inScene(owner).getMinY(), 2000);
    }

    @Test
    void menuPopupsShowItemsAndCloseOnAPick() {
        TestApp app = TestApp.start();
        Button owner = owner(app, "menu", 20);
        List<String> picked = new ArrayList<>();
        Menu menu = menu(picked, "one", "two");
        MenuPopupView popup = fx(() -> new MenuPopupView(owner, menu));
        fx(() -> popup.show());
        // The menu items are shown as labels in a VBox inside the popup's ScrollPane.
        ScrollPane pane = (ScrollPane) popup.getChildren().get(0);
        List<Node> items = ((VBox) pane.getContent()).getChildren();
        waitFor(() -> popup.isShowing() && inScene(pane).getMinY() == inScene(owner).getMinY(), 2000);
        assertEquals(List.of("one", "two"), fx(() -> items.stream().map(n -> ((Label) n).getText()).toList()));
        // A primary click with a click count of 1 is fired at the second label.
        fx(() -> Event.fireEvent(items.get(1), new MouseEvent(MouseEvent.MOUSE_CLICKED, 5, 5, 5, 5,
                MouseButton.PRIMARY, 1, false, false, false, false, true, false, false, true, false, false, null)));
        assertEquals(List.of("two"), picked);
        // The pick closes both the popup and the menu.
        assertFalse(fx(() -> popup.isShowing() || menu.isShowing()));
        // an inserted item takes its place, and a replacement keeps the items it keeps
        fx(() -> menu.getItems().add(1, new MenuItem("half")));
        assertEquals(List.of("one", "half", "two"), fx(() -> items.stream().map(n -> ((Label) n).getText()).toList()));
        // setAll with two of the existing items reorders the labels to two, one, and drops half.
        fx(() -> menu.getItems().setAll(menu.getItems().get(2), menu.getItems().get(0)));
        assertEquals(List.of("two", "one"), fx(() -> items.stream().map(n -> ((Label) n).getText()).toList()));

        Menu bottom = menu(picked, "three");
        MenuSidePopupView side = fx(() -> new MenuSidePopupView(bottom));
        fx(() -> side.show());
        Node sideContent = side.getChildren().get(0);
        // The side menu popup sits on the bottom of the 640 px scene and spans its full 360 px
        // width.
        waitFor(() -> sideContent.isVisible() && inScene(sideContent).getMaxY() == 640
                && inScene(sideContent).getWidth() == 360, 2000);
        // Firing the menu item itself runs its action and also hides the side popup.
        fx(() -> bottom.getItems().get(0).fire());
        assertEquals(List.of("two", "three"), picked);
        assertFalse(fx(() -> side.isShowing()));
    }

    @Test
    void aMenuPopupBuiltWithNoApplicationHides() throws Exception {
        TestApp app = TestApp.start();
        // MobileApplication's static instance field is cleared by reflection, so a popup is built
        // and hidden with no application. It is restored in the finally block so later tests still
        // find the running app.
        Field instance = MobileApplication.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // the hide must not need the application
        assertFalse(fx(() -> {
            instance.set(null, null);
            try {
                MenuPopupView popup = new MenuPopupView(new Button(), menu(new ArrayList<>(), "one"));
                popup.hide();
                return popup.isShowing();
            } finally {
                instance.set(null, app);
            }
        }));
    }

    @Test
    void sidePopupSlidesInAndTheBackKeyClosesIt() {
        TestApp app = TestApp.start();
        GlassPane glass = app.getGlassPane();
        Region content = new Region();
        content.setPrefWidth(250);
        SidePopupView side = fx(() -> new SidePopupView(content, Side.RIGHT, true));
        fx(() -> side.show());
        // A 250 px panel on the right side starts at 360 − 250 = 110 and spans the 640 px height.
        waitFor(() -> content.isVisible() && inScene(content).getMinX() == 110
                && inScene(content).getHeight() == 640, 2000);
        // The ESCAPE press is fired at the glass pane, not at the popup.
        fx(() -> Event.fireEvent(glass, new KeyEvent(KeyEvent.KEY_PRESSED, "", "", KeyCode.ESCAPE, false, false, false, false)));
        assertFalse(fx(() -> side.isShowing()));
        waitFor(() -> !glass.getLayers().contains(side), 2000);
    }

    @Test
    void snackbarShowsAMessageRunsItsButtonAndHidesAfterItsTime() throws InterruptedException {
        TestApp app = TestApp.start();
        GlassPane glass = app.getGlassPane();
        List<String> pressed = new ArrayList<>();
        fx(() -> app.showMessage("saved", "UNDO", e -> pressed.add("undo")));
        // The snackbar is found among the glass pane's layers by its ID.
        SnackbarPopupView bar = fx(() -> (SnackbarPopupView) glass.getLayers().stream()
                .filter(l -> SnackbarPopupView.ID.equals(l.getId())).findFirst().orElseThrow());
        // In the snackbar's row, the message label is child 0 and the action button is child 2.
        List<Node> row = ((HBox) bar.getChildren().get(0)).getChildren();
        Label text = (Label) row.get(0);
        Button button = (Button) row.get(2);
        waitFor(() -> bar.isShowing() && text.getText().equals("saved") && button.isVisible()
                && inScene(text).getMaxY() <= 640 && inScene(text).getMinY() > 560, 2000);
        fx(() -> button.fire());
        assertEquals(List.of("undo"), pressed);
        assertFalse(fx(() -> bar.isShowing()));
        waitFor(() -> !glass.getLayers().contains(bar), 2000);
        Thread.sleep(1500);

        // a second message waits until the first is hidden; each shows for its own time
        fx(() -> {
            app.showMessage("first", null, null);
            app.showMessage("second", null, null);
        });
        // The second message must appear without a button, since it was given no action.
        waitFor(() -> glass.getLayers().contains(bar) && bar.isShowing() && text.getText().equals("second")
                && !button.isVisible(), 2000);
        long shown = System.currentTimeMillis();
        waitFor(() -> !bar.isShowing(), 7000);
        // The second message stays up for more than 4.5 s, timed from when it appeared rather than
        // from when the first was queued.
        assertTrue(System.currentTimeMillis() - shown > 4500);
    }
}
