/*
 * Logs the outcome of a reply with the "receives url" messages, info on success and error on
 * failure, then removes its callbackId from client.pendingCallbacks either way; the reply data is
 * ignored.
 */
package com.dranetor.connect.connectclient;

import android.util.Log;

final class UrlReceivedCallback implements ConnectClient.ConnectMethodCallback {
    final ConnectClient client;
    final String callbackId;

    UrlReceivedCallback(ConnectClient client, String callbackId) {
        this.client = client;
        this.callbackId = callbackId;
    }

    @Override
    public void onSuccess(Object data) {
        Log.i(ConnectClient.TAG, "connectclient receives url");
        client.pendingCallbacks.remove(callbackId);
    }

    @Override
    public void onFail(Object data) {
        Log.e(ConnectClient.TAG, "connectclient receiving url FAIL");
        client.pendingCallbacks.remove(callbackId);
    }
}
