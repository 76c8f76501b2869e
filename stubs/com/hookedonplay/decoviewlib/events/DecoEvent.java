/*
 * Stand-in for DecoView's DecoEvent (no registry serves DecoView): moves one series to a new
 * position after a delay, over a duration. The builder is shrunk as b in some callers and
 * real-named Builder in others: r = setIndex, p = setDelay, q = setDuration, o = build
 * (build is real-named too).
 */
package com.hookedonplay.decoviewlib.events;

public class DecoEvent {

    private final float endPosition;
    private final int index;
    private final long delay;
    private final long duration;

    private DecoEvent(b builder) {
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

    public static class b {
        private final float endPosition;
        private int index;
        private long delay;
        private long duration = -1L;

        public b(float endPosition) {
            this.endPosition = endPosition;
        }

        public b r(int index) {
            this.index = index;
            return this;
        }

        public b p(long delay) {
            this.delay = delay;
            return this;
        }

        public b q(long duration) {
            this.duration = duration;
            return this;
        }

        public DecoEvent build() {
            return new DecoEvent(this);
        }

        public DecoEvent o() {
            return build();
        }
    }

    public static class Builder extends b {
        public Builder(float endPosition) {
            super(endPosition);
        }
    }
}
