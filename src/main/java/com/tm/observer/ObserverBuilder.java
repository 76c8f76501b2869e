/*
 * Builds one listener group for each telephony event kind. Each group is a CompositeObserver given
 * the hub and a factory that makes an observer from a signal provider. Each factory picks a
 * TelephonyCallback-based observer from API level S on and a legacy observer below it. Physical
 * channel events have no legacy observer, so below S their group is an empty listener source. The
 * QoS group uses the same observer on every level.
 */
package com.tm.observer;

import android.os.Build;

import com.lanberio.runtime.SdkCore;

/**
 * Builds the telephony observer groups of the hub: one observer per active subscription, on
 * TelephonyCallback from Android 12 (S) and on PhoneStateListener flags before it.
 */
final class ObserverBuilder {

    private ObserverBuilder() {
    }

    /**
     * Checked each time a factory runs, not once when the group is built.
     */
    private static boolean callbacks() {
        return SdkCore.supportsApi(Build.VERSION_CODES.S);
    }

    static ListenerGroup<SignalAndCellListener> buildSignalAndCellGroup(ObserverHub hub) {
        // From S on, CellInfoObserver is used; below S it is SignalAndCellObserver.
        return new CompositeObserver<ListenerRegistry<SignalAndCellListener>, SignalAndCellListener>(
                provider -> callbacks() ? new CellInfoObserver(provider) : new SignalAndCellObserver(provider), hub);
    }

    /**
     * From S on, SignalStrengthObserver is used; below S it is LegacySignalStrengthObserver.
     */
    static ListenerGroup<SignalStrengthListener> buildSignalStrengthGroup(ObserverHub hub) {
        return new CompositeObserver<ListenerRegistry<SignalStrengthListener>, SignalStrengthListener>(
                provider -> callbacks() ? new SignalStrengthObserver(provider) : new LegacySignalStrengthObserver(provider), hub);
    }

    /**
     * From S on, DataActivityObserver is used; below S it is DataActivityEventObserver.
     */
    static ListenerGroup<DataActivityListener> buildDataActivityGroup(ObserverHub hub) {
        return new CompositeObserver<ListenerRegistry<DataActivityListener>, DataActivityListener>(
                provider -> callbacks() ? new DataActivityObserver(provider) : new DataActivityEventObserver(provider), hub);
    }

    /**
     * Below S, location comes from CellLocationPoller rather than an observer built on callbacks.
     */
    static ListenerGroup<CellLocationListener> buildCellLocationGroup(ObserverHub hub) {
        return new CompositeObserver<ListenerRegistry<CellLocationListener>, CellLocationListener>(
                provider -> callbacks() ? new CellLocationObserver(provider) : new CellLocationPoller(provider), hub);
    }

    /**
     * From S on, DataConnectionObserver is used; below S it is LegacyDataConnectionObserver.
     */
    static ListenerGroup<CellSignalListener> buildCellSignalGroup(ObserverHub hub) {
        return new CompositeObserver<ListenerRegistry<CellSignalListener>, CellSignalListener>(
                provider -> callbacks() ? new DataConnectionObserver(provider) : new LegacyDataConnectionObserver(provider), hub);
    }

    static ListenerGroup<QosListener> buildQosGroup(ObserverHub hub) {
        // One ServiceStateObserver is made for each provider, with no API check.
        return new CompositeObserver<ListenerRegistry<QosListener>, QosListener>(ServiceStateObserver::new, hub);
    }

    static ListenerGroup<CallStateListener> buildCallStateGroup(ObserverHub hub) {
        // From S on, CallStateObserver is used; below S it is LegacyCallStateObserver.
        return new CompositeObserver<ListenerRegistry<CallStateListener>, CallStateListener>(
                provider -> callbacks() ? new CallStateObserver(provider) : new LegacyCallStateObserver(provider), hub);
    }

    static ListenerGroup<DataConnectionListener> buildDataConnectionGroup(ObserverHub hub) {
        // From S on, PreciseDataConnectionObserver is used; below S it is
        // DataConnectionStateObserver.
        return new CompositeObserver<ListenerRegistry<DataConnectionListener>, DataConnectionListener>(
                provider -> callbacks() ? new PreciseDataConnectionObserver(provider) : new DataConnectionStateObserver(provider), hub);
    }

    static ListenerGroup<DisplayInfoListener> buildDisplayInfoGroup(ObserverHub hub) {
        // From S on, DisplayInfoObserver is used; below S it is LegacyDisplayInfoObserver.
        return new CompositeObserver<ListenerRegistry<DisplayInfoListener>, DisplayInfoListener>(
                provider -> callbacks() ? new DisplayInfoObserver(provider) : new LegacyDisplayInfoObserver(provider), hub);
    }

    /** Physical channel configs are reported only through TelephonyCallback. */
    static ListenerGroup<PhysicalChannelListener> buildPhysicalChannelGroup(ObserverHub hub) {
        if (!callbacks()) {
            // No CompositeObserver is built here, so the hub is not passed on for this group.
            return EmptyListenerHolder.INSTANCE.createListenerSource();
        }
        return new CompositeObserver<ListenerRegistry<PhysicalChannelListener>, PhysicalChannelListener>(PhysicalChannelObserver::new, hub);
    }
}
