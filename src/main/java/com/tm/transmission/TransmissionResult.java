package com.tm.transmission;

/** The back end's answer to a transmission; code -1 when it could not be reached. */
public class TransmissionResult {

    private final int code;
    private final String body;

    public TransmissionResult(int code, String body) {
        this.code = code;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public String getBody() {
        return body;
    }

    public boolean isSuccess() {
        return code >= 200 && code < 300;
    }
}
