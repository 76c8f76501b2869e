/*
 * Bridges native code and a web app running in a ChromeWebView, and offers static HTTP helpers
 * that query the web app's server. Native calls store a ConnectMethodCallback in pendingCallbacks
 * under a fresh id and inject a javascript: call carrying it; the page answers through execute
 * with onSuccessCallback or onFailCallback, which looks the callback up by that id. Page events
 * also arrive through execute, are acknowledged with kept PluginResults, and most reach the
 * ConnectClientObserver on the main looper. Step views are native overlays over the page.
 * initClient must run before the first page finish, since onMessage then sends its config.
 */
package com.dranetor.connect.connectclient;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.a.d;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;

import com.dranetor.connect.R;
import com.dranetor.connect.camera.ImageUploadTask;
import com.dranetor.connect.chromeview.ChromeWebView;
import com.dranetor.connect.chromeview.ChromeWebViewEngine;
import com.dranetor.connect.cordova.BasePlugin;
import com.dranetor.connect.cordova.PluginCallback;
import com.dranetor.connect.cordova.PluginLogger;
import com.dranetor.connect.cordova.PluginResult;

import java.io.ByteArrayOutputStream;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConnectClient extends BasePlugin {

    /**
     * Log tag shared with the small reply-handler classes in this package.
     */
    public static String TAG = "ConnectClient";
    /**
     * Read only by initClient, which logs a warning if the config still holds this key; its value
     * is otherwise ignored.
     */
    private static String customUrlKey = "customUrl";
    /**
     * Target size passed to ScreenshotHelper.capture by takeScreenshot; uploadHqScreenshot passes
     * 0 for both instead.
     */
    private static int screenshotWidth = 640;
    private static int screenshotHeight = 640;

    /**
     * Config keys; of these only kConnectConfigAppUrl is read in this class, and the whole config
     * map, these keys included, is forwarded to the page as JSON.
     */
    public static String kConnectConfigAppUrl = "appUrl";
    public static String kConnectConfigKeyPort = "port";
    public static String kConnectConfigKeyServer = "server";
    public static String kConnectConfigKeyAutoConnect = "autoConnect";
    public static String kConnectConfigKeyAutoStartCall = "autoStartCall";

    public static String kConnectCustomUrlScheme = "inventiaconnect";
    public static final String kIntentReceivedDranetorConnectUrl = "OnReceivedDranetorConnectUrl";

    /**
     * Parent of the web view, captured on the first openStepView and reused afterwards; the step
     * overlay is added to it and looked up in it by R.id.connectOverlayView.
     */
    private ViewGroup overlayParent;
    /**
     * JSON form of the initClient config; serialized into the loadApp or startCall script on the
     * first page finish, so it must be set before then.
     */
    private Object connectConfig;
    /**
     * Normalized app URL from initClient; its scheme and authority decide shouldAllowNavigation,
     * and while it is null that method never returns TRUE.
     */
    private Uri appUri;
    /**
     * Makes onMessage run its start-up script once per initClient; set on the first onPageFinished
     * and cleared again by initClient.
     */
    private boolean pageFinished = false;
    /**
     * URL of the step view now on screen, set after openStepView attaches it and cleared by
     * closeStepView; connection close, connection error and call close pass it on so an open view
     * is removed, and null makes closeStepView do nothing.
     */
    String currentStepUrl = null;

    boolean navigationAllowed = true;

    /**
     * Replies still owed by the page, keyed by createCallbackId; each bridge method below adds its
     * entry before injecting the script, and handleCallbackResult removes it on the main looper
     * after calling it.
     */
    Map<String, ConnectMethodCallback<Map<String, Object>, Map<String, Object>>> pendingCallbacks = new HashMap<>();
    /**
     * Receives the page events; it must be set through initClient or setClientObserver before the
     * page sends any, since the handlers call it directly.
     */
    ConnectClientObserver clientObserver = null;

    /**
     * Allows one capture at a time across takeScreenshot and uploadHqScreenshot; set before
     * capturing and cleared in the capture callback or when starting throws, so a request arriving
     * meanwhile gets an ERROR result.
     */
    private boolean takingScreenshot = false;

    /**
     * Casts the engine to ChromeWebViewEngine, so any other engine type throws ClassCastException
     * here; the screenshot methods catch that and report a failed request.
     */
    private ChromeWebView getChromeWebView() {
        return ((ChromeWebViewEngine) webView.getEngine()).getWebView();
    }

    /**
     * Initialize the client
     *
     * @param clientObserver observer receiving the client events
     * @param config Configuration settings. The minimum requirement is to
     *               specify the {@link ConnectClient#kConnectConfigAppUrl}
     */
    public void initClient(ConnectClientObserver clientObserver, HashMap<String, String> config) {
        // Stored first, so the observer is in place even when the config conversion below fails.
        this.clientObserver = clientObserver;

        try {
            // The whole map becomes the page config even when appUrl is missing; only the URL
            // handling below depends on that key.
            this.connectConfig = JsonUtils.toJsonObject(config);

            // A config still carrying customUrl only gets a warning; the start URL comes from
            // appUrl alone.
            if (config.get(customUrlKey) != null) {
                PluginLogger.warn(TAG, String.format("WARNING! setting '%s' no longer used", customUrlKey));
            }

            String customUrl = config.get(kConnectConfigAppUrl);
            if (customUrl != null) {
                PluginLogger.info(TAG, String.format("customUrl:%s", customUrl));
                String url = String.format("%s%s",
                        customUrl.startsWith("https://") || customUrl.startsWith("http://") || customUrl.startsWith("file://") ? "" : "https://",
                        customUrl);
                // Parsed once here and kept for the origin check in shouldAllowNavigation.
                appUri = Uri.parse(url);

                // Rearms onMessage so the next onPageFinished, from the newly requested page,
                // sends the config again.
                pageFinished = false;

                // request the web app to be started at the url
                Intent intent = new Intent("OnStartWebApp");
                intent.putExtra("url", url);
                d.a(cordova.getActivity()).a(intent);
            } else {
                // Without appUrl no page start is requested and appUri keeps its earlier value, so
                // navigation checks keep the earlier origin, or none.
                PluginLogger.error(TAG, "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
                PluginLogger.error(TAG, "ERROR - customAppUrl not present in config");
                PluginLogger.error(TAG, "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
            }
        } catch (JSONException e) {
            // A conversion failure is only logged; connectConfig then keeps its earlier value,
            // which may be null.
            PluginLogger.error(TAG, "Error parsing converting config to json");
            e.printStackTrace();
        }
    }

    /**
     * Watches page messages for the first onPageFinished after initClient and then boots the
     * widget; every message, that one included, still goes on to super.onMessage.
     */
    @Override
    public Object onMessage(String id, Object data) {

        PluginLogger.debug(TAG, "onMessage: "+id);

        // The first time the page is loaded, start the widget with the config
        if (!this.pageFinished && "onPageFinished".equalsIgnoreCase(id)) {
            this.pageFinished = true;
            // The result arrives as a string; a Java null and the text "null" both mean no widget
            // instance and lead to loadApp, any other value to startCall on the existing instance.
            // Both scripts embed connectConfig's JSON text directly as an object literal argument.
            webView.getEngine().evaluateJavascript("javascript:MobileWidget.getInstance()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    if (value == null || "null".equalsIgnoreCase(value)) {
                        // not loaded: load app with config
                        webView.getEngine().evaluateJavascript(String.format("javascript:window.loadApp(%s)", connectConfig.toString()),
                                null);
                    } else {
                        // already loaded: start the call with config
                        webView.getEngine().evaluateJavascript(String.format("javascript:MobileWidget.getInstance().startCall(%s)", connectConfig.toString()),
                                null);
                    }
                }
            });
        }

        return super.onMessage(id, data);
    }

    /**
     * Entry point for calls from the page. Known actions return true, except that reply handling
     * returns false when its argument 0 is not a JSON object; unknown actions return false. Most
     * handlers acknowledge at once and post observer work to the main looper, so the page's ack
     * can arrive before the observer runs.
     */
    @Override
    public boolean execute(final String action, final JSONArray args, final PluginCallback pluginCallback) {
        // Logging is posted to the main looper, so the line may appear after this action's work
        // has already started.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "Executing JS callback. Action: " + action + " - args: " + args.toString());
            }
        });

        if ("onClientReady".equals(action)) {
            PluginLogger.debug(TAG, "onClientReady");
            // The observer is told on the main looper, and the OK result, carrying sdkReady
            // "true", is sent from there with the callback kept open for later results.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    JSONObject res = new JSONObject();

                    try {
                        res.put("sdkReady","true");
                        clientObserver.onClientReady();
                    } catch (JSONException e) {
                        PluginLogger.info(TAG, "onClientReady | error:" + e.getMessage());
                        e.printStackTrace();
                    }

                    PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, res);
                    pluginResult.setKeepCallback(true);
                    pluginCallback.send(pluginResult);
                }
            });

            return true;
        } else if ("onFailCallback".equals(action)){
            return handleCallbackResult(args, pluginCallback, action);
        } else if ("onSuccessCallback".equals(action)){
            return handleCallbackResult(args, pluginCallback, action);
        } else if ("onRemoteTrying".equals(action)) {
            return handleRemoteTrying(args, pluginCallback);
        } else if ("onRemoteRinging".equals(action)) {
            return handleRemoteRinging(args, pluginCallback);
        } else if ("onRemoteJoined".equals(action)) {
            return handleRemoteJoined(args, pluginCallback);
        } else if ("onRemoteBye".equals(action)) {
            return handleRemoteBye(args, pluginCallback);
        } else if ("onRemoteBusy".equals(action)) {
            return handleRemoteBusy(args, pluginCallback);
        } else if ("onLoginSuccess".equals(action)) {
            return handleLoginSuccess(args, pluginCallback);
        } else if ("onLoginFailed".equals(action)) {
            return handleLoginFailed(args, pluginCallback);
        } else if ("onIncomingRinging".equals(action)) {
            return handleIncomingRinging(args, pluginCallback);
        } else if ("onConnectionReady".equals(action)) {
            // Handled inline: the observer call is posted with its exceptions caught and logged,
            // and the ack is sent without waiting for it.
            final Boolean result = true;

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {

                        Log.i(TAG, "onConnectionReady#getMainLooper");

                        try {
                            clientObserver.onConnectionReady();
                        } catch (Exception e) {
                            Log.e(TAG, "onConnectionReady#getMainLooper error:" + e);
                            e.printStackTrace();
                        }
                    }
                });
                return sendEvent("onConnectionReady", pluginCallback, result, null);
        } else if ("onConnectionError".equals(action)) {
            return handleConnectionError(args, pluginCallback);
        } else if ("onConnectionClosed".equals(action)) {
            final Boolean result = true;
            // Any open step view is closed before the observer hears of the closure, on the main
            // looper since both touch views.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    closeStepView(currentStepUrl);
                    clientObserver.onConnectionClosed();
                }
            });
            return sendEvent("onConnectionClosed", pluginCallback, result, null);
        } else if ("onCallFailed".equals(action)) {
            return handleCallFailed(args, pluginCallback);
        } else if ("onCallEstablished".equals(action)) {
            return handleCallEstablished(args, pluginCallback);
        } else if ("onCallClosed".equals(action)) {
            return handleCallClosed(args, pluginCallback);
        } else if ("takeScreenshot".equals(action)) {
            return takeScreenshot(pluginCallback);
        } else if ("takeHqScreenshotAndUpload".equals(action)) {
            return uploadHqScreenshot(args, pluginCallback);
        } else if ("getScreenDimension".equals(action)) {
            return sendScreenDimension(pluginCallback);
        } else if ("onCallForwarded".equals(action)) {
            return handleCallForwarded(args, pluginCallback);
        } else if ("openStepView".equals(action)) {
            return openStepView(args, pluginCallback);
        } else if ("closeStepView".equals(action)) {
            // Posted to the main looper because closing removes views; the ack is sent from there,
            // OK when closeStepView returns an empty message and ERROR with its text otherwise.
            // Argument 0 is the step URL.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        String errorMsg = closeStepView((String) args.get(0));

                        if (errorMsg.isEmpty()) {
                            sendEvent("closeStepView", pluginCallback, true, null);
                        } else {
                            sendEvent("closeStepView", pluginCallback, false, errorMsg);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        sendEvent("closeStepView", pluginCallback, false, e.getMessage());
                    }
                }
            });
            return true;
        } else {
            // false marks the action as not handled.
            return false;
        }
    }

    /**
     * Handles onSuccessCallback and onFailCallback. Argument 0 must be a JSON object holding
     * callbackId plus the reply fields; e.g. {"callbackId":"ab12_connect","state":"ok"} gives the
     * Java callback {"state":"ok"}. Returns false only when argument 0 cannot be read as a JSON
     * object, after the ack has already gone out.
     */
    private boolean handleCallbackResult(JSONArray args, PluginCallback pluginCallback, final String action) {
        // acknowledge to JS before parsing the data, so it is never left waiting for a result
        JSONArray argsResult = new JSONArray();
        // The ack text is the action name plus OK, e.g. "onSuccessCallbackOK".
        argsResult.put(action+"OK");
        PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, argsResult);
        pluginResult.setKeepCallback(true);
        pluginCallback.send(pluginResult);


        //manage the data
        try {
            // Argument 0 becomes a map; a JSONException here returns false without touching
            // pendingCallbacks.
            Map hash = JsonUtils.toMap(args.getJSONObject(0));

            final String callbackId = (String) hash.get("callbackId");
            // The id is taken out of the map so the Java callback sees only the page's reply
            // fields.
            hash.remove("callbackId");

            final Map response = hash;

            // Lookup, dispatch and removal run together on the main looper, so a callback is
            // called once and its entry is gone afterwards; the id must still be registered when
            // this block runs.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ConnectMethodCallback pendingCallback = pendingCallbacks.get(callbackId);
                    if ("onFailCallback".equals(action)) {
                        pendingCallback.onFail(response);
                    } else {
                        pendingCallback.onSuccess(response);
                    }
                    // Removed after the call; the reply-handler classes also remove their own id,
                    // and a second remove of a missing key does nothing.
                    pendingCallbacks.remove(callbackId);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Joins a random UUID, "_" and the type, then drops colons and hyphens:
     * "123e4567-e89b-12d3-a456-426614174000" with "connect" gives
     * "123e4567e89b12d3a456426614174000_connect". With the literal types passed in this class the
     * id holds only letters, digits and the underscore, so it goes into the single-quoted script
     * calls without escaping.
     */
    static String createCallbackId(String type) {
        String rawId = UUID.randomUUID().toString() + "_" + type;
        return rawId.replace(":", "").replace("-", "");
    }

    public ConnectClientObserver getClientObserver() {
        return clientObserver;
    }

    public void setClientObserver(ConnectClientObserver clientObserver) {
        // A null observer is ignored, keeping the current one.
        if (clientObserver != null) {
            this.clientObserver = clientObserver;
        }
        Log.d(TAG, "setClientObserver");
    }

    /**
     * Connect to the server.<br/><br/>Will report result through the {@link ConnectClientObserver#onConnectionReady()} and
     * {@link ConnectClientObserver#onConnectionError(String)}
     *
     */
    public void connect(ConnectMethodCallback<Map<String, Object>, Map<String, Object>> callback) {
        // Registers the callback before injecting the script, so a reply that comes back at once
        // still finds its entry; the page answers through onSuccessCallback or onFailCallback with
        // this id. This is the one bridge call sent through evaluateJavascript; the others use
        // loadUrl with a javascript: URL.
        Log.i(TAG, "connect request");
        String callbackId = createCallbackId("connect");
        pendingCallbacks.put(callbackId, callback);
        webView.getEngine().evaluateJavascript("javascript:window.cordova.plugins.connectclient.connect('"+callbackId+"');",null);
    }

    /**
     * Disconnect from the server.<br/><br/>Will report result through the {@link ConnectClientObserver#onConnectionClosed()}
     *
     */
    public void disconnect(ConnectMethodCallback<Map<String, Object>, Map<String, Object>> callback) {
        // Same register-then-inject order as connect; the reply comes back through
        // handleCallbackResult keyed by the "disconnect" id.
        Log.i(TAG, "disconnect request");
        String callbackId = createCallbackId("disconnect");

        pendingCallbacks.put(callbackId, callback);
        webView.loadUrl("javascript:window.cordova.plugins.connectclient.disconnect('"+callbackId+"');");
    }

    /**
     * Start a call
     */
    public void startCall(ConnectMethodCallback<Map<String, Object>, Map<String, Object>> callback) {
        // Same pattern as connect, with the callback id as the only script argument.
        Log.i(TAG, "startCall request");
        String callbackId = createCallbackId("startCall");

        pendingCallbacks.put(callbackId, callback);
        webView.loadUrl("javascript:window.cordova.plugins.connectclient.startCall('"+callbackId+"');");
    }

    /**
     * Start the call
     * @param placeId Specify the place Id
     * @param withVideo Whether to start the call with the video or not
     * @param audioOnly Use only audio stream
     */
    public void startCallWithPlace(String placeId, boolean withVideo, boolean audioOnly, ConnectMethodCallback<Map<String, Object>, Map<String, Object>> callback) {
        Log.i(TAG, "startCallWithPlace request");
        String callbackId = createCallbackId("startCallWithPlace");

        pendingCallbacks.put(callbackId, callback);
        // placeId is escaped for the single-quoted literal and the flags are written as bare true
        // or false: placeId "a'b" with video on and audio-only off gives
        // ('<id>','a\'b',true,false). A null placeId becomes the text 'null' in the script.
        webView.loadUrl("javascript:window.cordova.plugins.connectclient.startCallWithPlace('"+callbackId+"','"+escapeJsString(placeId)+"',"+(withVideo ? "true" : "false")+","+(audioOnly ? "true" : "false")+");");
    }

    /**
     * Stop the call if any
     */
    public void stopCall(ConnectMethodCallback<Map<String, Object>, Map<String, Object>> callback) {
        Log.i(TAG, "stopCall request");
        String callbackId = createCallbackId("stopCall");

        pendingCallbacks.put(callbackId, callback);
        webView.loadUrl("javascript:window.cordova.plugins.connectclient.stopCall('"+callbackId+"');");
    }

    /**
     * Get the status of the current connection/call/server session
     */
    public void getStatus(ConnectMethodCallback<Map<String, Object>, Map<String, Object>> callback) {
        Log.i(TAG, "getStatus request");
        String callbackId = createCallbackId("getStatus");

        pendingCallbacks.put(callbackId, callback);
        // The status itself reaches the caller only in the reply map given to the callback.
        webView.loadUrl("javascript:window.cordova.plugins.connectclient.getStatus('"+callbackId+"');");
    }

    /*

    HELPER FUNCTIONS

     */
    private static boolean sendEvent(String event, PluginCallback pluginCallback, boolean success, String errorMessage) {
        // Acknowledges a page event with a kept callback: OK with ["Event received"] plus any
        // message, or ERROR with ["native ConnectClient invocation error"] plus any message.
        // Always returns true, so execute reports the action handled even when parsing failed.
        PluginLogger.debug(TAG, "ConnectClient event: *"+event+"*");

        if (success) {
            JSONArray args = new JSONArray();
            args.put("Event received");
            PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, args);
            if (errorMessage != null) {
                args.put(errorMessage);
            }
            pluginResult.setKeepCallback(true);
            pluginCallback.send(pluginResult);
        } else {
            JSONArray error = new JSONArray();
            error.put("native ConnectClient invocation error");
            if (errorMessage != null) {
                error.put(errorMessage);
            }
            PluginResult pluginResult = new PluginResult(PluginResult.Status.ERROR, error);
            pluginResult.setKeepCallback(true);
            pluginCallback.send(pluginResult);
        }

        return true;
    }

    // Escapes a value placed inside a single-quoted JavaScript string literal
    private static String escapeJsString(String value) {
        // Backslashes are doubled first so the ones added before quotes are not doubled again:
        // it's becomes it\'s and a\b becomes a\\b, and line breaks become \n and \r. Null stays
        // null.
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }



    /*

    TAKE SCREENSHOT

     */
    private boolean takeScreenshot(final PluginCallback pluginCallback) {
        // Captures the web view at the 640 by 640 target, compresses it as JPEG and sends the bare
        // Base64 text, on one line, as a single non-kept OK result. A null bitmap, a failure to
        // start or a capture already running each send a single ERROR result; the method always
        // returns true.
        if (!this.takingScreenshot) {
            this.takingScreenshot = true;

            try {
                this.cordova.getActivity();
                // The bitmap arrives later in this callback, so the method returns before anything
                // is sent to the page.
                ScreenshotHelper.capture(getChromeWebView(), ConnectClient.screenshotWidth, ConnectClient.screenshotHeight, new ScreenshotHelper.ScreenshotCallback() {
                    @Override
                    public void onScreenshotTaken(Bitmap screenshot) {

                        // Cleared before the result is built, so a later request can start even if
                        // building or sending the result throws.
                        takingScreenshot = false;

                        if (screenshot == null) {
                            PluginResult pluginResult = new PluginResult(PluginResult.Status.ERROR, "screenshot==null");
                            pluginResult.setKeepCallback(false);
                            pluginCallback.send(pluginResult);
                        } else {
                            // send the result
                            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                            // Quality 40 of 100 for the compressed JPEG; the HQ upload uses 80.
                            int quality = 40;
                            screenshot.compress(Bitmap.CompressFormat.JPEG, quality, byteStream);
                            String base64Image = "data:image/jpeg;base64," + Base64.encodeToString(byteStream.toByteArray(), Base64.NO_WRAP);
                            PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, Base64.encodeToString(byteStream.toByteArray(), Base64.NO_WRAP));
                            pluginResult.setKeepCallback(false);
                            pluginCallback.send(pluginResult);
                        }
                    }
                });

            } catch (Exception ex) {
                // Reached when starting the capture throws; the flag is cleared so later requests
                // are not refused.
                this.takingScreenshot = false;
                PluginResult pluginResult = new PluginResult(PluginResult.Status.ERROR, ex.getMessage());
                pluginResult.setKeepCallback(false);
                pluginCallback.send(pluginResult);
            }
        } else {
            PluginResult pluginResult = new PluginResult(PluginResult.Status.ERROR, "isTakingScreenshot==true");
            pluginResult.setKeepCallback(false);
            pluginCallback.send(pluginResult);
        }

        return true;
    }

    private boolean uploadHqScreenshot(final JSONArray args, final PluginCallback pluginCallback) {
        // Captures the web view, passing 0 for both sizes, then hands the bitmap to
        // ImageUploadTask with quality 80, a random UUID .jpg name, field "file" and type
        // image/jpeg. Argument 0 is the upload URL and argument 1 the auth token. The page gets
        // one non-kept result: the remote image URI on success or ["onUploadError", message] on
        // failure.
        if (!this.takingScreenshot) {
            this.takingScreenshot = true;

            try {
                // A non-string argument throws ClassCastException, caught below as an ERROR with
                // the flag cleared.
                final String uploadUrl = (String) args.get(0);
                final String authToken = (String) args.get(1);

                this.cordova.getActivity();
                ScreenshotHelper.capture(getChromeWebView(), 0, 0, new ScreenshotHelper.ScreenshotCallback() {
                    @Override
                    public void onScreenshotTaken(Bitmap screenshot) {
                        // Cleared when the capture ends, not when the upload ends, so a new
                        // capture can start while an upload is still running.
                        takingScreenshot = false;

                        if (screenshot == null) {
                            PluginResult pluginResult = new PluginResult(PluginResult.Status.ERROR, "screenshot==null");
                            pluginResult.setKeepCallback(false);
                            pluginCallback.send(pluginResult);
                        } else {
                            Log.d(TAG, "start upload to server via POST");

                            // The URL is checked only after capturing, so an empty or null URL is
                            // reported as "uploadUrl is empty" once the capture is done.
                            if (uploadUrl != null && !"".equalsIgnoreCase(uploadUrl)) {
                                int quality = 80;
                                // A fresh random file name for each upload.
                                String uuidName = UUID.randomUUID().toString() + ".jpg";
                                ImageUploadTask uploadTask = new ImageUploadTask(screenshot, quality, uploadUrl, authToken, uuidName, "file", "image/jpeg", new ImageUploadTask.UploadCallback() {
                                    @Override
                                    public void onUploadSuccess(String remoteImageUri) {
                                        PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, remoteImageUri);
                                        pluginResult.setKeepCallback(false);
                                        pluginCallback.send(pluginResult);
                                    }

                                    @Override
                                    public void onUploadFailure(String errorMessage) {
                                        JSONArray error = new JSONArray();
                                        error.put("onUploadError");
                                        error.put(errorMessage);
                                        PluginResult pluginResult = new PluginResult(PluginResult.Status.ERROR, error);
                                        pluginResult.setKeepCallback(false);
                                        pluginCallback.send(pluginResult);
                                    }
                                });
                                // Results come back through UploadCallback, and each outcome sends
                                // one non-kept result.
                                uploadTask.execute();
                            } else {
                                PluginResult pluginResult = new PluginResult(PluginResult.Status.ERROR, "uploadUrl is empty");
                                pluginResult.setKeepCallback(false);
                                pluginCallback.send(pluginResult);
                            }
                        }
                    }
                });
            } catch (Exception ex) {
                this.takingScreenshot = false;
                JSONArray error = new JSONArray();
                error.put(ex.getMessage());
                PluginResult pluginResult = new PluginResult(PluginResult.Status.ERROR, error);
                pluginResult.setKeepCallback(false);
                pluginCallback.send(pluginResult);
            }
        } else {
            PluginResult pluginResult = new PluginResult(PluginResult.Status.ERROR, "isTakingScreenshot==true");
            pluginResult.setKeepCallback(false);
            pluginCallback.send(pluginResult);
        }

        return true;
    }

    private ChromeWebView getEngineWebView() {
        ChromeWebViewEngine engine = ((ChromeWebViewEngine) webView.getEngine());
        return engine.getWebView();
    }

    private boolean sendScreenDimension(PluginCallback pluginCallback) {
        // Sends [width, height] of the web view in pixels as one non-kept OK result; before layout
        // both are 0. Any exception becomes ["getScreenDimension ERROR", message].
        try {
            int w = getEngineWebView().getWidth();
            int h = getEngineWebView().getHeight();

            JSONArray args = new JSONArray();
            args.put(w);
            args.put(h);

            PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, args);
            pluginResult.setKeepCallback(false);
            pluginCallback.send(pluginResult);
        } catch(Exception e) {
            JSONArray args = new JSONArray();
            args.put("getScreenDimension ERROR");
            args.put(e.getMessage());
            PluginResult pluginResult = new PluginResult(PluginResult.Status.ERROR, args);
            pluginResult.setKeepCallback(false);
            pluginCallback.send(pluginResult);
        }
        return true;
    }

