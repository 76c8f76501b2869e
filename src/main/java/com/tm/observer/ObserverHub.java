package com.tm.observer;

import android.content.Context;

import com.tm.lifecycle.AppLifecycle;

/**
 * Owns one instance of every observer and listener group, and forwards add and remove calls to the
 * matching one.
 */
public class ObserverHub {

    private final WifiObserver              wifiObserver;
    private final SubscriptionObserver      subscriptionObserver;
    private final SignalPoller              signalPollObserver;
    private final PowerObserver             powerObserver;
    private final ConnectivityObserver      connectivityObserver;

    // composite
    private final ListenerGroup<SignalAndCellListener> signalStrengthObserver;
    private final ListenerGroup<SignalStrengthListener> cellObserver;
    private final ListenerGroup<DataActivityListener> serviceStateObserver;
    private final ListenerGroup<CellLocationListener> networkStateObserver;
    private final ListenerGroup<CellSignalListener> cellSignalObserver;
    private final ListenerGroup<QosListener> qosObserver;
    private final ListenerGroup<CallStateListener> callStateObserver;
    private final ListenerGroup<DataConnectionListener> mobileDataObserver;
    private final ListenerGroup<DisplayInfoListener> displayInfoObserver;
    private final ListenerGroup<PhysicalChannelListener> cellularObserver;

    private final ScreenObserver screenObserver;
    private final RoamingObserver roamingObserver;

    private final IntentObserver intentObserver;
    private final DataObserver dataObserver;
    private final ForegroundObserver foregroundObserver;
    private final RefreshObserver refreshObserver;
    private final BatteryObserver batteryObserver;

    private final SpeedtestRegistry statsCollector;

    public ObserverHub(Context context, AppLifecycle lifecycle) {

        wifiObserver = new WifiObserver(context);
        subscriptionObserver = new SubscriptionObserver();
        signalPollObserver = new SignalPoller();
        powerObserver = new PowerObserver(context);
        connectivityObserver = new ConnectivityObserver(context);
        screenObserver = new ScreenObserver(context);
        roamingObserver = new RoamingObserver();
        intentObserver = new IntentObserver(context);
        dataObserver = new DataObserver(context);
        foregroundObserver = new ForegroundObserver();
        // This must be created before the groups below. They are built with this hub, and
        // CompositeObserver's constructor calls addRefreshListener, which reads this field.
        refreshObserver = new RefreshObserver();
        batteryObserver = new BatteryObserver(context, lifecycle);

        // composite
        signalStrengthObserver = ObserverBuilder.buildSignalStrengthGroup(this);
        cellObserver = ObserverBuilder.buildCellGroup(this);
        serviceStateObserver = ObserverBuilder.buildServiceStateGroup(this);
        networkStateObserver = ObserverBuilder.buildNetworkStateGroup(this);
        cellSignalObserver = ObserverBuilder.buildCellSignalGroup(this);
        qosObserver = ObserverBuilder.buildQosGroup(this);
        callStateObserver = ObserverBuilder.buildCallStateGroup(this);
        mobileDataObserver = ObserverBuilder.buildMobileDataGroup(this);
        displayInfoObserver = ObserverBuilder.buildDisplayInfoGroup(this);
        cellularObserver = ObserverBuilder.buildCellularGroup(this);

        statsCollector = new SpeedtestRegistry();
    }

    public void removeForegroundListener(ForegroundListener listener) {
        foregroundObserver.removeListener(listener);
    }

    public void removeScreenListener(ScreenListener listener) {
        screenObserver.removeListener(listener);
    }

    public void removeSignalPollListener(SignalPollListener listener) {
        signalPollObserver.removeListener(listener);
    }

    public void removeBatteryListener(ObserverLifecycle listener) {
        batteryObserver.removeListener(listener);
    }

    public void removeConnectivityListener(ConnectivityListener listener) {
        connectivityObserver.removeListener(listener);
    }

    public void removeCallStateListener(CallStateListener listener) {
        callStateObserver.removeListener(listener);
    }

    public void removeSignalStrengthListener(SignalAndCellListener listener) {
        signalStrengthObserver.removeListener(listener);
    }

    public void removePowerListener(BatteryListener listener) {
        powerObserver.removeListener(listener);
    }

    public void removeWifiListener(WifiListener listener) {
        wifiObserver.removeListener(listener);
    }

