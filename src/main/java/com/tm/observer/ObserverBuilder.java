package com.tm.observer;

/** Builds the telephony observer groups of the hub. */
final class ObserverBuilder {

    private ObserverBuilder() {
    }

    private static <L> ListenerGroup<L> group() {
        return new ListenerRegistry<L>() {
        };
    }

    static ListenerGroup<SignalAndCellListener> buildSignalStrengthGroup(ObserverHub hub) {
        return group();
    }

    static ListenerGroup<SignalStrengthListener> buildCellGroup(ObserverHub hub) {
        return group();
    }

    static ListenerGroup<DataActivityListener> buildServiceStateGroup(ObserverHub hub) {
        return group();
    }

    static ListenerGroup<CellLocationListener> buildNetworkStateGroup(ObserverHub hub) {
        return group();
    }

    static ListenerGroup<CellSignalListener> buildCellSignalGroup(ObserverHub hub) {
        return group();
    }

    static ListenerGroup<QosListener> buildQosGroup(ObserverHub hub) {
        return group();
    }

    static ListenerGroup<CallStateListener> buildCallStateGroup(ObserverHub hub) {
        return group();
    }

    static ListenerGroup<DataConnectionListener> buildMobileDataGroup(ObserverHub hub) {
        return group();
    }

    static ListenerGroup<LocationListener2> buildLocationGroup(ObserverHub hub) {
        return group();
    }

    static ListenerGroup<PhysicalChannelListener> buildCellularGroup(ObserverHub hub) {
        return group();
    }
}
