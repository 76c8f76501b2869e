/*
 * Checks that the tracking screen loads the URL it was launched with into its web view, and that
 * an empty URL makes the screen finish. The open helper launches through TrackSimActivity.launch
 * from a throwaway host activity, reads back the intent that call started, builds the real
 * activity from that intent and drains the main looper before any assertion runs.
 */
package it.renriza.vodafonelean.track_sim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import it.homobile.ho.R;

/** The shipment page opens in the screen's web view; without a page the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class TrackSimActivityTest {

    private TrackSimActivity open(String url) {
        TrackSimActivity.launch(Robolectric.buildActivity(android.app.Activity.class).setup().get(), url);
        // The intent is read back rather than built here, so the test exercises whatever extras
        // launch actually puts in it.
        Intent started = Shadows.shadowOf((android.app.Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        TrackSimActivity activity = Robolectric.buildActivity(TrackSimActivity.class, started).setup().get();
        // Idling the main looper lets posted work, such as a load or a finish call, run before the
        // caller checks.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void shipmentPageIsLoaded() {
        TrackSimActivity activity = open("http://127.0.0.1/shipment/3510000010");
        WebView webView = activity.findViewById(R.id.webview);
        assertEquals("http://127.0.0.1/shipment/3510000010", Shadows.shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void missingPageGoesBack() {
        // The empty URL stands for a missing page; the screen is expected to have called finish
        // during setup.
        TrackSimActivity activity = open("");
        assertTrue(activity.isFinishing());
    }
}
