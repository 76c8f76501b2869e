/*
 * Moves the video call screen from waiting, through an SDK session, to an outcome page, guarded by
 * one started flag. startIdentification runs at most once until a retry or cancelWait clears the
 * flag. The SDK's callbacks go through isOk, which decides whether to finish the session and
 * whether to show success or failure.
 */
package it.renriza.vodafonelean.videocall;

import java.util.HashMap;
import java.util.UUID;

import it.homobile.ho.R;

/**
 * Waiting → connecting → the SDK session (connected) → finished: success or failure. Each
 * identification gets its own session token; the SDK's result map carries "result" OK or KO.
 */
public class VideoCallPresenterImpl implements VideoCallContract.VideoCallPresenter {

    private final VideoCallContract.VideoCallView view;
    /**
     * Stays true after an outcome, so onResume no longer restarts the wait animation and
     * startIdentification is ignored until a retry clears the flag.
     */
    private boolean started = false;

    public VideoCallPresenterImpl(VideoCallContract.VideoCallView view) {
        this.view = view;
    }

    @Override
    public void onResume() {
        if (!started) {
            view.resumeWaitAnimation();
        }
    }

    @Override
    public void startIdentification() {
        if (started) {
            return;
        }
        started = true;
        view.stopWaitAnimation();
        view.showConnecting();
        view.onConnectingComplete();
        view.startTopSdk(UUID.randomUUID().toString(), R.class.getPackage().getName());
    }

    /**
     * Case-sensitive and null-tolerant: a null map, a missing "result" and a lowercase "ok" all
     * count as failure.
     */
    private static boolean isOk(HashMap<String, Object> map) {
        return map != null && "OK".equals(map.get("result"));
    }

    @Override
    public void onTopSdkResult(HashMap<String, Object> map) {
        if (isOk(map)) {
            view.finishTopSdk();
        } else {
            onTopSdkError(map);
        }
    }

    @Override
    public void onTopSdkError(HashMap<String, Object> map) {
        view.showIdentificationFailed();
    }

    @Override
    public void onTopSdkFinished(HashMap<String, Object> map) {
        if (isOk(map)) {
            view.showIdentificationSuccess();
        } else {
            view.showIdentificationFailed();
        }
    }

    @Override
    public void retryIdentification() {
        started = false;
        // Each retry draws a new UUID token inside startIdentification.
        startIdentification();
    }

    @Override
    public void retryConnection() {
        started = false;
        startIdentification();
    }

    @Override
    public void cancelWait() {
        started = false;
        view.stopWaitAnimation();
    }
}
