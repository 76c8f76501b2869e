/*
 * Stand-in for DecoView's SeriesItem (no registry serves DecoView): one ring of a DecoView, with
 * its range, current position, colours and texts. The builder is shrunk as b in some callers and
 * real-named Builder in others: x = setRange, y = title item, z = label item,
 * A = setShowPointWhenEmpty, B = setSpinDuration, v = build.
 */
package com.hookedonplay.decoviewlib.charts;

public class SeriesItem {

    private final int color;
    private final int colorEnd;
    private final float min;
    private final float max;
    private float position;
    private final long spinDuration;
    private final boolean showPointWhenEmpty;
    private final g_2 title;
    private final h_2 label;

    private SeriesItem(b builder) {
        color = builder.color;
        colorEnd = builder.colorEnd;
        min = builder.min;
        max = builder.max;
        position = builder.initial;
        spinDuration = builder.spinDuration;
        showPointWhenEmpty = builder.showPointWhenEmpty;
        title = builder.title;
        label = builder.label;
    }

    public int getColor() {
        return color;
    }

    public int getColorEnd() {
        return colorEnd;
    }

    public float getMinValue() {
        return min;
    }

    public float getMaxValue() {
        return max;
    }

    public float getPosition() {
        return position;
    }

    public void setPosition(float position) {
        this.position = Math.max(min, Math.min(max, position));
    }

    /** Share of the ring the current position fills, 0..1. */
    public float getFraction() {
        return max > min ? (position - min) / (max - min) : 0f;
    }

    /** Time a move across the whole ring takes when an event gives no duration. */
    public long getSpinDuration() {
        return spinDuration;
    }

    public boolean getShowPointWhenEmpty() {
        return showPointWhenEmpty;
    }

    public g_2 getTitle() {
        return title;
    }

    public h_2 getLabel() {
        return label;
    }

    public static class b {
        private final int color;
        private final int colorEnd;
        private float min = 0f;
        private float max = 100f;
        private float initial = 0f;
        private long spinDuration = 5000L;
        private boolean showPointWhenEmpty = true;
        private g_2 title;
        private h_2 label;

        public b(int color) {
            this(color, color);
        }

        public b(int color, int colorEnd) {
            this.color = color;
            this.colorEnd = colorEnd;
        }

        public b setRange(float min, float max, float initial) {
            this.min = min;
            this.max = max;
            this.initial = initial;
            return this;
        }

        public b x(float min, float max, float initial) {
            return setRange(min, max, initial);
        }

        public b y(g_2 title) {
            this.title = title;
            return this;
        }

        public b z(h_2 label) {
            this.label = label;
            return this;
        }

        public b A(boolean show) {
            this.showPointWhenEmpty = show;
            return this;
        }

        public b B(long spinDuration) {
            this.spinDuration = spinDuration;
            return this;
        }

        public SeriesItem build() {
            return new SeriesItem(this);
        }

        public SeriesItem v() {
            return build();
        }
    }

    public static class Builder extends b {
        public Builder(int color) {
            super(color);
        }

        public Builder(int color, int colorEnd) {
            super(color, colorEnd);
        }
    }
}
