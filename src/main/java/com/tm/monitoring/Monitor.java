/*
 * Holds one process-wide monitor that wires the SDK's components together and reacts to lifecycle
 * states, scheduler alarms, cancelled or received remote tasks, and transmission callbacks.
 * initialize creates the instance once. initializeServices must run next, because observerHub,
 * dataHandler, dispatcher, taskIdManager, deviceInfo, tracingManager and reporter stay null until
 * it does. A STARTING state queues creation of a session on the event scheduler, and INACTIVE
 * transmits remaining data and drops the session. Many getters forward to the current session and
 * fall back to null or an empty value when there is none. Some static helpers null-check the
 * shared instance and others do not, so those need initialize to have run.
 */
package com.tm.monitoring;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.location.Location;

import com.tm.apis.Clock;
import com.tm.apis.LocationUtil;
import com.tm.cell.NPCellInfo;
import com.tm.configuration.Configuration;
import com.tm.configuration.ConfigurationSource;
import com.tm.configuration.ConfigurationTaskHandler;
import com.tm.device.DeviceSensors;
import com.tm.device.Platform;
import com.tm.device.state.DeviceState;
import com.tm.hbs.HeartbeatService;
import com.tm.lifecycle.AppLifecycle;
import com.tm.lifecycle.StateListenerAdapter;
import com.tm.lifecycle.events.ActivityState;
import com.tm.lifecycle.events.LifecycleEvent;
import com.tm.lifecycle.events.LifecycleListener;
import com.tm.monitoring.alarm.AlarmScheduler;
import com.tm.monitoring.battery.BatteryInfo;
import com.tm.monitoring.battery.BatteryTracker;
import com.tm.observer.ObserverHub;
import com.tm.observer.ObserverLifecycle;
import com.tm.permission.AndroidPermissionChecker;
import com.tm.permission.PermissionChecker;
import com.tm.permission.PermissionState;
import com.tm.permission.PermissionTasks;
import com.tm.permission.access.PermissionScope;
import com.tm.prefs.local.LocalPreferences;
import com.tm.prefs.local.LocalStore;
import com.tm.prefs.local.PrefsInitializer;
import com.tm.qos.QosEvent;
import com.tm.qos.QosStats;
import com.tm.roaming.Roaming;
import com.lanberio.runtime.RuntimeComponents;
import com.lanberio.runtime.SdkCore;
import com.lanberio.runtime.ServiceClasses;
import com.tm.runtime.system.SignalProvider;
import com.tm.scheduling.SchedulerRegistry;
import com.tm.tasks.id.RemoteTaskId;
import com.tm.tasks.id.RemoteTaskIdStore;
import com.tm.tracing.ServiceTracer;
import com.tm.tracing.TraceSnapshot;
import com.tm.tracing.apps.AppsTracer;
import com.tm.tracing.packages.PackageInfoModel;
import com.tm.tracing.packages.PackageTracker;
import com.tm.transmission.Transmission;
import com.tm.transmission.TransmissionListener;
import com.tm.transmission.TransmissionManager;
import com.tm.transmission.TransmissionResult;
import com.tm.util.DataHelper;
import com.tm.util.DebugLogWriter;
import com.tm.util.FileUtil;
import com.tm.util.Logger;
import com.tm.util.PeriodicTasks;
import com.tm.util.TagStore;
import com.tm.util.events.EventLog;
import com.tm.util.logging.TaskLog;
import com.ixvoza.netperform.NetPerformException;
import com.ixvoza.netperform.NetPerformStateListener;
import com.ixvoza.netperform.runtime.NetPerformService;

