/*
 * Adapts a ChromeWebView to the WebViewBridge contract so a Cordova web view can drive it. init
 * must run once before use: it stores the collaborators, configures the web view settings
 * (JavaScript, storage, app cache, user agent from preferences), registers a network mode that
 * pushes online state into the web view on the UI thread, and exposes a CordovaBridge to page
 * scripts as "_cordovaNative". Most other methods forward directly to the wrapped web view.
 */
package com.dranetor.connect.chromeview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;

import com.dranetor.connect.cordova.CordovaBridge;
import com.dranetor.connect.cordova.CordovaInterface;
import com.dranetor.connect.cordova.CordovaPreferences;
import com.dranetor.connect.cordova.ResourceApi;
import com.dranetor.connect.cordova.CordovaWebView;
import com.dranetor.connect.cordova.WebViewBridge;
import com.dranetor.connect.cordova.CordovaCookieManager;
import com.dranetor.connect.cordova.NetworkManager;
import com.dranetor.connect.cordova.PluginManager;

import org.chromium.android_webview.AwSettings;
import org.chromium.content_public.browser.ContentBitmapCallback;

public class ChromeWebViewEngine implements WebViewBridge {

    public static final String TAG = "ChromeWebViewEngine";

    protected CordovaInterface cordova;
    protected CordovaWebView cordovaWebView;
    protected WebViewBridge.Client client;
    protected final ChromeWebView webView;
    protected final ChromeCookieManager cookieManager;
    protected CordovaPreferences preferences;
    protected ResourceApi resourceApi;
    protected CordovaBridge bridge;
    protected PluginManager pluginManager;
    protected NetworkManager networkManager;

    /**
     * Builds a new ChromeWebView for the given context and delegates to the main constructor.
     */
    public ChromeWebViewEngine(Context context, CordovaPreferences preferences) {
        this(new ChromeWebView(context), preferences);
    }

    /**
     * Preferences start as null here, so init later takes them from the parent web view.
     */
    public ChromeWebViewEngine(ChromeWebView webView) {
        this (webView, null);
    }

    /**
     * The web view and cookie manager are fixed at construction; everything else is supplied by
     * init.
     */
    public ChromeWebViewEngine(ChromeWebView webView, CordovaPreferences preferences) {
        this.preferences = preferences;
        this.webView = webView;
        cookieManager = new ChromeCookieManager();
    }

    public ChromeWebView getWebView() {
        return webView;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void init(CordovaWebView parentWebView, CordovaInterface cordova,
                     final WebViewBridge.Client client, ResourceApi resourceApi,
                     PluginManager pluginManager, NetworkManager networkManager) {

        // cordova is set on the first init, so any later call fails here instead of reconfiguring
        // the web view and adding a second network mode and bridge.
        if (this.cordova != null) {
            throw new IllegalStateException();
        }

        // Preferences passed to the constructor win; otherwise the parent web view's preferences
        // are used, and they must be available before the user agent is read below.
        if (this.preferences == null) {
            this.preferences = parentWebView.getPreferences();
        }
        this.cordovaWebView = parentWebView;
        this.cordova = cordova;
        this.client = client;
        this.resourceApi = resourceApi;
        this.pluginManager = pluginManager;
        this.networkManager = networkManager;

        // The web view is initialized with this engine before any settings are applied to it.
        this.webView.init(this, cordova);

        webView.setInitialScale(0);
        webView.setVerticalScrollBarEnabled(false);

        final AwSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);

        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSaveFormData(false);
        settings.setAllowUniversalAccessFromFileURLs(true);
        settings.setMediaPlaybackRequiresUserGesture(false);

        // The app cache is stored in the application's private "database" directory.
        String databasePath = webView.getContext().getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAppCachePath(databasePath);
        settings.setAppCacheEnabled(true);

        // The default agent is read before any change so that AppendUserAgent builds on the stock
        // string.
        String defaultUserAgent = settings.getUserAgentString();

        // OverrideUserAgent takes precedence; AppendUserAgent is only consulted when no override
        // is set, e.g. append "App/1" gives "<default agent> App/1".
        String overrideUserAgent = preferences.getString("OverrideUserAgent", null);
        if (overrideUserAgent != null) {
            settings.setUserAgentString(overrideUserAgent);
        } else {
            String appendUserAgent = preferences.getString("AppendUserAgent", null);
            if (appendUserAgent != null) {
                settings.setUserAgentString(defaultUserAgent + " " + appendUserAgent);
            }
        }

        // The delegate lets the network manager toggle the web view's online flag and schedule
        // that work through the activity's UI thread.
        networkManager.addMode(new NetworkManager.NetworkAvailabilityMode(new NetworkManager.NetworkAvailabilityMode.Delegate() {
            @Override
            public void setNetworkAvailable(final boolean value) {
                webView.setNetworkAvailable(value);
            }

            @Override
            public void runOnUiThread(Runnable r) {
                cordova.getActivity().runOnUiThread(r);
            }
        }));

        // The bridge routes calls from page scripts to the plugin and network managers given to
        // init.
        bridge = new CordovaBridge(pluginManager, networkManager);
        exposeJsInterface(webView, bridge);
    }

    private static void exposeJsInterface(ChromeWebView webView, CordovaBridge bridge) {
        // Below API 17 no Java object is exposed to page scripts, so the native bridge is
        // unavailable on those versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Log.i(TAG, "Disabled addJavascriptInterface() bridge since Android version is old.");
        } else {
            Object exposedJsInterface = new JavascriptBridge(bridge);
            webView.addJavascriptInterface(exposedJsInterface, "_cordovaNative");
        }
    }

    public CordovaWebView getCordovaWebView() {
        return cordovaWebView;
    }

    @Override
    public CordovaCookieManager getCookieManager() {
        return cookieManager;
    }

    @Override
    public View getView() {
        return webView;
    }

    @Override
    public void loadUrl(String url, boolean clearNavigationStack) {
        webView.loadUrl(url);
    }

    @Override
    public String getUrl() {
        return webView.getUrl();
    }

    public void stopLoading() {
        webView.stopLoading();
    }

    @Override
    public void clearCache() {
        // Passes true to clear disk-cached files as well as the in-memory cache.
        webView.clearCache(true);
    }

    @Override
    public void clearHistory() {
        webView.clearHistory();
    }

    @Override
    public boolean canGoBack() {
        return webView.canGoBack();
    }

    @Override
    public boolean goBack() {
        if (ChromeWebView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void setPaused(boolean value) {
        // Pausing or resuming stops or restarts the web view's JavaScript timers.
        if (value) {
            webView.pauseTimers();
        } else {
            webView.resumeTimers();
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void destroy() {
        if (ChromeWebView.webView != null) {
            webView.loadUrl("about:blank");
        }
        webView.pendingUrl = null;
    }

    @SuppressLint("NewApi")
    @Override
    public void evaluateJavascript(String js, ValueCallback<String> callback) {
        // Before KitKat the script runs as a javascript: URL, so the callback is never invoked on
        // that path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            webView.loadUrl("javascript:"
                    + js);
        } else {
            webView.evaluateJavascript(js, callback);
        }

    }

    /**
     * Forwards the asynchronous bitmap capture to the web view, which reports the result through
     * the callback.
     */
    public void captureAsyncPicture(ContentBitmapCallback callback) {
        webView.captureAsyncPicture(callback);
    }
}
