/*
 * Holds at most one personalisation request in memory and mirrors its number and granted flag into
 * the SDK preferences, so that init() can rebuild it after a restart. Every public change is
 * synchronized and follows the same order: store the state, report a "Personalization" event
 * through Monitor when an instance exists, then call the listener. Scope arguments are accepted,
 * but the single field serves every scope.
 */
package com.tm.permission;

import android.content.SharedPreferences;

import com.ixvoza.netperform.NetPerformStateListener;
import com.tm.monitoring.Monitor;
import com.tm.permission.access.PermissionScope;
import com.tm.prefs.local.PrefsInitializer;

import message.format.json.JsonMessage;

/**
 * Keeps the user's personalisation (consent with their number) across runs and reports each
 * change to the back end. Requests made while the runtime permissions are missing are kept
 * when they ask to retry, and fail with MISSING_PERMISSIONS otherwise.
 */
public class PermissionTasks implements PermissionManager {

    /** The job id of a personalisation retry. */
    static final long RETRY_TASK_ID = 27061990L;

    private static final String KEY_NUMBER = "KEY_PERSONALIZED_NUMBER";
    private static final String KEY_GRANTED = "KEY_PERSONALIZED";

    /**
     * The one request held; null means that no personalisation is active.
     */
    private PermissionRequest userRequest;

    public static boolean ownsTask(long id) {
        return id == RETRY_TASK_ID;
    }

    private static SharedPreferences prefs() {
        return PrefsInitializer.prefs();
    }

    /** Reloads the stored personalisation. */
    public synchronized void init() {
        // A request is restored only when the stored granted flag is true. The rebuilt request is
        // enabled and ON, so isGranted answers true right after init().
        if (prefs().getBoolean(KEY_GRANTED, false)) {
            userRequest = new DefaultPermissionRequest();
            userRequest.phoneNumber = prefs().getString(KEY_NUMBER, "");
            userRequest.enabled = true;
            userRequest.required = true;
            userRequest.mode = PermissionRequest.Mode.ON;
        }
    }

    /** A retry that the system stopped is dropped. */
    public synchronized void cancelTask(long id) {
        // A granted request is kept; only a pending request that is not yet granted is dropped.
        if (ownsTask(id) && userRequest != null && !isGranted(PermissionScope.USER_ONLY)) {
            userRequest = null;
        }
    }

    private void store(PermissionRequest request, boolean granted) {
        // A null request stores an empty number, which is how stopRequest clears the stored state.
        prefs().edit().putString(KEY_NUMBER, request == null ? "" : request.phoneNumber).putBoolean(KEY_GRANTED, granted).apply();
    }

    private void report(String state, PermissionRequest request) {
        final Monitor monitor = Monitor.getInstance();
        if (monitor != null) {
            final JsonMessage message = new JsonMessage().putString("state", state);
            if (request != null) {
                message.putString("msisdn", request.phoneNumber);
            }
            // The state and number are nested under "Personalization"; nothing is sent while no
            // Monitor instance exists.
            monitor.reportEvent(new JsonMessage().putMessage("Personalization", message));
        }
    }

    @Override
    public synchronized void request(PermissionRequest request, NetPerformStateListener listener) {
        final PermissionChecker checker = Monitor.getPermissionChecker();
        // When no checker exists, the permission check is skipped and the request goes through.
        // For example, with required true, retry false and phone-state permission missing, the
        // listener gets MISSING_PERMISSIONS, and neither the held request nor the stored state
        // changes.
        if (request.required && checker != null && !checker.areRequiredGranted() && !request.retry) {
            listener.onError(NetPerformStateListener.Error.MISSING_PERMISSIONS);
            return;
        }
        userRequest = request;
        // Granted requires both enabled and ON. An enabled request in mode OFF is stored as not
        // granted, reported as "stopped" and still held.
        final boolean granted = request.enabled && request.mode == PermissionRequest.Mode.ON;
        store(request, granted);
        report(granted ? "started" : "stopped", request);
        if (granted) {
            listener.onPersonalizationStarted();
        } else {
            listener.onPersonalizationStopped();
        }
    }

    @Override
    public synchronized void update(PermissionRequest request, NetPerformStateListener listener) {
        userRequest = request;
        // The stored flag is written as true without looking at enabled or mode, and init() later
        // rebuilds such a request as enabled and ON.
        store(request, true);
        report("updated", request);
        listener.onPersonalizationUpdated();
    }

    /** With detachId the device is given a new identity by the back end on the next upload. */
    @Override
    public synchronized void stopRequest(PermissionScope scope, boolean detachId, NetPerformStateListener listener) {
        userRequest = null;
        store(null, false);
        // detachId changes only the reported state; the local clearing is the same either way.
        report(detachId ? "stopped_new_id" : "stopped", null);
        listener.onPersonalizationStopped();
    }

    @Override
    public synchronized PermissionRequest findRequest(PermissionScope scope) {
        // The scope is not looked at; the single held request, or null, is returned.
        return userRequest;
    }

    @Override
    public synchronized boolean isGranted(PermissionScope scope) {
        return userRequest != null && userRequest.enabled && userRequest.mode == PermissionRequest.Mode.ON;
    }
}
