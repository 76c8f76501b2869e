/*
 * Wraps the Play Install Referrer client. connect starts an asynchronous connection, and when
 * setup finishes the result code decides whether the referrer details or an error go to the
 * listener, after which the connection is ended. The connected flag is set when setup finishes and
 * cleared by disconnect or by the service-disconnected callback, and getAndSet lets only one path
 * call endConnection per connection. The listener must be set before setup finishes, or the result
 * goes to no one.
 */
package com.ixridor.adformtrackingsdk.installreferrer;

import android.content.Context;
import android.os.RemoteException;

import com.ixridor.adformtrackingsdk.utils.Logger;

import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import java.util.concurrent.atomic.AtomicBoolean;

public class InstallReferrerClient{
    interface ReferrerListener {
        void onReferrerDetails(ReferrerDetails details);
        void onReferrerError();
    }

    private final com.android.installreferrer.api.InstallReferrerClient client;
    private ReferrerListener listener;
    private final AtomicBoolean connected = new AtomicBoolean(false);

    public InstallReferrerClient(Context context) {
        client = com.android.installreferrer.api.InstallReferrerClient.newBuilder(context).build();
    }

    private void disconnect() {
        // getAndSet reads and clears the flag in one step, so a repeated call, or one after the
        // service dropped the connection, skips endConnection.
        if(connected.getAndSet(false)) {
            Logger.debug("IR: Disconnecting");
            client.endConnection();
        }
    }

    public void connect() {
        Logger.debug("IR: Connecting");
        client.startConnection(
            new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int result) {
                    Logger.debug("IR: Connected");
                    try {
                        // Set before the switch so the disconnect calls below, on both the normal
                        // and exception paths, actually end the connection.
                        connected.set(true);

                        switch (result) {
                            // Code 0 is handled as success, the only case that reads the referrer
                            // details.
                            case 0: {
                                ReferrerDetails response = client.getInstallReferrer();
                                Logger.debug("IR: Code OK");
                                if (listener != null) {
                                    listener.onReferrerDetails(response);
                                }
                                break;
                            }

                            case 1:
                            case 2: {
                                Logger.debug("IR: Code error. Error: " + result);
                                if (listener != null) {
                                    listener.onReferrerError();
                                }
                                break;
                            }
                            // Other codes are only logged; the listener hears nothing, so a caller
                            // waiting for a result gets no callback.
                            default:
                                Logger.debug("IR: Code error. Error: " + result);
                        }
                        disconnect();
                    } catch (RemoteException e) {
                        // The connection is ended and the listener is told about the error.
                        disconnect();
                        Logger.errorWithThrowable("IR: Connection error", e);
                        if (listener != null) {
                            listener.onReferrerError();
                        }
                    }
                }

                @Override
                public void onInstallReferrerServiceDisconnected() {
                    Logger.warn("IR: Disconnected");
                    connected.set(false);
                }
            });
    }

    public void setListener(ReferrerListener listener) {
        this.listener = listener;
    }
}
