/*
 * Sends each transmission as a JSON POST on the caller's thread and reports the outcome to three
 * sources: the persistent listeners, the one-shot listeners drained on each call, and the
 * transmission's own listener. Each listener gets onStarted before the request, then onSuccess or
 * onError, then onFinished. After that, a successful answer is parsed for task ids and a
 * deactivation flag.
 */
package com.tm.transmission;

import com.tm.monitoring.Monitor;
import com.tm.tasks.id.RemoteTaskId;
import com.tm.tasks.id.TaskSource;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * POSTs transmissions as JSON to "<upload_url>/<type>" and tells the registered listeners. The
 * answer may name remote task ids ("tasks") and may switch monitoring off ("active": false).
 */
public final class TransmissionManager {

    /**
     * Copy-on-write lists let listeners register while a transmit is copying them without a
     * ConcurrentModificationException.
     */
    private static final List<TransmissionListener> LISTENERS = new CopyOnWriteArrayList<>();
    private static final List<TransmissionListener> ONCE = new CopyOnWriteArrayList<>();

    private TransmissionManager() {
    }

    public static void register(TransmissionListener listener) {
        // Persistent listeners are kept unique by equals. A listener that is also one-shot, or is
        // the transmission's own listener, is told twice.
        if (!LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    /** The listener is told about the next transmission only. */
    public static void registerOnce(TransmissionListener listener) {
        // No duplicate check here, so registering a listener twice gets it told twice on the next
        // transmit.
        ONCE.add(listener);
    }

    /** Runs on the caller's thread; returns the back end's answer. */
    public static TransmissionResult transmit(String baseUrl, Transmission transmission) {
        final List<TransmissionListener> listeners = new ArrayList<>(LISTENERS);
        final List<TransmissionListener> once = new ArrayList<>(ONCE);
        listeners.addAll(once);
        // Only the copied entries are removed, so a one-shot listener added after the copy waits
        // for the next transmit.
        for (TransmissionListener listener : once) {
            ONCE.remove(listener);
        }
        if (transmission.getListener() != null) {
            listeners.add(transmission.getListener());
        }
        for (TransmissionListener listener : listeners) {
            listener.onStarted();
        }
        // For example, a CALLBACK transmission is posted to "<baseUrl>/callback".
        final TransmissionResult result = post(baseUrl + "/" + transmission.getType().name().toLowerCase(), transmission.getPayload());
        for (TransmissionListener listener : listeners) {
            if (result.isSuccess()) {
                listener.onSuccess(result);
            } else {
                listener.onError(result);
            }
            // Each listener gets its outcome and onFinished before the next listener is told.
            listener.onFinished(result);
        }
        // onTasksReceived therefore always comes after every onFinished.
        if (result.isSuccess()) {
            handleAnswer(result.getBody(), listeners);
        }
        return result;
    }

    private static void handleAnswer(String body, List<TransmissionListener> listeners) {
        try {
            final JSONObject answer = new JSONObject(body);
            final JSONArray tasks = answer.optJSONArray("tasks");
            // A missing, non-array or empty "tasks" entry means no listener is called.
            if (tasks != null && tasks.length() > 0) {
                final List<RemoteTaskId> ids = new ArrayList<>();
                for (int i = 0; i < tasks.length(); i++) {
                    // If an entry is not a number, getLong throws. The catch below then means no
                    // listener gets any ids and the "active" check is skipped.
                    ids.add(new RemoteTaskId(tasks.getLong(i), 30, 0, TaskSource.LANDING_ZONE));
                }
                for (TransmissionListener listener : listeners) {
                    listener.onTasksReceived(ids);
                }
            }
            // The default of true keeps monitoring on when "active" is absent. Only a false value
            // turns it off, and only when a Monitor instance exists.
            if (!answer.optBoolean("active", true) && Monitor.getInstance() != null) {
                Monitor.getInstance().deactivateRemotely();
            }
        } catch (Exception e) {
            // Any failure, including an empty or non-JSON body, is logged and not thrown, so
            // transmit still returns its result.
            Monitor.logException(e);
        }
    }

    /**
     * Never passes an IOException to the caller. Instead it returns code -1 with an empty body.
     */
    static TransmissionResult post(String url, String payload) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(payload.getBytes(StandardCharsets.UTF_8));
            }
            final int code = connection.getResponseCode();
            // Codes of 400 and above are read from the error stream, which can be null; a null
            // stream gives an empty body.
            final InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            return new TransmissionResult(code, in == null ? "" : read(in));
        } catch (IOException e) {
            Monitor.logException(e);
            return new TransmissionResult(-1, "");
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    static String read(InputStream in) throws IOException {
        // The stream is closed when reading ends, and the bytes are decoded as UTF-8.
        try (InputStream input = in) {
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            final byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
