/*
 * Hands every event, cast to ScrollEvent, to the static MonthlyCalendar.handleScrollA together
 * with the MonthlyCalendar captured at creation.
 */
package com.gluonhq.charm.glisten.control;

import javafx.event.EventHandler;

final class DatePickerScrollStartedRelay implements EventHandler {
	private final com.gluonhq.charm.glisten.control.DatePicker.MonthlyCalendar picker;

	private DatePickerScrollStartedRelay(com.gluonhq.charm.glisten.control.DatePicker.MonthlyCalendar picker) {
		this.picker = picker;
	}

	@Override
	public final void handle(javafx.event.Event event) {
		// Only scroll events may reach this handler; any other event type fails the cast with
		// ClassCastException.
		com.gluonhq.charm.glisten.control.DatePicker.MonthlyCalendar.handleScrollA(this.picker, (javafx.scene.input.ScrollEvent) event);
	}

	public static EventHandler create(com.gluonhq.charm.glisten.control.DatePicker.MonthlyCalendar picker) {
		return new DatePickerScrollStartedRelay(picker);
	}

}
