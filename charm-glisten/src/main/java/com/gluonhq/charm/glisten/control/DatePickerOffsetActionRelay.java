/*
 * Binds a MonthlyCalendar and a fixed offset into a raw EventHandler; each ActionEvent is passed
 * with both to the static MonthlyCalendar.handleOffsetAction.
 */
package com.gluonhq.charm.glisten.control;

import javafx.event.EventHandler;

final class DatePickerOffsetActionRelay implements EventHandler {
	private final com.gluonhq.charm.glisten.control.DatePicker.MonthlyCalendar picker;
	/**
	 * Fixed at creation, so one relay forwards the same offset every time; a different offset
	 * needs a new relay from create.
	 */
	private final double offset;

	private DatePickerOffsetActionRelay(com.gluonhq.charm.glisten.control.DatePicker.MonthlyCalendar picker, double offset) {
		this.picker = picker;
		this.offset = offset;
	}

	@Override
	public final void handle(javafx.event.Event event) {
		com.gluonhq.charm.glisten.control.DatePicker.MonthlyCalendar.handleOffsetAction(this.picker, this.offset, (javafx.event.ActionEvent) event);
	}

	public static EventHandler create(com.gluonhq.charm.glisten.control.DatePicker.MonthlyCalendar picker, double offset) {
		return new DatePickerOffsetActionRelay(picker, offset);
	}

}
