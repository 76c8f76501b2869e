/*
 * Sends track points by encoding them into a URL that the tracking WebView loads, and reports the
 * outcome through a SendCallback. send initializes the default parameters, collects device data,
 * serializes the request with TrackRequestBuilder, Base64- and URL-encodes it, builds the query
 * path and posts the load to the given Handler. The sender registers itself as the WebView's
 * PageListener, so a finished page triggers onSent with the track point and events saved by the
 * latest send, and then both are cleared. The app key, debug mode and referrer setters affect only
 * sends made after they are called.
 */
package com.ixridor.adformtrackingsdk.network;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.ixridor.adformtrackingsdk.TrackPoint;
import com.ixridor.adformtrackingsdk.entities.FBEvent;
import com.ixridor.adformtrackingsdk.exceptions.BuildException;
import com.ixridor.adformtrackingsdk.interfaces.FbEventSource;
import com.ixridor.adformtrackingsdk.utils.IabConsentPrefs;
import com.ixridor.adformtrackingsdk.utils.NetworkUtils;
import com.ixridor.adformtrackingsdk.utils.PackageInfoProvider;
import com.ixridor.adformtrackingsdk.utils.Logger;
import com.ixridor.adformtrackingsdk.utils.SimStateChecker;
import com.ixridor.adformtrackingsdk.utils.StreamUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class WebTrackPointSender implements TrackingWebView.PageListener {
    public interface SendCallback {
        void onSent(TrackPoint trackPoint, ArrayList<? extends FbEventSource> fbEvents);

        void onFailed(TrackPoint trackPoint, ArrayList<FBEvent> fbEvents);
    }

    private final com.ixridor.adformtrackingsdk.entities.DefaultParameters defaultParameters;
    private final Context context;
    private final SendCallback callback;
    private final Handler handler;
    private final TrackingWebView webView;
    /**
     * Kept from send until the page-finished callback so that onSent can report which track point
     * was delivered; null when no send is pending.
     */
    private TrackPoint currentTrackPoint = null;
    private ArrayList<FBEvent> pendingEvents;
    private boolean referrerEnabled;
    private String appKey;
    private boolean debugMode;

    public WebTrackPointSender(Context context, SendCallback callback, Handler handler, TrackingWebView webView) {
        this.context = context;
        this.handler = handler;
        this.webView = webView;
        this.webView.setListener(this);
        defaultParameters = new com.ixridor.adformtrackingsdk.entities.DefaultParameters(new PackageInfoProvider(context), new IabConsentPrefs(PreferenceManager.getDefaultSharedPreferences(context)));
        this.callback = callback;
        // Starts cookie syncing and enables cookies before any tracking page loads.
        CookieSyncManager.createInstance(context).startSync();
        CookieManager.getInstance().setAcceptCookie(true);
    }

    /**
     * Collects device data for the DeviceInfo section. The network type is looked up only when
     * both the phone-state and the network-state permissions are granted. Priority is 5 on tablets
     * and 4 otherwise, and underscores in the locale become hyphens, so "en_US" becomes "en-US".
     */
    private com.ixridor.adformtrackingsdk.entities.EventData buildDefaultParameters(String userAgent) {
        com.ixridor.adformtrackingsdk.entities.EventData data = new com.ixridor.adformtrackingsdk.entities.EventData();
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED) {
            data.setSize(NetworkUtils.getNetworkTypeCode(context));
        }
        data.setPriority(StreamUtils.isTablet(context) ? 5 : 4);
        data.setValue(context.getResources().getConfiguration().locale.toString().replaceAll("_", "-"));
        data.setType(Build.MANUFACTURER);
        data.setLabel(Build.MODEL);
        data.setName(Build.VERSION.RELEASE);
        data.setCategory(userAgent);
        return data;
    }

    /**
     * Builds the path that TrackingWebView.loadUrl appends to its host. For track point id 7 it
     * starts "/mobile/trackpoint/?pm=7&ADFPageName=", followed by the encoded page name, a literal
     * "|" divider and the md data.
     */
    private String buildUrl(TrackPoint trackPoint, String encodedData) throws BuildException {
        return "/mobile/trackpoint/?pm=" + trackPoint.getTrackPointId() +
                "&ADFPageName=" + encodeSection(trackPoint) +
                "&ADFdivider=|" +
                "&md=" + encodedData;
    }

    @Override
    public void onError(String desc) {
        Logger.warn(desc);
    }

    /**
     * Runs when the tracking page has loaded; the callback gets the track point and events stored
     * by send, and then both fields are reset.
     */
    @Override
    public void onPageFinished2(WebView view, String url) {
        if (callback != null)
            callback.onSent(currentTrackPoint, pendingEvents);
        currentTrackPoint = null;
        pendingEvents = null;
    }

    /**
     * Joins the app name, "Android" and the section name with "|" and URL-encodes the result, so
     * app "Shop" with section "Home" gives "Shop%7CAndroid%7CHome". A null section name throws
     * BuildException, which makes send call onFailed.
     */
    String encodeSection(TrackPoint trackPoint) throws BuildException {
        StringBuilder pageName = new StringBuilder().append(trackPoint.getAppName())
                .append("|").append("Android");
        if (trackPoint.getSectionName() != null)
            pageName.append("|").append(trackPoint.getSectionName());
        else {
            throw new BuildException("Trying to send TrackPoint with empty section name.");
        }
        try {
            return URLEncoder.encode(pageName.toString(), "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            throw new BuildException("Encode error");
        }
    }

    public boolean isReferrerEnabled() {
        return referrerEnabled;
    }

    /**
     * currentTrackPoint and pendingEvents are set before building, so onFailed receives them when
     * building throws.
     */
    public void send(final TrackPoint trackPoint, ArrayList<FBEvent> fbEvents) {
        try {
            defaultParameters.initialize(context, appKey, debugMode);
            currentTrackPoint = trackPoint;
            pendingEvents = fbEvents;
            final TrackRequestBuilder requestBuilder = TrackRequestBuilder.create(trackPoint, defaultParameters, buildDefaultParameters(webView.getUserAgent()));
            requestBuilder.withEvents(fbEvents);
            // The SIM state is added only when the referrer option is on and the type is DOWNLOAD,
            // START or UPDATE.
            if (isReferrerEnabled()) {
                if (trackPoint.getType() == TrackPoint.TrackType.DOWNLOAD || trackPoint.getType() == TrackPoint.TrackType.START || trackPoint.getType() == TrackPoint.TrackType.UPDATE) {
                    requestBuilder.withSimInserted(SimStateChecker.hasSimCard(context));
                }
            }
            // Base64.DEFAULT output contains line breaks and the characters "+", "/" and "=",
            // which the URL encoding below turns into escapes such as %0A and %2B. If that
            // encoding fails, the error is logged and the raw Base64 text is used.
            String data = Base64.encodeToString(requestBuilder.serialize(), Base64.DEFAULT);
            try {
                data = URLEncoder.encode(data, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                Logger.errorWithThrowable("Error", e);
            }
            final String url = buildUrl(trackPoint, data);
            // The load is posted to the handler, so it runs on the handler's thread instead of the
            // caller's.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(url);
                }
            });
        } catch (BuildException e) {
            Logger.errorWithThrowable("Trackpoint build error", e);
            if (callback != null)
                callback.onFailed(currentTrackPoint, pendingEvents);
        }
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setEnabledHttps2(boolean useHttps) {
        webView.setEnabledHttps(useHttps);
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setReferrerEnabled(boolean isReferrerEnabled) {
        this.referrerEnabled = isReferrerEnabled;
    }
}
