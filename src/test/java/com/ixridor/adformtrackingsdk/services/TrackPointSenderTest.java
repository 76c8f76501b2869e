package com.ixridor.adformtrackingsdk.services;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.ixridor.adformtrackingsdk.TrackPoint;
import com.ixridor.adformtrackingsdk.network.TrackingWebView;
import com.ixridor.adformtrackingsdk.storage.EventStore;
import com.ixridor.adformtrackingsdk.utils.TrackPointStoreAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackPointSenderTest {
    @Test
    public void pointTrackedOfflineStaysQueuedSurvivesPauseAndIsSentOnceOnline() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE); // granted at install
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        TrackingWebView webView = new TrackingWebView(app);
        EventStore store = new EventStore(app);
        TrackPoint point = new TrackPoint(4242);
        point.setSectionName("Ricarica");
        store.addTrackPoint(point);

        new TrackPointSender(app, new TrackPointStoreAdapter(store), new Handler(Looper.getMainLooper()), webView).sendNextTrackPoint();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(webView).getLastLoadedUrl());
        assertSame(point, store.peekTrackPoint());

        store.save(app); // as on pause
        EventStore restored = new EventStore(app);
        restored.restore(app); // as on resume
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        new TrackPointSender(app, new TrackPointStoreAdapter(restored), new Handler(Looper.getMainLooper()), webView).sendNextTrackPoint();
        shadowOf(Looper.getMainLooper()).idle();

        String url = shadowOf(webView).getLastLoadedUrl();
        assertTrue(url, url.contains("/mobile/trackpoint/?pm=4242&ADFPageName="));
        assertTrue(url, url.contains("%7CAndroid%7CRicarica&"));
    }
}
