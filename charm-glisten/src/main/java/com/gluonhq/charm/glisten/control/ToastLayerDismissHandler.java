/*
 * Runs when a toast's fade-out finishes. It shows the next toast from Toast.queue on the same
 * layer, or disposes the layer if the queue is empty.
 */
package com.gluonhq.charm.glisten.control;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;

final class ToastLayerDismissHandler implements EventHandler<ActionEvent> {
    private final ToastLayer layer;

    private ToastLayerDismissHandler(ToastLayer layer) {
        this.layer = layer;
    }

    // Shows the next queued toast, or disposes the layer when none is left.
    @Override
    public final void handle(ActionEvent event) {
        // Hiding comes before either branch, so a reused layer is shown again through show()
        // inside showMessage.
        layer.hide();
        if (Toast.queue.isEmpty()) {
            layer.dispose();
        } else {
            // Removing index 0 shows queued toasts in list order.
            Toast toast = Toast.queue.remove(0);
            layer.showMessage(toast.getMessage(), toast.getDuration());
        }
    }

    public static EventHandler<ActionEvent> create(ToastLayer layer) {
        return new ToastLayerDismissHandler(layer);
    }
}