/*

CALL OBSERVER BELOW

 */

    private boolean handleRemoteTrying(final JSONArray args, PluginCallback pluginCallback) {

        // Pattern shared by most event handlers below: argument 0 is read as a JSON array and
        // turned into a list on the calling thread, the observer call is posted to the main
        // looper, and the ack goes out at once, ERROR only when reading throws JSONException. Here
        // params is [peerId].
        Boolean success = true;

        try {
            final List params = JsonUtils.toList((JSONArray) args.get(0));

            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    clientObserver.onRemoteTrying((String)params.get(0));
                }
            });
        } catch(JSONException e) {
            success = false;
        }

        return sendEvent("onRemoteTrying", pluginCallback, success, null);
    }

    /**
     * params is [operatorName, peerId], passed on in that order.
     */
    private boolean handleRemoteRinging(final JSONArray args, PluginCallback pluginCallback) {

        Boolean success = true;

        try {
            final List params = JsonUtils.toList((JSONArray) args.get(0));
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    clientObserver.onRemoteRinging((String)params.get(0), (String)params.get(1));
                }
            });
        } catch(JSONException e) {
            success = false;
        }

        return sendEvent("onRemoteRinging", pluginCallback, success, null);
    }

    private boolean handleRemoteJoined(final JSONArray args, PluginCallback pluginCallback) {

        Boolean success = true;

        try {
            final List params = JsonUtils.toList((JSONArray) args.get(0));
            // params is [peerId, callId, peerDetails, mediaInfo]; the last two are read as maps
            // and regrouped under "peerDetails" and "mediaInfo" keys before the observer call is
            // posted.
            final HashMap extraData = new HashMap();
            extraData.put("peerDetails", (Map) params.get(2));
            extraData.put("mediaInfo", (Map) params.get(3));

            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    clientObserver.onRemoteJoined((String)params.get(0), (String)params.get(1), extraData);
                }
            });
        } catch(JSONException e) {
            success = false;
        }

        return sendEvent("onRemoteJoined", pluginCallback, success, null);
    }

    /**
     * params is [peerId, callId], passed on in that order.
     */
    private boolean handleRemoteBye(final JSONArray args, PluginCallback pluginCallback) {

        Boolean success = true;

        try {
            final List params = JsonUtils.toList((JSONArray) args.get(0));
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    clientObserver.onRemoteBye((String)params.get(0), (String)params.get(1));
                }
            });
        } catch(JSONException e) {
            success = false;
        }

        return sendEvent("onRemoteBye", pluginCallback, success, null);
    }

    /**
     * Same layout as onRemoteBye: [peerId, callId].
     */
    private boolean handleRemoteBusy(final JSONArray args, PluginCallback pluginCallback) {

        Boolean success = true;

        try {
            final List params = JsonUtils.toList((JSONArray) args.get(0));
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    clientObserver.onRemoteBusy((String)params.get(0), (String)params.get(1));
                }
            });
        } catch(JSONException e) {
            success = false;
        }

        return sendEvent("onRemoteBusy", pluginCallback, success, null);
    }

    private boolean handleLoginSuccess(final JSONArray args, PluginCallback pluginCallback) {

        Boolean success = true;

        try {
            // params is parsed only so that a bad argument 0 yields an ERROR ack; the observer
            // call takes no arguments.
            final List params = JsonUtils.toList((JSONArray) args.get(0));
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    clientObserver.onLoginSuccess();
                }
            });
        } catch(JSONException e) {
            success = false;
        }

        return sendEvent("onLoginSuccess", pluginCallback, success, null);
    }

    private boolean handleLoginFailed(final JSONArray args, PluginCallback pluginCallback) {

        Boolean success = true;

        try {
            // params[0] is the error text handed to the observer.
            final List params = JsonUtils.toList((JSONArray) args.get(0));
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    clientObserver.onLoginFailed((String)params.get(0));
                }
            });
        } catch(JSONException e) {
            success = false;
        }

        return sendEvent("onLoginFailed", pluginCallback, success, null);
    }

    private boolean handleIncomingRinging(final JSONArray args, PluginCallback pluginCallback) {

        Boolean success = true;

        try {
            final List params = JsonUtils.toList((JSONArray) args.get(0));
            // Same four-part layout as onRemoteJoined, but the first two items are passed as
            // operatorName and peerId.
            final HashMap extraData = new HashMap();
            extraData.put("peerDetails", (Map) params.get(2));
            extraData.put("mediaInfo", (Map) params.get(3));

            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    clientObserver.onIncomingRinging((String)params.get(0), (String)params.get(1), extraData);
                }
            });
        } catch(JSONException e) {
            success = false;
        }

        return sendEvent("onIncomingRinging", pluginCallback, success, null);
    }

    private boolean handleConnectionError(final JSONArray args, PluginCallback pluginCallback) {

        Boolean success = true;

        try {
            final List params = JsonUtils.toList((JSONArray) args.get(0));
            // Any open step view is closed before the observer is told of the error; params[0] is
            // the error text.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    closeStepView(currentStepUrl);
                    clientObserver.onConnectionError((String)params.get(0));
                }
            });
        } catch(JSONException e) {
            success = false;
            e.printStackTrace();
        }

        return sendEvent("onConnectionError", pluginCallback, success, null);
    }

    private boolean handleCallFailed(final JSONArray args, PluginCallback pluginCallback) {

        Boolean success = true;

        try {
            // Unlike the other handlers, the observer runs here on the calling thread, not the
            // main looper, and any exception, the observer's own included, turns the ack into
            // ERROR.
            List params = JsonUtils.toList((JSONArray) args.get(0));
            clientObserver.onCallFailed((String)params.get(0));
        } catch(Exception e) {
            success = false;
        }

        return sendEvent("onCallFailed", pluginCallback, success, null);
    }

    private boolean handleCallEstablished(final JSONArray args, PluginCallback pluginCallback) {

        Boolean success = true;

        try {
            // Same four-part layout as onRemoteJoined, read as callId, operatorName and the
            // regrouped extra data.
            final List params = JsonUtils.toList((JSONArray) args.get(0));
            final HashMap extraData = new HashMap();
            extraData.put("peerDetails", (Map) params.get(2));
            extraData.put("mediaInfo", (Map) params.get(3));

            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    clientObserver.onCallEstablished((String)params.get(0), (String)params.get(1), extraData);
                }
            });
        } catch(JSONException e) {
            success = false;
        }

        return sendEvent("onCallEstablished", pluginCallback, success, null);
    }

    private boolean handleCallClosed(final JSONArray args, PluginCallback pluginCallback) {

        Boolean success = true;

        try {
            final List params = JsonUtils.toList((JSONArray) args.get(0));
            // Closes any open step view before telling the observer; params[0] is the call id.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    closeStepView(currentStepUrl);
                    clientObserver.onCallClosed((String)params.get(0));
                }
            });
        } catch(JSONException e) {
            success = false;
        }
        return sendEvent("onCallClosed", pluginCallback, success, null);
    }

    private boolean handleCallForwarded(final JSONArray args, PluginCallback pluginCallback) {

        Boolean success = true;

        try {
            // params[0] is the extension the call went to.
            final List params = JsonUtils.toList((JSONArray) args.get(0));
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    clientObserver.onCallForwarded((String)params.get(0));
                }
            });
        } catch(JSONException e) {
            success = false;
        }

        return sendEvent("onCallForwarded", pluginCallback, success, null);
    }


    /* Step Methods */

    /**
     * Notifies the step status.
     *
     * @param status Status to notify
     */
    public void notifyStepStatus(String status, ConnectMethodCallback<Map<String, Object>, Map<String, Object>> callback) {
        // Registers the callback and injects notifyStepStatus(id, status) with status escaped;
        // status "done" gives notifyStepStatus('<id>', 'done'). The id is tagged "stopCall", as
        // stopCall's ids are, and only its UUID part tells them apart.
        String callbackId = createCallbackId("stopCall");

        pendingCallbacks.put(callbackId, callback);
        webView.loadUrl(String.format(
                "javascript:window.cordova.plugins.connectclient.notifyStepStatus('%s', '%s');",
                callbackId,
                escapeJsString(status)));
    }

    /**
     * Set the step result.
     *
     * @param result Result string
     * @param callback Callback to handle response
     */
    public void setStepResult(String result, ConnectMethodCallback<Map<String, Object>, Map<String, Object>> callback) {
        // Same as notifyStepStatus, calling setStepResult with the escaped result text.
        String callbackId = createCallbackId("stopCall");

        pendingCallbacks.put(callbackId, callback);
        webView.loadUrl(String.format(
                "javascript:window.cordova.plugins.connectclient.setStepResult('%s', '%s');",
                callbackId,
                escapeJsString(result)));
    }


    /**
     * Pixel area handed to onGetStepView, with x and y measured from the top-left of the web
     * view's parent. An inner, non-static class, so each instance is tied to a ConnectClient, and
     * its constructor is package-private, so only code in this package builds one.
     */
    public class Rect {
        private int x;
        private int y;
        private int width;
        private int height;

        Rect(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }

        public int getX() {
            return x;
        }

        public void setX(int x) {
            this.x = x;
        }

        public int getY() {
            return y;
        }

        public void setY(int y) {
            this.y = y;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }

    /**
     * Opens a native step view over the page. Argument 0 is the step URL; argument 1 an object
     * whose left, top, width and height are numbers read as text. A missing key throws
     * JSONException and a non-number NumberFormatException, both reported at once as ERROR; the OK
     * ack is sent from the main looper once the view is attached. Always returns true.
     */
    private boolean openStepView(final JSONArray args, final PluginCallback pluginCallback) {
        try {
            final String url = args.get(0).toString();
            JSONObject point = (JSONObject) args.get(1);

            if (point.getString("left") == null ||
                    point.getString("top") == null ||
                    point.getString("width") == null ||
                    point.getString("height") == null) {
                return true;
            }

            Display display = ConnectClient.this.cordova.getActivity().getWindowManager().getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);

            // Values are multiplied by the display density and truncated: width "100.7" at density
            // 1.5 gives 151 pixels.
            final int left = (int)(Double.parseDouble(point.getString("left")) * metrics.density);
            Double.parseDouble(point.getString("top"));
            final int width = (int)(Double.parseDouble(point.getString("width")) * metrics.density);
            final int height = (int)(Double.parseDouble(point.getString("height")) * metrics.density);

            // Captured once; later calls reuse it.
            if (overlayParent==null) {
                overlayParent = (ViewGroup) webView.getView().getParent();
            }

            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    int topMargin = 0;
                    int sideMargin = 0;
                    int containerHeight = overlayParent.getHeight();
                    int containerWidth = overlayParent.getWidth();
                    Rect rect = null;
                    View externalView;
                    // Wider than tall places the overlay below the widget across the full width: a
                    // 1080 by 1920 parent with a 1080 by 600 widget gives x 0, y 600, 1080 by
                    // 1320. Otherwise it takes the widget's width and the full height, at x 0 when
                    // left is above 0 and at x equal to the widget width when left is 0 or less;
                    // width 400 with left 0 gives x 400.
                    if (width > height) {   // landscape
                        topMargin = height;
                        sideMargin = 0;
                        rect = new Rect(sideMargin, topMargin, containerWidth, containerHeight - height);
                    } else {                // portrait
                        topMargin = 0;
                        sideMargin = left > 0 ? 0 : width;
                        rect = new Rect(sideMargin, topMargin, width, containerHeight);
                    }

                    // The observer must return a view; it gets the layout params below and is
                    // added to the overlay.
                    externalView = clientObserver.onGetStepView(url, rect);

                    // One overlay root per parent, found by id and created on first use, then
                    // reused for every step view.
                    FrameLayout externalViewOverlayRoot = (FrameLayout) overlayParent.findViewById(R.id.connectOverlayView);
                    if (externalViewOverlayRoot == null) {
                        externalViewOverlayRoot = new FrameLayout(ConnectClient.this.cordova.getActivity());
                        externalViewOverlayRoot.setId(R.id.connectOverlayView);
                        overlayParent.addView(externalViewOverlayRoot);
                    }

                    // reset visibility for reused param & clean
                    externalViewOverlayRoot.setVisibility(View.VISIBLE);
                    externalViewOverlayRoot.removeAllViews();

                    // The overlay root takes the rect's size and sits at its x and y through left
                    // and top margins within the parent.
                    FrameLayout.LayoutParams rootAreaParams = new FrameLayout.LayoutParams(  // width and height of the rect
                            rect.getWidth(), rect.getHeight());
                    rootAreaParams.leftMargin = rect.getX();
                    rootAreaParams.topMargin = rect.getY();
                    externalViewOverlayRoot.setLayoutParams(rootAreaParams);

                    FrameLayout.LayoutParams extViewParams = new FrameLayout.LayoutParams(  // always 100%, 100%
                            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    externalView.setLayoutParams(extViewParams);
                    externalViewOverlayRoot.addView(externalView);

                    // Recorded only after the view is attached, so closeStepView sees a URL only
                    // once its view is in place.
                    currentStepUrl = url;
                    sendEvent("openStepView", pluginCallback, true, null);
                }
            });

        } catch (JSONException | NumberFormatException e) {
            // Reports argument errors at once as an ERROR ack with the exception text.
            sendEvent("openStepView", pluginCallback, false, e.getMessage());
        }

        return true;
    }

    /**
     * Removes the current step view. A null URL returns "" and changes nothing. Otherwise the
     * observer's onStepViewWillClose gets the overlay's first child, which may be null, and then
     * the URL is cleared and the root emptied and set GONE. Returns "" on success or the message
     * of the exception thrown while notifying; callers run it on the main looper since it changes
     * views.
     */
    final String closeStepView(String url) {
        String error = "";

        if (url == null) {
            return error;
        }

        FrameLayout externalViewOverlayRoot = (FrameLayout) overlayParent.findViewById(R.id.connectOverlayView);
        try {
            View stepView = externalViewOverlayRoot.getChildAt(0);
            clientObserver.onStepViewWillClose(stepView, url);
        }  catch (Exception e) {
               e.printStackTrace();
               error = e.getMessage();
        } finally {
            currentStepUrl = null;

            if (externalViewOverlayRoot != null) {
                externalViewOverlayRoot.removeAllViews();
                externalViewOverlayRoot.setVisibility(View.GONE);
            }
        }

        return error;
    }



