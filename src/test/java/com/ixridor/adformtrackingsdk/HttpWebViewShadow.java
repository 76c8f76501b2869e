package com.ixridor.adformtrackingsdk;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Test stand-in for the web engine Robolectric lacks: a loaded URL is fetched over HTTP (with the
 * characters a request line may not hold escaped, as an engine does), then the page callbacks run
 * as after a finished page.
 */
@Implements(WebView.class)
public class HttpWebViewShadow extends ShadowWebView {
    @Implementation
    @Override
    protected void loadUrl(String url) {
        StringBuilder escaped = new StringBuilder();
        for (char c : url.toCharArray()) {
            escaped.append("|^{}\"<> `\\".indexOf(c) >= 0 ? String.format("%%%02X", (int) c) : String.valueOf(c));
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(escaped.toString()).openConnection();
            connection.getResponseCode();
            connection.disconnect();
        } catch (IOException e) {
            // a page that failed to load still finishes
        }
        performSuccessfulPageLoadClientCallbacks();
        super.loadUrl(url);
    }
}
