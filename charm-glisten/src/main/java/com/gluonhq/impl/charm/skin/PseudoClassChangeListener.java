/*
 * Adapts a raw ChangeListener to CharmListViewSkin.onPseudoClassChanged, carrying both a skin and
 * a PseudoClass fixed at create, and forwards each change with both values cast to Number.
 */
package com.gluonhq.impl.charm.skin;

final class PseudoClassChangeListener implements javafx.beans.value.ChangeListener {

    private final CharmListViewSkin owner;
    private final javafx.css.PseudoClass pseudoClass;

    private PseudoClassChangeListener(CharmListViewSkin owner, javafx.css.PseudoClass pseudoClass) {
        this.owner = owner;
        this.pseudoClass = pseudoClass;
    }

    @Override
    public final void changed(javafx.beans.value.ObservableValue value, java.lang.Object oldValue, java.lang.Object newValue) {
        // Each instance serves the single pseudo class given to create; values must be Numbers or
        // null, or the cast throws ClassCastException.
        com.gluonhq.impl.charm.skin.CharmListViewSkin.onPseudoClassChanged(owner, pseudoClass, value, (java.lang.Number) oldValue, (java.lang.Number) newValue);
    }

    public static javafx.beans.value.ChangeListener create(CharmListViewSkin owner, javafx.css.PseudoClass pseudoClass) {
        return new PseudoClassChangeListener(owner, pseudoClass);
    }
}
