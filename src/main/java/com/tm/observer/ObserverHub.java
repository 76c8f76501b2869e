/*
 * Creates a fixed set of observers and groups and is the entry point through which other code adds
 * and removes listeners. Plain observers are built first from the Context; then the
 * per-subscription groups are built through ObserverBuilder, which receives this hub. Each add or
 * remove method forwards to exactly one observer or group. Listener types do not always match
 * observer names: ObserverLifecycle goes to BatteryObserver, BatteryListener to PowerObserver and
 * TimeoutListener to DataObserver.
 */
package com.tm.observer;

import android.content.Context;

import com.tm.lifecycle.AppLifecycle;

public class ObserverHub {

    private final WifiObserver              wifiObserver;
    private final SubscriptionObserver      subscriptionObserver;
    private final SignalPoller              signalPoller;
    private final PowerObserver             powerObserver;
    private final ConnectivityObserver      connectivityObserver;

    // composite
    private final ListenerGroup<SignalAndCellListener> signalAndCellObserver;
    /**
     * Group fields are typed by the ListenerGroup interface, so the builder decides the concrete
     * class. Only physicalChannelObserver is null-checked before use.
     */
    private final ListenerGroup<SignalStrengthListener> signalStrengthObserver;
    private final ListenerGroup<DataActivityListener> dataActivityObserver;
    private final ListenerGroup<CellLocationListener> cellLocationObserver;
    private final ListenerGroup<CellSignalListener> cellSignalObserver;
    private final ListenerGroup<QosListener> qosObserver;
    private final ListenerGroup<CallStateListener> callStateObserver;
    private final ListenerGroup<DataConnectionListener> dataConnectionObserver;
    private final ListenerGroup<DisplayInfoListener> displayInfoObserver;
    private final ListenerGroup<PhysicalChannelListener> physicalChannelObserver;

    /**
     * This ScreenObserver serves addScreenListener and removeScreenListener; BatteryObserver
     * builds a separate one of its own.
     */
    private final ScreenObserver screenObserver;
    private final RoamingObserver roamingObserver;

    private final IntentObserver intentObserver;
    private final DataObserver dataObserver;
    private final ForegroundObserver foregroundObserver;
    /**
     * Calls refresh on each RefreshListener when a subscription change reaches it;
     * addRefreshListener fills it and getRefreshObserver exposes it.
     */
    private final RefreshObserver refreshObserver;
    private final BatteryObserver batteryObserver;

    private final SpeedtestRegistry speedtestRegistry;

    /**
     * The plain observers are assigned before the groups are built. Any CompositeObserver built
     * with this hub calls addRefreshListener in its constructor, and that method reads
     * refreshObserver.
     */
    public ObserverHub(Context context, AppLifecycle lifecycle) {

        wifiObserver = new WifiObserver(context);
        subscriptionObserver = new SubscriptionObserver();
        signalPoller = new SignalPoller();
        powerObserver = new PowerObserver(context);
        connectivityObserver = new ConnectivityObserver(context);
        screenObserver = new ScreenObserver(context);
        roamingObserver = new RoamingObserver();
        intentObserver = new IntentObserver(context);
        dataObserver = new DataObserver(context);
        foregroundObserver = new ForegroundObserver();
        refreshObserver = new RefreshObserver();
        // On API 23 and above BatteryObserver registers its broadcast receiver during
        // construction, not in onStart.
        batteryObserver = new BatteryObserver(context, lifecycle);

        // composite
        signalAndCellObserver = ObserverBuilder.buildSignalAndCellGroup(this);
        signalStrengthObserver = ObserverBuilder.buildSignalStrengthGroup(this);
        dataActivityObserver = ObserverBuilder.buildDataActivityGroup(this);
        cellLocationObserver = ObserverBuilder.buildCellLocationGroup(this);
        cellSignalObserver = ObserverBuilder.buildCellSignalGroup(this);
        qosObserver = ObserverBuilder.buildQosGroup(this);
        callStateObserver = ObserverBuilder.buildCallStateGroup(this);
        dataConnectionObserver = ObserverBuilder.buildDataConnectionGroup(this);
        displayInfoObserver = ObserverBuilder.buildDisplayInfoGroup(this);
        physicalChannelObserver = ObserverBuilder.buildPhysicalChannelGroup(this);

        speedtestRegistry = new SpeedtestRegistry();
    }

    public void removeForegroundListener(ForegroundListener listener) {
        foregroundObserver.removeListener(listener);
    }

    public void removeScreenListener(ScreenListener listener) {
        screenObserver.removeListener(listener);
    }

    public void removeSignalPollListener(SignalPollListener listener) {
        signalPoller.removeListener(listener);
    }

    /**
     * Removes an ObserverLifecycle from BatteryObserver; this is the counterpart of
     * addBatteryListener.
     */
    public void removeBatteryListener(ObserverLifecycle listener) {
        batteryObserver.removeListener(listener);
    }

    public void removeConnectivityListener(ConnectivityListener listener) {
        connectivityObserver.removeListener(listener);
    }

    public void removeCallStateListener(CallStateListener listener) {
        callStateObserver.removeListener(listener);
    }

    public void removeSignalAndCellListener(SignalAndCellListener listener) {
        signalAndCellObserver.removeListener(listener);
    }

    /**
     * BatteryListener instances live on the PowerObserver, so power listeners and battery
     * listeners are removed through different methods.
     */
    public void removePowerListener(BatteryListener listener) {
        powerObserver.removeListener(listener);
    }

    public void removeWifiListener(WifiListener listener) {
        wifiObserver.removeListener(listener);
    }

