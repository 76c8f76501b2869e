package com.ixridor.adformtrackingsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import backend.BackendStandIn;
import it.renriza.vodafonelean.VodafoneLeanApp;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HttpWebViewShadow.class)
public class AdformTrackerTest {
    private BackendStandIn backend;
    private VodafoneLeanApp app;

    @Before
    public void startApp() throws Exception {
        backend = BackendStandIn.startForApp();
        app = (VodafoneLeanApp) RuntimeEnvironment.getApplication();
        InstallStore.initialize(app);
        InstallStore.getInstance().setLastClickTime(1L); // the referrer wait ran out long ago
        InstallStore.getInstance().setStoredVersion(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode);
        // The tracker is process-wide and an earlier test's app may have started it: start this
        // app's own, as the process start does.
        Field service = AdformTracker.class.getDeclaredField("service");
        service.setAccessible(true);
        service.set(null, null);
        app.onCreate();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void appStartAndATrackedScreenReachTheTrackingHost() throws Exception {
        // what a screen does as it opens (BaseActivity.setAdformUser)
        app.getTrackPoint().setSectionName("Ricarica");
        AdformTracker.trackPoint(app.getTrackPoint());

        List<Uri> hits = awaitTrackPoints(2);
        List<String> pages = new ArrayList<>();
        for (Uri hit : hits) {
            assertEquals(app.getTrackPoint().getTrackPointId(), hit.getQueryParameter("pm"));
            pages.add(hit.getQueryParameter("ADFPageName"));
        }
        String label = app.getPackageManager().getApplicationLabel(app.getApplicationInfo()).toString();
        assertEquals(List.of(label + "|Android|Start", label + "|Android|Ricarica"), pages);

        byte[] screenEvent = Base64.getMimeDecoder().decode(hits.get(1).getQueryParameter("md"));
        assertEquals("CUSTOM_APP_EVENT", ProtoFields.string(screenEvent, 1));
        byte[] appData = ProtoFields.message(screenEvent, 2);
        assertEquals(app.getPackageName(), ProtoFields.string(appData, 3));
        assertEquals("android-2.5.2", ProtoFields.string(appData, 6));
        byte[] startEvent = Base64.getMimeDecoder().decode(hits.get(0).getQueryParameter("md"));
        assertEquals("MOBILE_APP_START", ProtoFields.string(startEvent, 1));
    }

    private List<Uri> awaitTrackPoints(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (backend.requests("/mobile/trackpoint/").size() < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
        List<Uri> hits = new ArrayList<>();
        for (BackendStandIn.Request request : backend.requests("/mobile/trackpoint/")) {
            hits.add(Uri.parse("http://host/?" + request.query));
        }
        assertTrue("arrived: " + backend.requests(), hits.size() >= count);
        return hits;
    }
}
