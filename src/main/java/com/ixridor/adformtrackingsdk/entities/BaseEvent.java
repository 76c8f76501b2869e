package com.ixridor.adformtrackingsdk.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base of the events the SDK queues. An event's name is its display name unless a subclass
 * names it itself.
 */
public abstract class BaseEvent implements Parcelable {

    protected BaseEvent() {
    }

    protected BaseEvent(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }

    public String getDisplayName() {
        return null;
    }

    public String getEventName() {
        return getDisplayName();
    }
}