/* Security */

     // Only the web app's own origin may be loaded; any other page is left to Cordova's allow-list.
     @Override
     public Boolean shouldAllowNavigation(String url) {
        Uri target = Uri.parse(url);
        return appUri != null && TextUtils.equals(target.getScheme(), appUri.getScheme())
                && TextUtils.equals(target.getAuthority(), appUri.getAuthority()) ? Boolean.TRUE : null;
    }

     /*
    GET SESSION TOKEN
     */


    //old Deprecated callback
    @Deprecated
    public static void getSessionToken(Map<String, String> clientInfoMap, String dranetorConnectServer, final ConnectMethodCallback<String, String> callback) {
        // Adapts the deprecated callback to the new one: the response string passes through, and a
        // failure passes only the exception's message, which may be null.
        getSessionToken(clientInfoMap, dranetorConnectServer, new ConnectRequestCallback() {
            @Override
            public void onSuccess(Object data) {
                String sessionToken = (String) data;
                callback.onSuccess(sessionToken);
            }

            @Override
            public void onFail(Exception exception) {
                callback.onFail(exception.getMessage());
            }
        });
    }

    public static void getSessionToken(Map<String, String> clientInfoMap, String dranetorConnectServer, final ConnectRequestCallback<String> callback) {
        String urlStr = dranetorConnectServer+"/dranetor/startupData";
        try {

            JSONObject json = (JSONObject) JsonUtils.toJsonObject(clientInfoMap);

            HttpRequestTask resultTask = new HttpRequestTask(urlStr, json, "POST", new HttpRequestTask.ResponseListener() {
                @Override
                public void onResponse(String response) {
                    // The raw body is passed on as the session token, unparsed.
                    callback.onSuccess(response);
                }

                @Override
                public void onError(int statusCode, Exception e) {
                    // The status code is dropped; only the exception reaches the caller.
                    callback.onFail(e);
                }
            });

            resultTask.execute();
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
            callback.onFail(jsonException);
        }
    }


    /*
    CHECK VERSION
     */



    private static String getBuildSuffix() {
        // Takes the last two characters of the build literal and parses them as an int, so a
        // leading zero is dropped: "01" gives "1". Used as the SDK side of the version check and
        // as the suffix in getVersion.
        return "" + Integer.parseInt("3052801".substring("3052801".length() - 2, "3052801".length()));
    }

    /**
     * Compatible only when the text before the first dot of the first argument equals that of the
     * SDK version string, ignoring case, and the second argument equals the build suffix: with the
     * literals here, ("3.9.0", "1") gives true and ("4.0.0", "1") false. A null argument or any
     * exception gives false.
     */
    private static boolean isVersionCompatible(String serverMobileVersion, String serverVersion) {
        boolean res = false;
        try {
            /*
             *         VERSION (x.y.z_w)
             *
             *          x -> MAJOR
             *          y -> MINOR
             *          z -> EXTRA
             *          w -> BUILD
             */
            String sdkServerVersion = getBuildSuffix();

            Log.i(TAG, String.format("COMPLETE SERVER VERSION:%s # mobileVersion:%s - COMPLETE SDK VERSION:%s # serverVersion:", serverMobileVersion, serverVersion, "3.5.28", sdkServerVersion));

            if (serverMobileVersion == null || serverVersion == null) {
                return false;
            }

            String sdkServerMobileVersion = "3.5.28".split("\\.")[0]; // X

            String tmp = serverMobileVersion.split("\\.")[0]; // X

            if (tmp.equalsIgnoreCase(sdkServerMobileVersion)
                    && serverVersion.equalsIgnoreCase(sdkServerVersion)) {
                res = true;
            } else {
                res = false;
            }

            Log.i(TAG, "----------------------------------------------------------------------------------------------------");
            Log.i(TAG, String.format("SERVER VERSION:%s - SDK VERSION:%s", tmp, sdkServerMobileVersion));
            Log.i(TAG, String.format("SERVER MOBILE VERSION:%s - SDK SERVER VERSION:%s", serverVersion, sdkServerVersion));
            Log.i(TAG, "----------------------------------------------------------------------------------------------------");
            Log.i(TAG, String.format("SERVER %s WITH MOBILE SDK", res ? "*** COMPATIBLE ***" : "*** NOT COMPATIBLE ***"));
            Log.i(TAG, "----------------------------------------------------------------------------------------------------");

        }catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     *
     * @return the SDK version
     */
    public static String getVersion() {
        // The SDK version string, an underscore and the build suffix, e.g. "3.5.28_1".
        return "3.5.28_" + getBuildSuffix();
    }

    //old Deprecated callback
    @Deprecated
    public static void checkVersion(String dranetorConnectServer, final ConnectMethodCallback<ConnectVersion, String> callback) {
        // Deprecated adapter over the ConnectRequestCallback form; failures reach the old callback
        // as the exception message only.
        String urlStr = dranetorConnectServer+"/api/version";
        checkVersion(dranetorConnectServer, new ConnectRequestCallback() {
            @Override
            public void onSuccess(Object data) {
                ConnectVersion cv = (ConnectVersion) data;
                callback.onSuccess(cv);
            }

            @Override
            public void onFail(Exception exception) {
                callback.onFail(exception.getMessage());
            }
        });
    }

    public static void checkVersion(String dranetorConnectServer, final ConnectRequestCallback<ConnectVersion> callback) {
        // GETs the server base plus "/api/version". Every response that arrives is reported
        // through onSuccess: missing keys or an unparseable body leave the "ERROR" placeholders
        // and compatibility false, so callers must check those fields; only request failures call
        // onFail.
        String urlStr = dranetorConnectServer+"/api/version";
        HttpRequestTask resultTask = new HttpRequestTask(urlStr, null, "GET", new HttpRequestTask.ResponseListener() {
            @Override
            public void onResponse(String response) {

                // Starts from the SDK's own version and suffix with "ERROR" server fields, so a
                // partial reply still yields a complete object.
                ConnectVersion cv = new ConnectVersion();
                cv.sdkVersion = "3.5.28";
                cv.sdkServerVersion = getBuildSuffix();
                cv.serverVersion = "ERROR";
                cv.serverMobileVersion = "ERROR";
                cv.compatibility = false;


                JSONObject resultJSON = null;
                try {
                    resultJSON = new JSONObject(response);

                    if (resultJSON.has("connectServerVersion") &&
                            resultJSON.has("mobileVersion")) {
                        cv.serverVersion = resultJSON.getString("connectServerVersion");
                        cv.serverMobileVersion = resultJSON.getString("mobileVersion");
                        // Compatibility is computed only when both keys are present.
                        cv.compatibility = isVersionCompatible(cv.getServerVersion(),cv.getServerMobileVersion());
                    }


                } catch (JSONException e) {
                    cv.compatibility = false;
                }

                callback.onSuccess(cv);
            }


            @Override
            public void onError(int responseCode, Exception e) {
                callback.onFail(e);
            }
        });

        resultTask.execute();
    }

    /*
    GET OPERATOR AVAILABILITY
     */
    @Deprecated
    public static void getOperatorAvailability(String dranetorConnectServer, final ConnectMethodCallback<ConnectOperatorAvailability, String> callback) {
        // GETs the availability endpoint and maps keys a, q and l onto the result; a missing key
        // or non-JSON body calls onFail with the parse message, and a request failure with "<code>
        // - <message>".
        String urlStr = dranetorConnectServer+"/api/users/operator/availability";
        HttpRequestTask resultTask = new HttpRequestTask(urlStr, null, "GET", new HttpRequestTask.ResponseListener() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject resultJSON = new JSONObject(response);

                    ConnectOperatorAvailability availability = new ConnectOperatorAvailability();
                    availability.operatorAvailable = resultJSON.getBoolean("a");
                    availability.queueLength = resultJSON.getInt("q");
                    availability.loggedOperator = resultJSON.getBoolean("l");

                    callback.onSuccess(availability);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFail(e.getMessage());
                }
            }

            @Override
            public void onError(int responseCode, Exception e) {
                callback.onFail(responseCode+" - "+e.getMessage());
            }
        });

        resultTask.execute();

    }

    /*
    GET SERVER ADDRESS
    */

    public static class ConnectRequestException extends Exception {
        /**
         * Package-private constructors: only this package creates these exceptions, and callers
         * tell failures apart by type, as getExtensionInfo does for
         * ConnectOutOfDateExtensionException.
         */
        ConnectRequestException(String message) {
            super(message);
        }
    }

    public static class ConnectServerAddressNotFound extends Exception {
        ConnectServerAddressNotFound(String message) {
            super(message);
        }
    }

    public static class ConnectMalformedServerAddressException extends Exception {
        ConnectMalformedServerAddressException(String message) {
            super(message);
        }
    }

    /**
     * Raised for an HTTP 410 from the availability endpoint; getExtensionInfo turns it into a
     * success without availability.
     */
    public static class ConnectOutOfDateExtensionException extends Exception {
        ConnectOutOfDateExtensionException(String message) {
            super(message);
        }
    }



    /**
     * Runs two requests in order: resolves the server address from the entry page, then checks the
     * version at that address. The result pairs both, and the first failure is passed on
     * unchanged, so the version check never runs when the address lookup fails.
     */
    public static void getServerInfo(final String dranetorConnectServer, final ConnectRequestCallback<ConnectServerInfo> callback) {

        getServerAddress(dranetorConnectServer, new ConnectRequestCallback<String>() {
            @Override
            public void onSuccess(final String address) {
                checkVersion(address, new ConnectRequestCallback<ConnectVersion>() {
                    @Override
                    public void onSuccess(ConnectVersion data) {
                        ConnectServerInfo sinfo = new ConnectServerInfo(address, data);
                        callback.onSuccess(sinfo);
                    }

                    @Override
                    public void onFail(Exception exception) {
                        callback.onFail(exception);
                    }
                });
            }

            @Override
            public void onFail(Exception exception) {
                callback.onFail(exception);
            }
        });
    }

    @Deprecated
    public static void getServerAddress(final String dranetorConnectServer, final ConnectMethodCallback<String, String> callback) {
        getServerAddress(dranetorConnectServer, new ConnectRequestCallback<String>() {
            @Override
            public void onSuccess(String data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFail(Exception exception) {
                callback.onFail(exception.getMessage());
            }
        });
    }


    public static void getServerAddress(String dranetorConnectServer, final ConnectRequestCallback<String> callback) {
        final String urlStr = "https://"+dranetorConnectServer.replace("http://","").replace("https://","");
        HttpRequestTask resultTask = new HttpRequestTask(urlStr, "GET", new HttpRequestTask.ResponseListener() {
            @Override
            public void onResponse(String response) {

                // Removes HTML comments so a commented-out script tag is not matched; since . does
                // not match line breaks, only comments on a single line are removed.
                String filteredResponse = response.replaceAll("<!--(.*?)-->", "");

                // Matches src=, a quote, a path ending in js/mobile-launcher.js, an optional query
                // or fragment and the same closing quote through \1; group 2 is the path without
                // the query.
                String srcRegEx = "src=([\"'])(.*js\\/mobile-launcher.js)([?#].*)?\\1";

                // Create a Pattern object
                Pattern r = Pattern.compile(srcRegEx);

                // Now create matcher object.
                Matcher m = r.matcher(filteredResponse);
                // Only the first match is used.
                if (m.find()) {

                    String relativeSrc = m.group(2);

                    Log.d(TAG,"matchedString:"+m.group(2));

                    URI resolvedURL = URI.create(urlStr).resolve(relativeSrc);

                    String filteredUrlRegEx = "(https:\\/\\/.*)\\/mobile\\/js\\/mobile-launcher.js";

                    Pattern r2 = Pattern.compile(filteredUrlRegEx);
                    Matcher m2 = r2.matcher(resolvedURL.toString());
                    if (m2.find()) {
                        String serverAddress = m2.group(1);

                        // A found address that java.net.URL rejects fails with
                        // ConnectMalformedServerAddressException carrying that address.
                        if (isValidUrl(serverAddress)) {
                            Log.d(TAG, "getServerAddress | SERVER URL:" + serverAddress);
                            // normalize removes . and .. segments before the address is returned.
                            URI finalServerUrl = URI.create(serverAddress).normalize();
                            callback.onSuccess(finalServerUrl.toString());
                        } else {
                            callback.onFail(new ConnectMalformedServerAddressException("Malformed serverAddress. Address found in entrypoint:"+serverAddress));
                        }
                        // Stops here so the not-found failure below is not sent as well.
                        return;
                    }
                }
                // Reached when the script tag or the https address pattern is missing.
                callback.onFail(new ConnectServerAddressNotFound("ServerAddress not found in entry point. Check mobile-launcher.js inclusion."));
            }


            @Override
            public void onError(int responseCode, Exception e) {
                e.printStackTrace();
                Log.e(TAG, "getServerAddress | onFail | ERROR: "+e.getMessage());
                callback.onFail(e);
            }
        });

        resultTask.execute();
    }


    /*
    GET EXTENSION AVAILABILITY
    */
    @Deprecated
    public static void getExtensionAvailability(String dranetorConnectServer, String extension, final ConnectMethodCallback<ConnectExtensionAvailability, String> callback) {

        getExtensionAvailability(dranetorConnectServer, extension, new ConnectRequestCallback() {
            @Override
            public void onSuccess(final Object data) {
                ConnectExtensionAvailability cea = (ConnectExtensionAvailability) data;
                callback.onSuccess(cea);
            }

            @Override
            public void onFail(Exception exception) {
                callback.onFail(exception.getMessage());
            }
        });
    }

    /*
    GET EXTENSION AVAILABILITY
    */
    public static void getExtensionAvailability(String dranetorConnectServer, String extension, final ConnectRequestCallback<ConnectExtensionAvailability> callback) {
        // Normalizes the extension before building the query: null or empty becomes "operator", a
        // leading slash is added and each % becomes %25, so "sales%2" is sent as "/sales%252".
        // Other characters go into the URL as they are. The five response keys map onto
        // ConnectExtensionAvailability fields; a missing key or non-JSON body calls onFail.
        if (extension == null || extension.isEmpty()) {
            extension = "operator";
        }

        if (!extension.startsWith("/")) {
            extension = "/" + extension; // need to start with '/'
        }

        extension = extension.replaceAll("%", "%25"); // need to escape '%'

        String urlStr = dranetorConnectServer+"/api/extension/availability?extension="+extension;

        HttpRequestTask resultTask = new HttpRequestTask(urlStr, null, "GET", new HttpRequestTask.ResponseListener() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject resultJSON = new JSONObject(response);

                    ConnectExtensionAvailability availability = new ConnectExtensionAvailability();
                    availability.queueSize = resultJSON.getInt("qsz");
                    availability.peersInCall = resultJSON.getInt("pic");
                    availability.estimatedWaitingTime = resultJSON.getInt("ewt");
                    availability.atLeastOnePeerAvailable = resultJSON.getBoolean("ipa");
                    availability.atLeastOnePeerLogged = resultJSON.getBoolean("ipl");

                    callback.onSuccess(availability);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFail(e);
                }
            }

            @Override
            public void onError(int responseCode, Exception e) {
                // Only 410 is mapped to its own exception; every other failure is passed on
                // unchanged.
                if (responseCode == 410) {
                    callback.onFail(new ConnectOutOfDateExtensionException("Call extension out of date"));
                } else
                    callback.onFail(e);
            }
        });

        resultTask.execute();
    }

    private static boolean isValidUrl(String url) {
        // Only checks that java.net.URL accepts the text, which needs a protocol it knows; no
        // connection is made.
        boolean res;
        try {
            new URL(url);
            Log.d(TAG, "testURL | SERVER URL:"+url+" | valid url");
            res = true;
        } catch (MalformedURLException e) {
            Log.d(TAG, "testURL | SERVER URL:"+url+" | Malformed url");
            res = false;
        }

        return res;
    }


    /*
    getExtensionDetails
     */
    public static void getExtensionDetails(String dranetorConnectServer, String extension, final ConnectRequestCallback<ConnectExtensionDetails> callback) {
        // Same extension normalization as getExtensionAvailability, then the parsed body is handed
        // whole to ConnectExtensionDetails; any request failure, 410 included, goes to onFail
        // unchanged.
        if (extension == null || extension.isEmpty()) {
            extension = "operator";
        }

        if (!extension.startsWith("/")) {
            extension = "/" + extension; // need to start with '/'
        }

        extension = extension.replaceAll("%", "%25"); // need to escape '%'

        String urlStr = dranetorConnectServer+"/api/extension/details?extension="+extension;
        HttpRequestTask resultTask = new HttpRequestTask(urlStr, null, "GET", new HttpRequestTask.ResponseListener() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject resultJSON = new JSONObject(response);
                    ConnectExtensionDetails details = new ConnectExtensionDetails(resultJSON);
                    callback.onSuccess(details);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFail(e);
                }
            }

            @Override
            public void onError(int responseCode, Exception e) {
                callback.onFail(e);
            }
        });

        resultTask.execute();
    }

    /*
    getExtensionInfo
     */
    public static void getExtensionInfo(final String dranetorConnectServer, final String extension, final ConnectRequestCallback<ConnectExtensionInfo> callback) {

        // Fetches details, then availability, one after the other, each normalizing the original
        // extension itself. An out-of-date extension from the availability step still succeeds,
        // with extensionAvailability null, so consumers must allow for that; any other failure is
        // passed on.
        getExtensionDetails(dranetorConnectServer, extension, new ConnectRequestCallback() {
            @Override
            public void onSuccess(Object data) {
                final ConnectExtensionDetails details = (ConnectExtensionDetails)data;
                getExtensionAvailability(dranetorConnectServer, extension, new ConnectRequestCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        ConnectExtensionAvailability availability = (ConnectExtensionAvailability) data;

                        ConnectExtensionInfo einfo = new ConnectExtensionInfo();
                        einfo.extensionDetails = details;
                        einfo.extensionAvailability = availability;

                        callback.onSuccess(einfo);
                    }

                    @Override
                    public void onFail(Exception exception) {
                        if (exception instanceof ConnectOutOfDateExtensionException) {
                            ConnectExtensionInfo connectExtensionInfo = new ConnectExtensionInfo();
                            connectExtensionInfo.extensionDetails = details;
                            connectExtensionInfo.extensionAvailability = null;
                            callback.onSuccess(connectExtensionInfo);
                        } else {
                            callback.onFail(exception);
                        }
                    }
                });
            }

            @Override
            public void onFail(Exception exception) {
                callback.onFail(exception);
            }
        });

    }

    /*
    METHOD CALLBACKS
     */
    public interface ConnectMethodCallback <T,R> {
        /**
         * Generic reply pair: the bridge calls use map payloads, while the deprecated static
         * helpers pass the error as a message string.
         */
        void onSuccess(T data);
        void onFail(R error);
    }

    /**
     * Reply pair for the static HTTP helpers; failures carry the exception itself so callers can
     * test its type.
     */
    public interface ConnectRequestCallback<T> {
        public void onSuccess(T data);
        public void onFail(Exception exception);
    }


    /*

    LISTENER INTERFACE

    */
    public interface ConnectClientObserver {

        /* General */

        /**
         * Invoked when the client JS reports it is ready.
         */
        void onClientReady();

        /**
         * This callback will be invoked to open the specified view.
         *
         * @param stepUrl URL that will be used to identify the view
         * @param rect Area in which the view will be placed
         *
         * @return View to open
         */
        View onGetStepView(String stepUrl, Rect rect);

        /**
         * This callback will be invoked before the view is removed so it can be cleaned
         * from any residual.
         *
         * @param view   View to be closed
         * @param stepUrl URL of the step
         */
        void onStepViewWillClose(View view, String stepUrl);

        /* Login */

        /**
         * This callback will be invoked after the login phase has completed successfully.
         */
        void onLoginSuccess();

        /**
         * This callback will be invoked after the login phase has failed.
         *
         * @param error error explaining why it failed
         */
        void onLoginFailed(String error);

        /* Connection */

        /**
         * This callback will be invoked when a connection is ready.
         */
        void onConnectionReady();

        /**
         * This callback will be invoked when a connection has been closed.
         */
        void onConnectionClosed();

        /**
         * This callback will be invoked in case of a connection error.
         *
         * @param error error explaining why it happened
         */
        void onConnectionError(String error);


        /* Call */

        /**
         * This callback will be invoked when the call has been established.
         *
         * @param callId id of the opened call
         * @param operatorName name of the operator assigned to
         * @param extraData peer details and media info
         */
        void onCallEstablished(String callId, String operatorName, Map<String, ?> extraData);

        /**
         * this callback will be informed when a call attempt fails.
         *
         * @param error error explaining why it happened
         */
        void onCallFailed(String error);

        /**
         * This callback will be informed when the call
         * has been forwarded to an extension (or operator).
         *
         * @param extension extension number
         */
        void onCallForwarded(String extension);

        /**
         * This callback will be informed when the call has been closed.
         *
         * @param callId id of the call that has been closed
         */
        void onCallClosed(String callId);


        /* Remote display */

        /**
         * received when a call has been initiated.
         *
         * @param peerId remoteId
         */
        void onRemoteTrying(String peerId);

        /**
         * received when the remote party is ringing.
         *
         * @param operatorName name of the assigned operator
         * @param peerId outbound/inbound remoteId
         */
        void onRemoteRinging(String operatorName, String peerId);

        /**
         * This callback is invoked each time the remote party has accepted an incoming call.
         *
         * @param peerId outbound/inbound remoteId
         * @param callId id of the call
         * @param extraData peer details and media info
         */
        void onRemoteJoined(String peerId, String callId, Map<String, ?> extraData);

        /**
         * This callback is invoked each time the remote party has ended an incoming call.
         *
         * @param peerId outbound/inbound remoteId
         * @param callId id of the call
         */
        void onRemoteBye(String peerId, String callId);

        /**
         * This callback is invoked each time the remote party has rejected an incoming call.
         *
         * @param peerId outbound/inbound remoteId
         * @param callId id of the call
         */
        void onRemoteBusy(String peerId, String callId);


        /* Local display */

        /**
         * This callback is invoked each time an incoming call rings.
         *
         * @param operatorName name of the operator
         * @param peerId outbound/inbound remoteId
         * @param extraData peer details and media info
         */
        void onIncomingRinging(String operatorName, String peerId, Map<String, ?> extraData);
    }

    public void destroy() {
        // Destroys the web view engine; the bridge calls, step views and screenshots all go
        // through it, so none of them should be used afterwards.
        this.webView.getEngine().destroy();
    }

    public static boolean forceToUseCamera1() {
        // True only when Build.MODEL equals the one hard-coded model name, ignoring case; nothing
        // else about the device is checked.
        return "ASUS_Z00AD".equalsIgnoreCase(Build.MODEL);
    }
}
