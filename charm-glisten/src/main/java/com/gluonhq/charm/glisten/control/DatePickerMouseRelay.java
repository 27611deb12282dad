/*
 * Adapts a MonthPane to a raw EventHandler: each event is cast to MouseEvent and handed, with the
 * captured MonthPane, to the static MonthPane.onMouse.
 */
package com.gluonhq.charm.glisten.control;

import javafx.event.EventHandler;

final class DatePickerMouseRelay implements EventHandler {
	private final com.gluonhq.charm.glisten.control.DatePicker.MonthPane content;

	private DatePickerMouseRelay(com.gluonhq.charm.glisten.control.DatePicker.MonthPane content) {
		this.content = content;
	}

	@Override
	public final void handle(javafx.event.Event event) {
		// Registering this for a non-mouse event type makes the cast throw ClassCastException.
		com.gluonhq.charm.glisten.control.DatePicker.MonthPane.onMouse(this.content, (javafx.scene.input.MouseEvent) event);
	}

	public static EventHandler create(com.gluonhq.charm.glisten.control.DatePicker.MonthPane content) {
		return new DatePickerMouseRelay(content);
	}

}
