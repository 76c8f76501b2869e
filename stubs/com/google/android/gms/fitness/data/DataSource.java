/*
 * Stand-in for Play-services Fitness (Google Fit history API), which no registry serves. A plain
 * step source: it answers history reads from the step samples a test sets with
 * Fitness.addStepSample (none by default), one bucket per requested period.
 */
package com.google.android.gms.fitness.data;

public final class DataSource {
    public static final int TYPE_RAW = 0;
    public static final int TYPE_DERIVED = 1;
    private final String appPackageName, streamName;
    private final DataType dataType;
    private final int type;

    private DataSource(Builder b) {
        appPackageName = b.appPackageName; streamName = b.streamName; dataType = b.dataType; type = b.type;
    }

    public String getAppPackageName() { return appPackageName; }
    public String getStreamName() { return streamName; }
    public DataType getDataType() { return dataType; }
    public int getType() { return type; }

    public static final class Builder {
        private String appPackageName, streamName = "";
        private DataType dataType;
        private int type;

        public Builder setAppPackageName(String name) { appPackageName = name; return this; }
        public Builder setDataType(DataType t) { dataType = t; return this; }
        public Builder setType(int t) { type = t; return this; }
        public Builder setStreamName(String name) { streamName = name; return this; }
        public DataSource build() { return new DataSource(this); }
    }
}
