/*
 * Stand-in for Play-services Fitness (Google Fit history API), which no registry serves. A plain
 * step source: it answers history reads from the step samples a test sets with
 * Fitness.addStepSample (none by default), one bucket per requested period.
 */
package com.google.android.gms.fitness.data;

import java.util.List;

public final class DataSet {
    private final DataType dataType;
    private final List<DataPoint> dataPoints;

    public DataSet(DataType dataType, List<DataPoint> dataPoints) {
        this.dataType = dataType; this.dataPoints = dataPoints;
    }

    public DataType getDataType() { return dataType; }
    public List<DataPoint> getDataPoints() { return dataPoints; }
}
