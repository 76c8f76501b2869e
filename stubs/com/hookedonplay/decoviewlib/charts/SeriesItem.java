/*
 * Stand-in for DecoView's SeriesItem (no registry serves DecoView): one ring of a DecoView, with
 * its range, current position, colours and texts. setSeriesTitle sets the title item of the fork
 * the app used (see SeriesTitle); the other builder methods are the library's.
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
    private final SeriesTitle title;
    private final SeriesLabel label;

    private SeriesItem(Builder builder) {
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

    public SeriesTitle getTitle() {
        return title;
    }

    public SeriesLabel getLabel() {
        return label;
    }

    public static class Builder {
        private final int color;
        private final int colorEnd;
        private float min = 0f;
        private float max = 100f;
        private float initial = 0f;
        private long spinDuration = 5000L;
        private boolean showPointWhenEmpty = true;
        private SeriesTitle title;
        private SeriesLabel label;

        public Builder(int color) {
            this(color, color);
        }

        public Builder(int color, int colorEnd) {
            this.color = color;
            this.colorEnd = colorEnd;
        }

        public Builder setRange(float min, float max, float initial) {
            this.min = min;
            this.max = max;
            this.initial = initial;
            return this;
        }

        public Builder setSeriesTitle(SeriesTitle title) {
            this.title = title;
            return this;
        }

        public Builder setSeriesLabel(SeriesLabel label) {
            this.label = label;
            return this;
        }

        public Builder setShowPointWhenEmpty(boolean show) {
            this.showPointWhenEmpty = show;
            return this;
        }

        public Builder setSpinDuration(long spinDuration) {
            this.spinDuration = spinDuration;
            return this;
        }

        public SeriesItem build() {
            return new SeriesItem(this);
        }
    }
}
