package com.tm.transmission;

import com.tm.tasks.id.RemoteTaskId;

import java.util.List;

/** Told how a transmission to the back end went, and of the remote tasks its answer names. */
public interface TransmissionListener {

    void onStarted();

    void onSuccess(TransmissionResult result);

    void onError(TransmissionResult result);

    void onFinished(TransmissionResult result);

    default void onTasksReceived(List<RemoteTaskId> taskIds) {
    }
}
