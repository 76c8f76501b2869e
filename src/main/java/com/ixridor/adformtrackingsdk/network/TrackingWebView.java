/*
 * Wraps a WebView that loads tracking URLs. loadUrl prefixes the given path with a tracking host
 * and turns cookie acceptance off. The nested client turns cookies back on when the page finishes,
 * then reports completion or errors to the one listener registered with setListener. With no
 * listener set, finished pages and errors get only the base WebViewClient handling.
 */
package com.ixridor.adformtrackingsdk.network;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixridor.adformtrackingsdk.utils.Logger;

@SuppressLint("SetJavaScriptEnabled")
public class TrackingWebView extends WebView {
    public interface PageListener {
        void onPageFinished2(WebView webView, String url);

        void onError(String desc);
    }

    /**
     * Picks the https or http default host in loadUrl; a change takes effect on the next load.
     */
    private boolean useHttps = true;
    private final String userAgent;
    private TrackingWebView.PageListener listener;

    public TrackingWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        // The user agent is read once here, after JavaScript is enabled, and returned unchanged by
        // getUserAgent.
        userAgent = getSettings().getUserAgentString();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            getSettings().setAllowUniversalAccessFromFileURLs(false);
        // Console output from the loaded page goes to the debug log, and returning true marks each
        // message as handled.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Logger.debug("onConsoleMessage: " + consoleMessage.message());
                return true;
            }
        });
        setWebViewClient(new TrackingWebViewClient());
    }

    public String getUserAgent() {
        return userAgent;
    }

    @Override
    public void loadUrl(String url) {
        // The url argument must start with "/". For example, "/mobile/trackpoint/?pm=7" becomes
        // the host followed by that path. The system property adform.track.url replaces the host.
        String additionalQuery = System.getProperty("adform.track.url", useHttps ? "https://track.adform.net" : "http://track.adform.net");
        additionalQuery += url;
        // Cookies stay off while the tracking page loads and are turned back on in onPageFinished
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(false);
        Logger.debug("Loading tracking URL...");
        super.loadUrl(additionalQuery);
    }

    public void setEnabledHttps(boolean useHttps) {
        this.useHttps = useHttps;
    }

    public class TrackingWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            CookieManager cookieManager = CookieManager.getInstance();
            // Turns cookies back on after loadUrl disabled them, before the listener is told the
            // page finished.
            cookieManager.setAcceptCookie(true);
            if (listener != null)
                listener.onPageFinished2(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @SuppressWarnings("deprecation")
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        /**
         * On API 23 and later the listener gets the error description and code; the else branch
         * sends only a fixed message.
         */
        @TargetApi(android.os.Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (listener != null)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    listener.onError(error.getDescription() + ", error code: " + error.getErrorCode());
                else
                    listener.onError("error from webview");
        }

        /**
         * Passes HTTP error responses on with their status code, for example "http error received:
         * 404".
         */
        @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            if (listener != null)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    listener.onError("http error received: " + errorResponse.getStatusCode());
                else
                    listener.onError("http error received");
        }
    }

    public void setListener(TrackingWebView.PageListener listener) {
        this.listener = listener;
    }
}
