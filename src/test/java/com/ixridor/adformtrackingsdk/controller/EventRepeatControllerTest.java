/*
 * Checks that EventRepeatController creates its package-private timer on resume, reuses it on a
 * second resume and drops it on pause, while its listener keeps ticking.
 */
package com.ixridor.adformtrackingsdk.controller;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Timer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class EventRepeatControllerTest {
    @Test
    public void resumeTicksAtOnceRepeatedResumeKeepsOneTimerAndPauseStopsIt() throws Exception {
        // Reaching zero within three seconds means the listener ran at least twice after resuming.
        CountDownLatch ticks = new CountDownLatch(2);
        EventRepeatController controller = new EventRepeatController();
        controller.setListener(ticks::countDown);

        controller.resume();
        Timer timer = controller.timer;
        controller.resume();
        assertSame(timer, controller.timer);
        assertTrue(ticks.await(3, TimeUnit.SECONDS));

        controller.pause();
        assertNull(controller.timer);
    }
}
