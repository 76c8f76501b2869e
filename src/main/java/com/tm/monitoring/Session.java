/*
 * Ties one monitoring run to the observer hub. init builds the stores. start stamps the time,
 * subscribes the four listener registrations and records a start sample; pause and resume remove
 * or add those registrations. Every callback goes through record, which puts the sample in the
 * upload Buffer, the capped DataEntryStore and the EventStore. Buffer.flush drains the pending
 * samples, with a fresh radio/battery sample, into a JSON payload that send uploads on the IO
 * scheduler. init must run before start or any callback, since record and flush use the stores it
 * creates.
 */
package com.tm.monitoring;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.os.Handler;
import android.os.Looper;

import com.lanberio.runtime.SdkCore;
import com.tm.apis.Clock;
import com.tm.autotest.AutoTestManager;
import com.tm.cell.NPCellInfo;
import com.tm.device.state.DeviceState;
import com.tm.monitoring.battery.BatteryInfo;
import com.tm.monitoring.battery.BatteryTracker;
import com.tm.monitoring.battery.DeviceIdleState;
import com.tm.monitoring.battery.PowerSaveState;
import com.tm.monitoring.battery.ThermalState;
import com.tm.observer.BatteryListener;
import com.tm.observer.ConnectivityListener;
import com.tm.observer.ObserverHub;
import com.tm.observer.SignalAndCellListener;
import com.tm.observer.WifiListener;
import com.tm.qos.QosEvent;
import com.tm.qos.QosStats;
import com.tm.scheduling.SchedulerRegistry;
import com.tm.signal.rosignal.SignalInfo;
import com.tm.tracing.TraceSnapshot;
import com.tm.tracing.apps.AppsTracer;
import com.tm.transmission.Transmission;
import com.tm.transmission.TransmissionManager;

import java.util.ArrayList;
import java.util.List;

import message.format.json.JsonMessage;
import message.format.json.MessageWritable;
import sdk.features.location.LocationProvider;

/**
 * One monitoring run: it samples signal, cell, Wi-Fi, connectivity and power changes from the observer hub,
 * adds a radio/battery sample whenever it sends, and uploads the samples to the back end.
 */
public class Session implements WifiListener, ConnectivityListener, BatteryListener, SignalAndCellListener {

    /** Samples kept for reading back (getEntries), newest last. */
    static final int MAX_ENTRIES = 100;

    /**
     * Bound to the main looper, so work posted to it runs on the main thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    private final Monitor monitor;
    private final Context context;
    private long startTime;
    private Buffer buffer;
    private EventStore eventStore;
    private DataEntryStore dataEntryStore;
    private QosStats qosStats;
    private DeviceState deviceState;
    private AppsTracer appsTracer;
    private AutoTestManager autoTestManager;
    private final PeriodicNotifier periodicNotifier = new PeriodicNotifier();
    /**
     * Lets repeated pause or resume calls do nothing instead of adding or removing the listeners
     * twice.
     */
    private boolean listening;

    Session(Monitor monitor) {
        this.monitor = monitor;
        this.context = monitor.appContext;
    }

    /** Samples waiting for upload. */
    public class Buffer {

        /**
         * Guarded by the Buffer's own lock, because listener callbacks add while flush drains.
         */
        private final List<DataEntry> pending = new ArrayList<>();

        synchronized void add(DataEntry entry) {
            pending.add(entry);
        }

        /** Uploads the waiting samples (with a radio/battery sample) on the IO scheduler. */
        public void flush() {
            // Recorded before draining, so this radio/battery sample goes out in the same upload.
            record("radio", radioSample());
            final List<DataEntry> entries;
            synchronized (this) {
                // Copied and cleared under the lock. Samples added after this go to the next
                // flush, and the upload runs outside the lock.
                entries = new ArrayList<>(pending);
                pending.clear();
            }
            final List<MessageWritable> items = new ArrayList<>();
            for (DataEntry entry : entries) {
                // Each entry becomes a writer that merges its message into its list element.
                items.add(message -> message.putAll(entry.toMessage()));
            }
            // The payload holds the device key, the start index, the package as "app", and the
            // samples passed to putList under "samples" with "s".
            final JsonMessage payload = new JsonMessage()
                    .putString("device", Monitor.getDeviceKey())
                    .putInt("index", Monitor.getDeviceIndex())
                    .putString("app", Monitor.getDeviceModel())
                    .putList("samples", "s", items);
            final Transmission transmission = new Transmission();
            transmission.setPayload(payload.toString());
            // send only queues the upload; flush does not see its result, and the drained samples
            // are not put back.
            send(transmission);
        }
    }

