/*
 * Drives Glisten dialogs on a live stage: a plain Dialog with its buttons, scrim and back key, and
 * a fullscreen Dialog shown as a view with the app bar. It also covers ExceptionDialog, the
 * DatePicker's paging, picking and year list, and Toast queueing. open starts showAndWait through
 * Platform.runLater and waits until the dialog's root is shown. closed then waits for the result
 * that showAndWait stores. closeDialogLeftOpen hides every glass pane layer after each test, so a
 * dialog left open by one test does not sit over the next.
 */
package com.gluonhq.charm.glisten.control;

import com.gluonhq.charm.glisten.TestApp;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;

import java.io.IOException;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicReference;

import javafx.application.Platform;
import javafx.event.Event;
import javafx.event.EventType;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.DateCell;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.robot.Robot;
import javafx.scene.shape.Circle;
import javafx.util.Duration;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static com.gluonhq.charm.glisten.TestApp.fx;
import static com.gluonhq.charm.glisten.TestApp.waitFor;
import static org.junit.jupiter.api.Assertions.*;

class DialogsTest {

    /**
     * JUnit makes a new instance for each test method by default, so this runs once per test.
     */
    private final TestApp app = TestApp.start();

    @AfterEach
    void closeDialogLeftOpen() {
        fx(() -> app.getGlassPane().getLayers().forEach(layer -> layer.setShowing(false)));
    }

    /** showAndWait() runs on the FX thread; its result arrives when the dialog closes. */
    private <T> AtomicReference<Optional<T>> open(Dialog<T> dialog) {
        AtomicReference<Optional<T>> result = new AtomicReference<>();
        // showAndWait blocks until the dialog closes, so it is queued with runLater, and the test
        // thread goes on to drive the dialog.
        Platform.runLater(() -> result.set(dialog.showAndWait()));
        // The root must be in a scene, visible and laid out before the test presses anything on
        // it.
        waitFor(() -> dialog.rootNode.getScene() != null && dialog.rootNode.isVisible() && dialog.rootNode.getWidth() > 0, 5000);
        return result;
    }

    private static <T> Optional<T> closed(AtomicReference<Optional<T>> result) {
        // The reference holds null until showAndWait returns, which tells a dialog still open
        // apart from one that closed with an empty Optional.
        waitFor(() -> result.get() != null, 5000);
        return result.get();
    }

    private static Button button(String text, Runnable action) {
        Button button = new Button(text);
        button.setOnAction(e -> action.run());
        return button;
    }

    private static void press(Node node, EventType<MouseEvent> type) {
        // A synthetic event at 0,0 with the primary button down; the node receives it directly,
        // whatever lies at that point.
        fx(() -> Event.fireEvent(node, new MouseEvent(type, 0, 0, 0, 0, MouseButton.PRIMARY, 1,
                false, false, false, false, true, false, false, false, false, false, null)));
    }

    private static void fire(Dialog<?> dialog, String text) {
        // Picks the first button whose text matches exactly; orElseThrow fails the test if there
        // is none.
        fx(() -> dialog.getButtons().stream().filter(b -> text.equals(b.getText())).findFirst().orElseThrow().fire());
    }

