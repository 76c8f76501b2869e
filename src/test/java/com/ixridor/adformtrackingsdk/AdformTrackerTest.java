package com.ixridor.adformtrackingsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import com.ixridor.adformtrackingsdk.referrer.InstallStore;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = HttpWebViewShadow.class)
public class AdformTrackerTest {
    private HttpServer server;
    private final List<String> arrived = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void startHost() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            arrived.add(exchange.getRequestURI().toString());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        System.setProperty("adform.track.url", "http://127.0.0.1:" + server.getAddress().getPort());
        // the tracker is process-wide: each test starts its own
        Field service = AdformTracker.class.getDeclaredField("service");
        service.setAccessible(true);
        service.set(null, null);
    }

    @After
    public void stopHost() {
        System.clearProperty("adform.track.url");
        server.stop(0);
    }

    @Test
    public void startedTrackerSendsStartAndTrackedScreenToHost() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        InstallStore.initialize(app);
        InstallStore.getInstance().setLastClickTime(1L); // the referrer wait ran out long ago
        InstallStore.getInstance().setStoredVersion(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode);

        AdformTracker.startTracking(app, 4242);
        TrackPoint screen = new TrackPoint(4242);
        screen.setSectionName("Ricarica");
        AdformTracker.trackPoint(screen);

        awaitArrivals(2);
        List<String> pages = new ArrayList<>();
        for (String request : arrived) {
            Uri hit = Uri.parse("http://host" + request);
            assertEquals("/mobile/trackpoint/", hit.getPath());
            assertEquals("4242", hit.getQueryParameter("pm"));
            pages.add(hit.getQueryParameter("ADFPageName"));
        }
        String label = app.getPackageManager().getApplicationLabel(app.getApplicationInfo()).toString();
        assertEquals(List.of(label + "|Android|Start", label + "|Android|Ricarica"), pages);

        byte[] screenEvent = Base64.getMimeDecoder().decode(Uri.parse("http://host" + arrived.get(1)).getQueryParameter("md"));
        assertEquals("CUSTOM_APP_EVENT", ProtoFields.string(screenEvent, 1));
        byte[] appData = ProtoFields.message(screenEvent, 2);
        assertEquals(app.getPackageName(), ProtoFields.string(appData, 3));
        assertEquals("android-2.5.2", ProtoFields.string(appData, 6));
        byte[] startEvent = Base64.getMimeDecoder().decode(Uri.parse("http://host" + arrived.get(0)).getQueryParameter("md"));
        assertEquals("MOBILE_APP_START", ProtoFields.string(startEvent, 1));
    }

    private void awaitArrivals(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (arrived.size() < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
        assertTrue("arrived: " + arrived, arrived.size() >= count);
    }
}
