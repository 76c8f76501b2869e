package it.renriza.vodafonelean.util;

import static com.tm.monitoring.NetPerformTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.ixvoza.netperform.NetPerformContext;
import com.ixvoza.netperform.NetPerformException;
import com.ixvoza.netperform.runtime.NetPerformJobService;
import com.tm.monitoring.DataEntry;
import com.tm.monitoring.Monitor;
import com.tm.monitoring.NetPerformTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import backend.BackendStandIn;

/** Monitoring started with the user's number from the privacy toggle, and stopped. */
@RunWith(RobolectricTestRunner.class)
public class NetPerformHelperTest {

    /**
     * Config asset name handed straight to NetPerformContext in the check that init fails without
     * the declared job service.
     */
    private static final String CONFIG = "netperform_android_2022100201_v900_example.cfg";

    private BackendStandIn backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.startForApp();
        NetPerformTestSupport.reset();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * True when any recorded request matched by pathPart has a body containing text; it is a
     * substring test, so a quoted value like "\"stopped\"" matches only that JSON string token.
     */
    private boolean received(String pathPart, String text) {
        return backend.requests(pathPart).stream().anyMatch(r -> r.body.contains(text));
    }

    @Test
    public void sdkInitialisesFromItsConfigOnlyWithItsServicesDeclared() throws Exception {
        NetPerformHelper.obtain().initialize(app);
        assertEquals(backend.url() + "netperform", Monitor.getConfiguration().getUploadUrl());
        assertFalse(NetPerformContext.isEnabled());

        // With the job service removed from the package manager, a direct init with CONFIG must
        // throw NetPerformException.
        shadowOf(app.getPackageManager()).removeService(new ComponentName(app, NetPerformJobService.class));
        assertThrows(NetPerformException.class, () -> new NetPerformContext(app, CONFIG).init());
    }

    @Test
    public void privacyToggleStartsPersonalisedMonitoringAndStopsIt() throws Exception {
        // Both permissions are granted before initialize; the upload test below grants none.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
        final NetPerformHelper helper = NetPerformHelper.obtain();
        helper.initialize(app);
        final Activity account = Robolectric.buildActivity(Activity.class).setup().get();

        helper.startWithMsisdn(account, "3471234567");

        // isRunning turns true asynchronously, so it is awaited rather than asserted at once.
        await("personalised monitoring", helper::isRunning);
        assertTrue(NetPerformContext.isActive());
        await("personalisation reported", () -> received("netperform/event", "3471234567"));

        // Stopping is synchronous for isRunning, but the stop event reaches the backend later,
        // hence the await that follows.
        helper.stop();
        assertFalse(helper.isRunning());
        await("stop reported", () -> received("netperform/event", "\"stopped\""));
    }

    @Test
    public void collectedSamplesCanBeReadAndAreUploaded() throws Exception {
        final NetPerformHelper helper = NetPerformHelper.obtain();
        helper.initialize(app);
        // Starts without a number: the second argument is null.
        helper.start(Robolectric.buildActivity(Activity.class).setup().get(), null);
        await("monitoring", NetPerformContext::isActive);

        // The connectivity broadcast should make the monitor record an entry of type
        // "connectivity" among its data entries.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await("connectivity sample", () -> Arrays.stream(Monitor.getInstance().getDataEntries())
                .map(DataEntry::getType).anyMatch("connectivity"::equals));

        // Flushing the buffers pushes the recorded entries out, so the connectivity sample can be
        // found in a netperform/data body.
        Monitor.getInstance().flushBuffers();
        await("samples uploaded", () -> received("netperform/data", "\"connectivity\""));
    }
}
