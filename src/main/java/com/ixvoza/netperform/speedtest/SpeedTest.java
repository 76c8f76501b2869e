/*
 * Runs a configured sequence of network measurement tasks on an engine and turns the engine's
 * numeric events into listener callbacks and per-task results. The constructor records the engine
 * task code of each enabled task. start queues the first runNextTask call. Each finishing event
 * then calls runNextTask again, which starts the next pending task in a fixed order: transfers and
 * pings, then the website load, then the server request, then completion. Every finish method
 * builds its result from shared state: the network info taken at task start, a fresh snapshot, two
 * signal readings and statusCode. Cancellation and the final event both detach the engine and drop
 * the listener, so later events reach no one.
 */
package com.ixvoza.netperform.speedtest;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.tm.android.NetworkTypes;
import com.tm.apis.DeviceApis;
import com.tm.cell.NPCellInfo;
import com.tm.monitoring.Monitor;
import com.lanberio.runtime.SdkCore;
import com.tm.runtime.system.SignalProvider;
import com.tm.speedtest.ExtendedSpeedTestListener;
import com.tm.speedtest.SpeedTestCallback;
import com.tm.speedtest.SpeedTestConfiguration;
import com.tm.speedtest.SpeedTestEngine;
import com.tm.speedtest.utils.MeasureValues;
import com.tm.speedtest.utils.WebViewTracker;
import com.ixvoza.netperform.speedtest.result.PingResult;
import com.ixvoza.netperform.speedtest.result.SpeedTestResult;
import com.ixvoza.netperform.speedtest.result.TransferResult;
import com.ixvoza.netperform.speedtest.result.WebsiteResult;

/**
 * Controller of the speed test. Runs the speed test and
 * delivers data to the supplied {@link SpeedTestListener}.
 *
 */
public class SpeedTest extends SpeedTestBase {

    /**
     * Gives the task type announced when a pendingCounts slot starts. The index equals the
     * TaskType ordinal, so the five used slots cover DOWNLOAD through PING_DNS, and WEBSITE is
     * reached only through websiteCode.
     */
    private final TaskType[] taskTypes = {
            TaskType.DOWNLOAD,
            TaskType.UPLOAD,
            TaskType.PING_HTTP,
            TaskType.PING_ICMP,
            TaskType.PING_DNS,
            TaskType.WEBSITE,
    };
    private final SpeedTestEngine engine;
    /**
     * Engine task code per task type, indexed by TaskType ordinal; 0 means the task is disabled or
     * already started. runNextTask zeroes a slot before running it, so each task runs at most
     * once.
     */
    private final int pendingCounts[] = {0, 0, 0, 0, 0};
    private SpeedTestListener listener;
    private NetworkInfo networkInfo;
    /**
     * A value above 0 makes fillResult mark the current result invalid. It is set from engine
     * events 501 to 509 or by reportMissingWebView, and reset to 0 whenever runNextTask starts the
     * next task.
     */
    private int statusCode;
    /**
     * Engine task issued by the first runNextTask call before any measurement task. Afterwards it
     * is -1, which lets later calls go on to the pending tasks.
     */
    private int pendingAction;
    /**
     * Engine task code for the website load, or 0 when disabled or already started.
     */
    private int websiteCode;
    /**
     * Engine task code for the server request, or 0 when disabled or already started.
     */
    private int serverRequestCode;

    private TransferResult downloadResult;
    private TransferResult uploadResult;
    private WebsiteResult websiteResult;
    private PingResult pingIcmpResult;
    private PingResult pingHttpResult;

