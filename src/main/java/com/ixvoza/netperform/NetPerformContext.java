package com.ixvoza.netperform;

import android.content.Context;
import android.os.Build;

import com.tm.configuration.ConfigLoader;
import com.tm.configuration.ConfigurationSettings;
import com.tm.lifecycle.Lifecycle;
import com.tm.lifecycle.LifecycleHelper;
import com.tm.lifecycle.events.ActivityState;
import com.tm.monitoring.Monitor;
import com.tm.permission.DefaultPermissionRequest;
import com.tm.permission.PermissionChecker;
import com.tm.permission.PermissionManager;
import com.tm.permission.PermissionRequest;
import com.tm.permission.access.PermissionScope;
import com.lanberio.runtime.SdkCore;
import com.tm.util.ManifestChecker;
import com.tm.util.Preconditions;
import com.tm.util.SdkState;
import com.tm.util.Diagnostics;
import com.tm.util.logging.PerfLog;

import java.io.IOException;
import java.util.List;

/**
 * This is the main entry point for using the NetPerform SDK.
 */
public class NetPerformContext {

    /**
     * Selects which bundled configuration the constructor loads.
     */
    public enum NetPerformEnvironment {
        PRE_PRODUCTION,
        PRODUCTION
    }

    public static class Permissions {

        public enum UsageAccessState {
            GRANTED,
            MISSING_MANIFEST_DECLARATION,
            PERMISSION_NOT_GRANTED
        }

        /**
         * Get required permissions that are not yet granted.
         *
         * @return an array of the missing permissions, or null on error.
         */
        public static String[] getRequiredPermissionsNotGranted() {

            // Timing is logged in finally, so failed calls are measured too. Any exception leads
            // to a null return, not an empty array.
            long t0 = PerfLog.now();
            try {
                List<String> permission = Monitor.getPermissionChecker().getMissingPermissions();
                return permission.toArray(new String[permission.size()]);
            } catch (Exception e) {
                Monitor.reportException(e);
            } finally {
                PerfLog.logEnd("NetPerform.Permissions", "getRequiredPermissionsNotGranted", t0, PerfLog.now());
            }
            return null;
        }

        /**
         * Check whether all required permissions have been granted.
         *
         * @return true if all required permissions are granted, otherwise false.
         */
        public static boolean hasRequiredPermissionsGranted() {

            // Any exception is reported and treated as not granted.
            long t0 = PerfLog.now();
            try {
                return Monitor.getPermissionChecker().areRequiredGranted();
            } catch (Exception e) {
                Monitor.reportException(e);
            } finally {
                PerfLog.logEnd("NetPerform.Permissions", "hasRequiredPermissionsGranted", t0, PerfLog.now());
            }
            return false;
        }

        /**
         * Check whether the app can or should request usage access.
         *
         * @return true if the app should request usage access, otherwise false.
         */
        public static boolean isUsageAccessRequired() {

            // Below M usage access is never required. On N and later it is required whenever it is
            // not granted. On M it is required only if it is not granted and can still be
            // requested.
            boolean required = false;
            final int apiLevel = SdkCore.getApiLevel();
            if (apiLevel < Build.VERSION_CODES.M) {
                return required;
            }
            final boolean usageAccessGranted = Monitor.getPermissionChecker().isUsageAccessGranted();
            if (apiLevel >= Build.VERSION_CODES.N && !usageAccessGranted) {
                required = true;
            } else if (!usageAccessGranted && Monitor.getPermissionChecker().isUsageAccessRequestable(true)) {
                required = true;
            }
            return required;
        }

        /**
         * Get the current usage access status.
         *
         * @return UsageAccessState.GRANTED if usage access is not required or is supported, declared and granted.
         * Otherwise returns UsageAccessState.PERMISSION_NOT_GRANTED in case the required permission has not been granted or
         * UsageAccessState.MISSING_MANIFEST_DECLARATION in case usage access is not supported or not declared.
         */
        public static UsageAccessState getUsageAccessState() {
            // When usage access is not required, the result is GRANTED even if the permission
            // itself is missing.
            if (isUsageAccessRequired()) {
                final PermissionChecker permissionChecker = Monitor.getPermissionChecker();
                if (!permissionChecker.isUsageAccessSupported() || !permissionChecker.isUsageAccessDeclared()) {
                    return UsageAccessState.MISSING_MANIFEST_DECLARATION;
                }
                if (!permissionChecker.isUsageAccessGranted()) {
                    return UsageAccessState.PERMISSION_NOT_GRANTED;
                }
            }
            return UsageAccessState.GRANTED;
        }
    }