    /** The events the session recorded; getLastEvent is the newest. */
    public static class EventStore {

        /**
         * Only the newest event is held; each add replaces it.
         */
        private JsonMessage last;

        synchronized void add(JsonMessage event) {
            last = event;
        }

        public synchronized JsonMessage getLastEvent() {
            return last;
        }
    }

    /** The session's samples, at most MAX_ENTRIES. */
    public static class DataEntryStore {

        private final List<DataEntry> entries = new ArrayList<>();

        synchronized void add(DataEntry entry) {
            // When the store is full the oldest sample is dropped, so the 101st sample evicts the
            // first.
            if (entries.size() == MAX_ENTRIES) {
                entries.remove(0);
            }
            entries.add(entry);
        }

        public synchronized DataEntry[] getEntries() {
            // Returns a copy, so callers can iterate while samples keep arriving.
            return entries.toArray(new DataEntry[0]);
        }
    }

    void init() {
        buffer = new Buffer();
        eventStore = new EventStore();
        dataEntryStore = new DataEntryStore();
        qosStats = new QosStats();
        deviceState = new DeviceState();
        // The SIM setup is read once per session; isMultiSim keeps that value until refresh runs
        // again.
        deviceState.refresh();
        appsTracer = new AppsTracer();
        autoTestManager = new AutoTestManager();
    }

    void start() {
        // Set on every start, so a restarted session reports the later time.
        startTime = Clock.currentTime();
        resume();
        record("start", new JsonMessage().putInt("sdk", VersionCheck.SDK_VERSION));
    }

    /** Stops sampling; what was collected stays until the next flush. */
    void pause() {
        final ObserverHub hub = monitor.getObserverHub();
        // With no hub nothing is removed, and listening keeps its value.
        if (listening && hub != null) {
            hub.removeWifiListener(this);
            hub.removeConnectivityListener(this);
            hub.removePowerListener(this);
            hub.removeSignalAndCellListener(this);
            listening = false;
        }
    }

    void resume() {
        final ObserverHub hub = monitor.getObserverHub();
        // Skipped when already listening. With no hub the session stays unsubscribed, and a later
        // resume tries again.
        if (!listening && hub != null) {
            hub.addWifiListener(this);
            hub.addConnectivityListener(this);
            hub.addPowerListener(this);
            hub.addSignalAndCellListener(this);
            listening = true;
        }
    }

    /** The hourly alarm uploads what was collected and looks for new remote tasks. */
    void onScheduledStart() {
        buffer.flush();
        Monitor.getListenerRegistry().update();
    }

    void send(final Transmission transmission) {
        // Event transmissions become the last event, holding their payload text; sample uploads
        // pass through without this.
        if (transmission.getType() == Transmission.Type.EVENT) {
            eventStore.add(new JsonMessage().putString("event", transmission.getPayload()));
        }
        // The URL is read now, on the caller's thread, so Monitor.getConfiguration must be
        // non-null when send is called.
        final String url = Monitor.getConfiguration().getUploadUrl();
        // The transmit result is not looked at.
        SchedulerRegistry.getIoScheduler().execute(() -> TransmissionManager.transmit(url, transmission));
    }

    private void record(String type, JsonMessage values) {
        // One entry object is shared by all three stores, and each call replaces the EventStore's
        // last event.
        final DataEntry entry = new DataEntry(type, Clock.currentTime(), values);
        buffer.add(entry);
        dataEntryStore.add(entry);
        eventStore.add(entry.toMessage());
    }

