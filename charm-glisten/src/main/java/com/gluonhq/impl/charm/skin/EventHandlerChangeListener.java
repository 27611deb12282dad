/*
 * Adapts a raw ChangeListener to CharmListViewSkin.onEventHandlerChanged: create binds an instance
 * to one skin, and each change forwards the observable with both values cast to EventHandler.
 */
package com.gluonhq.impl.charm.skin;

final class EventHandlerChangeListener implements javafx.beans.value.ChangeListener {

    private final CharmListViewSkin owner;

    private EventHandlerChangeListener(CharmListViewSkin owner) {
        this.owner = owner;
    }

    @Override
    public final void changed(javafx.beans.value.ObservableValue value, java.lang.Object oldValue, java.lang.Object newValue) {
        // Null values pass the casts unchanged; any value that is not an EventHandler throws
        // ClassCastException before the skin is called.
        com.gluonhq.impl.charm.skin.CharmListViewSkin.onEventHandlerChanged(owner, value, (javafx.event.EventHandler) oldValue, (javafx.event.EventHandler) newValue);
    }

    public static javafx.beans.value.ChangeListener create(CharmListViewSkin owner) {
        return new EventHandlerChangeListener(owner);
    }
}
