/*
 * Exposes MonthPane.getDateValue as a Callable; each call asks again for the captured MonthPane,
 * so the value is computed at call time, not when the Callable is made.
 */
package com.gluonhq.charm.glisten.control;

import java.util.concurrent.Callable;

final class DatePickerValueCallable implements Callable {
	private final com.gluonhq.charm.glisten.control.DatePicker.MonthPane content;

	private DatePickerValueCallable(com.gluonhq.charm.glisten.control.DatePicker.MonthPane content) {
		this.content = content;
	}

	@Override
	public final Object call() {
		// The result comes back as a plain Object because Callable is used raw, so callers must
		// cast it.
		return com.gluonhq.charm.glisten.control.DatePicker.MonthPane.getDateValue(this.content);
	}

	public static Callable create(com.gluonhq.charm.glisten.control.DatePicker.MonthPane content) {
		return new DatePickerValueCallable(content);
	}

}
