/*
 * Handles the page's reply for the id it was built with by logging an onKeyboardStateChange line,
 * info on success and error on failure, then removing that id from client.pendingCallbacks; the
 * payload is ignored.
 */
package com.dranetor.connect.connectclient;

import android.util.Log;

final class KeyboardStateChangeCallback implements ConnectClient.ConnectMethodCallback {
    final ConnectClient client;
    final String callbackId;

    KeyboardStateChangeCallback(ConnectClient client, String callbackId) {
        this.client = client;
        this.callbackId = callbackId;
    }

    @Override
    public void onSuccess(Object data) {
        Log.i(ConnectClient.TAG, "connectclient onKeyboardStateChange");
        client.pendingCallbacks.remove(callbackId);
    }

    @Override
    public void onFail(Object data) {
        Log.e(ConnectClient.TAG, "connectclient onKeyboardStateChange FAIL");
        client.pendingCallbacks.remove(callbackId);
    }
}
