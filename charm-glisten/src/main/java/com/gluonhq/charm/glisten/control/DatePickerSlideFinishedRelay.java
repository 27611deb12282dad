/*
 * Hands every event, cast to ActionEvent, to the static MonthlyCalendar.handleActionC together
 * with the MonthlyCalendar captured at creation.
 */
package com.gluonhq.charm.glisten.control;

import javafx.event.EventHandler;

final class DatePickerSlideFinishedRelay implements EventHandler {
	private final com.gluonhq.charm.glisten.control.DatePicker.MonthlyCalendar picker;

	private DatePickerSlideFinishedRelay(com.gluonhq.charm.glisten.control.DatePicker.MonthlyCalendar picker) {
		this.picker = picker;
	}

	@Override
	public final void handle(javafx.event.Event event) {
		// Only action events may reach this handler; any other event type fails the cast with
		// ClassCastException.
		com.gluonhq.charm.glisten.control.DatePicker.MonthlyCalendar.handleActionC(this.picker, (javafx.event.ActionEvent) event);
	}

	public static EventHandler create(com.gluonhq.charm.glisten.control.DatePicker.MonthlyCalendar picker) {
		return new DatePickerSlideFinishedRelay(picker);
	}

}
