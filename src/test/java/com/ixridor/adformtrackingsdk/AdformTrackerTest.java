/*
 * Runs the tracker inside a Robolectric app against BackendStandIn and checks which track points
 * reach it. HttpWebViewShadow turns every WebView load into a real HTTP request, and trackPoints
 * reads the backend's log of /mobile/trackpoint/ queries. idle and await pump the main looper
 * while background threads run. Each test resets the process-wide tracker through startApp, then
 * opens screens and switches the shadowed connectivity, checking that points queued while offline
 * go out in order once a network is back.
 */
package com.ixridor.adformtrackingsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;

import com.ixridor.adformtrackingsdk.referrer.InstallStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendStandIn;
import it.renriza.vodafonelean.VodafoneLeanApp;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HttpWebViewShadow.class)
public class AdformTrackerTest {
    /**
     * Started in setUp and stopped in tearDown, so each test sees only its own requests.
     */
    private BackendStandIn backend;
    private VodafoneLeanApp app;
    private ConnectivityManager connectivity;

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.startForApp();
        app = (VodafoneLeanApp) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE); // granted at install
        connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        InstallStore.initialize(app);
        InstallStore.getInstance().setLastClickTime(1L); // the referrer wait ran out long ago
        InstallStore.getInstance().setStoredVersion(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The tracker is process-wide and an earlier test's app may have started it: start this app's own, as the process start does. */
    private void startApp() throws Exception {
        Field service = AdformTracker.class.getDeclaredField("service");
        service.setAccessible(true);
        // A null receiver sets the static field; getDeclaredField throws NoSuchFieldException,
        // failing the test, if the tracker has no field named "service".
        service.set(null, null);
        app.onCreate();
    }

    @Test
    public void appStartAndAScreensPageReachTheTrackingHost() throws Exception {
        startApp();
        openScreen("Ricarica");

        // The start point must come first and the screen's page second, each named as application
        // label|Android|page.
        await(() -> trackPoints().size() >= 2);
        List<Uri> hits = trackPoints();
        String label = app.getPackageManager().getApplicationLabel(app.getApplicationInfo()).toString();
        assertEquals(label + "|Android|Start", hits.get(0).getQueryParameter("ADFPageName"));
        assertEquals(label + "|Android|Ricarica", hits.get(1).getQueryParameter("ADFPageName"));
        assertEquals(app.getTrackPoint().getTrackPointId(), hits.get(1).getQueryParameter("pm"));

        // The md parameter is Base64-encoded protobuf; the MIME decoder ignores line breaks and
        // other characters outside the Base64 alphabet.
        byte[] screenEvent = Base64.getMimeDecoder().decode(hits.get(1).getQueryParameter("md"));
        // Field 1 holds the event name, and field 2 holds a nested message whose fields 3 and 6
        // carry the package name and the SDK version string.
        assertEquals("CUSTOM_APP_EVENT", ProtoFields.string(screenEvent, 1));
        byte[] appData = ProtoFields.message(screenEvent, 2);
        assertEquals(app.getPackageName(), ProtoFields.string(appData, 3));
        assertEquals("android-2.5.2", ProtoFields.string(appData, 6));
        byte[] startEvent = Base64.getMimeDecoder().decode(hits.get(0).getQueryParameter("md"));
        assertEquals("MOBILE_APP_START", ProtoFields.string(startEvent, 1));
    }

    @Test
    public void pointsQueuedOfflineAreSavedOnPauseAndSentOnResumeOnline() throws Exception {
        // Clearing the active network takes the app offline; the zero-hit check after idling shows
        // that nothing left the queue.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        startApp();
        openScreen("Ricarica");
        idle(3000);
        assertEquals(0, trackPoints().size());

        AdformTracker.pauseTracking(); // BaseActivity.onPause
        // Waits for the queue file written on pause before the network comes back.
        await(() -> app.getFileStreamPath("AdformTrackingSdk.info").exists());
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        AdformTracker.resumeTracking(app); // BaseActivity.onResume

        await(() -> trackPoints().size() >= 2);
        assertTrue(trackPoints().get(0).getQueryParameter("ADFPageName").endsWith("|Android|Start"));
        assertTrue(trackPoints().get(1).getQueryParameter("ADFPageName").endsWith("|Android|Ricarica"));
    }

    @Test
    public void pointsQueuedOfflineGoOutWithTheNextScreenOnceOnline() throws Exception {
        shadowOf(connectivity).setActiveNetworkInfo(null);
        startApp();
        openScreen("Ricarica");
        idle(3000);
        assertEquals(0, trackPoints().size());

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        openScreen("Offerte"); // the next screen, with no pause between

        // Three hits: the two queued points flushed by this screen, then its own Offerte point as
        // the third.
        await(() -> trackPoints().size() >= 3);
        assertTrue(trackPoints().get(2).getQueryParameter("ADFPageName").endsWith("|Android|Offerte"));
    }

    /** What a screen does as it opens: BaseActivity.onResume, then setAdformUser with its page name. */
    private void openScreen(String page) {
        AdformTracker.resumeTracking(app);
        app.getTrackPoint().setSectionName(page);
        AdformTracker.trackPoint(app.getTrackPoint());
    }

    private List<Uri> trackPoints() {
        List<Uri> hits = new ArrayList<>();
        // Uri.parse needs a full URL to expose query parameters; only the query part is read
        // afterwards.
        for (BackendStandIn.Request request : backend.requests("/mobile/trackpoint/")) {
            hits.add(Uri.parse("http://host/?" + request.query));
        }
        return hits;
    }

    private void idle(long millis) throws InterruptedException {
        // Measured in wall time: each round advances the main looper's clock by 200 ms and sleeps
        // 50 ms so HTTP threads can progress, so idle(3000) runs at most about 60 rounds.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
    }

    private void await(BooleanSupplier condition) throws InterruptedException {
        // Polls for up to 20 seconds of wall time; if the condition never holds, the final assert
        // lists every request the backend saw.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle(100);
        }
        assertTrue("arrived: " + backend.requests(), condition.getAsBoolean());
    }
}
