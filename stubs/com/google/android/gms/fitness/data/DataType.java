/*
 * Stand-in for Play-services Fitness (Google Fit history API), which no registry serves. A plain
 * step source: it answers history reads from the step samples a test sets with
 * Fitness.addStepSample (none by default), one bucket per requested period.
 */
package com.google.android.gms.fitness.data;

import java.util.Collections;
import java.util.List;

public final class DataType {
    public static final DataType TYPE_STEP_COUNT_DELTA = new DataType("com.google.step_count.delta");
    public static final DataType AGGREGATE_STEP_COUNT_DELTA = new DataType("com.google.step_count.delta");
    private final String name;

    private DataType(String name) { this.name = name; }

    public String getName() { return name; }

    public List<Field> getFields() { return Collections.singletonList(Field.FIELD_STEPS); }
}