    private JsonMessage radioSample() {
        final JsonMessage message = new JsonMessage();
        // A telephony failure is logged, and the sample keeps the fields already set; the battery
        // fields are added in every case.
        try {
            message.putInt("networkType", SdkCore.getTelephonyPrimary().getNetworkType());
            message.putString("operator", SdkCore.getTelephonyPrimary().getNetworkOperator());
            final NPCellInfo cell = Monitor.getCellInfo(SdkCore.getTelephonyPrimary());
            // With no cell info, cellId and areaCode are left out.
            if (cell != null) {
                message.putLong("cellId", cell.getCellId()).putInt("areaCode", cell.getAreaCode());
            }
        } catch (Exception e) {
            Monitor.logException(e);
        }
        final BatteryInfo battery = getBatteryInfo();
        return message.putInt("battery", battery.getLevel()).putBoolean("charging", battery.isCharging());
    }

    boolean hasAccess() {
        return monitor.permissionChecker.hasPartialPermissions();
    }

    long getStartTime() {
        return startTime;
    }

    public Buffer getBuffer() {
        return buffer;
    }

    public EventStore getEventStore() {
        return eventStore;
    }

    public DataEntryStore getDataEntryStore() {
        return dataEntryStore;
    }

    public BatteryInfo getBatteryInfo() {
        // Read fresh on each call, not cached.
        return BatteryTracker.read(context);
    }

    public QosStats getQosStats() {
        return qosStats;
    }

    public QosEvent getQosEvent() {
        try {
            // A failing read gives QosEvent.empty() instead of an exception.
            return SdkCore.getTelephonyPrimary().getServiceStateInfo();
        } catch (Exception e) {
            return QosEvent.empty();
        }
    }

    public DeviceState getDeviceState() {
        return deviceState;
    }

    public AppsTracer getAppsTracer() {
        return appsTracer;
    }

    public TraceSnapshot getTraceSnapshot() {
        return new TraceSnapshot();
    }

    public LocationProvider getLocationProvider() {
        // A method reference, so each read asks Monitor for its current last-known location.
        return Monitor::getLastKnownLocation;
    }

    public PeriodicNotifier getPeriodicNotifier() {
        return periodicNotifier;
    }

    public AutoTestManager getAutoTestManager() {
        return autoTestManager;
    }

    @Override
    public void onSignalStrengthChanged(SignalInfo signal, int sim) {
        record("signal", new JsonMessage().putInt("level", signal.getSignalLevel()).putInt("sub", sim));
    }

    @Override
    public void onCellLocationChanged(NPCellInfo cell, int sim) {
        record("cell", new JsonMessage().putLong("cellId", cell.getCellId()).putInt("areaCode", cell.getAreaCode())
                .putInt("networkType", cell.getNetworkType()).putInt("sub", sim));
    }

    @Override
    public void onRssiChanged(int rssi) {
        record("wifi", new JsonMessage().putInt("rssi", rssi));
    }

    @Override
    public void onNetworkInfo(NetworkInfo networkInfo) {
        // A null NetworkInfo records nothing.
        if (networkInfo != null) {
            record("wifi", new JsonMessage().putString("state", String.valueOf(networkInfo.getState())));
        }
    }

    @Override
    public void onScanResults(List<ScanResult> results) {
        // A null result list is recorded as 0 scan results.
        record("wifi", new JsonMessage().putInt("scanResults", results == null ? 0 : results.size()));
    }

    @Override
    public void onWifiState(int wifiState) {
        record("wifi", new JsonMessage().putInt("wifiState", wifiState));
    }

    @Override
    public void onIntent(Intent intent) {
        // The active network is read from the system on each intent, and the intent itself is not
        // inspected. With no active network the sample records connected false and network "none".
        final NetworkInfo active = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        record("connectivity", new JsonMessage()
                .putBoolean("connected", active != null && active.isConnected())
                .putString("network", active == null ? "none" : active.getTypeName()));
    }

    @Override
    public void onBatteryStatusChanged(ThermalState status) {
        // The three power callbacks share the type "power" and differ only in key: thermal,
        // powerSave or idle.
        record("power", new JsonMessage().putString("thermal", status.name()));
    }

    @Override
    public void onPowerStateChanged(PowerSaveState powerState) {
        record("power", new JsonMessage().putString("powerSave", powerState.name()));
    }

    @Override
    public void onBatteryLevelChanged(DeviceIdleState level) {
        record("power", new JsonMessage().putString("idle", level.name()));
    }
}