    /**
     * Only the presence of a number goes to the log, never the number itself.
     */
    private static String describeMsisdn(String msisdn) {
        if (msisdn != null && !msisdn.isEmpty()) {
            return "with MSISDN";
        }
        return "no MSISDN";
    }

    /**
     * Wrapper used as the lambda body passed to LifecycleHelper.runOnLifecycle.
     */
    private static void runPersonalized(final NetPerformStateListener stateListener, final String msisdn) {
        registerPersonalized(stateListener, msisdn);
    }

    /**
     * Does nothing when no Monitor instance exists. If the user is already personalized, the
     * listener is told at once and no new request is queued.
     */
    private static void registerPersonalized(final NetPerformStateListener stateListener, final String msisdn) {

        Monitor monitor = Monitor.getInstance();
        if (monitor != null) {
            final PermissionManager permissionManager = monitor.getQueue();
            if (isPersonalized()) {
                stateListener.onPersonalizationStarted();
            } else {
                final PermissionRequest request = new DefaultPermissionRequest();
                // A null MSISDN is sent as an empty string.
                request.phoneNumber = msisdn == null ? "" : msisdn;
                request.required = true;
                request.enabled = true;
                request.retry = true;
                request.mode = PermissionRequest.Mode.ON;
                permissionManager.request(request, stateListener);
            }
        }
    }

    /**
     * Create instance of NetPerform to use it later.
     *
     * @param context application context.
     * @param environment NetPerform environment where an app will work.
     * @throws NetPerformException when no configuration is available for the chosen environment.
     */
    @SuppressWarnings("WeakerAccess")
    public NetPerformContext(final Context context, final NetPerformEnvironment environment) {

        // Timing is logged in finally, so a failed initialization is still measured.
        final long t0 = PerfLog.now();
        try {
            Preconditions.require(context, "context");
            Preconditions.require(environment, "environment");

            ConfigurationSettings configurationSettings = null;
            if (environment == NetPerformEnvironment.PRE_PRODUCTION || environment == NetPerformEnvironment.PRODUCTION) {
                configurationSettings = ConfigLoader.loadForEnvironment(context, environment);
            }

            // A null result means no configuration is available for this app in the chosen
            // environment. Each message names what to check for that environment.
            if (configurationSettings == null) {
                switch (environment) {
                    case PRE_PRODUCTION:
                        throw new NetPerformException("Invalid NetPerform initialization for PRE_PRODUCTION environment, please verify that your app's package name and debug build settings are in line with the pre-prod initialization policies.");
                    case PRODUCTION:
                        throw new NetPerformException("Invalid NetPerform initialization for PRODUCTION environment, please set your app's PlayStore package name in your build environment.");
                    default:
                        throw new NetPerformException("Invalid NetPerform initialization, please choose a proper environment.");
                }
            }
            // Reached only with non-null settings; init() depends on this having run.
            Monitor.initialize(context, configurationSettings);

        } finally {
            PerfLog.logEnd("NetPerformContext", "NetPerformContext", t0, PerfLog.now());
        }
    }

    /**
     * Create instance of NetPerform to use it later.
     *
     * @param context application context.
     * @param configurationFilePath path to the configuration file.
     * @throws IOException if the configuration file cannot be loaded.
     */
    @SuppressWarnings("WeakerAccess")
    public NetPerformContext(final Context context, final String configurationFilePath) throws IOException {

        final long t0 = PerfLog.now();
        try {
            Preconditions.require(context, "context");
            Preconditions.require(configurationFilePath, "configFile");
            ConfigurationSettings config = ConfigLoader.loadFromFile(context, configurationFilePath);
            Monitor.initialize(context, config);
        } finally {
            PerfLog.logEnd("NetPerformContext", "NetPerformContext", t0, PerfLog.now());
        }
    }

