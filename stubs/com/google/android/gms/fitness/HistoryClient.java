/*
 * Stand-in for Play-services Fitness (Google Fit history API), which no registry serves. A plain
 * step source: it answers history reads from the step samples a test sets with
 * Fitness.addStepSample (none by default), one bucket per requested period.
 */
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HistoryClient {
    public Task<DataReadResponse> readData(DataReadRequest request) {
        long start = request.getStartTime(TimeUnit.MILLISECONDS), end = request.getEndTime(TimeUnit.MILLISECONDS);
        long size = request.getBucketMillis() > 0 ? request.getBucketMillis() : end - start + 1;
        List<Bucket> buckets = new ArrayList<>();
        synchronized (Fitness.class) {
            for (long from = start; from <= end; from += size) {
                long to = Math.min(from + size - 1, end);
                List<DataPoint> points = new ArrayList<>();
                for (DataPoint p : Fitness.SAMPLES) {
                    long t = p.getStartTime(TimeUnit.MILLISECONDS);
                    if (t >= from && t <= to) points.add(p);
                }
                List<DataSet> sets = new ArrayList<>();
                sets.add(new DataSet(request.getDataType(), points));
                buckets.add(new Bucket(from, to, sets));
            }
        }
        return Tasks.forResult(new DataReadResponse(buckets, new ArrayList<>()));
    }
}
