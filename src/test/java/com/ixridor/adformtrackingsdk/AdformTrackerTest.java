package com.ixridor.adformtrackingsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

        Map<Integer, Object> event = fields(Base64.getMimeDecoder().decode(Uri.parse("http://host" + arrived.get(1)).getQueryParameter("md")));
        assertEquals("CUSTOM_APP_EVENT", ((ByteString) event.get(1)).toStringUtf8());
        Map<Integer, Object> data = fields(((ByteString) event.get(2)).toByteArray());
        assertEquals(app.getPackageName(), ((ByteString) data.get(3)).toStringUtf8());
        assertEquals("android-2.5.2", ((ByteString) data.get(6)).toStringUtf8());
        assertEquals("MOBILE_APP_START", ((ByteString) fields(Base64.getMimeDecoder()
                .decode(Uri.parse("http://host" + arrived.get(0)).getQueryParameter("md"))).get(1)).toStringUtf8());
    }

    private void awaitArrivals(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (arrived.size() < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
        assertTrue("arrived: " + arrived, arrived.size() >= count);
    }

    /** Top-level fields of a protobuf message: field number to value (ByteString or Long). */
    static Map<Integer, Object> fields(byte[] message) throws Exception {
        Map<Integer, Object> fields = new HashMap<>();
        CodedInputStream in = CodedInputStream.newInstance(message);
        for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
            int wireType = tag & 7;
            fields.put(tag >>> 3, wireType == 2 ? in.readBytes() : wireType == 0 ? (Object) in.readInt64() : null);
            if (wireType != 2 && wireType != 0) {
                in.skipField(tag);
            }
        }
        return fields;
    }
}