    // signal measurements of the current task, Integer.MIN_VALUE: undefined value
    private int measurements[] = {Integer.MIN_VALUE, Integer.MIN_VALUE};
    /**
     * Slot that the next event-24 reading overwrites. It alternates 0, 1, 0, so readings -80, -85,
     * -90 leave measurements as {-90, -85}.
     */
    private int measurementIndex = 0;
    /**
     * Lets only the first finishWebsite call after a website start build and report a result;
     * startWebsite resets it to 0.
     */
    private int websiteAttempts;
    /*
     * Handler which receives speedtest events and delivers them to the listener
     */
    private final SpeedTestCallback callback = new SpeedTestCallback() {
        @Override
        public void onEvent(int code, int value, Bundle extras) {
            // Progress is reported before the switch, so a finishing code inside a task's range,
            // such as 102 or 312, also reports progress for that task.
            reportTaskProgress(code, value, extras);
            switch (code) {
                case 103:
                case 102:
                    // Both codes finish the download; finishDownload decides from the code whether
                    // to advance.
                    finishDownload(code);
                    break;
                case 203:
                case 202:
                    finishUpload(code);
                    break;
                case 1000:
                    if (listener != null) {
                        listener.onServerRequestDidFinish();
                        logEvent("onSpeedtestServerRequestDidFinish");
                    }
                    break;
                case 1001:
                    if (listener != null) {
                        listener.onServerRequestDidStart();
                        logEvent("onSpeedtestServerRequestDidStart");
                    }
                    break;
                case 1002:
                    handleSkipReason(extras);
                    break;
                case 300:
                    finishPingIcmp();
                    break;
                case 312:
                    finishPingHttp();
                    break;
                case 2:
                    finishTest(extras);
                    break;
                case 400:
                    finishWebsite();
                    break;
                case 802:
                    proceedNext();
                    break;
                case 0:
                    if (listener != null) {
                        // Announces the measurement ID, then calls runNextTask, which reaches the
                        // pending tasks once pendingAction is -1.
                        listener.onSpeedtestDidStart(Long.toString(engine.getMeasurementId()));
                        logEvent("onSpeedtestDidStart", engine.getMeasurementId());
                    }
                    runNextTask();
                    break;
                case 24:
                    // Readings without INSTANT_MEASURE are ignored; a present value fills the
                    // start or end slot alternately.
                    if (extras.containsKey("INSTANT_MEASURE")) {
                        measurements[measurementIndex] = extras.getInt("INSTANT_MEASURE", 0);
                        measurementIndex = (measurementIndex + 1) % 2;
                    }
                    break;
                case 602:
                    onTaskAborted();
                    break;
                default:
                    break;
            }

            // Checked after the switch for every code. 501 to 509 have no case above, so this only
            // records them as the status that invalidates results.
            if (code >= 501 && code <= 509) {
                statusCode = code;
            }
        }
    };


    /**
     * Builds the engine with the shared event log and wires the callback. Each enabled task gets
     * its engine code; disabled tasks keep 0 and are passed over by runNextTask.
     */
    SpeedTest(Context context, SpeedTestListener listener, SpeedTestConfiguration config) {
        super(context, config);

        this.listener = listener;
        this.config = config;

        this.engine = SpeedTestEngine.create(context, config, getLogSink());
        this.engine.setCallback(this.callback);

        int action = TaskType.DOWNLOAD.ordinal();
        if (config.isDownloadEnabled()) {
            pendingCounts[action] = 2;
        }

        action = TaskType.UPLOAD.ordinal();
        if (config.isUploadEnabled()) {
            pendingCounts[action] = 3;
        }

        action = TaskType.PING_HTTP.ordinal();
        if (config.isPingHttpEnabled()) {
            pendingCounts[action] = 6;
        }

        action = TaskType.PING_ICMP.ordinal();
        if (config.isPingIcmpEnabled()) {
            pendingCounts[action] = 4;
        }

        action = TaskType.PING_DNS.ordinal();
        if (config.isPingDnsEnabled()) {
            pendingCounts[action] = 12;
        }

        // Makes the first runNextTask issue engine task 0 before any measurement task.
        pendingAction = 0;
        websiteCode = (config.isWebsiteEnabled() ? 5 : 0);
        serverRequestCode = (config.isServerRequestEnabled() ? 10 : 0);
    }

    /**
     * Cancels the speed test on user request.
     */
    @Override
    protected void cancel() {
        // A user cancel leaves engine.cancelledBySystem false in cancelWithReason.
        cancelWithReason(SpeedTestListener.CancelReason.CANCELED_BY_USER);
    }

