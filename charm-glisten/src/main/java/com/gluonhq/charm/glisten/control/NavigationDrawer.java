/*
 * A control that holds a header node, a footer node, an observable list of item nodes and a
 * selected-item property, and builds its look from NavigationDrawerSkin. All four constructors
 * chain down to the three-argument one, so every drawer gets the "navigation-drawer" style class.
 * The nested Header, Footer and Item controls each carry a title and a graphic and have their own
 * skins. Item also has a selected flag: when it turns true, the item fires ITEM_SELECTED at itself
 * and switches its :selected pseudo-class.
 */
package com.gluonhq.charm.glisten.control;

import com.gluonhq.impl.charm.skin.NavigationDrawerSkin;
import com.gluonhq.impl.charm.skin.drawer.FooterSkin;
import com.gluonhq.impl.charm.skin.drawer.HeaderSkin;
import com.gluonhq.impl.charm.skin.drawer.ItemSkin;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.css.PseudoClass;
import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.event.EventType;
import javafx.scene.AccessibleAttribute;
import javafx.scene.Node;
import javafx.scene.control.Control;
import javafx.scene.control.Skin;

public class NavigationDrawer extends Control {
        
    /**
     * Fired by an Item, with the item as both source and target, each time its selected property
     * changes to true; deselecting fires nothing.
     */
    public static final EventType<Event> ITEM_SELECTED = new EventType<>("ITEM_SELECTED");

    /**
     * Passes null items, and through the chain a null header and footer, so only the style class
     * is applied.
     */
    public NavigationDrawer() {
        this(null);
    }

    public NavigationDrawer(ObservableList<javafx.scene.Node> items) {
        this(null, items);
    }

    public NavigationDrawer(Node header, ObservableList<javafx.scene.Node> items) {
        this(header, null, items);
    }

    /**
     * Null header or footer leaves that property null. Null items leaves the list empty.
     */
    public NavigationDrawer(Node header, Node footer, ObservableList<javafx.scene.Node> items) {
        getStyleClass().add("navigation-drawer");
        setHeader(header);
        setFooter(footer);
        if (items != null) {
            // setAll copies the given elements into the drawer's own list, so later edits to the
            // passed list are not reflected here.
            this.items.setAll(items);
        }
    }

    /*
        header
     */
    private final ObjectProperty<javafx.scene.Node> header = new SimpleObjectProperty<>(this, "header");

    public final javafx.scene.Node getHeader() {
        return header.get();
    }

    /**
     * Control property header
     * @return header property
     */
    public final ObjectProperty<javafx.scene.Node> headerProperty() {
        return header;
    }

    /**
     * Sets the header for the control
     * @see #headerProperty()
     * @param header
     */
    public final void setHeader(javafx.scene.Node header) {
        this.header.set(header);
    }
    /*
        footer
     */
    private final ObjectProperty<javafx.scene.Node> footer = new SimpleObjectProperty<>(this, "footer");

    public final javafx.scene.Node getFooter() {
        return footer.get();
    }

    /**
     * Control property footer
     * @return footer property
     */
    public final ObjectProperty<javafx.scene.Node> footerProperty() {
        return footer;
    }

    /**
     * Sets the footer for the control
     * @see #footerProperty()
     * @param footer 
     */
    public final void setFooter(javafx.scene.Node footer) {
        this.footer.set(footer);
    }
    /*
        items
     */
    private final ObservableList<Node> items = FXCollections.observableArrayList();

    /**
     * The observable list of items displayed in this navigation drawer
     *
     * @return the item list
     */
    public final ObservableList<Node> getItems() {
        return items;
    }    
    /*
        selectedItem
    */
    public final ReadOnlyObjectProperty<Node> selectedItemProperty() { 
        // Read-only view over the wrapper below, so listeners still see changes made through
        // setSelectedItem.
        return selectedItem.getReadOnlyProperty();
    }
    /**
     * Only the exposed property is read-only; setSelectedItem is public, so any caller can still
     * change the selection.
     */
    private ReadOnlyObjectWrapper<Node> selectedItem = new ReadOnlyObjectWrapper<>(this, "selectedItem");
    public final void setSelectedItem (Node value) { selectedItem.set(value); }
    /**
     * Reads through the read-only view, which always returns the wrapper's current value.
     */
    public final Node getSelectedItem () { return selectedItemProperty().get(); }
    
    @Override
    protected Skin<?> createDefaultSkin() {
        return new NavigationDrawerSkin(this);
    }

    public static final class Header extends Control {

        public Header(String title) {
            this(title, null);
        }

        public Header(String title, String subtitle) {
            this(title, subtitle, null);
        }

        /**
         * Both other constructors end here with null for the arguments they omit. Adding
         * "navigation-drawer" and "header" together lets style sheets target the header within a
         * drawer.
         */
        public Header(String title, String subtitle, Node graphic) {
            getStyleClass().addAll("navigation-drawer", "header");
            setTitle(title);
            setSubtitle(subtitle);
            setGraphic(graphic);
        }

        /*
            title
         */
        private final StringProperty title = new SimpleStringProperty(this, "title");

