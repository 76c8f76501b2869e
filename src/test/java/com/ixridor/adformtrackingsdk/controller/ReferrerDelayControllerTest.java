/*
 * Drives ReferrerDelayController with a clock the test owns and counts how often it reports the
 * referrer wait as expired.
 */
package com.ixridor.adformtrackingsdk.controller;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.ixridor.adformtrackingsdk.referrer.InstallStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReferrerDelayControllerTest {
    private long now = 1_000_000L;
    private int expired;

    /**
     * Overriding currentTime lets each test move time by changing now; the listener only
     * increments expired.
     */
    private final ReferrerDelayController controller = new ReferrerDelayController(() -> expired++) {
        @Override
        long currentTime() {
            return now;
        }
    };

    @Before
    public void setUp() {
        InstallStore.initialize(RuntimeEnvironment.getApplication());
    }

    @Test
    public void waitStartsNowAndEndsAMinuteLaterAndPauseKeepsItsStart() {
        controller.loadLastClickTime();
        controller.onTimerTick();
        assertEquals(0, expired);

        controller.pause();
        assertEquals(now, InstallStore.getInstance().getLastClickTime());

        // Counting from the saved 1 000 000, 59 999 ms elapsed is still inside the wait and the
        // next millisecond, 60 000 ms, ends it, so the limit is inclusive.
        now += 59_999;
        controller.loadLastClickTime();
        controller.onTimerTick();
        assertEquals(0, expired);
        now += 1;
        controller.onTimerTick();
        assertEquals(1, expired);
    }

    @Test
    public void knownReferrerEndsTheWaitAtOnce() {
        controller.loadLastClickTime();
        // A stored tpid counts as a known referrer, so the next tick ends the wait with no time
        // passing.
        InstallStore.getInstance().setTpid("42");
        controller.onTimerTick();
        assertEquals(1, expired);
    }
}
