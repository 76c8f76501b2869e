/*
 * Checks that a BOOT_COMPLETED broadcast, once the helper has initialized the SDK on reset process
 * state, schedules a one-shot JobScheduler job for NetPerformJobService with a 40 s minimum
 * latency. It also checks that the stored reboot counter reads 1.
 */
package com.ixvoza.netperform.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.tm.monitoring.NetPerformTestSupport;
import com.tm.prefs.local.LocalPrefs;

import it.renriza.vodafonelean.util.NetPerformHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** After a reboot the boot broadcast schedules the SDK's start again. */
@RunWith(RobolectricTestRunner.class)
public class RebootIntentReceiverTest {

    @Test
    public void bootBroadcastReschedulesMonitoringAndCountsTheReboot() throws Exception {
        // Clears the process-wide monitor and runtime so that initialization binds to this test's
        // application.
        NetPerformTestSupport.reset();
        final Application app = RuntimeEnvironment.getApplication();
        NetPerformHelper.obtain().initialize(app);

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The broadcast is delivered through the main looper, so idling it runs the receiver
        // before the scheduler is checked.
        shadowOf(Looper.getMainLooper()).idle();

        final JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // The restart job is looked up by the fixed id the receiver schedules it under; it is null
        // if the receiver never ran.
        final JobInfo restart = jobs.getPendingJob(26031989);
        assertNotNull(restart);
        assertEquals(40000L, restart.getMinLatencyMillis());
        assertEquals(NetPerformJobService.class.getName(), restart.getService().getClassName());
        assertEquals(1, LocalPrefs.getRebootCounter());
    }
}
