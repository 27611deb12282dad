/*
 * Wraps a MonthPane as a Runnable whose run calls the static MonthPane.onRun with it, for code
 * that accepts only a Runnable.
 */
package com.gluonhq.charm.glisten.control;

final class DatePickerRunRelay implements Runnable {
	private final com.gluonhq.charm.glisten.control.DatePicker.MonthPane content;

	private DatePickerRunRelay(com.gluonhq.charm.glisten.control.DatePicker.MonthPane content) {
		this.content = content;
	}

	@Override
	public final void run() {
		com.gluonhq.charm.glisten.control.DatePicker.MonthPane.onRun(this.content);
	}

	/**
	 * A new wrapper is made on each call; it holds a reference to the MonthPane.
	 */
	public static Runnable create(com.gluonhq.charm.glisten.control.DatePicker.MonthPane content) {
		return new DatePickerRunRelay(content);
	}

}
