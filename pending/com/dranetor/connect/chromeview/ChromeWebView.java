/*
 * Hosts a Chromium AwContents-based StandaloneWebView inside a FrameLayout so that a Cordova-style
 * engine can drive it. The first constructor starts Chromium when no inner view exists yet. init()
 * then builds the settings, the browser context and a contents client that forwards page, dialog,
 * console, custom-view and error events to ChromeWebViewClient and ChromeUIClient, before adding
 * the view and two 1x1 preview views. The inner view sits in a static field, so every instance's
 * navigation, script and capture methods act on the most recently initialized view. loadUrl()
 * called before init() is held in pendingUrl, and init() loads it at the end.
 */
package com.dranetor.connect.chromeview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Picture;
import android.graphics.Rect;
import android.os.Debug;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dranetor.connect.R;
import com.dranetor.connect.connectclient.KeyboardFrameLayout;
import com.dranetor.connect.cordova.CordovaInterface;
import com.dranetor.connect.cordova.CordovaWebView;
import com.dranetor.connect.cordova.WebViewBridge;

import org.chromium.android_webview.AwBrowserContext;
import org.chromium.android_webview.AwBrowserProcess;
import org.chromium.android_webview.AwContents;
import org.chromium.android_webview.AwDevToolsServer;
import org.chromium.android_webview.AwResource;
import org.chromium.android_webview.AwSettings;
import org.chromium.android_webview.JsPromptResultReceiver;
import org.chromium.android_webview.JsResultReceiver;
import org.chromium.android_webview.permission.AwPermissionRequest;
import org.chromium.android_webview.standalone.DefaultContentsClient;
import org.chromium.android_webview.standalone.StandaloneWebView;
import org.chromium.base.CommandLine;
import org.chromium.base.ContextUtils;
import org.chromium.content_public.browser.ContentBitmapCallback;
import org.chromium.content_public.browser.JavaScriptCallback;

public class ChromeWebView extends FrameLayout implements WebViewBridge.ViewListener {
    public static final String PRIVATE_DATA_DIRECTORY_SUFFIX = "ChromeWebView";
    /**
     * Null until init() assigns it; the first constructor treats null as the sign that Chromium
     * has not been started yet.
     */
    static StandaloneWebView webView;
    ChromeWebViewClient webViewClient;
    ChromeWebViewEngine engine;
    ChromeUIClient uiClient;
    private CordovaInterface cordova;
    /**
     * URL requested through loadUrl() while webView or cordova was still null; init() loads it and
     * clears it.
     */
    String pendingUrl;
    private AwDevToolsServer devToolsServer;
    private KeyboardFrameLayout.KeyboardListener keyboardListener = null;
    /**
     * Last keyboard state reported, so the listener hears only about changes, not every measure
     * pass.
     */
    private boolean keyboardVisible = false;

    private Picture picture = null;

    public ChromeWebView(Context context) {
        super(context);
        setDrawingCacheEnabled(true);

        // Only this constructor starts Chromium; the attribute-set constructor below does no
        // start-up and no init.
        if (webView == null) {
            chromeInitialize(context);
        }
    }

    public ChromeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChromeUIClient getChromeUIClient() {
        return uiClient;
    }

    /**
     * Resource registration is guarded by a process-wide flag and runs once, but the command line
     * is read and the browser process started on every call. The native library is loaded before
     * the browser process is started.
     */
    public void chromeInitialize(final Context context) {
        if (!ChromeWebViewState.resourcesSet) {
            AwResource.setResources(context.getResources());
            AwResource.setConfigKeySystemUuidMapping(R.array.config_key_system_uuid_mapping);
            ChromeWebViewState.resourcesSet = true;
        }

        // Switches come from this file; with "wait-for-java-debugger" present, the calling thread
        // blocks until a Java debugger attaches.
        CommandLine.initFromFile("/data/local/tmp/android-webview-command-line");
        if (CommandLine.getInstance().hasSwitch("wait-for-java-debugger")) {
            Log.e("ChromeWebView", "Waiting for Java debugger to connect...");
            Debug.waitForDebugger();
            Log.e("ChromeWebView", "Java debugger connected. Resuming execution.");
        }
        // Initialize Application Context for Chromium
        ContextUtils.initApplicationContext(context.getApplicationContext());

        AwBrowserProcess.loadLibrary();
        AwBrowserProcess.start();
    }

    /**
     * Call after the first constructor has started Chromium; it records the engine and Cordova
     * host, creates fresh clients, builds the view and flushes any pending URL.
     */
    public void init(ChromeWebViewEngine engine, CordovaInterface cordova){
        this.cordova = cordova;
        this.engine = engine;
        uiClient = new ChromeUIClient(engine);
        webViewClient = new ChromeWebViewClient(engine);

        // These private preferences back the AwBrowserContext created next.
        SharedPreferences sharedPreferences = this.cordova.getActivity().getSharedPreferences("ChromeWebViewPrefs",
                Context.MODE_PRIVATE);

        AwBrowserContext context = new AwBrowserContext(sharedPreferences, this.cordova.getActivity().getApplicationContext());
        AwSettings settings = new AwSettings(this.cordova.getActivity(), false, false, false, true, false);
        // Media may autoplay without a gesture, pinch zoom works without on-screen controls, the
        // page gets a wide viewport with text autosizing, and safe browsing is off.
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setFullscreenSupported(false);
        settings.setJavaScriptEnabled(true);
        settings.setAllowContentAccess(true);
        settings.setSafeBrowsingEnabled(false);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);

