/*
 * Keeps the 20 most recent caught exceptions as timestamped strings, under the instance lock.
 */
package com.tm.monitoring;

import java.util.ArrayDeque;
import java.util.Deque;

/** The last exceptions the SDK caught, newest last. */
class ExceptionLog {

    private static final int CAPACITY = 20;
    private final Deque<String> entries = new ArrayDeque<>();

    synchronized void add(Exception e) {
        // When the log is full the oldest entry goes first, so the size stays at 20 or less.
        if (entries.size() == CAPACITY) {
            entries.removeFirst();
        }
        // Each entry is the epoch millis, a space, then the exception's toString.
        entries.addLast(System.currentTimeMillis() + " " + e);
    }

    synchronized void appendTo(StringBuilder builder) {
        for (String entry : entries) {
            builder.append(entry).append('\n');
        }
    }
}
