/*
 * Runs the monitoring SDK against a local HttpServer that answers every request with the current
 * answer string, reached through ho.backend.url. Start is awaited until the SDK is active, and its
 * periodic hourly job is checked. Setting the answer to active false and flushing buffers lets the
 * SDK see the kill switch, and a personalized start then reports DEACTIVATED_REMOTELY. Setting it
 * back to active true and starting again reactivates the SDK.
 */
package com.tm.monitoring;

import static com.tm.monitoring.NetPerformTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;

import com.ixvoza.netperform.NetPerformContext;
import com.ixvoza.netperform.NetPerformStateListener;
import com.ixvoza.netperform.NoOpStateListener;
import com.sun.net.httpserver.HttpServer;

import it.renriza.vodafonelean.util.NetPerformHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Starting monitoring schedules its hourly run; the back end's kill switch deactivates it until a heartbeat is answered active. */
@RunWith(RobolectricTestRunner.class)
public class MonitorLifecycleTest {

    private HttpServer server;
    /**
     * The field is volatile because the server's handler threads read it while the test thread
     * changes it between phases.
     */
    private volatile String answer = "{}";

    @After
    public void tearDown() {
        // stop(0) closes the server at once, without waiting for open exchanges.
        server.stop(0);
        System.clearProperty("ho.backend.url");
    }

    @Test
    public void startSchedulesTheHourlyRunAndTheKillSwitchHoldsUntilTheHeartbeat() throws Exception {
        // Port 0 lets the system pick a free port, which is then read back for the backend URL.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Every path gets status 200 and the same body, so any request the SDK makes reads
        // whatever answer is set at that moment.
        server.createContext("/", exchange -> {
            final byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            // The content length is the byte count of the UTF-8 body, not the string's char count.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty("ho.backend.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        // Resets before initializing so that singletons left by earlier tests do not carry their
        // state into this run.
        NetPerformTestSupport.reset();
        final NetPerformHelper helper = NetPerformHelper.obtain();
        helper.initialize(RuntimeEnvironment.getApplication());

        NetPerformContext.start(helper);
        // The start completes on background threads, so await keeps running the main looper until
        // isActive holds or 10 s pass.
        await("monitoring", NetPerformContext::isActive);
        final JobScheduler jobs = (JobScheduler) RuntimeEnvironment.getApplication().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        final JobInfo hourly = jobs.getPendingJob(10121984);
        assertTrue(hourly.isPeriodic());
        // 3600000 ms is 60 × 60 × 1000, one hour.
        assertEquals(3600000L, hourly.getIntervalMillis());

        answer = "{\"active\":false}";
        // Flushing sends a request to the server, whose reply now carries active false; await then
        // waits for the heartbeat state.
        Monitor.getInstance().flushBuffers();
        await("remote deactivation", NetPerformContext::isHeartbeat);
        assertFalse(NetPerformContext.isEnabled());

        final List<NetPerformStateListener.Error> errors = new ArrayList<>();
        // Only errors are collected; onStarted is overridden to do nothing.
        NetPerformContext.startPersonalized(new NoOpStateListener() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onError(NetPerformStateListener.Error error) {
                errors.add(error);
            }
        }, "3471234567");
        // This check runs right after the call with no await, so the error must be reported during
        // startPersonalized itself.
        assertEquals(List.of(NetPerformStateListener.Error.DEACTIVATED_REMOTELY), errors);

        answer = "{\"active\":true}";
        NetPerformContext.start(helper);
        await("heartbeat reactivation", NetPerformContext::isActive);
    }
}
