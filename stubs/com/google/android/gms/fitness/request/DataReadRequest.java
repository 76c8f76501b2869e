/*
 * Stand-in for Play-services Fitness (Google Fit history API), which no registry serves. A plain
 * step source: it answers history reads from the step samples a test sets with
 * Fitness.addStepSample (none by default), one bucket per requested period.
 */
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import java.util.concurrent.TimeUnit;

public final class DataReadRequest {
    private final DataType dataType;
    private final long start, end, bucketMillis;

    private DataReadRequest(Builder b) {
        dataType = b.dataType; start = b.start; end = b.end; bucketMillis = b.bucketMillis;
    }

    public DataType getDataType() { return dataType; }
    public long getStartTime(TimeUnit unit) { return unit.convert(start, TimeUnit.MILLISECONDS); }
    public long getEndTime(TimeUnit unit) { return unit.convert(end, TimeUnit.MILLISECONDS); }
    /** Bucket length in milliseconds (0: one bucket). */
    public long getBucketMillis() { return bucketMillis; }

    public static final class Builder {
        private DataType dataType;
        private long start, end, bucketMillis;

        public Builder aggregate(DataSource source) { dataType = source.getDataType(); return this; }
        public Builder aggregate(DataType input, DataType output) { dataType = input; return this; }
        public Builder bucketByTime(int duration, TimeUnit unit) { bucketMillis = unit.toMillis(duration); return this; }
        public Builder setTimeRange(long startTime, long endTime, TimeUnit unit) {
            start = unit.toMillis(startTime); end = unit.toMillis(endTime); return this;
        }
        public DataReadRequest build() { return new DataReadRequest(this); }
    }
}
