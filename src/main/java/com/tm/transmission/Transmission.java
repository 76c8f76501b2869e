package com.tm.transmission;

/** One message to the back end: collected data, an event, or a callback a listener waits for. */
public class Transmission {

    public enum Type {
        DATA,
        EVENT,
        CALLBACK
    }

    private final TransmissionListener listener;
    private Type type = Type.DATA;
    private String payload = "";

    public Transmission() {
        this(null);
    }

    public Transmission(TransmissionListener listener) {
        this.listener = listener;
    }

    public void markAsEvent() {
        type = Type.EVENT;
    }

    public void markAsCallback() {
        type = Type.CALLBACK;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public String getPayload() {
        return payload;
    }

    public Type getType() {
        return type;
    }

    public TransmissionListener getListener() {
        return listener;
    }
}
