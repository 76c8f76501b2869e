/*
 * Same shape as the other fixed-message reply handlers: both outcomes log an onAppEnterBackground
 * line, at info or error level, and drop the stored callbackId from client.pendingCallbacks; the
 * reply data is never read, so the id must match its registration key.
 */
package com.dranetor.connect.connectclient;

import android.util.Log;

final class AppEnterBackgroundCallback implements ConnectClient.ConnectMethodCallback {
    final ConnectClient client;
    final String callbackId;

    AppEnterBackgroundCallback(ConnectClient client, String callbackId) {
        this.client = client;
        this.callbackId = callbackId;
    }

    @Override
    public void onSuccess(Object data) {
        Log.i(ConnectClient.TAG, "connectclient onAppEnterBackground");
        client.pendingCallbacks.remove(callbackId);
    }

    @Override
    public void onFail(Object data) {
        Log.e(ConnectClient.TAG, "connectclient onAppEnterBackground FAIL");
        client.pendingCallbacks.remove(callbackId);
    }
}
