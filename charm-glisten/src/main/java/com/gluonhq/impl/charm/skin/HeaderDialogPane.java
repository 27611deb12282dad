/*
 * BorderPane styled as a header dialog panel, with content in the center and an optional header on
 * top; a null header leaves the top unset and unstyled.
 */
package com.gluonhq.impl.charm.skin;

import javafx.scene.Node;
import javafx.scene.layout.BorderPane;

public class HeaderDialogPane extends BorderPane {

    public HeaderDialogPane() {
        this(null, null);
    }

    public HeaderDialogPane(Node header, Node content) {
        getStyleClass().add("header-dialog-panel");
        setHeader(header);
        setCenter(content);
    }

    public final void setHeader(Node header) {
        if (header != null) {
            header.getStyleClass().add("header");
            setTop(header);
        }
    }
}