    /**
     * Collects the current network information (wifi state, MCC/MNC, cell and RAT).
     *
     * @return network information
     */
    private NetworkInfo collectNetworkInfo() {
        // An exception while reading telephony data leaves the remaining fields null, but the
        // engine is still notified and the partial info is returned.
        NetworkInfo networkInfo = new NetworkInfo();
        networkInfo.wifi = DeviceApis.isWifiConnected();

        try {
            SignalProvider telephony = SdkCore.getTelephonyPrimary();
            String mccmnc = telephony.getNetworkOperator();

            // An operator string shorter than 3 characters cannot hold an MCC, so the SIM operator
            // is tried instead.
            if (mccmnc.length() < 3)
                mccmnc = telephony.getSimOperator();
            int mccmncLength = mccmnc.length();
            if (mccmncLength >= 3) {
                // The first three characters are the MCC and the rest the MNC; for example,
                // "12345" gives mcc "123" and mnc "45", while exactly three characters leave mnc
                // null.
                networkInfo.mcc = mccmnc.substring(0, 3);
                if (mccmncLength > 3) {
                    networkInfo.mnc = mccmnc.substring(3);
                }
            }

            NPCellInfo cellInfo = Monitor.getCellInfo(telephony);
            if (cellInfo != null) {
                // Only a cell with a known identity yields cell ID and area code. Other cells set
                // only rat.
                if (cellInfo.getCellId() >= 0) {
                    // The cell ID is stored in hex (255 becomes "ff") and the area code in
                    // decimal; a negative cell ID leaves both null.
                    networkInfo.cid = toHex(cellInfo.getCellId());
                    networkInfo.lac = String.valueOf(cellInfo.getAreaCode());
                }
                networkInfo.rat = NetworkTypes.toRatName(cellInfo.getNetworkType());
            }
        } catch (Exception e) {
            // network information stays incomplete
        }
        engine.onNetworkInfoCollected();
        return networkInfo;
    }

    /**
     * Helper method for starting of the HTTP ServerRequest
     */
    private void startServerRequest() {
        // Clearing the code after running lets the next runNextTask pass the server request and
        // complete the test.
        engine.runTask(serverRequestCode);
        serverRequestCode = 0;
        if (listener instanceof ExtendedSpeedTestListener) {
            ((ExtendedSpeedTestListener) listener).onServerRequestStarted();
        }
    }

    /**
     * Marks the missing WebView of the listener as an error status and
     * reports it.
     */
    private void reportMissingWebView() {
        // Any status above 0 fails the validity check in fillResult, so the website result built
        // right after this is marked invalid.
        statusCode = 508;
        NullPointerException cause = new NullPointerException("WebView is null");
        Log.e("SpeedTest", "SpeedTestListener#getWebView returns null!", cause);
        Monitor.reportException(cause);
    }

    /**
     * Proceeds with the next task.
     */
    private void proceedNext() {
        runNextTask();
    }

    /**
     * Notifies an extended listener and proceeds with the next task.
     */
    private void onTaskAborted() {
        if (listener instanceof ExtendedSpeedTestListener)
            ((ExtendedSpeedTestListener) listener).onTaskInterrupted();
        runNextTask();
    }

    /**
     * Builds the HTTP ping result from the engine's average, minimum and maximum, reports it, and
     * then advances; runNextTask runs even when no listener is attached.
     */
    private void finishPingHttp() {
        pingHttpResult = new PingResult();
        fillResult(pingHttpResult);
        pingHttpResult.setAverage(engine.getHttpPingAverage());
        pingHttpResult.setMinimum(engine.getHttpPingMinimum());
        pingHttpResult.setMaximum(engine.getHttpPingMaximum());

        if (listener != null) {
            listener.onTaskDidFinish(TaskType.PING_HTTP, pingHttpResult);
            logEvent("onSpeedtestTaskDidFinish", TaskType.PING_HTTP,
                    pingHttpResult);
        }
        runNextTask();
    }

