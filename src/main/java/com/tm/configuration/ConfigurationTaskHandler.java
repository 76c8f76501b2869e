/*
 * When update is called, a download of the published task list is queued on the IO scheduler, and
 * the parsed ids go to the monitor's onTasksReceived. Ids that cancelTask recorded are left out.
 * The cancelled set is read on the IO thread while cancelTask may add to it from another thread.
 */
package com.tm.configuration;

import android.content.Context;

import com.tm.monitoring.Monitor;
import com.tm.monitoring.StateListeners;
import com.tm.scheduling.SchedulerRegistry;
import com.tm.tasks.id.RemoteTaskId;
import com.tm.tasks.id.TaskSource;
import com.tm.transmission.Downloader;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * On update, fetches the list of remote task ids the configuration publishes and hands the ids
 * to the monitor; a cancelled id is left out of later lists.
 */
public class ConfigurationTaskHandler implements StateListeners.Listener {

    private final ConfigurationSource source;
    /**
     * Only add touches this private set, so once an id is cancelled it stays out of every later
     * list.
     */
    private final Set<Long> cancelled = new CopyOnWriteArraySet<>();

    /**
     * Context and configuration are not kept; only the source decides where the list is read from.
     */
    public ConfigurationTaskHandler(ConfigurationSource source, Context context, Configuration configuration) {
        this.source = source;
    }

    public void cancelTask(long id) {
        cancelled.add(id);
    }

    @Override
    public void update() {
        // The download blocks, so it runs off the caller's thread.
        SchedulerRegistry.getIoScheduler().execute(this::fetchTaskIds);
    }

    @Override
    public void flush() {
    }

    /** The list is {"tasks":[{"id":..,"maxAgeSec":..}, ...]}. */
    void fetchTaskIds() {
        final String text = Downloader.download(source.getTaskListLocation(), source.getTaskListName());
        // A failed download (null) or a monitor that is not running ends the fetch with no notice.
        if (text == null || Monitor.getInstance() == null) {
            return;
        }
        try {
            final JSONArray tasks = new JSONObject(text).optJSONArray("tasks");
            final List<RemoteTaskId> ids = new ArrayList<>();
            // A missing "tasks" array gives an empty list.
            for (int i = 0; tasks != null && i < tasks.length(); i++) {
                final JSONObject task = tasks.getJSONObject(i);
                // getLong throws when "id" is absent, and the catch below then drops the whole
                // list, including ids already parsed.
                final long id = task.getLong("id");
                if (!cancelled.contains(id)) {
                    // maxAgeSec defaults to 30, so {"id":7} gives RemoteTaskId(7, 30, 0,
                    // LANDING_ZONE).
                    ids.add(new RemoteTaskId(id, task.optLong("maxAgeSec", 30), 0, TaskSource.LANDING_ZONE));
                }
            }
            // When every id is cancelled, the monitor is not called.
            if (!ids.isEmpty()) {
                Monitor.getInstance().onTasksReceived(ids);
            }
        } catch (Exception e) {
            Monitor.logException(e);
        }
    }
}
