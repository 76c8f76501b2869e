package com.tm.util.logging;

import android.util.Log;

import com.tm.tasks.id.RemoteTaskId;

public final class TaskLog {

    private TaskLog() {
    }

    /** Logs a received remote task id and whether it was run. */
    public static void log(RemoteTaskId taskId, boolean executed) {
        Log.i("NetPerform.Task", "task " + taskId.getTaskId() + (executed ? " executed" : " not executed"));
    }
}
