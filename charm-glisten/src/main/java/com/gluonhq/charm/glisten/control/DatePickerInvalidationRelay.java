/*
 * Forwards each invalidation to the static MonthPane.onInvalidated, passing the MonthPane captured
 * at creation together with the Observable that fired.
 */
package com.gluonhq.charm.glisten.control;

import javafx.beans.InvalidationListener;

final class DatePickerInvalidationRelay implements InvalidationListener {
	private final com.gluonhq.charm.glisten.control.DatePicker.MonthPane content;

	private DatePickerInvalidationRelay(com.gluonhq.charm.glisten.control.DatePicker.MonthPane content) {
		this.content = content;
	}

	@Override
	public final void invalidated(javafx.beans.Observable observable) {
		com.gluonhq.charm.glisten.control.DatePicker.MonthPane.onInvalidated(this.content, observable);
	}

	/**
	 * Each call returns a new listener, so removing it later needs the same instance that was
	 * added.
	 */
	public static InvalidationListener create(com.gluonhq.charm.glisten.control.DatePicker.MonthPane content) {
		return new DatePickerInvalidationRelay(content);
	}

}