    /**
     * Package-private, like the other cell-location and cell methods, so these can only be used
     * from within com.tm.observer.
     */
    void removeNetworkStateListener(CellLocationListener listener) {
        networkStateObserver.removeListener(listener);
    }

    public void removeRoamingListener(RoamingListener listener) {
        roamingObserver.removeListener(listener);
    }

    public void removeServiceStateListener(DataActivityListener listener) {
        serviceStateObserver.removeListener(listener);
    }

    public void removeQosListener(QosListener listener) {
        qosObserver.removeListener(listener);
    }

    public void removeCellSignalListener(CellSignalListener listener) {
        cellSignalObserver.removeListener(listener);
    }

    void removeCellListener(SignalStrengthListener listener) {
        cellObserver.removeListener(listener);
    }

    public SpeedtestRegistry getStatsCollector() {
        return statsCollector;
    }

    /**
     * Clears the listener lists of each observer. refreshObserver is not cleared, so refresh
     * listeners stay registered after stop.
     */
    public void stop() {
        cellObserver.clear();
        signalStrengthObserver.clear();
        wifiObserver.clear();
        subscriptionObserver.clear();
        signalPollObserver.clear();
        serviceStateObserver.clear();
        networkStateObserver.clear();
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
        mobileDataObserver.clear();
        displayInfoObserver.clear();
        if (cellularObserver != null) cellularObserver.clear();
        statsCollector.clear();
    }

    /**
     * Timeout listeners are held by the DataObserver.
     */
    public void addTimeoutListener(TimeoutListener timeoutObserver) {
        this.dataObserver.addListener(timeoutObserver);
    }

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

    /**
     * The listener is called back immediately with the current foreground or background state.
     */
    public void addForegroundListener(ForegroundListener foregroundListener) {
        foregroundObserver.addListener(foregroundListener);
    }

    public void addScreenListener(ScreenListener screenListener) {
        screenObserver.addListener(screenListener);
    }

    public void addWifiListener(WifiListener wifiListener) {
        wifiObserver.addListener(wifiListener);
    }

    public void addSignalPollListener(SignalPollListener pollListener) {
        this.signalPollObserver.addListener(pollListener);
    }

    public void addDataConnectionListener(DataConnectionListener listener) {
        mobileDataObserver.addListener(listener);
    }

    /**
     * Battery listeners get onStart when the permission checker reports active and onStop when it
     * reports inactive.
     */
    public void addBatteryListener(ObserverLifecycle batteryListener) {
        batteryObserver.addListener(batteryListener);
    }

    public void addConnectivityListener(ConnectivityListener intentListener) {
        connectivityObserver.addListener(intentListener);
    }

    public void addStatsListener(SimpleObserverLifecycle observerLifecycle) {
        statsCollector.addListener(observerLifecycle);
    }

    public void addCallStateListener(CallStateListener listener) {
        callStateObserver.addListener(listener);
    }

    public void addPhysicalChannelListener(PhysicalChannelListener listener) {
        // Guards against a null group from the builder. The other add methods have no such check.
        if (this.cellularObserver != null) {
            this.cellularObserver.addListener(listener);
        }
    }

    public void addSignalStrengthListener(SignalAndCellListener listener) {
        this.signalStrengthObserver.addListener(listener);
    }

    /**
     * The parameter shadows the field, so the field has to be reached through this.
     */
    public void addPowerListener(BatteryListener powerObserver) {
        this.powerObserver.addListener(powerObserver);
    }

    void addNetworkStateListener(CellLocationListener cellListener) {
        networkStateObserver.addListener(cellListener);
    }

    public void addRoamingListener(RoamingListener listener) {
        roamingObserver.addListener(listener);
    }

    public void addServiceStateListener(DataActivityListener listener) {
        serviceStateObserver.addListener(listener);
    }

    public void addQosListener(QosListener listener) {
        qosObserver.addListener(listener);
    }

    public void addCellSignalListener(CellSignalListener listener) {
        cellSignalObserver.addListener(listener);
    }

    void addCellListener(SignalStrengthListener listener) {
        cellObserver.addListener(listener);
    }

    /**
     * RefreshObserver is a SubscriptionListener. Its listeners are only refreshed through its
     * onSubscriptionsChanged.
     */
    public RefreshObserver getRefreshObserver() {
        return refreshObserver;
    }

    public void removeIntentListenerFromIntent(IntentListener intentListener) {
        intentObserver.removeListener(intentListener);
    }
}
