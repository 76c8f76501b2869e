package com.ixvoza.netperform.speedtest.d;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The finished speed tests of this process, by measurement id. The engine puts each result here
 * before it reports the test as finished.
 */
public final class b {
    private static final Map<Long, a> results = new ConcurrentHashMap<>();

    private b() {
    }

    public static void put(a result) {
        results.put(result.e(), result);
    }

    /** The finished test with this measurement id, or null. */
    public static a b(long id) {
        return results.get(id);
    }
}