    /**
     * Same as the HTTP ping, but an extended listener also gets the engine's ping details when it
     * has any.
     */
    private void finishPingIcmp() {
        pingIcmpResult = new PingResult();
        fillResult(pingIcmpResult);
        pingIcmpResult.setAverage(engine.getIcmpPingAverage());
        pingIcmpResult.setMinimum(engine.getIcmpPingMinimum());
        pingIcmpResult.setMaximum(engine.getIcmpPingMaximum());

        if (listener != null) {
            listener.onTaskDidFinish(TaskType.PING_ICMP, pingIcmpResult);
            logEvent("onSpeedtestTaskDidFinish", TaskType.PING_ICMP,
                    pingIcmpResult);
            if (engine.getPingDetails() != null && listener instanceof ExtendedSpeedTestListener) {
                ((ExtendedSpeedTestListener) listener).onPingDetails(engine.getPingDetails());
            }
        }
        runNextTask();
    }

    private void finishWebsite() {
        // Only the first call after startWebsite does anything; a repeated finish event is
        // dropped.
        if (websiteAttempts == 0) {
            websiteAttempts++;

            websiteResult = new WebsiteResult();
            fillResult(websiteResult);
            websiteResult.setPageLoadResult(engine.getWebsiteResult());

            if (listener != null) {
                WebView web = listener.getWebView();
                if (web != null) {
                    // Removing the client detaches the tracker, so this WebView sends it no
                    // further page events.
                    web.setWebViewClient(null);
                }
                listener.onTaskDidFinish(TaskType.WEBSITE, websiteResult);
                logEvent("onSpeedtestTaskDidFinish", TaskType.WEBSITE,
                        websiteResult);
            }

            runNextTask();
        }
    }

    /**
     * Starts the website task in the WebView supplied by the listener.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void startWebsite() {
        // Without a listener or WebView, the engine task is never run; the task finishes at once
        // with an invalid result.
        WebView web = null;
        if (listener != null) {
            listener.onTaskDidStart(TaskType.WEBSITE);
            web = listener.getWebView();
        }

        if (web != null) {
            WebViewTracker tracker = engine.getWebViewTracker();
            web.setWebViewClient(tracker);
            web.setOnTouchListener(null);
            web.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
            web.clearCache(true);
            if (config.isJavaScriptEnabled())
                web.getSettings().setJavaScriptEnabled(true);

            // The task is issued before the page starts loading. websiteCode is cleared so
            // runNextTask will not start the website again.
            engine.runTask(websiteCode);
            websiteCode = 0;
            websiteAttempts = 0;

            // A failure to start the tracker or load the URL is reported and not rethrown, so the
            // test keeps running.
            try {
                tracker.start();
                web.loadUrl(engine.getWebsiteUrl());
            } catch (Exception e) {
                Monitor.reportException(e);
            }
        } else {
            // report the missing WebView and finish the website task without loading a page
            reportMissingWebView();

            // Clearing both fields lets the following finishWebsite call run once and keeps
            // runNextTask from retrying the website.
            websiteCode = 0;
            websiteAttempts = 0;
            finishWebsite();
        }
    }

    /**
     * Helper method for getting the corresponding task type for a status code
     * from the SpeedtestEngine.
     */
    private static TaskType taskTypeForCode(int code) {
        // Lower bounds are exclusive: 101 to 199 is download, 201 to 299 upload, 301 to 309 ICMP
        // ping, 311 to 312 HTTP ping, and 401 to 403 website. Other codes, such as 300, 400 or 24,
        // give null, so no progress is reported.
        if (100 < code && code < 200) {
            return TaskType.DOWNLOAD;
        } else if (200 < code && code < 300) {
            return TaskType.UPLOAD;
        } else if (300 < code && code < 310) {
            return TaskType.PING_ICMP;
        } else if (310 < code && code <= 312) {
            return TaskType.PING_HTTP;
        } else if (400 < code && code <= 403) {
            return TaskType.WEBSITE;
        } else {
            return null;
        }
    }

    /**
     * Helper method for generating HexValue strings for Cell IDs
     */
    static String toHex(long num) {
        return Long.toHexString(num);
    }

