/*
 * Stand-in for Play-services Fitness (Google Fit history API), which no registry serves. A plain
 * step source: it answers history reads from the step samples a test sets with
 * Fitness.addStepSample (none by default), one bucket per requested period.
 */
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

public final class DataPoint {
    private final DataSource originalDataSource;
    private final long start, end;
    private final int steps;

    public DataPoint(DataSource source, long startMillis, long endMillis, int steps) {
        this.originalDataSource = source; this.start = startMillis; this.end = endMillis; this.steps = steps;
    }

    public DataSource getOriginalDataSource() { return originalDataSource; }
    public DataType getDataType() { return originalDataSource.getDataType(); }
    public long getStartTime(TimeUnit unit) { return unit.convert(start, TimeUnit.MILLISECONDS); }
    public long getEndTime(TimeUnit unit) { return unit.convert(end, TimeUnit.MILLISECONDS); }
    public Value getValue(Field field) { return new Value(steps); }
}
