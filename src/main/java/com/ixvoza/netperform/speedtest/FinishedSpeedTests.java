package com.ixvoza.netperform.speedtest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The finished speed tests of this process, by measurement id. The engine puts each result here
 * before it reports the test as finished.
 */
public final class FinishedSpeedTests {
    private static final Map<Long, FinishedSpeedTest> results = new ConcurrentHashMap<>();

    private FinishedSpeedTests() {
    }

    public static void put(FinishedSpeedTest result) {
        results.put(result.getId(), result);
    }

    /** The finished test with this measurement id, or null. */
    public static FinishedSpeedTest get(long id) {
        return results.get(id);
    }
}