    /**
     * Package-private, like the other cell-location and signal-strength methods, so these can only be used
     * from within com.tm.observer.
     */
    void removeCellLocationListener(CellLocationListener listener) {
        cellLocationObserver.removeListener(listener);
    }

    public void removeRoamingListener(RoamingListener listener) {
        roamingObserver.removeListener(listener);
    }

    public void removeDataActivityListener(DataActivityListener listener) {
        dataActivityObserver.removeListener(listener);
    }

    public void removeQosListener(QosListener listener) {
        qosObserver.removeListener(listener);
    }

    public void removeCellSignalListener(CellSignalListener listener) {
        cellSignalObserver.removeListener(listener);
    }

    void removeSignalStrengthListener(SignalStrengthListener listener) {
        signalStrengthObserver.removeListener(listener);
    }

    public SpeedtestRegistry getSpeedtestRegistry() {
        return speedtestRegistry;
    }

    /**
     * Calls clear on the observers, groups and speedtest registry listed here; each class decides
     * what its clear releases.
     */
    public void stop() {
        signalStrengthObserver.clear();
        signalAndCellObserver.clear();
        wifiObserver.clear();
        subscriptionObserver.clear();
        signalPoller.clear();
        dataActivityObserver.clear();
        cellLocationObserver.clear();
        powerObserver.clear();
        connectivityObserver.clear();
        screenObserver.clear();
        roamingObserver.clear();
        cellSignalObserver.clear();
        intentObserver.clear();
        dataObserver.clear();
        qosObserver.clear();
        callStateObserver.clear();
        foregroundObserver.clear();
        batteryObserver.clear();
        dataConnectionObserver.clear();
        displayInfoObserver.clear();
        // Null-checked as in addPhysicalChannelListener, since the code treats the builder result
        // as possibly absent.
        if (physicalChannelObserver != null) physicalChannelObserver.clear();
        speedtestRegistry.clear();
    }

    public void addTimeoutListener(TimeoutListener timeoutListener) {
        // TimeoutListener instances are held by the DataObserver.
        this.dataObserver.addListener(timeoutListener);
    }

    /**
     * Goes to SubscriptionObserver, which calls onSubscriptionsChanged on each listener when the
     * platform callback fires on API 22 and above.
     */
    public void addSubscriptionListener(SubscriptionListener subscriptionListener) {
        subscriptionObserver.addListener(subscriptionListener);
    }

    public void addDisplayInfoListener(DisplayInfoListener displayInfoListener) {
        displayInfoObserver.addListener(displayInfoListener);
    }

    public void addRefreshListener(RefreshListener refreshListener) {
        refreshObserver.addListener(refreshListener);
    }

    public void addIntentListener(IntentListener intentListener) {
        intentObserver.addListener(intentListener);
    }

    public void addForegroundListener(ForegroundListener foregroundListener) {
        // ForegroundObserver calls onForeground or onBackground on the new listener at once, using
        // the current state.
        foregroundObserver.addListener(foregroundListener);
    }

    public void addScreenListener(ScreenListener screenListener) {
        // Screen listeners get the display state read once per screen broadcast.
        screenObserver.addListener(screenListener);
    }

    public void addWifiListener(WifiListener wifiListener) {
        wifiObserver.addListener(wifiListener);
    }

    public void addSignalPollListener(SignalPollListener pollListener) {
        // SignalPoller's 100 ms task notifies these listeners only when the polled value changes.
        this.signalPoller.addListener(pollListener);
    }

    public void addDataConnectionListener(DataConnectionListener listener) {
        dataConnectionObserver.addListener(listener);
    }

    public void addBatteryListener(ObserverLifecycle batteryListener) {
        // These ObserverLifecycle listeners get onStart and onStop from BatteryObserver's
        // permission checks, not battery values.
        batteryObserver.addListener(batteryListener);
    }

    public void addConnectivityListener(ConnectivityListener connectivityListener) {
        connectivityObserver.addListener(connectivityListener);
    }

    public void addSpeedtestListener(SimpleObserverLifecycle speedtestListener) {
        speedtestRegistry.addListener(speedtestListener);
    }

    public void addCallStateListener(CallStateListener listener) {
        callStateObserver.addListener(listener);
    }

    public void addPhysicalChannelListener(PhysicalChannelListener listener) {
        // When no physical-channel group exists, the listener is dropped without notice.
        if (this.physicalChannelObserver != null) {
            this.physicalChannelObserver.addListener(listener);
        }
    }

    public void addSignalAndCellListener(SignalAndCellListener listener) {
        this.signalAndCellObserver.addListener(listener);
    }

    public void addPowerListener(BatteryListener powerListener) {
        // Power listeners receive idle, power-save and thermal states from PowerObserver.
        this.powerObserver.addListener(powerListener);
    }

    void addCellLocationListener(CellLocationListener cellLocationListener) {
        cellLocationObserver.addListener(cellLocationListener);
    }

    public void addRoamingListener(RoamingListener listener) {
        // RoamingObserver calls these listeners only when the roaming state differs from the last
        // one it saw.
        roamingObserver.addListener(listener);
    }

    public void addDataActivityListener(DataActivityListener listener) {
        dataActivityObserver.addListener(listener);
    }

    public void addQosListener(QosListener listener) {
        qosObserver.addListener(listener);
    }

    public void addCellSignalListener(CellSignalListener listener) {
        cellSignalObserver.addListener(listener);
    }

    void addSignalStrengthListener(SignalStrengthListener listener) {
        signalStrengthObserver.addListener(listener);
    }

    /**
     * Returns the same RefreshObserver that addRefreshListener fills.
     */
    public RefreshObserver getRefreshObserver() {
        return refreshObserver;
    }

    public void removeIntentListener(IntentListener intentListener) {
        intentObserver.removeListener(intentListener);
    }
}
