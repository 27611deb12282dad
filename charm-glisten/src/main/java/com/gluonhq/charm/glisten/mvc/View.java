/*
 * A named screen pane, given optional content, that on each SHOWING lifecycle event resets the
 * shared app bar and then lets the view fill it through updateAppBar. Its show transition is built
 * on demand: getShowTransition passes the optional factory through ViewShowTransitionFunction,
 * which calls back into createShowTransition, and falls back to a NoTransition when no factory is
 * set.
 */
package com.gluonhq.charm.glisten.mvc;

import com.gluonhq.charm.glisten.animation.NoTransition;
import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.LifecycleEvent;
import com.gluonhq.charm.glisten.layout.MobileLayoutPane;

import java.util.Optional;
import java.util.function.Function;

import javafx.animation.Transition;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.Node;

/**
 * A screen of the application, registered by name with MobileApplication.addViewFactory.
 */
public class View extends MobileLayoutPane {

    /**
     * Fixed at construction; getName is final, so a subclass cannot report another name.
     */
    private final String name;

    public View(String name) {
        this(name, null);
    }

    public View(String name, Node content) {
        super(content);
        this.name = name;
        getStyleClass().add("view");
        // Every view gets this handler in its constructor, whatever content it is given.
        addEventHandler(LifecycleEvent.SHOWING, ViewLifecycleHandler.create(this));
    }

    public final String getName() {
        return name;
    }

    /**
     * Called each time the view is about to show, after the app bar was reset.
     */
    protected void updateAppBar(AppBar appBar) {
    }

    /**
     * Null by default, which makes getShowTransition return a NoTransition.
     */
    private final ObjectProperty<Function<View, Transition>> showTransitionFactory = new SimpleObjectProperty<>(this, "showTransitionFactory");

    public final ObjectProperty<Function<View, Transition>> showTransitionFactoryProperty() {
        return showTransitionFactory;
    }

    public final Function<View, Transition> getShowTransitionFactory() {
        return showTransitionFactory.get();
    }

    public final void setShowTransitionFactory(Function<View, Transition> factory) {
        showTransitionFactory.set(factory);
    }

    /**
     * @return a new show transition from the factory, or a NoTransition without one
     */
    public Transition getShowTransition() {
        // The factory runs on every call, so each show gets a new Transition. The cast is needed
        // because ViewShowTransitionFunction maps Object to Object. The NoTransition passed to
        // orElse is built even when a factory exists.
        return (Transition) Optional.ofNullable(getShowTransitionFactory())
                .map(ViewShowTransitionFunction.create(this))
                .orElse(new NoTransition());
    }

    static Transition createShowTransition(View view, Function<View, Transition> factory) {
        // Optional.map in getShowTransition calls this only with a non-null factory.
        return factory.apply(view);
    }

    static void onShowing(View view, LifecycleEvent event) {
        // Every view shares the one application's app bar, so anything an earlier view set is
        // cleared before updateAppBar runs; without the reset, a title or action items would carry
        // over.
        AppBar appBar = MobileApplication.getInstance().getAppBar();
        appBar.setVisible(true);
        appBar.setNavIcon(null);
        appBar.setTitle(null);
        appBar.getActionItems().clear();
        view.updateAppBar(appBar);
    }
}
