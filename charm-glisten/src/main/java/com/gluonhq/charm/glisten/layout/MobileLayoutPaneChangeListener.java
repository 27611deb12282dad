/*
 * Keeps a pane's children and each Layer's owner in step with its layer list: added layers become
 * children, are initialized and linked; removed ones leave the children, are disposed and
 * unlinked.
 */
package com.gluonhq.charm.glisten.layout;

import java.util.List;

import javafx.collections.ListChangeListener;

final class MobileLayoutPaneChangeListener implements ListChangeListener {
	private final MobileLayoutPane pane;

	private MobileLayoutPaneChangeListener(MobileLayoutPane pane) {
		this.pane = pane;
	}

	@Override
	public final void onChanged(ListChangeListener.Change change) {
		while (change.next()) {
			if (change.wasAdded()) {
				this.pane.getChildren().addAll(change.getAddedSubList());
				for (Layer layer : (List<Layer>)change.getAddedSubList()) {
					layer.initialize();
					layer.setMobileLayoutPane(this.pane);
				}
			}

			if (change.wasRemoved()) {
				this.pane.getChildren().removeAll(change.getRemoved());
				for (Layer layer : (List<Layer>)change.getRemoved()) {
					// Dispose runs before unlinking so that the hide it can trigger still sees
					// this pane as the owner.
					layer.dispose();
					layer.setMobileLayoutPane(null);
				}
			}
		}
	}

	public static ListChangeListener create(MobileLayoutPane pane) {
		return new MobileLayoutPaneChangeListener(pane);
	}

}
