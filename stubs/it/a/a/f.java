/*
 * Stand-in for the InfoCert "TOP" video-identification SDK fragment (it.a.a.f, shrunk names),
 * which no registry serves. There is no video service here: a started session goes from waiting
 * to connected (the operator answers) and reports the identification to the caller's callback;
 * finishing or stopping it ends the session. A session without token or client fails at once, and so
 * does the next one after a test's call to refuseNextSession (a service that can't take the call).
 */
package it.a.a;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

import it.a.a.e.b_2;
import it.a.a.e.c_2;

public class f extends Fragment {

    /** Told when a session is stopped. */
    public interface StopListener {
        void a(HashMap<String, Object> map);
    }

    public static final String STATE_IDLE = "idle";
    public static final String STATE_WAITING = "waiting";
    public static final String STATE_CONNECTED = "connected";
    public static final String STATE_ENDED = "ended";

    private static boolean refuseNext;

    /** A test's call: the next session started is refused. */
    public static void refuseNextSession() {
        refuseNext = true;
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String state = STATE_IDLE;
    private String token;
    private TextView stateView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        stateView = new TextView(inflater.getContext());
        stateView.setText(state);
        return stateView;
    }

    public String getState() {
        return state;
    }

    private void setState(String state) {
        this.state = state;
        if (stateView != null) {
            stateView.setText(state);
        }
    }

    private HashMap<String, Object> result(String result) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("result", result);
        map.put("state", state);
        if (token != null) {
            map.put("token", token);
        }
        if (getArguments() != null) {
            map.put("env", getArguments().getString("TOP_ENV"));
        }
        return map;
    }

    /** Starts a session: waiting, then connected, then the identification result. */
    public void a(Object activity, String token, String client, final b_2 callback) {
        this.token = token;
        if (refuseNext || token == null || token.isEmpty() || client == null || client.isEmpty()) {
            refuseNext = false;
            setState(STATE_ENDED);
            callback.b(result("KO"));
            return;
        }
        setState(STATE_WAITING);
        handler.post(() -> {
            if (!STATE_WAITING.equals(state)) {
                return;
            }
            setState(STATE_CONNECTED);
            callback.a(result("OK"));
        });
    }

    /** Finishes the session. */
    public void a(c_2 callback) {
        boolean wasConnected = STATE_CONNECTED.equals(state);
        setState(STATE_ENDED);
        if (wasConnected) {
            callback.a(result("OK"));
        } else {
            callback.b(result("KO"));
        }
    }

    /** Stops the session whatever its state. */
    public void a(StopListener listener) {
        handler.removeCallbacksAndMessages(null);
        setState(STATE_ENDED);
        listener.a(result("STOPPED"));
    }
}
