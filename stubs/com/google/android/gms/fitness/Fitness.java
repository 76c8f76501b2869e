/*
 * Stand-in for Play-services Fitness (Google Fit history API), which no registry serves. A plain
 * step source: it answers history reads from the step samples a test sets with
 * Fitness.addStepSample (none by default), one bucket per requested period.
 */
package com.google.android.gms.fitness;

import android.content.Context;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import java.util.ArrayList;
import java.util.List;

public final class Fitness {
    static final List<DataPoint> SAMPLES = new ArrayList<>();

    private Fitness() {}

    public static HistoryClient getHistoryClient(Context context, GoogleSignInAccount account) {
        return new HistoryClient();
    }

    /** Drops every step sample. */
    public static synchronized void clearStepSamples() {
        SAMPLES.clear();
    }

    /** Adds a step sample of the given stream ("estimated_steps", or "user_input" for manual ones) at the given time. */
    public static synchronized void addStepSample(long timeMillis, int steps, String streamName) {
        DataSource source = new DataSource.Builder().setAppPackageName("com.google.android.gms")
                .setDataType(DataType.TYPE_STEP_COUNT_DELTA).setType(DataSource.TYPE_RAW).setStreamName(streamName).build();
        SAMPLES.add(new DataPoint(source, timeMillis, timeMillis, steps));
    }
}
