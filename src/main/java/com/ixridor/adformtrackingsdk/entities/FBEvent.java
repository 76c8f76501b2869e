/*
 * Holds one recorded event (name, a whole-number value, log time, ui string and a parameter map).
 * It moves lists of such events between memory and a private app file through Java serialization,
 * and supports Parcel for passing single events. Two static flags guarded by one lock coordinate
 * the file. load reads the file and then deletes it, once, and marks it loaded; save writes only
 * after pendingWrite has been set through setPendingWrite. Each save resets loaded so the next
 * load reads the file again.
 */
package com.ixridor.adformtrackingsdk.entities;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixridor.adformtrackingsdk.interfaces.FbEventSource;
import com.ixridor.adformtrackingsdk.interfaces.TrackableEvent;
import com.ixridor.adformtrackingsdk.utils.Logger;
import com.ixridor.adformtrackingsdk.utils.StreamUtils;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * FB event entity that can be kept in persistent storage
 */
public class FBEvent extends BaseEvent implements Serializable, FbEventSource, TrackableEvent, Parcelable, Cloneable {

    /**
     * Shared by every instance: pendingWrite marks memory as newer than the file, and loaded marks
     * the file as already consumed. load and save change them while holding lock; setPendingWrite
     * changes pendingWrite without it.
     */
    private static boolean pendingWrite;
    private static boolean loaded;
    private static final Object lock = new Object();
    protected String eventName;
    protected int valueToSum;
    protected long logTime;
    protected String ui;
    protected HashMap<String, Object> parameters;

    public static boolean isLoaded() {
        return loaded;
    }

    public static void setPendingWrite(boolean pending) {
        pendingWrite = pending;
    }

    /**
     * This method tries to read a {@link List} of events from persistent storage
     *
     * @param context  Android context
     * @param storeMem List that receives the loaded events
     */
    public static void load(Context context, List<FBEvent> storeMem) {
        if (context == null || storeMem == null) {
            return;
        }

        // The local list shadows the static flag of the same name, which is why the flag is
        // written as FBEvent.loaded below.
        List<FBEvent> loaded = null;
        ObjectInputStream ois = null;
        synchronized (lock) {
            // Only the first load after start or after a save reads the file. A later call reads
            // nothing, so storeMem is cleared and left empty.
            if (!isLoaded()) {
                try {
                    ois = new ObjectInputStream(context.openFileInput("AdformTrackingSdk.fb_events"));
                    loaded = (ArrayList<FBEvent>) ois.readObject();
                } catch (FileNotFoundException fileNotFoundException) {
                    // nothing stored yet
                } catch (Exception e) {
                    Logger.errorWithThrowable("Got unexpected exception", e);
                } finally {
                    StreamUtils.closeQuietly(ois);
                    // The file is removed whether or not reading succeeded, so events exist only
                    // in memory until the next save. Clearing pendingWrite makes a following save
                    // write nothing until setPendingWrite(true) is called.
                    context.deleteFile("AdformTrackingSdk.fb_events");
                    FBEvent.loaded = true;
                    pendingWrite = false;
                }
            }
        }
        // Replaces storeMem's contents rather than appending, so events already in the list are
        // discarded.
        if (loaded == null) {
            loaded = Collections.synchronizedList(new ArrayList<FBEvent>());
        }
        storeMem.clear();
        storeMem.addAll(loaded);
    }

    /**
     * This method tries to store a {@link List} of event into persistent storage
     *
     * @param context  Android context
     * @param storeMem Known event list
     */
    public static void save(Context context, List<FBEvent> storeMem) {
        if (context == null || storeMem == null) {
            return;
        }

        ObjectOutputStream oos = null;
        boolean successfullyFinished = false;
        synchronized (lock) {
            if (!pendingWrite) {
                return;
            }

            try {
                oos = new ObjectOutputStream(new BufferedOutputStream(context.openFileOutput("AdformTrackingSdk." +
                        "fb_events", Context.MODE_PRIVATE)));
                // A snapshot list is serialized, so storeMem can change after this line without
                // affecting the written data. MODE_PRIVATE replaces any earlier file.
                oos.writeObject(new ArrayList<>(storeMem));
                successfullyFinished = true;
            } catch (Exception e) {
                Logger.errorWithThrowable("Got unexpected exception", e);
            } finally {
                // loaded is reset even on failure, so the next load reads the file. pendingWrite
                // stays set after a failure, so a later save tries again.
                loaded = false;
                StreamUtils.closeQuietly(oos);
                if (successfullyFinished)
                    FBEvent.setPendingWrite(false);
            }
        }
    }

    /**
     * Retrieves the log time
     */
    @Override
    public long getLogTime() {
        return logTime;
    }

    /**
     * Retrieves the ui value
     */
    @Override
    public String getUi() {
        return ui;
    }

    public FBEvent(String eventName, Double valueToSum, long logTime, String ui, HashMap<String, Object> parameters) {
        this.eventName = eventName;
        // A null value leaves valueToSum at 0. Other values are truncated toward zero, so 2.9
        // becomes 2 and -2.9 becomes -2.
        if (valueToSum != null) {
            this.valueToSum = valueToSum.intValue();
        }
        this.logTime = logTime;
        this.ui = ui;
        this.parameters = parameters;
    }

    @Override
    public HashMap<String, Object> getParams() {
        return parameters;
    }

    @Override
    public String getEventName() {
        return eventName;
    }

    @Override
    public String toString() {
        return "FBEvent{" +
                "eventName='" + eventName + '\'' +
                ", valueToSum=" + valueToSum +
                ", logTime=" + logTime +
                ", ui='" + ui + '\'' +
                ", parameters=" + parameters +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // BaseEvent state goes into the parcel first, followed by the fields declared in this class.
        super.writeToParcel(dest, flags);
        dest.writeString(eventName);
        dest.writeInt(valueToSum);
        dest.writeLong(logTime);
        dest.writeString(ui);
        dest.writeMap(parameters);
    }

    @SuppressWarnings("unchecked")
    protected FBEvent(Parcel in) {
        super(in);
        eventName = in.readString();
        valueToSum = in.readInt();
        logTime = in.readLong();
        ui = in.readString();
        parameters = (HashMap<String, Object>) in.readHashMap(FBEvent.class.getClassLoader());
    }

    public static final Creator<FBEvent> CREATOR = new Creator<FBEvent>() {
        @Override
        public FBEvent createFromParcel(Parcel in) {
            return new FBEvent(in);
        }

        @Override
        public FBEvent[] newArray(int size) {
            return new FBEvent[size];
        }
    };
}
