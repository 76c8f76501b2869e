/*
 * Defines the callbacks a speed test controller uses to report its start, per-task progress and
 * results, skips, cancellation and completion, and to borrow a WebView for the website task. Its
 * two enums turn integer reason codes from engine events into named reasons.
 */
package com.ixvoza.netperform.speedtest;

import android.webkit.WebView;

import com.ixvoza.netperform.speedtest.result.SpeedTestResult;

public interface SpeedTestListener {

    /**
     * Called on test cancellation
     *
     * @param id     The measurement ID
     * @param reason Reason for cancellation
     */
    void onSpeedtestDidCancel(String id, CancelReason reason);

    /**
     * Called on test completion
     *
     * @param id The measurement ID
     */
    void onSpeedtestDidFinish(String id);

    /**
     * Called on test start
     *
     * @param id The measurement id
     */
    void onSpeedtestDidStart(String id);

    /**
     * Supplies the view for the website task; returning null makes that task finish at once with
     * an invalid result.
     */
    WebView getWebView();

    void onServerRequestDidFinish();

    void onServerRequestDidStart();

    /**
     * Receives skips from failed start checks, from engine skip events, and when the first engine
     * action finds no network.
     */
    void onSpeedTestDidNotStart(SkipReason reason);

    /**
     * Called on task termination
     *
     * @param type The task which finished
     */
    void onTaskDidFinish(SpeedTest.TaskType type, SpeedTestResult result);

    /**
     * Called on new task execution
     *
     * @param type The task which started
     */
    void onTaskDidStart(SpeedTest.TaskType type);

    /**
     * Called on task progress
     *
     * @param current The work progress
     */
    void onTaskProgress(SpeedTest.TaskType type, double current, double delta);

    /**
     * fromInteger maps -1, 0 and 1 to their constants and every other value, including 2 and
     * unknown ones like 7, to CANCELED_ERROR. So toInteger and fromInteger round-trip all four
     * constants.
     */
    enum CancelReason {
        NONE(-1), CANCELED_BY_USER(0), CANCELED_RADIO_OFF(1), CANCELED_ERROR(2);
        private final int code;

        CancelReason(int code) {
            this.code = code;
        }

        public static CancelReason fromInteger(int code) {
            switch (code) {
                case -1:
                    return NONE;
                case 0:
                    return CANCELED_BY_USER;
                case 1:
                    return CANCELED_RADIO_OFF;
                default:
                    return CANCELED_ERROR;
            }
        }

        public int toInteger() {
            return code;
        }
    }

    /**
     * fromInteger maps 0 to 9 to their constants and anything else, including -1, to NONE. This
     * still round-trips, since NONE's code is -1.
     */
    enum SkipReason {
        NONE(-1),
        SERVER_NOT_AVAILABLE(0),
        IN_ROAMING(1),
        DATA_COLLECTION_INACTIVE(2),
        MISSING_PERMISSIONS(3),
        DEACTIVATED_REMOTELY(4),
        NETWORK_NOT_CONNECTED(5),
        CANNOT_RUN_IN_WIFI(6),
        CANNOT_RUN_IN_MOBILE(7),
        CANNOT_RUN_ON_MOBILE_NETWORK_CLASS(8),
        CANNOT_RUN_ON_MOBILE_NETWORK_TYPE(9);
        int code;

        SkipReason(int code) {
            this.code = code;
        }

        public static SkipReason fromInteger(int code) {
            switch (code) {
                case 0:
                    return SkipReason.SERVER_NOT_AVAILABLE;
                case 1:
                    return SkipReason.IN_ROAMING;
                case 2:
                    return SkipReason.DATA_COLLECTION_INACTIVE;
                case 3:
                    return SkipReason.MISSING_PERMISSIONS;
                case 4:
                    return SkipReason.DEACTIVATED_REMOTELY;
                case 5:
                    return SkipReason.NETWORK_NOT_CONNECTED;
                case 6:
                    return SkipReason.CANNOT_RUN_IN_WIFI;
                case 7:
                    return SkipReason.CANNOT_RUN_IN_MOBILE;
                case 8:
                    return SkipReason.CANNOT_RUN_ON_MOBILE_NETWORK_CLASS;
                case 9:
                    return SkipReason.CANNOT_RUN_ON_MOBILE_NETWORK_TYPE;
                default:
                    return SkipReason.NONE;
            }
        }

        public int toInteger() {
            return code;
        }
    }
}
