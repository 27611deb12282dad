/*
 * Lays out a GridSpan holding four child spans in a 12-column grid and checks positions, widths
 * and preferred heights at a wide and a narrow width. The span helper wraps a 50 px high Region in
 * a GridSpan with the given span and offset, so every grid line is 50 px tall.
 */
package com.gluonhq.charm.glisten.layout.responsive.grid;

import com.gluonhq.charm.glisten.TestApp;
import com.gluonhq.charm.glisten.mvc.View;

import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;

import org.junit.jupiter.api.Test;

import static com.gluonhq.charm.glisten.TestApp.fx;
import static org.junit.jupiter.api.Assertions.assertEquals;

class GridRowTest {

    static GridSpan span(Span span, Offset offset) {
        Region content = new Region();
        content.setPrefHeight(50);
        return new GridSpan(span, offset, content);
    }

    @Test
    void laysOutTwelveColumnsWrapsAndStacksWhenNarrow() {
        TestApp app = TestApp.start();
        GridSpan a = span(Span.SPAN_6, Offset.OFFSET_0);
        GridSpan b = span(Span.SPAN_4, Offset.OFFSET_2);
        GridSpan c = span(Span.SPAN_6, Offset.OFFSET_1);
        GridSpan d = span(Span.SPAN_6, Offset.OFFSET_0);
        GridSpan outer = new GridSpan(Span.SPAN_12, Offset.OFFSET_0, null, a, b, c, d);
        // Unmanaged, the outer span keeps the size set by the resize calls below instead of one
        // chosen by its Pane.
        outer.setManaged(false);
        fx(() -> {
            app.addViewFactory("grid", () -> new View("grid", new Pane(outer)));
            app.switchView("grid");
            // 1200 wide: 100 a column; c does not fit beside b and opens line 2 at its offset,
            // d does not fit beside c and opens line 3
            outer.resize(1200, 400);
            outer.layout();
            // Three 50 px lines give 150.
            assertEquals(150, outer.prefHeight(1200));
            // The 6-column span fills 0 to 600, and an offset of 2 puts the 4-column span at 800,
            // 400 wide.
            assertEquals(800, b.getLayoutX());
            assertEquals(400, b.getWidth());
            assertEquals(100, c.getLayoutX());
            assertEquals(50, c.getLayoutY());
            assertEquals(0, d.getLayoutX());
            assertEquals(100, d.getLayoutY());
            assertEquals(600, d.getWidth());
            // under 767 wide the spans stack, full width
            outer.resize(600, 400);
            outer.layout();
            assertEquals(0, c.getLayoutX());
            assertEquals(100, c.getLayoutY());
            // Stacked, each span takes its own 50 px line and drops its offset: the third sits at
            // y 100 with x 0, the fourth at y 150, and the total is 4 × 50 = 200.
            assertEquals(150, d.getLayoutY());
            assertEquals(600, d.getWidth());
            assertEquals(200, outer.prefHeight(600));
        });
    }
}
