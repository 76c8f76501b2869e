package com.tm.speedtest.utils;

import android.os.SystemClock;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Times the page load of the website task: from start() until the first page finished, which it
 * hands to its listener once.
 */
public class WebViewTracker extends WebViewClient {

    /** Receives the load time in ms. */
    public interface Listener {
        void onPageLoaded(long millis);
    }

    private final Listener listener;
    private long startTime;
    private boolean done;

    public WebViewTracker(Listener listener) {
        this.listener = listener;
    }

    public void start() {
        startTime = SystemClock.elapsedRealtime();
        done = false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (!done) {
            done = true;
            listener.onPageLoaded(SystemClock.elapsedRealtime() - startTime);
        }
    }
}
