package tasks.loader;

import static com.tm.monitoring.NetPerformTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.ixvoza.netperform.NetPerformContext;
import com.sun.net.httpserver.HttpServer;
import com.tm.autotest.AutoTestConfig;
import com.tm.monitoring.Monitor;
import com.tm.monitoring.NetPerformTestSupport;
import com.tm.prefs.local.PrefsStore;
import com.tm.tasks.config.TaskConfig;
import com.tm.tasks.id.RemoteTaskId;
import com.tm.util.HexUtils;

import it.renriza.vodafonelean.util.NetPerformHelper;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** Job 101: remote auto-test tasks are fetched from the back end, parsed and taken over. */
@RunWith(RobolectricTestRunner.class)
public class RemoteTasksTest {

    private static final String AUTO_TEST_TASK = "{\"tasks\":[{\"type\":\"autotest_task\",\"id\":7,\"auto_cfg\":{"
            + "\"core.auto.cfg.allow.without.optin\":1,\"core.auto.cfg.seq.tasks\":[{\"type\":\"st\",\"interval_sec\":60}]}}]}";

    private HttpServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
        System.clearProperty("ho.backend.url");
    }

    /** A back end publishing task 7 in its task list; everything else is answered with {}. */
    private void startBackend() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            final String path = exchange.getRequestURI().getPath();
            final String body = path.endsWith("/tasks/tasks.json") ? "{\"tasks\":[{\"id\":7}]}"
                    : path.endsWith("/tasks/7.task") ? HexUtils.toHex(AUTO_TEST_TASK.getBytes(StandardCharsets.UTF_8)) : "{}";
            final byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty("ho.backend.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @Test
    public void hourlyAlarmFetchesParsesAndTakesOverRemoteAutoTest() throws Exception {
        startBackend();
        NetPerformTestSupport.reset();
        NetPerformHelper.obtain().initialize(RuntimeEnvironment.getApplication());
        NetPerformContext.start(NetPerformHelper.obtain());
        await("monitoring", NetPerformContext::isActive);

        Monitor.getInstance().onAlarm(10121984);

        await("auto test stored", () -> !PrefsStore.loadAutoTestConfig().isEmpty());
        final AutoTestConfig config = AutoTestConfig.loadSaved();
        assertEquals(1, config.getTasks().size());
        assertTrue(config.getRunWithoutASTOptIn());
    }

    @Test
    public void parserTreatsUnknownTypesAsEventsAndRejectsNonObjectEntries() throws Exception {
        final TaskParser parser = new TaskParser();
        final List<TaskConfig> tasks = parser.parseTaskList(new JSONObject("{\"tasks\":[{\"type\":\"reboot\",\"name\":\"x\"}]}"), new RemoteTaskId());
        assertEquals(TaskConfig.TaskType.Unknown, tasks.get(0).getTaskType());
        assertEquals("x", tasks.get(0).getName());

        assertTrue(parser.parseTaskList(new JSONObject("{}"), new RemoteTaskId()).isEmpty());
        assertThrows(JSONException.class, () -> parser.parseTaskList(new JSONObject("{\"tasks\":[1]}"), new RemoteTaskId()));
    }
}