    /**
     * Delivers the progress of the running task to the listener.
     */
    private void reportTaskProgress(int code, double value, Bundle extras) {
        TaskType type = taskTypeForCode(code);
        if (type != null && listener != null) {
            // Transfers report the running average and other tasks the instant value; a missing
            // key gives 0. A value of 50 becomes progress 0.5.
            long measure = type != TaskType.DOWNLOAD && type != TaskType.UPLOAD
                    ? extras.getLong("INSTANT_MEASURE", 0L)
                    : extras.getLong("AVERAGE_MEASURE", 0L);
            double progress = value / 100.0;
            listener.onTaskProgress(type, progress, measure);
            logEvent("onSpeedtestTask", type, progress, measure);
            if (listener instanceof ExtendedSpeedTestListener) {
                MeasureValues values = new MeasureValues();
                values.average = extras.getLong("AVERAGE_MEASURE", 0L);
                values.instant = extras.getLong("INSTANT_MEASURE", 0L);
                ((ExtendedSpeedTestListener) listener).onTaskProgressDetails(type, progress, values);
            }
        }
    }

    /**
     * Public entry point; records the call time, then cancels as a user request.
     */
    public void cancelSpeedtest() {
        com.tm.util.logging.ApiTrace.logCall("SpeedTest", "cancelSpeedtest",
                com.tm.util.logging.ApiTrace.now());
        cancel();
    }

    /**
     * Starts the speed test.
     *
     * @return True if the speed test was started. False otherwise.
     * If false is returned, the cause is reported to a SpeedTestListener if available
     */
    public boolean startSpeedtest() {
        // The duration is logged in finally, so it is recorded even when start throws.
        long t0 = com.tm.util.logging.ApiTrace.now();
        try {
            return start();
        } finally {
            com.tm.util.logging.ApiTrace.logDuration("SpeedTest", "startSpeedtest",
                    t0, com.tm.util.logging.ApiTrace.now());
        }
    }

    /**
     * Marks the test cancelled, stops and detaches the engine, and tells the listener. It then
     * drops the listener, so later engine events reach no one.
     */
    private void cancelWithReason(SpeedTestListener.CancelReason reason) {
        super.cancel();
        // Any reason other than a user request counts as a system cancel.
        engine.cancelledBySystem = (reason != SpeedTestListener.CancelReason.CANCELED_BY_USER);
        engine.abort();
        engine.detach();
        if (listener != null) {
            listener.onSpeedtestDidCancel(Long.toString(engine.getMeasurementId()), reason);
            logEvent("onSpeedtestDidCancel", engine.getMeasurementId(), reason.name());
        }

        listener = null;
        // With permissions, the cancel is reported only if the test has not finished. Setting
        // finished keeps engine.complete and reportCancel from both running.
        if (hasPermissions()) {
            if (! finished) {
                engine.reportCancel(reason);
            }
            finished = true;
        }
    }

    /**
     * The start info is the snapshot taken when the task began, and the end info a fresh one;
     * signal slots 0 and 1 go to start and end. The result is valid only if the test was not
     * cancelled and no error status arrived during the task.
     */
    private void fillResult(SpeedTestResult result) {
        result.setStartNetworkInfo(networkInfo);
        result.setEndNetworkInfo(collectNetworkInfo());
        result.getStartNetworkInfo().setSignalStrength(measurements[0]);
        result.getEndNetworkInfo().setSignalStrength(measurements[1]);
        result.setServerInfo(engine.getServerInfo());
        result.setValid(!cancelled && statusCode <= 0);
    }

    private void finishDownload(int code) {
        downloadResult = new TransferResult();
        fillResult(downloadResult);
        downloadResult.setThroughput(engine.getDownloadResult());

        if (listener != null) {
            listener.onTaskDidFinish(TaskType.DOWNLOAD, downloadResult);
            logEvent("onSpeedtestTaskDidFinish", TaskType.DOWNLOAD + " " + downloadResult.toString());
        }
        // A 102 always advances. A 103 advances only when timeout wait is disabled; otherwise the
        // sequence waits for a later event that calls runNextTask.
        if (code != 103 || !config.isTimeoutWaitEnabled()) {
            runNextTask();
        }
    }

    /**
     * The presence of CANCEL_REASON in the extras decides between the cancel and finish callbacks.
     * The engine is released even when no listener is attached.
     */
    private void finishTest(Bundle extras) {
        engine.detach();
        if (listener != null) {
            String id = Long.toString(engine.getMeasurementId());

            if (extras.containsKey("CANCEL_REASON")) {
                SpeedTestListener.CancelReason reason = SpeedTestListener.CancelReason.fromInteger((extras.getInt("CANCEL_REASON")));

                listener.onSpeedtestDidCancel(id, reason);
                logEvent("onSpeedtestDidCancel", id, reason);
            } else {
                listener.onSpeedtestDidFinish(id);
                logEvent("onSpeedtestDidFinish", id);
            }
        }
        engine.release();
        listener = null;
    }