    @Test
    void dialogReturnsItsResultOrEmpty() {
        Dialog<String> dialog = new Dialog<>();
        Label title = new Label("Title");
        Label content = new Label("Content");
        dialog.setTitle(title);
        dialog.setContent(content);
        // OK sets a result before hiding, while CANCEL only hides, so its showAndWait gives an
        // empty Optional.
        dialog.getButtons().addAll(button("OK", () -> {
            dialog.setResult("ok");
            dialog.hide();
        }), button("CANCEL", dialog::hide));

        AtomicReference<Optional<String>> result = open(dialog);
        assertTrue(fx(() -> title.getScene() != null && content.getScene() != null && dialog.getButtons().get(1).getScene() != null));
        fire(dialog, "OK");
        assertEquals(Optional.of("ok"), closed(result));
        // The glass pane must be empty before the same dialog is reopened.
        waitFor(() -> app.getGlassPane().getLayers().isEmpty(), 5000);

        result = open(dialog);
        // This comes after the earlier ok, so an empty result shows that reopening does not keep
        // the previous result.
        fire(dialog, "CANCEL");
        assertEquals(Optional.empty(), closed(result));

        result = open(dialog);
        fx(() -> {
            // a press on the scrim, beside the dialog
            Scene scene = app.getGlassPane().getScene();
            Robot robot = new Robot();
            // Robot wants screen coordinates, so the window origin and the scene's offset in it
            // are added to the point 10 across and 620 down.
            robot.mouseMove(scene.getWindow().getX() + scene.getX() + 10, scene.getWindow().getY() + scene.getY() + 620);
            robot.mouseClick(MouseButton.PRIMARY);
        });
        assertEquals(Optional.empty(), closed(result));

        // the back key closes the dialog and goes no further: the application stays on home
        result = open(dialog);
        fx(() -> Event.fireEvent(app.getGlassPane(), new KeyEvent(KeyEvent.KEY_PRESSED, "", "", KeyCode.ESCAPE, false, false, false, false)));
        assertEquals(Optional.empty(), closed(result));
        assertEquals("home", fx(() -> app.getView().getName()));
        // The stopped count is still 1, so the application was not stopped by the key.
        assertEquals(1, TestApp.stopped.getCount());
    }

    @Test
    void fullscreenDialogShowsAsAView() {
        // Passing true makes the dialog fullscreen.
        Dialog<String> dialog = new Dialog<>(true);
        Label title = new Label("Edit");
        dialog.setTitle(title);
        dialog.setContent(new Label("Body"));
        Button save = button("SAVE", () -> {
            dialog.setResult("saved");
            dialog.hide();
        });
        dialog.getButtons().add(save);

        AtomicReference<Optional<String>> result = open(dialog);
        Node close = fx(() -> {
            // The dialog replaces the current view, and its title and buttons move into the app
            // bar.
            assertInstanceOf(FullscreenDialogView.class, app.getView());
            assertTrue(app.getAppBar().getChildren().containsAll(List.of(title, save)));
            return app.getAppBar().lookup(".close-button");
        });
        // A press alone, without a release or click, is enough to close it.
        press(close, MouseEvent.MOUSE_PRESSED);
        assertEquals(Optional.empty(), closed(result));
        assertEquals("home", fx(() -> app.getView().getName()));
        // After closing, the app bar no longer carries the fullscreen style class or the dialog's
        // button.
        assertFalse(fx(() -> app.getAppBar().getStyleClass().contains("dialog-fullscreen") || app.getAppBar().getChildren().contains(save)));

        result = open(dialog);
        fx(save::fire);
        assertEquals(Optional.of("saved"), closed(result));
        assertEquals("home", fx(() -> app.getView().getName()));
    }

    @Test
    void exceptionDialogShowsMessageAndStackTrace() {
        ExceptionDialog dialog = new ExceptionDialog();
        // The wrapped cause is there so the trace should contain a Caused by section.
        dialog.setException(new IllegalStateException("outer failure", new IOException("inner cause")));
        AtomicReference<Optional<Object>> result = open(dialog);
        fx(() -> {
            assertEquals("Exception", ((Label) app.getAppBar().lookup(".label")).getText());
            // The message label is the second child of the message container.
            Label message = (Label) ((VBox) dialog.rootNode.lookup(".message-container")).getChildren().get(1);
            assertEquals("outer failure", message.getText());
            String trace = ((TextArea) dialog.rootNode.lookup(".stacktrace-text")).getText();
            assertTrue(trace.startsWith("java.lang.IllegalStateException: outer failure"), trace);
            // A frame from this class shows the trace is the exception's own, recorded where it
            // was created.
            assertTrue(trace.contains("at " + DialogsTest.class.getName()), trace);
            assertTrue(trace.contains("Caused by: java.io.IOException: inner cause"), trace);
            dialog.hide();
        });
        assertEquals(Optional.empty(), closed(result));
    }

