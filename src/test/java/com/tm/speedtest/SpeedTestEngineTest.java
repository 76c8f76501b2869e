/*
 * Runs SpeedTestEngine against a local SpeedTestServer started once for the class. It drives three
 * tasks in turn and waits for each one's event code from the callback. The results read from the
 * engine are compared with the event bundle and with the FinishedSpeedTests record stored under
 * the measurement id. A second test pins the throughput formula.
 */
package com.tm.speedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.ixvoza.netperform.speedtest.FinishedSpeedTest;
import com.ixvoza.netperform.speedtest.FinishedSpeedTests;
import com.tm.util.logging.EventLog;

import backend.SpeedTestServer;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpeedTestEngineTest {

    /**
     * Events are keyed by code, so a later event with the same code replaces the earlier bundle;
     * LinkedHashMap keeps arrival order for the failure message.
     */
    private final Map<Integer, Bundle> events = new LinkedHashMap<>();

    @BeforeClass
    public static void startServer() throws Exception {
        // One server serves every test of the class, and it is stopped after the last test.
        SpeedTestServer.start();
    }

    @AfterClass
    public static void stopServer() {
        SpeedTestServer.stop();
    }

    @Test
    public void measuresDownloadUploadAndPingAgainstTheServerAndStoresTheResultById() {
        SpeedTestConfiguration config = SpeedTestEngine.getDefaultConfiguration();
        // Wi-Fi and 4G get the same 300000-byte download, so the run does not depend on which
        // network the emulated device reports.
        config.setDownlinkFileWiFi("/testfolder/download?size=300000");
        config.setDownlinkFile4G("/testfolder/download?size=300000");
        // The upload limit is in megabytes, since TransferSizeLimits multiplies it by 1024 × 1024,
        // so this caps uploads at 1 MB.
        config.setMaxUploadSizeWiFi(1);
        config.setMaxUploadSize4G(1);
        SpeedTestEngine engine = SpeedTestEngine.create(RuntimeEnvironment.getApplication(), config, new EventLog());
        engine.setCallback(new SpeedTestCallback() {
            @Override
            public void onEvent(int code, int value, Bundle v2) {
                events.put(code, v2);
            }
        });
        // The tasks run one at a time; each is awaited by its finishing event code (102, 202, 312)
        // before the next starts, and completion is reported as code 2.
        engine.begin();
        engine.runTask(2);
        await(102);
        engine.runTask(3);
        await(202);
        engine.runTask(6);
        await(312);
        engine.complete();
        await(2);

        for (int code : events.keySet()) {
            // Any code from 501 to 509 counts as a task failure, so the assertion message names
            // the code received.
            assertFalse("task failed with " + code, code > 500 && code < 510);
        }
        assertTrue(engine.getDownloadResult() > 0);
        // The download event's AVERAGE_MEASURE equals the engine's download result.
        assertEquals(engine.getDownloadResult(), events.get(102).getLong("AVERAGE_MEASURE"));
        assertTrue(engine.getUploadResult() > 0);
        assertTrue(engine.getHttpPingMinimum() >= 0);
        assertTrue(engine.getHttpPingMinimum() <= engine.getHttpPingMaximum());

        FinishedSpeedTest result = FinishedSpeedTests.get(engine.getMeasurementId());
        assertEquals(engine.getDownloadResult(), result.getDownlinkThroughput());
        assertEquals(engine.getUploadResult(), result.getUplinkThroughput());
        assertEquals(engine.getHttpPingMinimum(), result.getHttpPingMin(), 0.0);
        // The HTTP ping minimum is stored in both httpPingMin and pingMin.
        assertEquals(engine.getHttpPingMinimum(), result.getPingMin(), 0.0);
    }

    @Test
    public void throughputIsKilobitsPerSecondAndSurvivesZeroMillis() {
        // 1,000,000 bytes in 1000 ms gives 1,000,000 × 8 / 1000 = 8000 kbit/s; 1 byte in 0 ms
        // gives 8, the same as a 1 ms divisor.
        assertEquals(8000, SpeedTestEngine.throughput(1_000_000, 1000));
        assertEquals(8, SpeedTestEngine.throughput(1, 0));
    }

    /**
     * Polls the main looper every 10 ms until the code arrives; after 30 s it fails and lists the
     * codes received.
     */
    private void await(int code) {
        long end = System.currentTimeMillis() + 30_000;
        while (!events.containsKey(code)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                fail("no event " + code + ", got " + events.keySet());
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