    private void finishUpload(int code) {
        uploadResult = new TransferResult();
        fillResult(uploadResult);
        uploadResult.setThroughput(engine.getUploadResult());

        if (listener != null) {
            listener.onTaskDidFinish(TaskType.UPLOAD, uploadResult);
            logEvent("onSpeedtestTaskDidFinish", TaskType.UPLOAD,
                    uploadResult);
        }

        // Same rule as for downloads: 202 always advances, and 203 waits when timeout wait is
        // enabled.
        if (code != 203 || ! config.isTimeoutWaitEnabled()) {
            runNextTask();
        }
    }

    @Override
    protected void notifySkipped(SpeedTestListener.SkipReason reason) {
        // Skips are reported only while a listener is attached; after a cancel or finish they are
        // dropped.
        if (listener != null) {
            listener.onSpeedTestDidNotStart(reason);
            logEvent("onSpeedTestDidNotStart", reason);
        }
    }

    @Override
    protected void runNextTask() {
        super.runNextTask();

        // The first call issues pendingAction once, or reports a skip when there is no network.
        // Either way, the next call moves on to the task list.
        if (pendingAction >= 0) {
            if (DeviceApis.isNetworkConnected()) {
                engine.runTask(pendingAction);
            } else {
                notifySkipped(SpeedTestListener.SkipReason.NETWORK_NOT_CONNECTED);
            }
            pendingAction = -1;
            return;
        }

        // Per-task state is reset here, so statusCode, the signal readings and the start snapshot
        // belong to the task about to start.
        statusCode = 0;
        measurements[0] = measurements[1] = Integer.MIN_VALUE;
        measurementIndex = 0;
        networkInfo = collectNetworkInfo();
        // start the first pending task
        for (int index = 0; index < pendingCounts.length; index++) {
            // Slots are scanned in TaskType order; with download and ICMP ping enabled, download
            // runs on this call and ICMP ping on the next one.
            if (pendingCounts[index] > 0) {
                int pending = pendingCounts[index];
                pendingCounts[index] = 0;
                if (DeviceApis.isNetworkConnected()) {
                    if (listener != null) {
                        listener.onTaskDidStart(taskTypes[index]);
                        logEvent("onSpeedtestTaskDidStart", taskTypes[index].toString());
                    }
                    engine.runTask(pending);
                } else {
                    // A lost connection between tasks cancels the whole test rather than skipping
                    // one task.
                    cancelWithReason(SpeedTestListener.CancelReason.CANCELED_RADIO_OFF);
                }
                return;
            }
        }

        // Reached only when no slot is pending, so the website runs after all transfers and pings,
        // followed by the server request and then completion.
        if (websiteCode > 0) {
            if (DeviceApis.isNetworkConnected()) {
                startWebsite();
            } else {
                cancelWithReason(SpeedTestListener.CancelReason.CANCELED_RADIO_OFF);
            }
            return;
        }

        if (serverRequestCode > 0) {
            if (DeviceApis.isNetworkConnected()) {
                startServerRequest();
            } else {
                cancelWithReason(SpeedTestListener.CancelReason.CANCELED_RADIO_OFF);
            }
            return;
        }

        // engine.complete runs at most once; a cancel may already have set finished.
        if (!finished) {
            engine.complete();
        }
        finished = true;
    }

    @Override
    protected boolean start() {
        // The engine begins only when the base checks pass; a skipped start leaves it untouched.
        boolean started = super.start();
        if (started) {
            engine.begin();
        }
        return started;
    }

    /**
     * Ordinals index pendingCounts and taskTypes, so reordering the constants changes which engine
     * task each slot holds.
     */
    public enum TaskType {
        DOWNLOAD,
        UPLOAD,
        PING_HTTP,
        PING_ICMP,
        PING_DNS,
        WEBSITE
    }

}
