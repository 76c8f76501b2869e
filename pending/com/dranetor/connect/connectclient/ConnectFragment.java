/*
 * Hosts the Cordova web view inside a Fragment and serves as its CordovaInterface. onCreateView
 * registers two local broadcast receivers, one that loads a web app URL and one that forwards an
 * incoming connect URI, and on first creation builds a static ConnectWebView from
 * CordovaInitializer configuration, keeping the initializer in CordovaGlobals so later fragment
 * instances can reuse its preferences and plugins. Lifecycle and keyboard events are forwarded to
 * the "ConnectClient" plugin. Activity results are routed back to the plugin that started the
 * activity, with keepRunning suspended meanwhile.
 */
package com.dranetor.connect.connectclient;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.dranetor.connect.chromeview.ChromeWebViewEngine;
import com.dranetor.connect.cordova.CordovaActivity;
import com.dranetor.connect.cordova.CordovaGlobals;
import com.dranetor.connect.cordova.CordovaInitializer;
import com.dranetor.connect.cordova.CordovaInterface;
import com.dranetor.connect.cordova.CordovaLog;
import com.dranetor.connect.cordova.CordovaPlugin;
import com.dranetor.connect.cordova.CordovaPreferences;
import com.dranetor.connect.cordova.CordovaWebView;
import com.dranetor.connect.cordova.CordovaWebViewImpl;
import com.dranetor.connect.cordova.PluginEntry;
import com.dranetor.connect.cordova.PluginManager;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ConnectFragment extends Fragment implements CordovaInterface {

    private static String TAG = "ConnectFragment";
    // Plugin to call when activity result is received
    protected CordovaPlugin activityResultCallback = null;
    // Keep app running when pause is received.
    protected boolean keepRunning;
    /**
     * Pool handed to plugins through getThreadPool for background work.
     */
    private final ExecutorService threadPool = Executors.newCachedThreadPool();
    /**
     * Static, so the web view outlives individual fragment instances and is built only once per
     * process.
     */
    protected static CordovaWebView cordovaWebView;
    private int pendingRequestCode = -1;
    protected CordovaPreferences preferences;

    protected ArrayList<PluginEntry> pluginList;
    protected boolean keepRunningSaved;


    public ConnectFragment()
    {
    }

    /**
     * Looks up the plugin registered under "ConnectClient" and casts it; requires cordovaWebView
     * to have been created.
     */
    public ConnectClient getConnectClient()
    {
        PluginManager pluginManager = cordovaWebView.getPluginManager();
        return (ConnectClient)pluginManager.getPlugin( "ConnectClient" );
    }

    /**
     * Expects a "url" extra on the "OnStartWebApp" broadcast and loads it into the web view.
     */
    BroadcastReceiver startAppReceiver = new BroadcastReceiver()
    {
        @Override public void onReceive( Context context, Intent intent )
        {
            String appUrl = ( String )( intent.getExtras().get("url") );

            // A missing URL is logged and ignored rather than loading nothing.
            if ( appUrl == null )
            {
                CordovaLog.error(TAG, "ConnectViewController | ERROR: App URL == nil. Impossible to start app!");
                return;
            }

            startWebApp( appUrl );
        }
    };


    /**
     * Forwards the "uri" extra of an "OnReceivedDranetorConnectUrl" broadcast to the ConnectClient
     * plugin.
     */
    BroadcastReceiver connectUrlReceiver = new BroadcastReceiver()
    {
       @Override public void onReceive( Context context, Intent intent )
       {
           Uri dranetorConnectUrl = ( Uri )( intent.getExtras().get("uri") );

           getConnectClient().onReceivedDranetorConnectUrl(dranetorConnectUrl);
       }
    };


    protected final void startWebApp(String url)
    {
        // Without a granted CAMERA permission the URL is never loaded; the method only logs and
        // returns.
        if(ContextCompat.checkSelfPermission( getActivity(), Manifest.permission.CAMERA ) != PackageManager.PERMISSION_GRANTED)
        {
            Log.e( ConnectFragment.TAG, "CAMERA permission is required in manifest and explicitly on ANDROID > 6" );
            Log.e( ConnectFragment.TAG, "!!!!!! Sorry, I can't continue !!!!!!!!" );
            return;
        }

        CordovaLog.debug( ConnectFragment.TAG, "CordovaFragment.loadUrl( " + url + ") " );

        // false is passed as the second argument to loadUrlIntoView.
        cordovaWebView.loadUrlIntoView(url, false);
    }

    /**
     * Initializes the Cordova web view and returns its view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        CordovaLog.info( ConnectFragment.TAG, "Apache Cordova native platform version 5.0.0 is starting" );
        CordovaLog.debug( ConnectFragment.TAG, "CordovaFragment.onCreateView()" );

        Activity currentActivity = this.getActivity();

        // Adjust-resize makes the window shrink when the soft keyboard opens, which changes the
        // height the keyboard listener compares.
        currentActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Unregistering first means a repeated onCreateView leaves each receiver registered once
        // rather than twice.
        LocalBroadcastManager.getInstance( getActivity() ).unregisterReceiver( connectUrlReceiver );
        LocalBroadcastManager.getInstance( getActivity() ).unregisterReceiver( startAppReceiver );
        LocalBroadcastManager.getInstance( getActivity() ).registerReceiver( connectUrlReceiver, new IntentFilter( "OnReceivedDranetorConnectUrl" ) );
        LocalBroadcastManager.getInstance( getActivity() ).registerReceiver( startAppReceiver, new IntentFilter( "OnStartWebApp" ) );

        // First creation: load configuration, publish it globally, then build the web view from
        // it.
        if( cordovaWebView == null )
        {
            CordovaInitializer cordovaInitializer = new CordovaInitializer();
            cordovaInitializer.load( this.getActivity() );

            preferences = cordovaInitializer.preferences;
            // The launching intent's extras are attached to the preferences before the web view is
            // built.
            preferences.extras = getActivity().getIntent().getExtras();
            pluginList = cordovaInitializer.pluginList;

            CordovaGlobals.initializer = cordovaInitializer;

            // KeepRunning defaults to true when the preference is absent.
            keepRunning = preferences.getBoolean("KeepRunning", true);

            cordovaWebView = new ConnectWebView( getActivity(), preferences, savedInstanceState, pluginList);

            ((ChromeWebViewEngine) cordovaWebView.getEngine()).getWebView().setKeyboardListener(new KeyboardFrameLayout.KeyboardListener() {
                @Override
                public void onKeyboardVisibilityChanged(boolean keyboardIsVisible) {
                    getConnectClient().onKeyboardStateChange(keyboardIsVisible);
                    Log.i( ConnectFragment.TAG, "############### keyboardIsBecomingVisible " + keyboardIsVisible );
                }
            });
        }
        else if( preferences == null )
        {
            preferences = CordovaGlobals.initializer.preferences;
            pluginList = CordovaGlobals.initializer.pluginList;
            keepRunning = preferences.getBoolean("KeepRunning", true);
        }

        CordovaLog.debug( ConnectFragment.TAG, "CordovaFragment.onCreate() | completed" );

        View view = cordovaWebView.getView();

        return view;
    }

    @Override
    public void onDestroy()
    {
        // Receivers registered in onCreateView are removed here.
        super.onDestroy();

        LocalBroadcastManager.getInstance( getActivity() ).unregisterReceiver( connectUrlReceiver );
        LocalBroadcastManager.getInstance( getActivity() ).unregisterReceiver( startAppReceiver );
    }

    @Override
    public void onResume() {
        super.onResume();

        // Nothing is resumed until onCreateView has built the web view.
        if (cordovaWebView != null)
        {

            CordovaLog.debug( ConnectFragment.TAG, "Resumed the activity." );

            // The plugin call can throw UnsupportedOperationException when the page cannot
            // evaluate scripts yet; that case is logged and resume continues.
            try
            {
                getConnectClient().onAppBecomeActive();
            }
            catch( UnsupportedOperationException e )
            {
                Log.w( ConnectFragment.TAG, "evaluateJavascript called too early" );
            }

            ((Activity)getActivity()).getWindow().getDecorView().requestFocus();
            // Passes the current keepRunning, which is false while a plugin awaits an activity
            // result.
            cordovaWebView.handleResume(this.keepRunning);
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();

        // Unlike onResume, there is no null check, so this relies on the web view existing.
        getConnectClient().onAppEnterBackground();
    }

    @Override
    public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
        // Remembers which plugin gets the result and saves keepRunning so onActivityResult can
        // restore it.
        this.activityResultCallback = command;
        this.keepRunningSaved = this.keepRunning;

        // If multitasking turned on, then disable it for activities that return results
        if (command != null) {
            // keepRunning stays unchanged when no plugin waits for the result.
            this.keepRunning = false;
        }

        // Start activity
        super.startActivityForResult(intent, requestCode);
    }

    public void setActivityResultCallback(CordovaPlugin plugin) {
        this.activityResultCallback = plugin;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The callback is cleared before dispatch so each started activity delivers to its plugin
        // at most once, and keepRunning is restored even when no plugin is waiting.
        CordovaPlugin callback = this.activityResultCallback;
        this.activityResultCallback = null;
        this.keepRunning = this.keepRunningSaved;
        if (callback != null) {
            callback.onActivityResult(requestCode, resultCode, intent);
        }
    }


    @Override
    public Object onMessage(String id, Object data) {
        return new CordovaActivity(getActivity())
        {
            @Override
            public Object onMessage(String id, Object data)
            {
                while( true )
                {
                }
            }
        };
    }

    public void requestPermissions(CordovaPlugin plugin, int requestCode, String[] permissions) {
    }

    public boolean hasPermission(String permission) {
        return true;
    }

    public void requestPermission(CordovaPlugin plugin, int requestCode, String permission) {
    }

    /**
     * Shares the fragment's cached thread pool with callers.
     */
    @Override
    public ExecutorService getThreadPool() {
        return threadPool;
    }


    /**
     * Builds the Cordova web view for this fragment: engine from preferences, full-size layout,
     * optional background color, restored state, then plugin initialization.
     */
    final class ConnectWebView extends CordovaWebViewImpl {

        ConnectWebView(Activity activity, CordovaPreferences preferences,
                       Bundle savedInstanceState, ArrayList<PluginEntry> pluginEntries)
        {
            super(CordovaWebViewImpl.createEngine(activity, preferences));

            getView().setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            // The color is applied only if the preference exists; its presence is tested as a
            // string, then read as an integer with black as the fallback.
            if (preferences.getString("BackgroundColor", null) != null) {
                int backgroundColor = preferences.getInteger("BackgroundColor", Color.BLACK);
                getView().setBackgroundColor(backgroundColor);
            }

            CordovaActivity cordovaActivity =  new CordovaActivity(activity);

            // Saved state is restored into the CordovaActivity before init runs.
            if( savedInstanceState != null )
            {
                cordovaActivity.restoreInstanceState(savedInstanceState);
            }

            init(cordovaActivity, pluginEntries, preferences);

            // The plugin manager is fetched after init, which received the plugin entries, and is
            // then handed to the CordovaActivity.
            cordovaActivity.setPluginManager( this.getPluginManager() );
        }
    }
}