        public final String getTitle() {
            return title.get();
        }

        public final StringProperty titleProperty() {
            return title;
        }

        public final void setTitle(String title) {
            this.title.set(title);
        }

        /*
            subtitle
         */
        private final StringProperty subtitle = new SimpleStringProperty(this, "subtitle");

        public final String getSubtitle() {
            return subtitle.get();
        }

        public final StringProperty subtitleProperty() {
            return subtitle;
        }

        public final void setSubtitle(String subtitle) {
            this.subtitle.set(subtitle);
        }

        /*
            graphic
         */
        private final ObjectProperty<Node> graphic = new SimpleObjectProperty<>(this, "graphic");

        public final Node getGraphic() {
            return graphic.get();
        }

        public final ObjectProperty<Node> graphicProperty() {
            return graphic;
        }

        public final void setGraphic(Node graphic) {
            this.graphic.set(graphic);
        }

        /*
            onAction
         */
        public final ObjectProperty<EventHandler<ActionEvent>> onActionProperty() {
            return onAction;
        }

        public final void setOnAction(EventHandler<ActionEvent> value) {
            onActionProperty().set(value);
        }

        public final EventHandler<ActionEvent> getOnAction() {
            return onActionProperty().get();
        }
        /**
         * Nothing in this class invokes the handler; it is only stored for whoever fires an
         * ActionEvent.
         */
        private ObjectProperty<EventHandler<ActionEvent>> onAction = new SimpleObjectProperty<>(this, "onAction");

        @Override
        protected final Skin<?> createDefaultSkin() {
            return new HeaderSkin(this);
        }
    }

    public static final class Footer extends Control {

        public Footer(String title) {
            this(title, null);
        }

        /**
         * Unlike Header, only the "footer" style class is added.
         */
        public Footer(String title, Node graphic) {
            getStyleClass().addAll("footer");
            setTitle(title);
            setGraphic(graphic);
        }

        /*
            title
         */
        private final StringProperty title = new SimpleStringProperty(this, "title");

        public final String getTitle() {
            return title.get();
        }

        public final StringProperty titleProperty() {
            return title;
        }

        public final void setTitle(String title) {
            this.title.set(title);
        }

        /*
            graphic
         */
        private final ObjectProperty<Node> graphic = new SimpleObjectProperty<>(this, "graphic");

        public final Node getGraphic() {
            return graphic.get();
        }

        public final ObjectProperty<Node> graphicProperty() {
            return graphic;
        }

        public final void setGraphic(Node graphic) {
            this.graphic.set(graphic);
        }

        @Override
        protected final Skin<?> createDefaultSkin() {
            return new FooterSkin(this);
        }

    }

    public static final class Item extends Control {

        public Item(String title) {
            this(title, null);
        }

        /**
         * The single-argument constructor ends here with a null graphic.
         */
        public Item(String title, Node graphic) {
            getStyleClass().addAll("item");
            setTitle(title);
            setGraphic(graphic);
        }

        /*
            title
         */
        private final StringProperty title = new SimpleStringProperty(this, "title");

        public final String getTitle() {
            return title.get();
        }

        public final StringProperty titleProperty() {
            return title;
        }

        public final void setTitle(String title) {
            this.title.set(title);
        }

        /*
            graphic
         */
        private final ObjectProperty<Node> graphic = new SimpleObjectProperty<>(this, "graphic");

        public final Node getGraphic() {
            return graphic.get();
        }

        public final ObjectProperty<Node> graphicProperty() {
            return graphic;
        }

        public final void setGraphic(Node graphic) {
            this.graphic.set(graphic);
        }

        /*
            selected
         */
        private final BooleanProperty selected = new SimpleBooleanProperty(this, "selected") {
            // A SimpleBooleanProperty invalidates only when its value actually changes, so setting
            // true twice fires ITEM_SELECTED once.
            @Override
            protected final void invalidated() {
                boolean value = get();
                if (value) {
                    // The event is fired before the pseudo-class is updated, so ITEM_SELECTED
                    // handlers run while :selected does not yet match.
                    Event.fireEvent(Item.this, new Event(ITEM_SELECTED));
                }
                pseudoClassStateChanged(selectedPseudoClass, value);
                // Informs accessibility clients that the SELECTED attribute changed, in both
                // directions.
                notifyAccessibleAttributeChanged(AccessibleAttribute.SELECTED);
            }
        };

        /**
         * Goes through selectedProperty(), so it triggers the same invalidated logic as setting
         * the property directly.
         */
        public final void setSelected(boolean value) {
            selectedProperty().set(value);
        }

        public final boolean isSelected() {
            return selected.get();
        }

        public final BooleanProperty selectedProperty() {
            return selected;
        }

        /**
         * Static and shared by all items; it is initialized when the class loads, so it is ready
         * before any item's invalidated() runs.
         */
        private static final PseudoClass selectedPseudoClass = PseudoClass.getPseudoClass("selected");

        @Override
        protected final Skin<?> createDefaultSkin() {
            return new ItemSkin(this);
        }
    }
}
