/*
 * Stand-in for DecoView's DecoEvent (no registry serves DecoView): moves one series to a new
 * position after a delay, over a duration.
 */
package com.hookedonplay.decoviewlib.events;

public class DecoEvent {

    private final float endPosition;
    private final int index;
    private final long delay;
    private final long duration;

    private DecoEvent(Builder builder) {
        endPosition = builder.endPosition;
        index = builder.index;
        delay = builder.delay;
        duration = builder.duration;
    }

    public float getEndPosition() {
        return endPosition;
    }

    public int getIndex() {
        return index;
    }

    public long getDelay() {
        return delay;
    }

    /** Negative when not set: the series' spin duration applies. */
    public long getDuration() {
        return duration;
    }

    public static class Builder {
        private final float endPosition;
        private int index;
        private long delay;
        private long duration = -1L;

        public Builder(float endPosition) {
            this.endPosition = endPosition;
        }

        public Builder setIndex(int index) {
            this.index = index;
            return this;
        }

        public Builder setDelay(long delay) {
            this.delay = delay;
            return this;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public DecoEvent build() {
            return new DecoEvent(this);
        }
    }
}
