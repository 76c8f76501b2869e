package com.tm.monitoring;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanberio.runtime.SdkCore;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** Test helper: a fresh SDK per test, and waiting for its background threads. */
public final class NetPerformTestSupport {

    private NetPerformTestSupport() {
    }

    /** Forgets the process-wide monitor and runtime, which the test's new application replaces. */
    public static void reset() throws Exception {
        Monitor.instance = null;
        final Field runtime = SdkCore.class.getDeclaredField("instance");
        runtime.setAccessible(true);
        runtime.set(null, null);
    }

    /** Runs the main looper until the condition holds, failing after 10 s. */
    public static void await(String what, BooleanSupplier condition) throws InterruptedException {
        final long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }
}
