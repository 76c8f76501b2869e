package tasks.loader;

import static com.tm.monitoring.NetPerformTestSupport.await;
import static it.renriza.vodafonelean.login.LoginScreens.logIn;
import static it.renriza.vodafonelean.login.LoginScreens.open;
import static it.renriza.vodafonelean.login.LoginScreens.openAccount;
import static it.renriza.vodafonelean.login.LoginScreens.openLogin;
import static it.renriza.vodafonelean.login.LoginScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ClipData;
import android.content.Context;
import android.net.Network;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PersistableBundle;

import com.ixvoza.netperform.NetPerformContext;
import com.tm.autotest.AutoTestConfig;
import com.tm.monitoring.NetPerformTestSupport;
import com.tm.prefs.local.PrefsStore;
import com.tm.tasks.config.TaskConfig;
import com.tm.tasks.id.RemoteTaskId;

import backend.BackendStandIn;
import it.homobile.ho.R;
import it.renriza.vodafonelean.AppScreens;
import it.renriza.vodafonelean.util.NetPerformHelper;
import kotlin.io.FilesKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.nio.charset.StandardCharsets;
import java.util.List;

import sdk.features.storage.TaskStorage;

/** Remote auto-test tasks are fetched from the back end, parsed and taken over. */
@RunWith(RobolectricTestRunner.class)
public class RemoteTasksTest {

    private BackendStandIn backend;

    @After
    public void tearDown() {
        if (backend != null) {
            backend.stop();
        }
    }

    /** The system running the job the monitor scheduled, with the job's id. */
    private static void runJob(JobInfo job) throws Exception {
        // Builds the job service that the JobInfo names, through Robolectric, so that its create
        // lifecycle runs before the job starts.
        final JobService service = (JobService) Robolectric.buildService(
                Class.forName(job.getService().getClassName()).asSubclass(JobService.class)).create().get();
        // callConstructor needs a constructor with exactly these parameter types, so the list must
        // match the JobParameters of the SDK level in use. Only the job id and extras come from
        // the JobInfo; every other argument is null, 0 or false.
        service.onStartJob(ReflectionHelpers.callConstructor(JobParameters.class,
                ClassParameter.from(IBinder.class, null), ClassParameter.from(String.class, null),
                ClassParameter.from(int.class, job.getId()), ClassParameter.from(PersistableBundle.class, job.getExtras()),
                ClassParameter.from(Bundle.class, null), ClassParameter.from(ClipData.class, null), ClassParameter.from(int.class, 0),
                ClassParameter.from(boolean.class, false), ClassParameter.from(boolean.class, false), ClassParameter.from(boolean.class, false),
                ClassParameter.from(Uri[].class, null), ClassParameter.from(String[].class, null), ClassParameter.from(Network.class, null)));
    }

    /**
     * Monitoring switched on in the account's privacy page; when its hourly job runs, the tasks the
     * stand-in publishes are fetched and parsed: the periodic one reaches the task store, the auto
     * test is taken over, and no upload's answer was refused as JSON.
     */
    @Test
    public void hourlyJobFetchesRemoteTasksIntoTheTaskStore() throws Exception {
        backend = BackendStandIn.startForApp();
        // Clears the monitoring SDK's test state, so state left by an earlier test in the same
        // process does not count here.
        NetPerformTestSupport.reset();
        NetPerformHelper.obtain().initialize(AppScreens.app()); // the app's start, in a fresh process
        // Logs in, opens the home screen and then the account screen, whose privacy controls the
        // next taps use.
        final Activity account = openAccount(open(logIn(openLogin())));
        // The terms layout is tapped before the switch, and the switch's permission requests are
        // granted at once.
        tap(account, R.id.terms_consitions_layout);
        tap(account, R.id.netperform_switch);
        AppScreens.allowRequestedPermissions(account);
        await("monitoring", NetPerformContext::isActive);
        await("personalisation reported", () -> !backend.requests("netperform/event").isEmpty());

        final JobScheduler jobs = (JobScheduler) AppScreens.app().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Runs the pending job with id 10121984 at once instead of waiting for the scheduler; this
        // run fetches the remote tasks.
        runJob(jobs.getPendingJob(10121984));

        // save creates the file before it writes it: wait until the file holds the whole array
        await("tasks stored", () -> TaskStorage.file().exists() && FilesKt.readText(TaskStorage.file(), StandardCharsets.UTF_8).endsWith("]"));
        // The store holds exactly one task, the periodic one, named "signal watch".
        final JSONArray stored = new JSONArray(FilesKt.readText(TaskStorage.file(), StandardCharsets.UTF_8));
        assertEquals(1, stored.length());
        assertEquals("signal watch", stored.getJSONObject(0).getString("name"));
        // The auto test is saved apart from the task file, in the prefs store, so it is awaited
        // separately before the saved config is loaded.
        await("auto test stored", () -> !PrefsStore.loadAutoTestConfig().isEmpty());
        final AutoTestConfig config = AutoTestConfig.loadSaved();
        assertEquals(1, config.getTasks().size());
        assertTrue(config.getRunWithoutASTOptIn());
        assertTrue(backend.requests("netperform/tasks/7.task").size() == 1 && backend.requests("netperform/tasks/8.task").size() == 1);
        // An upload answer that failed to parse would show up as a JSONException message under
        // this log tag.
        assertFalse(ShadowLog.getLogsForTag("NetPerform.Event").stream().anyMatch(l -> l.msg.contains("JSONException")));
    }

    @Test
    public void parserTreatsUnknownTypesAsEventsAndRejectsNonObjectEntries() throws Exception {
        final TaskParser parser = new TaskParser();
        // An unrecognised type such as "reboot" still yields a task, of type Unknown, and the task
        // keeps its name.
        final List<TaskConfig> tasks = parser.parseTaskList(new JSONObject("{\"tasks\":[{\"type\":\"reboot\",\"name\":\"x\"}]}"), new RemoteTaskId());
        assertEquals(TaskConfig.TaskType.Unknown, tasks.get(0).getTaskType());
        assertEquals("x", tasks.get(0).getName());

        // An object without a "tasks" key gives an empty list, not an error.
        assertTrue(parser.parseTaskList(new JSONObject("{}"), new RemoteTaskId()).isEmpty());
        // An entry in the array that is not a JSON object makes the parser throw JSONException.
        assertThrows(JSONException.class, () -> parser.parseTaskList(new JSONObject("{\"tasks\":[1]}"), new RemoteTaskId()));
    }
}