import sdk.features.collection.DataCollector;
import sdk.features.location.LocationProvider;
import sdk.features.location.LocationUpdater;
import message.format.json.JsonMessage;
import tasks.loader.RemoteTaskRepository;
import tasks.loader.TaskManager;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public final class Monitor implements LifecycleListener, TransmissionListener, AlarmScheduler.Listener {

    /**
     * Set only by initialize and never cleared in this class. Several static methods dereference
     * it without a null check, so they need initialize to have run first.
     */
    @SuppressLint("StaticFieldLeak")
    static Monitor instance;

    private final PermissionState settingsProvider;
    private final DeviceSensors deviceSensors;
    private final Roaming roamingMonitor;
    private StatusReporter reporter;
    final Context appContext;
    SettingsStore settings;
    /**
     * Written only while holding sessionLock but read without it in many places. Being volatile, a
     * new or cleared session is seen by other threads, yet every reader must still allow for null.
     */
    protected volatile Session session;
    private final Object sessionLock = new Object();
    /**
     * Guarded by sessionLock. startMonitoring sets it and stopMonitoring clears it, so a
     * startSession task queued before a stop creates no session when it runs later.
     */
    private boolean sessionWanted;
    PermissionChecker permissionChecker;
    AppLifecycle lifecycle = AppLifecycle.create(this);
    private final Configuration configuration;
    private DataCollector dataCollector;
    private TaskManager dataHandler;
    private ConfigurationTaskHandler dispatcher;
    private ObserverHub observerHub;
    private ServiceTracer tracingManager;
    private DeviceInfo deviceInfo;
    private DataHelper fileManager;

    private final ExceptionLog exceptionLogger = new ExceptionLog();

    private final TagStore metadataTags = new TagStore();

    private final LocationUpdater retryHandler = new LocationUpdater();

    private final PermissionTasks queue = new PermissionTasks();

    /**
     * Starts as true and is overwritten in initializeServices with the result of isForegroundApp.
     */
    private boolean enabled = true;

    private final StateListeners listenerRegistry = new StateListeners();

    private final Platform platform = Platform.DEFAULT;

    private final PeriodicTasks periodicTasks = new PeriodicTasks();

    private DebugLogWriter logWriter;

    /**
     * initializeServices sets this monitor as its listener, which routes alarms to onAlarm.
     */
    private final AlarmScheduler scheduler = AlarmScheduler.getInstance();

    private final PackageTracker packageTracker = new PackageTracker();

    /**
     * Taken only with tryLock in start, so a concurrent call to start returns at once instead of
     * waiting.
     */
    private final ReentrantLock lock = new ReentrantLock();
    private RemoteTaskIdStore taskIdManager;

    /**
     * Private, so the monitor is built only through initialize. It keeps the application context,
     * while PrefsInitializer receives the context as it was passed.
     */
    private Monitor(Context context, final Configuration configuration) {
        appContext = context.getApplicationContext();
        this.configuration = configuration;
        settingsProvider = configuration.getPermissionState();
        permissionChecker = new AndroidPermissionChecker(appContext);
        deviceSensors = new DeviceSensors();
        roamingMonitor = new Roaming();

        PrefsInitializer.init(context, configuration);
    }

    /**
     * Returns the monitor object instance
     *
     * @return Instance
     */
    public static Monitor getInstance() {
        return instance;
    }

    /**
     * Same result as getInstance: null before initialize.
     */
    public static Monitor getMonitor() {
        return instance;
    }

    /**
     * Returns true if the user gave all required permissions, false otherwise.
     *
     * @return state of permissionChecker
     */
    public static boolean hasRequiredAccess() {
        // With every permission granted the answer is true. Otherwise partial permissions count
        // only while a session exists and reports access. The instance is not null-checked, so
        // initialize must have run.
        if (!instance.permissionChecker.hasAllPermissions()) {
            return instance.permissionChecker.hasPartialPermissions() && instance.session != null && instance.session.hasAccess();
        }
        return true;
    }

    /**
     * Get location info
     *
     * @return location
     */
    public static Location getLocation() {
        return LocationUtil.getLocation();
    }

    /**
     * Checks if the permissions of the user scope are granted
     *
     * @return boolean value if required permission are granted.
     */
    public static boolean hasUserPermission() {
        // Returns false instead of failing when called before initialize.
        if (instance == null || instance.getQueue() == null) {
            return false;
        }

        return instance.getQueue().isGranted(PermissionScope.USER_ONLY);
    }

    public static AppLifecycle getLifecycle() {
        return instance != null ? instance.lifecycle : null;
    }

    public static Location getLastKnownLocation() {
        // Returns null unless the permission state allows location. Needs initialize to have run.
        if (!instance.settingsProvider.isLocationAllowed()) {
            return null;
        }
        return instance.retryHandler.getLocation();
    }

    public static NPCellInfo getCellInfo(final SignalProvider telephonyProvider) {
        // Cell info is read from the given provider only when the permission state allows it;
        // otherwise the result is null.
        if (instance.settingsProvider.isCellInfoAllowed()) {
            return telephonyProvider.getCellInfo();
        }

        return null;
    }

    /**
     * Returns 0 before initialize. Once the instance exists, deviceInfo must have been set by
     * initializeServices.
     */
    public static int getDeviceIndex() {
        return instance != null ? instance.deviceInfo.getIndex() : 0;
    }

    /**
     * Only the first call creates the instance, with runtime components initialized before the
     * constructor runs. Later calls return the existing instance and ignore their context and
     * configuration arguments.
     */
    public static Monitor initialize(Context context, final Configuration configuration) {
        if (instance == null) {
            new RuntimeComponents().init(context);
            instance = new Monitor(context, configuration);
        }

        return instance;
    }

    public static String getDeviceKey() {
        return instance != null ? instance.deviceInfo.getKey() : "";
    }

    /**
     * Needs initialize. The result is null whenever no session is running.
     */
    public static Session getSession() {
        return instance.session;
    }

    public static PermissionChecker getPermissionChecker() {
        return instance != null ? instance.permissionChecker : null;
    }

    public static String getDeviceModel() {
        return instance != null ? instance.deviceInfo.getModel() : "";
    }

    /**
     * Does nothing before initialize. Otherwise it writes to the event log and the logger and
     * keeps the exception for appendToLog. Any exception raised while logging is swallowed, so a
     * logging call never throws.
     */
    public static void logException(Exception e) {

        try {
            if (instance != null) {
                EventLog.log(EventLog.Level.ERROR, e.toString());
                Logger.error("RO.Monitor", e);
                instance.exceptionLogger.add(e);
            }
        } catch (Exception exception) {
            // ignored
        }
    }

    /**
     * Same as logException.
     */
    public static void reportException(Exception e) {
        logException(e);
    }

    /**
     * Same as logThrowable.
     */
    public static void reportError(Throwable throwable) {
        logThrowable(throwable);
    }

    /**
     * Appends the exceptions collected by logException to the builder. Does nothing before
     * initialize.
     */
    static void appendToLog(StringBuilder debugDetails) {
        if (instance != null) {
            instance.exceptionLogger.appendTo(debugDetails);
        }
    }

    /**
     * Logs an exception to the SDK and crash logger
     *
     * @param throwable throwable
     * to log
     */
    public static void logThrowable(final Throwable throwable) {
        // A null throwable is ignored. An Error or other non-Exception throwable is wrapped in a
        // new Exception whose message starts with RO.caughtError, so logException can store it.
        if (throwable != null) {
            try {
                if (throwable instanceof Exception) {
                    logException((Exception) throwable);
                } else {
                    String error = "RO.caughtError: " + throwable.toString();
                    logException(new Exception(error));
                }
            } catch (Exception e) {
                logException(e);
            }
        }
    }

    private static void writeFile(final byte[] data, final String fileName) {
        FileUtil.write(data, fileName);
    }

    /**
     * Append data to debug log file
     *
     * @param debugDetails text to append
     */
    static void appendToDebugLog(StringBuilder debugDetails) {
        // logWriter is created in initializeServices, so this call needs that setup once the
        // instance exists.
        if (instance != null) {
            instance.logWriter.append(debugDetails);
        }
    }

    /**
     * The result depends on the API level. From 23 it is always false. Below 21 it is always true.
     * On 21 and 22 the running processes decide: an empty list gives false, a single entry gives
     * true only if its pid is not this process's pid, and two or more entries give true. For
     * example, a lone entry whose pid equals myPid gives false. A failed query is logged and gives
     * true.
     */
    private boolean isForegroundApp() {
        if (SdkCore.getApiLevel() >= 23) {
            return false;
        } else if (SdkCore.getApiLevel() >= 21) {
            try {
                List<ActivityManager.RunningAppProcessInfo> procInfos = SdkCore.getActivityStatic().getRunningProcesses();
                if (procInfos.isEmpty()) {
                    return false;
                } else if (procInfos.size() == 1) {
                    return procInfos.get(0).pid != android.os.Process.myPid();
                }
                return true;
            } catch (Exception e) {
                logException(e);
            }
            return true;
        } else {
            return true;
        }
    }

    public static Context getContext() {
        return instance.appContext;
    }

    public static String getAppVersion() {
        return instance != null ? instance.deviceInfo.getAppVersion() : "";
    }

    /**
     * The elapsed time is divided by 1000 with truncation, so a difference of 125400 gives 125.
     * Returns 0 when there is no instance or no session.
     */
    public static long getSessionDuration() {
        final long now = Clock.currentTime();
        if (instance != null && instance.session != null) {
            return (now - instance.session.getStartTime()) / 1000;
        }
        return 0;
    }

    /**
     * Returns the SDK configuration object.
     *
     * @return the configuration settings currently used by the {@link Monitor}
     */
    public static Configuration getConfiguration() {
        return instance != null ? instance.configuration : null;
    }

    public static DataHelper getFileManager() {
        return instance.fileManager;
    }

    public static StateListeners getListenerRegistry() {
        return instance.listenerRegistry;
    }

    public static SettingsStore getDataStore() {
        return instance.settings;
    }

    public static PermissionState getNetworkSettings() {
        return instance != null ? instance.settingsProvider : null;
    }

    public static int getStoredValue() {
        return LocalPreferences.getStoredValue();
    }

    /**
     * Control NetPerform SDK execution
     *
     * @param state current activity lifecycle phase
     */
    @Override
    public void onStateEntered(final ActivityState state) {
        // Reacts to a state being entered. ACTIVE resumes the session and HEARTBEAT forwards a
        // tick to the heartbeat service; every other state is ignored here.
        switch (state) {
            case ACTIVE:
                resumeSession();
                break;
            case HEARTBEAT:
                onHeartbeatTick();
                break;
        }
    }

    /**
     * Handles the alarms of the scheduler.
     *
     * @param identifier scheduler event identifier
     */
    @Override
    public void onAlarm(int identifier) {
        // The first identifier is the repeating alarm from scheduleHourlyAlarm, which is traced
        // and passed to the session if one exists. The second is the one-shot alarm from
        // scheduleLongAlarm, which is only traced. Any other identifier is ignored. tracingManager
        // must have been set by initializeServices.
        if (identifier == 10121984) {
            getTracingManager().trace(ServiceTracer.EventType.OnStartFromScheduler);
            if (session != null) {
                session.onScheduledStart();
            }
        } else if (identifier == 26031989) {
            getTracingManager().trace(ServiceTracer.EventType.OnStartScheduledAfterReboot);
        }
    }

    /**
     * Forwards a cancelled task id to the component that owns it.
     */
    @Override
    public void onTaskCancelled(final long identifier) {
        // Ownership is checked in a fixed order: the heartbeat service first, then the permission
        // tasks. An id that neither claims goes to the configuration task handler, which exists
        // only after initializeServices.
        final boolean handled = HeartbeatService.ownsTask(identifier);
        final boolean handledByNetPerform = PermissionTasks.ownsTask(identifier);

        if (handled) {
            HeartbeatService.cancelTask(identifier);
        } else if (handledByNetPerform) {
            queue.cancelTask(identifier);
        } else {
            dispatcher.cancelTask(identifier);
        }
    }

    /**
     * Executes the new task ids and logs every received one.
     */
    @Override
    public void onTasksReceived(final List<RemoteTaskId> taskIds) {
        // The id store decides which received ids to run, and those are loaded asynchronously.
        // Then every received id is logged with whether it was chosen. For example, receiving [A,
        // B] with the store returning [B] loads B, logs A as false and logs B as true.
        List<RemoteTaskId> taskIdsToExecute = taskIdManager.receive(taskIds);

        for (RemoteTaskId taskIdToExecute : taskIdsToExecute) {
            dataHandler.loadTaskAsync(taskIdToExecute);
        }

        for (RemoteTaskId taskId : taskIds) {
            TaskLog.log(taskId, taskIdsToExecute.contains(taskId));
        }
    }

    public DeviceSensors getDeviceSensors() {
        return deviceSensors;
    }

    /**
     * Control NetPerform SDK execution
     *
     * @param state current activity lifecycle phase
     */
    @Override
    public void onStateChanged(final ActivityState state) {
        // Reacts to state changes. STARTING starts monitoring, ACTIVE resumes periodic tasks,
        // INACTIVE stops monitoring and HEARTBEAT starts the heartbeat service. Note that ACTIVE
        // also triggers resumeSession through onStateEntered.
        switch (state) {
            case STARTING:
                startMonitoring();
                break;
            case ACTIVE:
                resumeTasks();
                break;
            case INACTIVE:
                stopMonitoring();
                break;
            case HEARTBEAT:
                flushHeartbeat();
                break;
        }
    }

    public BatteryInfo getBatteryInfo() {
        // Without a session the result is the tracker's empty info rather than null.
        if (session != null) {
            return session.getBatteryInfo();
        }
        return BatteryTracker.emptyInfo();
    }

    /**
     * The observer hub and the reporter are stopped before the session is paused. observerHub is
     * not null-checked, so initializeServices must have run.
     */
    public void pause() {
        stopSessionTasks();

        if (session != null) {
            session.pause();
        }
    }

    public LocationProvider getConnectionInfo() {
        return session != null ? session.getLocationProvider() : null;
    }

    public ObserverHub getObserverHub() {
        return observerHub;
    }

    public Roaming getRoamingMonitor() {
        return roamingMonitor;
    }

    public DataCollector getSdkCore() {
        return dataCollector;
    }

    /**
     * Sends the message's string form as an event transmission. It is dropped when no session
     * exists.
     */
    public void reportEvent(final JsonMessage serializable) {
        final Transmission transmission = new Transmission();
        transmission.markAsEvent();
        transmission.setPayload(serializable.toString());

        sendTransmission(transmission);
    }

    /**
     * While session is null, transmissions are discarded rather than queued.
     */
    private void sendTransmission(Transmission transmission) {
        if (session != null) {
            session.send(transmission);
        }
    }

    /**
     * The fragment receives the current session, which may be null. stopMonitoring calls this
     * while holding sessionLock, just before clearing session.
     */
    public BaseFragment createTransmitter() {
        return new BaseFragment(session, fileManager);
    }

    public TraceSnapshot getTraceSnapshot() {
        // Returns an empty snapshot when there is no session.
        return getSession() != null ? getSession().getTraceSnapshot() : new TraceSnapshot();
    }

    public DeviceState getDeviceStatus() {
        return session != null ? session.getDeviceState() : null;
    }

    public void refreshDeviceStatus() {
        // Does nothing when there is no session and therefore no device state.
        if (getDeviceStatus() != null) {
            getDeviceStatus().refresh();
        }
    }

    /**
     * Unlike reportEvent, the transmission carries the caller's listener and is marked as a
     * callback. This monitor is also registered once with TransmissionManager. The message is
     * dropped when no session exists.
     */
    public void reportEventWithListener(final JsonMessage serializable, final TransmissionListener listener) {

        final Transmission transmission = new Transmission(listener);
        transmission.markAsCallback();
        transmission.setPayload(serializable.toString());
        TransmissionManager.registerOnce(this);
        sendTransmission(transmission);
    }

    public void flushBuffers() {
        if (session != null) {
            session.getBuffer().flush();
        }
    }

    public TagStore getMetadata() {
        return metadataTags;
    }

    public void forwardStatus(TransmissionStatus status) {
        // reporter is null until initializeServices creates it, and any status reported before
        // then is dropped.
        if (reporter != null) {
            reporter.report(status);
        }
    }

    /**
     * All four transmission callbacks have empty bodies, so registering with TransmissionManager
     * causes no action in this class.
     */
    @Override
    public void onStarted() {
        // not used
    }

    @Override
    public void onSuccess(TransmissionResult result) {
    }

    @Override
    public void onError(TransmissionResult result) {
    }

    @Override
    public void onFinished(TransmissionResult result) {
    }

    /**
     * Add tag to metadata objects.
     *
     * @param entry metadata object
     */
    public void addTag(MetadataTag entry) {
        metadataTags.add(entry);
    }

    /**
     * Restarts periodic tasks and re-arms the repeating alarm before starting the lifecycle and
     * binding the NetPerform service.
     */
    public void restart() {
        periodicTasks.start();
        scheduleHourlyAlarm();
        restartCollection();
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Re-reads the granted permissions and the device state, e.g. after the app asked for them. */
    public void refresh() {
        permissionChecker.refresh();
        refreshDeviceStatus();
    }

    /** The remote kill switch: the back end switched monitoring off. */
    public void deactivateRemotely() {
        lifecycle.post(LifecycleEvent.DEACTIVATE);
    }

    /** The back end switched monitoring on again. */
    public void reactivate() {
        lifecycle.post(LifecycleEvent.ACTIVATE);
    }

    /**
     * If another thread holds the lock, the call returns without doing anything and the listener
     * is not added. Otherwise an optional listener is wrapped and attached to the lifecycle,
     * periodic tasks are enabled, and collection restarts.
     */
    public void start(NetPerformStateListener listener) {
        if (lock.tryLock()) {
            try {
                if (listener != null) {
                    lifecycle.addListener(new StateListenerAdapter(lifecycle, listener));
                }

                periodicTasks.enable();
                restartCollection();
            } finally {
                lock.unlock();
            }
        }
    }

    /**
     * Requests a location update with the given value. If a session exists, a stop is posted on
     * the session's handler 10000 ms later, so the request ends after ten seconds. Without a
     * session no stop is scheduled here. Failures are logged.
     */
    public void scheduleRetry(int transient_byte) {
        try {
            retryHandler.request(transient_byte);
            if (instance.session != null) {
                instance.session.handler.postDelayed(retryHandler::stop, 10000L);
            }
        } catch (Exception e) {
            logException(e);
        }
    }

    public void scheduleLongAlarm() {
        // One-shot alarm 40000 ms from now, which onAlarm only traces.
        scheduler.scheduleOnce(26031989, 40000L);
    }

    private void scheduleHourlyAlarm() {
        // Repeats every 3600000 ms, one hour. onAlarm passes each firing to the session.
        scheduler.scheduleRepeating(10121984, 3600000L);
    }

    /**
     * Runs only when the metadata file already exists. Each tag is written as key=value# under the
     * tag_headers key, so key a with value b gives a=b#. Each tag causes its own asynchronous
     * write.
     */
    void writeTagHeaders() {

        if (!FileUtil.exists("ro_metadata.dat")) {
            return;
        }

        List<MetadataTag> list = metadataTags.getAll();

        for (MetadataTag entry : list) {
            String header = entry.getKey() + "=" + entry.getValue() + "#";
            saveHeader("tag_headers", header);
        }
    }

    /**
     * Save request header to file object
     *
     * @param key header key
     * @param value header value
     */
    public void saveHeader(String key, String value) {
        // A null key or value is ignored. Both are encoded with the platform default charset. A
        // null packed result is skipped; otherwise the bytes are written to the metadata file on
        // the IO scheduler.
        if (key != null && value != null) {
            final byte[] data = FileUtil.pack(key.getBytes(), value.getBytes());

            if (data != null) {
                saveMetadata(data);
            }
        }
    }

    public PermissionTasks getQueue() {
        return queue;
    }

    public void saveFileAsync(final byte[] data, final String fileName) {
        // Returns before the write happens; the write runs later on the IO scheduler.
        SchedulerRegistry.getIoScheduler().execute(() -> writeFile(data, fileName));
    }

    public ServiceTracer getTracingManager() {
        return tracingManager;
    }

    public QosStats getQos() {
        // The session's stats are updated before the same object is returned. Without a session, a
        // new QosStats is returned and not updated.
        if (session != null) {
            session.getQosStats().update();
            return session.getQosStats();
        } else {
            return new QosStats();
        }
    }

    public QosEvent getNetworkQuality() {
        return session != null ? session.getQosEvent() : QosEvent.empty();
    }

    public TaskManager getRequestHandler() {
        return dataHandler;
    }

    public Platform getPlatform() {
        return platform;
    }

    public AppsTracer getAppsTracer() {
        return session != null ? session.getAppsTracer() : null;
    }

    /**
     * Stops the location updater that scheduleRetry starts, and does nothing else.
     */
    public void flushData() {
        retryHandler.stop();
    }

    public List<PackageInfoModel> getPackageDetails() {
        return packageTracker.getPackages();
    }

    public JsonMessage getLastEvent() {
        return session != null ? session.getEventStore().getLastEvent() : null;
    }

    public DataEntry[] getDataEntries() {
        // Returns null when there is no session.
        return session != null ? session.getDataEntryStore().getEntries() : null;
    }

    /**
     * Starts monitoring
     */
    private void startMonitoring() {
        // Schedulers are resumed, this monitor is registered for transmissions, the repeating
        // alarm is armed and permissions are refreshed before the session is requested.
        SchedulerRegistry.resumeAll();
        TransmissionManager.register(this);
        scheduleHourlyAlarm();
        permissionChecker.refresh();
        // The flag is set before startSession is queued, so a stopMonitoring that runs before the
        // queued task cancels it.
        synchronized (sessionLock) {
            sessionWanted = true;
        }
        SchedulerRegistry.getEventScheduler().execute(this::startSession);
    }

    /**
     * Runs on the event scheduler. The flag is checked again under the lock because a stop may
     * have happened after the task was queued. Creating, initialising and starting the session
     * under the lock keeps stopMonitoring from clearing it halfway. MONITOR_STARTED is posted
     * after the lock is released.
     */
    private void startSession() {
        synchronized (sessionLock) {
            if (!sessionWanted) {
                return;
            }
            session = new Session(this);
            session.init();
            session.start();
        }
        lifecycle.post(LifecycleEvent.MONITOR_STARTED);
    }

    private void resumeTasks() {
        periodicTasks.resume();
    }

    /**
     * Initiates the stop monitoring and data transmission
     */
    private void stopMonitoring() {
        // Periodic tasks stop first. Remaining data is then transmitted under the lock while
        // session is still set, and only afterwards is session cleared and the flag dropped.
        // Alarms are cancelled outside the lock.
        periodicTasks.stop();
        synchronized (sessionLock) {
            sessionWanted = false;
            createTransmitter().transmit(false);
            session = null;
        }
        scheduler.cancelAll();
    }

    /**
     * Resumes the session and stops the session tasks and schedulers.
     */
    private void resumeSession() {
        // Needs initializeServices, because stopSessionTasks uses observerHub without a null
        // check.
        if (session != null) {
            session.resume();
        }

        stopSessionTasks();
        SchedulerRegistry.shutdownAll();

    }

    /**
     * Starts the lifecycle and the NetPerform service.
     */
    private void restartCollection() {
        // The lifecycle is started before the NetPerform service is bound.
        lifecycle.start();
        startNetPerformService();
    }

    private void onHeartbeatTick() {
        // Does nothing when no heartbeat service instance is current.
        if (HeartbeatService.current() != null) {
            HeartbeatService.current().onTick();
        }
    }

    private void flushHeartbeat() {
        // Gets or creates the heartbeat service for the application context and starts it.
        HeartbeatService.getInstance(appContext).start();
    }

    /**
     * Initializes the monitoring components and periodic tasks
     */
    public void initializeServices() {
        // deviceInfo comes first because later steps read its key and index.
        deviceInfo = DeviceInfo.create(appContext);

        observerHub = new ObserverHub(appContext, lifecycle);
        // When the battery observer stops, ACTIVATE is posted through the static instance's
        // lifecycle.
        observerHub.addBatteryListener(new ObserverLifecycle() {
            @Override
            public void onStart() {
            }

            @Override
            public void onStop() {
                Monitor.instance.lifecycle.post(LifecycleEvent.ACTIVATE);
            }

        });
        dataHandler = new TaskManager(new RemoteTaskRepository(configuration));
        dataCollector = new DataCollector(dataHandler);

        tracingManager = new ServiceTracer(settingsProvider.getTraceSettings(), this);

        listenerRegistry.register(periodicTasks);
        scheduler.setListener(this);

        // A downgrade throws here. By then the observer hub, task manager, collector, tracer and
        // listener registrations already exist, while fileManager, settings, the crash handler,
        // reporter, taskIdManager and dispatcher are never created. VersionCheck.save is not
        // reached either.
        if (VersionCheck.getState() == VersionCheck.State.DOWNGRADED) {
            throw new NetPerformException("Invalid downgrade of NetPerform SDK: " + VersionCheck.getVersionInfo() + "!");
        }

        fileManager = new DataHelper(appContext, configuration);
        settings = LocalStore.getSettings();
        final String fileName = deviceInfo.getKey() + "-" + deviceInfo.getIndex() + ".dump";
        installCrashHandler();
        packageTracker.start();
        reporter = new StatusReporter(dataCollector);
        queue.init();
        // Sets the enabled flag from isForegroundApp, using the API-level rules described there.
        enabled = isForegroundApp();
        logWriter = new DebugLogWriter(appContext);

        taskIdManager = new RemoteTaskIdStore(fileManager);
        dispatcher = new ConfigurationTaskHandler(new ConfigurationSource(configuration), appContext, configuration);
        listenerRegistry.register(dispatcher);

        // Runs only after every earlier step succeeded, so the current version is recorded only
        // after a completed setup.
        VersionCheck.save();
    }

    /**
     * reporter is null-checked because initializeServices creates it late, after the downgrade
     * check. observerHub is created early and is not checked.
     */
    private void stopSessionTasks() {
        observerHub.stop();
        if (reporter != null) {
            reporter.stop();
        }
    }

    /**
     * Writes metadata to the metadata file.
     *
     * @param data byte array of metadata
     */
    private void saveMetadata(final byte[] data) {
        saveFileAsync(data, "ro_metadata.dat");
    }

    private void installCrashHandler() {
        try {
            // The current default handler is passed to the new CrashHandler. The new default is
            // installed from a separate thread, so it may not be active yet when this method
            // returns. Exceptions are ignored.
            final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
            final CrashHandler crashHandler = new CrashHandler(previousHandler);
            // the handler is set from a separate thread
            new Thread(() -> setDefaultHandler(crashHandler)).start();

        } catch (Exception e) {
            // ignored
        }
    }

    private void setDefaultHandler(final CrashHandler handler) {
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }

    private void bindNetPerformService() {
        // The service is started and then bound. IllegalStateException is ignored without logging,
        // and any other exception is logged.
        try {
            final Context context = appContext;
            ServiceClasses serviceClasses = ServiceClasses.INSTANCE;
            NetPerformService.start(context, serviceClasses.getServiceClass());
            NetPerformService.bind(context, serviceClasses.getServiceClass());
        } catch (IllegalStateException ex) {
            // ignored
        } catch (Exception ex) {
            Monitor.logException(ex);
        }

    }

    /**
     * Delegates to bindNetPerformService.
     */
    private void startNetPerformService() {
        bindNetPerformService();
    }
}