    /**
     * Initialize SDK and also perform setup process if needed.
     * Validates the initialization and the service declarations, then initializes the services.
     *
     * @throws NetPerformException if the SDK was not initialized or required services are not declared in AndroidManifest.xml
     */
    public void init() {

        // A null instance means no constructor has completed Monitor.initialize.
        final Monitor monitor = Monitor.getInstance();
        if (monitor == null) {
            throw new NetPerformException("Invalid NetPerform initialization.");
        }

        // Missing services abort initialization, but missing permissions only produce an error
        // report and initialization continues.
        if (!ManifestChecker.hasRequiredServices(Monitor.getContext())) {
            PerfLog.logInfo("NetPerformContext", "init", "missing service", PerfLog.now());
            throw new NetPerformException("Missing service declaration(s), Check if all required services are declared in your Manifest file.");
        }

        final PermissionChecker permissionChecker = Monitor.getPermissionChecker();
        if (!permissionChecker.hasRequiredPermissions()) {
            PerfLog.logInfo("NetPerformContext", "init", "missing permission", PerfLog.now());
            Diagnostics.Reporter.report(Diagnostics.Reporter.Level.ERROR, "Missing permission declaration(s), Check if all required permissions are declared in your Manifest file.");
        }
        final long t0 = PerfLog.now();
        PerfLog.logStart("NetPerformContext", "init", t0);
        // Services are initialized before refresh and before diagnostics are completed.
        monitor.initializeServices();
        monitor.refresh();
        Diagnostics.complete();
        // Monitoring started in an earlier process resumes in this one, as after a reboot.
        if (SdkState.isRunning()) {
            monitor.start(null);
        }
    }

    /**
     * Check whether monitoring is active.
     *
     * @return true if monitoring process works, otherwise false.
     */
    public static boolean isActive() {
        try {
            // Any failure, such as no lifecycle yet, is reported and read as inactive.
            Lifecycle lifecycle = Monitor.getLifecycle();
            return lifecycle.getState() == ActivityState.ACTIVE;
        } catch (Exception e) {
            Monitor.reportException(e);
        }
        return false;
    }

    /**
     * Check whether the SDK runs in heartbeat mode.
     */
    public static boolean isHeartbeat() {
        try {
            Lifecycle lifecycle = Monitor.getLifecycle();
            return lifecycle.getState() == ActivityState.HEARTBEAT;
        } catch (Exception e) {
            Monitor.reportException(e);
        }
        return false;
    }

    /**
     * Check whether monitoring is enabled.
     *
     * @return true if monitoring process works, otherwise false.
     */
    public static boolean isEnabled() {
        try {
            return SdkState.isRunning();
        } catch (Exception e) {
            Monitor.reportException(e);
        }
        return false;
    }

    /**
     * Check whether monitoring is personalized.
     *
     * @return true if monitoring is personalized, otherwise false.
     */
    public static boolean isPersonalized() {
        // Heartbeat mode always counts as not personalized, whatever the stored user permission
        // says.
        if (isHeartbeat()) {
            return false;
        }
        final long t0 = PerfLog.now();
        try {
            return Monitor.hasUserPermission();
        } catch (Exception e) {
            Monitor.reportException(e);
        } finally {
            PerfLog.logEnd("NetPerformContext", "isPersonalized", t0, PerfLog.now());
        }
        return false;
    }

    /**
     * Report an exception through the SDK.
     *
     * @param exception any exception; null is ignored.
     */
    @SuppressWarnings({"WeakerAccess", "unused"})
    public static void logException(final Exception exception) {
        if (exception != null) {
            Monitor.reportException(exception);
        }
    }

    /**
     * Start monitoring.
     *
     * @param stateListener state listener to monitor monitoring state and inform about issues (null not allowed).
     */
    public static void start(final NetPerformStateListener stateListener) {

        // The start is logged before the listener is checked, so a rejected null listener still
        // leaves a start entry.
        final long t0 = PerfLog.now();
        PerfLog.logStart("NetPerformContext", "start", t0);

        Preconditions.require(stateListener, "stateListener");

        Lifecycle lifecycle = Monitor.getLifecycle();
        // When the lifecycle is already ready, onStarted is called synchronously and monitoring is
        // not started again.
        if (lifecycle.isReady()) {
            stateListener.onStarted();
        } else {
            Monitor.getInstance().start(stateListener);
        }
    }

