package com.ixvoza.netperform.speedtest;

import android.content.Context;

import com.tm.speedtest.SpeedTestConfiguration;

import java.util.Objects;

public class SpeedTestBuilder {

    private final Context context;
    private final SpeedTestListener listener;

    private final SpeedTestConfiguration config;

    /**
     * Creates a new SpeedTest instance
     *
     * @param context  Context for which the SpeedTest should be created.
     * @param listener SpeedTestListener which will receive callbacks from SpeedTest instance.
     */
    public SpeedTestBuilder(Context context, SpeedTestListener listener) {

        // Both arguments are checked here, so build only repeats these checks.
        if (context == null) {
            throw new IllegalArgumentException("Parameter 'context' must not be null.");
        }

        if (listener == null) {
            throw new IllegalArgumentException("Parameter 'listener' must not be null.");
        }

        this.context = context;
        this.listener = listener;

        // Every builder turns auto start off in the configuration it passes on.
        this.config = SpeedTestBase.defaultConfig();
        disableAutoStart();
    }

    private void disableAutoStart() {
        this.config.setAutoStart(false);
    }

    /**
     * Creates a new SpeedTest instance.
     *
     * @return A SpeedTest instance with requested configuration.
     */
    public SpeedTest build() {
        Objects.requireNonNull(context, "Invalid null object: 'context'.");
        Objects.requireNonNull(listener, "Invalid null object: 'listener'.");
        Objects.requireNonNull(config, "Invalid null object: 'stConfig'.");


        // Throws NetPerformException if NetPerform is not initialized.
        return new SpeedTest(context, listener, config);
    }
}
