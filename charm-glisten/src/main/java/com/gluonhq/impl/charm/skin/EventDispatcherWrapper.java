/*
 * Lets a CharmListViewSkin act as an event dispatcher: create binds an instance to one skin, and
 * dispatchEvent hands the event and the chain to the static onDispatchEvent.
 */
package com.gluonhq.impl.charm.skin;

final class EventDispatcherWrapper implements javafx.event.EventDispatcher {

    private final CharmListViewSkin owner;

    private EventDispatcherWrapper(CharmListViewSkin owner) {
        this.owner = owner;
    }

    @Override
    public final javafx.event.Event dispatchEvent(javafx.event.Event event, javafx.event.EventDispatchChain chain) {
        // The returned event continues along the chain; under the EventDispatcher contract, null
        // means the event was consumed.
        return com.gluonhq.impl.charm.skin.CharmListViewSkin.onDispatchEvent(owner, event, chain);
    }

    public static javafx.event.EventDispatcher create(CharmListViewSkin owner) {
        return new EventDispatcherWrapper(owner);
    }
}
