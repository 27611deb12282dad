/*
 * Launches one JavaFX application on a background thread and gives tests helpers for it. start()
 * launches only while the started latch is still up and otherwise just returns the instance. fx
 * blocks the caller until a task has run on the FX thread and rethrows its failure. waitFor polls
 * a condition through fx, and click moves the real pointer with a Robot. Tests put extra view
 * factories in FACTORIES before the first start, because init reads the map only once.
 */
package com.gluonhq.charm.glisten;

import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.mvc.View;

import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.scene.control.Label;

/**
 * A small application for the tests, launched once per JVM (surefire forks one JVM per test class).
 */
public class TestApp extends MobileApplication {

    /**
     * Counted down after super.start, so start() returns only once the stage is set up.
     */
    private static final CountDownLatch started = new CountDownLatch(1);
    /** Counted down when the platform exits. */
    public static final CountDownLatch stopped = new CountDownLatch(1);
    /** Factories a test registers before start(), beside "home". */
    public static final java.util.Map<String, Supplier<View>> FACTORIES = new java.util.HashMap<>();

    @Override
    public void init() {
        // The home view sets a title so that tests can see updateAppBar ran.
        addViewFactory(HOME_VIEW, () -> new View(HOME_VIEW, new Label("home")) {
            @Override
            protected void updateAppBar(AppBar appBar) {
                appBar.setTitle(new Label("Home"));
            }
        });
        // Read once, in init; factories put in the map after launch are not registered.
        FACTORIES.forEach(this::addViewFactory);
    }

    @Override
    public void start(javafx.stage.Stage stage) {
        super.start(stage);
        started.countDown();
    }

    @Override
    public void stop() {
        // Lets a test wait for the application to exit, for example after back is pressed on the
        // home view.
        stopped.countDown();
    }

    public static TestApp start() {
        // Application.launch blocks until the platform exits and may run only once per JVM, so it
        // gets its own thread and runs only while the latch is still up.
        if (started.getCount() > 0) {
            new Thread(() -> Application.launch(TestApp.class), "launcher").start();
            try {
                if (!started.await(20, TimeUnit.SECONDS)) {
                    throw new AssertionError("application did not start");
                }
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // The cast holds because the launched application is a TestApp.
        return (TestApp) getInstance();
    }

    public static void fx(Runnable runnable) {
        fx(() -> {
            runnable.run();
            return null;
        });
    }

    public static <T> T fx(Callable<T> callable) {
        // The future carries either the result or the thrown failure from the FX thread back to
        // the calling thread.
        CompletableFuture<T> result = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                result.complete(callable.call());
            } catch (Throwable t) {
                result.completeExceptionally(t);
            }
        });
        try {
            // Must not be called on the FX thread itself: the queued task would wait behind this
            // get, and after 20 s the timeout becomes an AssertionError.
            return result.get(20, TimeUnit.SECONDS);
        } catch (java.util.concurrent.ExecutionException e) {
            // Runtime exceptions and Errors, including assertion failures, thrown on the FX thread
            // are rethrown unchanged; checked exceptions become an AssertionError.
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            if (e.getCause() instanceof Error) {
                throw (Error) e.getCause();
            }
            throw new AssertionError(e.getCause());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Clicks the middle of the node with the mouse, as a user would.
     */
    public static void click(javafx.scene.Node node) {
        fx(() -> {
            // Screen coordinates, because the Robot moves the real pointer.
            javafx.geometry.Bounds b = node.localToScreen(node.getBoundsInLocal());
            javafx.scene.robot.Robot robot = new javafx.scene.robot.Robot();
            robot.mouseMove(b.getCenterX(), b.getCenterY());
            robot.mouseClick(javafx.scene.input.MouseButton.PRIMARY);
        });
    }

    public static void waitFor(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        // Each check runs on the FX thread, with a 20 ms sleep between checks; a condition that is
        // true on the first check returns at once, even with a timeout of 0.
        while (!fx(condition::getAsBoolean)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in " + timeoutMillis + " ms");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