    /**
     * Start personalized monitoring. Starts the SDK first if it is not enabled yet.
     *
     * @param stateListener state listener to monitor monitoring state and inform about issues (null not allowed).
     * @param msisdn MSISDN of a user.
     */
    @SuppressWarnings("WeakerAccess")
    public static void startPersonalized(final NetPerformStateListener stateListener, final String msisdn) {

        final long t0 = PerfLog.now();
        PerfLog.logStart("NetPerformContext", "startPersonalized", t0);
        Preconditions.require(stateListener, "stateListener");

        // In heartbeat mode nothing is started; the caller only gets DEACTIVATED_REMOTELY.
        if (isHeartbeat()) {
            stateListener.onError(NetPerformStateListener.Error.DEACTIVATED_REMOTELY);
            return;
        }

        // The SDK is started first and personalization is registered only from onStarted. Start
        // errors are forwarded to the caller's listener, and other callbacks are dropped.
        if (!isEnabled()) {
            start(new NoOpStateListener() {
                @Override
                public void onStarted() {
                    registerPersonalized(stateListener, msisdn);
                }

                @Override
                public void onError(Error error) {
                    stateListener.onError(error);
                }
            });
        } else {
            Lifecycle lifecycle = Monitor.getLifecycle();
            LifecycleHelper.runOnLifecycle(lifecycle, () -> runPersonalized(stateListener, msisdn));
        }
    }

    /**
     * Stop personalized monitoring and switch back to anonymous monitoring, keeping the current ID.
     *
     * @param stateListener state listener to monitor monitoring state and inform about issues (null not allowed).
     */
    public static void stopPersonalizedKeepId(final NetPerformStateListener stateListener) {
        stopPersonalized(stateListener, false);
    }

    /**
     * Stop personalized monitoring and switch back to anonymous monitoring.
     *
     * @param stateListener state listener to monitor monitoring state and inform about issues (null not allowed).
     * @param detachId true to use a new ID, false to keep the current ID.
     */
    @SuppressWarnings("WeakerAccess")
    public static void stopPersonalized(final NetPerformStateListener stateListener, final boolean detachId) {

        PerfLog.logInfo("NetPerformContext", "stopPersonalized", detachId ? "new ID" : "keep ID", PerfLog.now());

        Preconditions.require(stateListener, "stateListener");

        // This check must come before isPersonalized(). That call returns false in heartbeat mode,
        // so the caller would otherwise get onPersonalizationStopped instead of the error.
        if (isHeartbeat()) {
            stateListener.onError(NetPerformStateListener.Error.DEACTIVATED_REMOTELY);
            return;
        }

        // Already anonymous: the listener is told stopped without touching the queue.
        if (!isPersonalized()) {
            stateListener.onPersonalizationStopped();
            return;
        }

        final Monitor monitor = Monitor.getInstance();
        if (monitor != null) {
            final PermissionManager queue = monitor.getQueue();
            queue.stopRequest(PermissionScope.USER_ONLY, detachId, stateListener);
        }
    }

    /**
     * Update MSISDN (phone number) of a personalized user.
     *
     * @param stateListener state listener to monitor monitoring state and inform about issues (null not allowed).
     * @param msisdn MSISDN of user (null is allowed just like an empty String).
     */
    public static void updatePhoneNumber(final NetPerformStateListener stateListener, final String msisdn) {

        // Only whether an MSISDN is present is logged.
        PerfLog.logInfo("NetPerformContext", "updatePhoneNumber", describeMsisdn(msisdn), PerfLog.now());

        Preconditions.require(stateListener, "stateListener");

        // This check must come before isPersonalized(), which returns false in heartbeat mode.
        if (isHeartbeat()) {
            stateListener.onError(NetPerformStateListener.Error.DEACTIVATED_REMOTELY);
            return;
        }

        // Not personalized: the call returns silently and no listener callback is made.
        if (!isPersonalized()) {
            return;
        }
        final Monitor monitor = Monitor.getInstance();
        if (monitor != null) {
            final PermissionManager queue = monitor.getQueue();
            PermissionRequest request = queue.findRequest(PermissionScope.USER_ONLY);
            // Without a pending user request, nothing is updated and the listener is not called.
            if (request != null) {
                // Null is stored as an empty string, the same as in registerPersonalized.
                request.phoneNumber = msisdn == null ? "" : msisdn;
                queue.update(request, stateListener);
            }
        }
    }
}