    @Test
    void datePickerPagesPicksAndChangesYear() {
        DatePicker picker = new DatePicker(LocalDate.of(2024, 5, 15));
        // The content is the first child of the root's centre box, and the calendars are reached
        // through its fields.
        DatePicker.DatePickerContent content = (DatePicker.DatePickerContent) ((VBox) picker.rootNode.getCenter()).getChildren().get(0);
        DatePicker.MonthlyCalendar calendar = content.monthlyCalendar;
        // Finds the next-month button by its chevron icon text.
        Runnable next = () -> fx(() -> calendar.lookupAll(".button").stream().map(Button.class::cast)
                .filter(b -> MaterialDesignIcon.CHEVRON_RIGHT.text.equals(b.getText())).findFirst().orElseThrow().fire());

        AtomicReference<Optional<LocalDate>> result = open(picker);
        next.run();
        // The month and the end of the page animation are both awaited, so the day cells read
        // belong to the new page.
        waitFor(() -> calendar.currentPane.getYearMonth().equals(YearMonth.of(2024, 6)) && !calendar.animating, 5000);
        DateCell day = fx(() -> calendar.currentPane.dayCells.stream().filter(c -> LocalDate.of(2024, 6, 20).equals(c.getItem())).findFirst().orElseThrow());
        // A click on the cell picks the day, and ACCEPT then returns it.
        press(day, MouseEvent.MOUSE_CLICKED);
        fire(picker, "ACCEPT");
        assertEquals(Optional.of(LocalDate.of(2024, 6, 20)), closed(result));

        // paged to August 2024, the year 2026 shows 20 June 2026, picked
        result = open(picker);
        // Each page turn is awaited in full before the next one.
        for (int month = 7; month <= 8; month++) {
            next.run();
            YearMonth shown = YearMonth.of(2024, month);
            waitFor(() -> calendar.currentPane.getYearMonth().equals(shown) && !calendar.animating, 5000);
        }
        // Clicking the year in the header brings up the year list.
        press(fx(() -> content.lookup(".header > .year")), MouseEvent.MOUSE_CLICKED);
        fx(() -> content.yearlyCalendar.list.getSelectionModel().select("2026"));
        assertEquals(LocalDate.of(2026, 6, 20), fx(picker::getDate));
        fx(() -> {
            // The calendar moves back to the picked day's month in the new year, not the month
            // that was paged to.
            assertEquals(YearMonth.of(2026, 6), calendar.currentPane.getYearMonth());
            assertTrue(calendar.currentPane.dayCells.stream().anyMatch(c -> c.getItem().equals(LocalDate.of(2026, 6, 20)) && c.getStyleClass().contains("picked")));
            // the picked day reads white on a circle in the primary colour
            assertTrue(calendar.currentPane.dayCells.stream().anyMatch(c -> c.getStyleClass().contains("picked") && Color.WHITE.equals(c.getTextFill())));
            assertEquals(Color.web("#2196f3"), ((Circle) calendar.currentPane.lookup(".circle")).getFill());
        });
        fire(picker, "CANCEL");
        assertEquals(Optional.empty(), closed(result));

        // the back key reaches the application while the year list has the focus
        result = open(picker);
        // Focus on the year list is awaited first, so the key starts at the list.
        waitFor(() -> app.getGlassPane().getScene().getFocusOwner() == content.yearlyCalendar.list, 5000);
        // Robot sends a real ESCAPE key through the window, not an event fired at a node.
        fx(() -> new Robot().keyType(KeyCode.ESCAPE));
        assertEquals(Optional.empty(), closed(result));
    }

    /**
     * Returns the label of the toast layer that is showing, or null if none is; the label is the
     * layer's first child.
     */
    private Label toast() {
        return app.getGlassPane().getLayers().stream().filter(l -> l instanceof ToastLayer && l.isShowing())
                .map(l -> (Label) l.getChildren().get(0)).findFirst().orElse(null);
    }

    @Test
    void toastsShowOneAfterTheOther() {
        fx(() -> {
            // Both toasts are shown at once: the first is displayed, and the second waits in
            // Toast.queue.
            new Toast("first", Duration.millis(400)).show();
            new Toast("second", Duration.millis(400)).show();
            assertEquals("first", toast().getText());
            assertEquals(1, Toast.queue.size());
        });
        // After 400 ms the first toast goes, and the queued one takes its place.
        waitFor(() -> toast() != null && "second".equals(toast().getText()), 5000);
        assertTrue(fx(() -> Toast.queue.isEmpty()));
        // Once the second toast ends, no toast shows and the glass pane has no layers left.
        waitFor(() -> toast() == null && app.getGlassPane().getLayers().isEmpty(), 5000);
    }
}
