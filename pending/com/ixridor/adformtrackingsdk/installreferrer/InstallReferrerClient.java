package com.ixridor.adformtrackingsdk.installreferrer;

import android.content.Context;
import android.os.RemoteException;

import com.ixridor.adformtrackingsdk.utils.Logger;

import h.b.a.a.a;
import h.b.a.a.c;
import h.b.a.a.d;

import java.util.concurrent.atomic.AtomicBoolean;

public class InstallReferrerClient{
    interface ReferrerListener {
        void onReferrerDetails(d details);
        void onReferrerError();
    }

    private final a client;
    private ReferrerListener listener;
    private final AtomicBoolean connected = new AtomicBoolean(false);

    public InstallReferrerClient(Context context) {
        client = a.c(context).a();
    }

    private void disconnect() {
        // getAndSet lets the disconnect call run at most once per connection.
        if(connected.getAndSet(false)) {
            Logger.debug("IR: Disconnecting");
            client.a();
        }
    }

    public void connect() {
        Logger.debug("IR: Connecting");
        client.d(
            new c() {
                @Override
                public void a(int result) {
                    Logger.debug("IR: Connected");
                    try {
                        // Set before the result is handled, so the disconnect below actually runs.
                        connected.set(true);

                        switch (result) {
                            case 0: {
                                d response = client.b();
                                Logger.debug("IR: Code OK");
                                if (listener != null) {
                                    listener.onReferrerDetails(response);
                                }
                                break;
                            }

                            // Only codes 1 and 2 call onReferrerError. Other non-zero codes just
                            // log, and the listener is not called.
                            case 1:
                            case 2: {
                                Logger.debug("IR: Code error. Error: " + result);
                                if (listener != null) {
                                    listener.onReferrerError();
                                }
                                break;
                            }
                            default:
                                Logger.debug("IR: Code error. Error: " + result);
                        }
                        disconnect();
                    } catch (RemoteException e) {
                        // The flag is cleared without disconnecting, and the listener is not
                        // called, so nothing is finished here.
                        connected.set(false);
                        Logger.errorWithThrowable("IR: Connection error", e);
                    }
                }

                @Override
                public void b() {
                    Logger.warn("IR: Disconnected");
                    // A disconnect from the other side only clears the flag. No reconnect is
                    // attempted here.
                    connected.set(false);
                }
            });
    }

    public void setListener(ReferrerListener listener) {
        this.listener = listener;
    }
}
