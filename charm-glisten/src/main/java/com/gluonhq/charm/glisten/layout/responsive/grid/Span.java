package com.gluonhq.charm.glisten.layout.responsive.grid;

/**
 * The number of the 12 grid columns that a {@link GridSpan} takes.
 */
public enum Span {
    SPAN_1(1),
    SPAN_2(2),
    SPAN_3(3),
    SPAN_4(4),
    SPAN_5(5),
    SPAN_6(6),
    SPAN_7(7),
    SPAN_8(8),
    SPAN_9(9),
    SPAN_10(10),
    SPAN_11(11),
    SPAN_12(12);

    private final int span;

    Span(int span) {
        this.span = span;
    }

    public int getSpan() {
        return span;
    }
}