        StandaloneWebView view = new StandaloneWebView(this.cordova.getActivity(), true);

        // Each forwarding callback checks its client for null because setUiClient() and
        // setChromeWebClient() can replace either client at any time.
        view.initialize(new AwContents(context, view, view.getContext(),
                view.getInternalAccessDelegate(), view.getNativeDrawGLFunctorFactory(), new DefaultContentsClient() {

            @Override
            public final void onPageStarted(String url) {
                if (webViewClient != null) {
                    webViewClient.onPageStarted(ChromeWebView.this, url, null /* favicon */);
                }
            }

            @Override
            public final void onPageFinished(String url) {
                if (webViewClient != null) {
                    webViewClient.onPageFinished(ChromeWebView.this, url);
                }
            }

            @Override
            public final boolean shouldOverrideKeyEvent(final KeyEvent event) {
                // The engine's client may answer null; null or false both mean the key is not
                // overridden and goes to the page.
                Boolean ret = ChromeWebView.this.engine.client.onDispatchKeyEvent(event);
                return ret != null && ret;
            }

            @Override
            public final void onDownloadStart(String url, String userAgent,
                    String contentDisposition, String mimeType, long contentLength) {

            }

            @Override public final void onGeolocationPermissionsShowPrompt(String origin,
                    GeolocationPermissions.Callback callback) {
                if (uiClient != null) {
                    uiClient.onGeolocationPermissionsShowPrompt(
                            origin, callback);
                }
            }

            // Every generic permission request is denied; geolocation prompts arrive separately
            // through onGeolocationPermissionsShowPrompt.
            @Override public final void onPermissionRequest(final AwPermissionRequest request) {
                Log.e("ChromeWebView", "AwTestContainerView | onPermissionRequest");
                request.deny();
            }

            @Override public final void handleJsAlert(String url, String message,
                    JsResultReceiver receiver) {
                Log.i("ChromeWebView", "handleJsAlert(" + url + ", " + message + ")");
                if (uiClient != null) {
                    uiClient.onJsAlert(ChromeWebView.this, url, message, receiver);
                }
            }

            @Override public final void handleJsConfirm(String url, String message,
                    JsResultReceiver receiver) {
                Log.i("ChromeWebView", "handleJsConfirm(" + url + ", " + message + ")");
                if (uiClient != null) {
                    uiClient.onJsConfirm(ChromeWebView.this, url, message, receiver);
                }
            }

            @Override public final void handleJsPrompt(String url, String message,
                    String defaultValue, JsPromptResultReceiver receiver) {
                if (uiClient != null) {
                    uiClient.onJsPrompt(
                            ChromeWebView.this, url, message, defaultValue, receiver);
                }
            }

            // Returns false whether or not a UI client saw the message.
            @Override public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                if (uiClient != null) {
                    uiClient.onConsoleMessage(consoleMessage);
                }
                return false;
            }

            @Override public final void onShowCustomView(View view,
                    WebChromeClient.CustomViewCallback callback) {
                if (uiClient != null) {
                    uiClient.onShowCustomView(view, callback);
                }
            }

            @Override public final void onHideCustomView() {
                if (uiClient != null) {
                    uiClient.onHideCustomView();
                }
            }

            @Override public final void onProgressChanged(int progress) {
            }

            @Override
            public final void onReceivedError(int errorCode, String description,
                    String failingUrl) {
                if (webViewClient != null) {
                    webViewClient.onReceivedError(ChromeWebView.this, errorCode, description,
                            failingUrl);
                }
            }
        }, settings));

        view.getAwContents().getSettings().setJavaScriptEnabled(true);

        // One DevTools server per instance, with remote debugging switched on.
        if (devToolsServer == null) {
            devToolsServer = new AwDevToolsServer();
            devToolsServer.setRemoteDebuggingEnabled(true);
        }

        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 1));

        // Assigning the static field makes this view the target of all instances' methods before
        // it is added as a child here.
        webView = view;
        addView(webView);

        // 1x1 placeholder preview views for camera use
        final TextureView preview = new TextureView(cordova.getActivity());
        // Each preview gets a fixed id so it can be found by id elsewhere.
        preview.setId(R.id.fakeTexturePreview);
        preview.setLayoutParams(new FrameLayout.LayoutParams(1, 1));
        addView(preview);

        final SurfaceView fakePhotoView = new SurfaceView(cordova.getActivity());
        fakePhotoView.setId(R.id.fakePhotoPreviewId);
        // The surface buffer is fixed at 1x1 as well as its layout size.
        fakePhotoView.getHolder().setFixedSize(1, 1);
        fakePhotoView.setLayoutParams(new FrameLayout.LayoutParams(1, 1));
        addView(fakePhotoView);



        // webView was just assigned, so this effectively runs whenever a URL was requested before
        // init().
        if (pendingUrl != null && webView != null) {
            webView.getAwContents().loadUrl(pendingUrl);
            pendingUrl = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The assert checks only when assertions are enabled; focus goes to the inner view so key
        // input reaches the page.
        assert webView != null;
        webView.requestFocus();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A keyboard shrinks the height offered to this layout below its on-screen visible height.
        // For example, a visible rect 1920 tall with a proposed height of 1100 gives diff 820, so
        // the keyboard is visible; a proposed height of 1920 gives diff 0, so it is hidden.
        if (keyboardListener != null) {
            int proposedHeight = MeasureSpec.getSize(heightMeasureSpec);
            Rect rect = new Rect();
            getGlobalVisibleRect(rect);
            int rectHeight = (rect.bottom - rect.top);
            int diff = rectHeight - proposedHeight;
            boolean visibility = diff > 0;
            if (keyboardVisible != visibility) {
                keyboardListener.onKeyboardVisibilityChanged(visibility);
            }
            keyboardVisible = visibility;
        }
        // Measurement itself is never altered by the keyboard check.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Exposes the object to page scripts under the given name through the shared view's content
     * view core.
     */
    public void addJavascriptInterface(Object object, String name) {
        webView.getContentViewCore().addJavascriptInterface(object, name);
    }

    public void removeJavascriptInterface(String name) {
        webView.getContentViewCore().removeJavascriptInterface(name);
    }

    /**
     * Static, so it answers for the shared view regardless of which instance asks.
     */
    static boolean canGoBack() {
        return webView.getAwContents().canGoBack();
    }

    /**
     * Posted to the UI thread through the view's context, which must therefore be an Activity.
     */
    void setNetworkAvailable(final boolean networkAvailable) {
        ((Activity) this.getContext()).runOnUiThread(new Runnable() {
            public void run() {
                webView.getAwContents().setNetworkAvailable(networkAvailable);
            }
        });
    }

    void setInitialScale(int initialScale) {
    }


    /**
     * Returns null until some instance has run init().
     */
    public AwSettings getSettings() {
        return webView != null ? webView.getAwContents().getSettings() : null;
    }

    /**
     * With no view or Cordova host yet, the URL waits; a later call before init() overwrites it,
     * so only the last one is loaded. Otherwise it loads at once and any stale pending URL is
     * dropped.
     */
    public void loadUrl(String url) {
        if (webView == null || cordova == null) {
            pendingUrl = url;
        } else {
            pendingUrl = null;
            webView.getAwContents().loadUrl(url);
        }
    }

    public String getUrl() {
        return webView.getAwContents().getUrl();
    }

    public void stopLoading() {
        webView.getAwContents().stopLoading();
    }

    public void clearCache(boolean b) {
        webView.getAwContents().clearCache(b);
    }

    public void clearHistory() {
        webView.getAwContents().clearHistory();
    }

    public void goBack() {
        webView.getAwContents().goBack();
    }

    public void pauseTimers() {
        webView.getAwContents().pauseTimers();
    }

    public void resumeTimers() {
        webView.getAwContents().resumeTimers();
    }

    public void setUiClient(ChromeUIClient client) {
        uiClient = client;
    }

    public void setChromeWebClient(ChromeWebViewClient client) {
        webViewClient = client;
    }

    /**
     * Does nothing and never calls back when the view or its content view core is missing; the
     * result string arrives as JSON, and a null callback simply discards it.
     */
    public void evaluateJavascript(final String url, final ValueCallback<String> callback) {
        if (webView != null && webView.getContentViewCore() != null) {
            webView.getContentViewCore().getWebContents().evaluateJavaScript(url, new JavaScriptCallback() {
                @Override
                public void handleJavaScriptResult(final String jsonResult) {
                    if (callback != null) {
                        callback.onReceiveValue(jsonResult);
                    }
                }
            });
        }
    }

    public void destroyLastDialog() {

    }

    /**
     * Needs init() to have stored the engine first.
     */
    public CordovaWebView getCordovaWebView() {
        return engine.getCordovaWebView();
    }

    public void setKeyboardListener(KeyboardFrameLayout.KeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    /**
     * Posted to the UI thread; the bitmap and response code from the content view are handed to
     * the caller's callback unchanged, so that callback must be non-null.
     */
    public void captureAsyncPicture(final ContentBitmapCallback callback) {
        cordova.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.getContentViewCore().getWebContents()
                    .getContentBitmapAsync(0, 0, new ContentBitmapCallback() {
                        @Override
                        public void onFinishGetBitmap(Bitmap bitmap, int response) {
                            callback.onFinishGetBitmap(bitmap, response);
                        }
                    });
            }
        });
    }
}
