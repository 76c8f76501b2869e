/*
 * Stand-in for Play-services Fitness (Google Fit history API), which no registry serves. A plain
 * step source: it answers history reads from the step samples a test sets with
 * Fitness.addStepSample (none by default), one bucket per requested period.
 */
package com.google.android.gms.fitness.data;

public final class Value {
    private final int value;

    Value(int value) { this.value = value; }

    public int asInt() { return value; }

    @Override public String toString() { return String.valueOf(value); }
}
