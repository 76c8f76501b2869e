/*
 * Groups PortabilityItem entries with iccid, msisdn and requestId strings, and decides with
 * allAccepted whether every item is cleared. It travels as a Parcelable whose writeToParcel and
 * Parcel constructor agree on the order items, iccid, msisdn, requestId.
 */
package it.renriza.vodafonelean.condition.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class PortabilityRequest implements Parcelable {
    private String iccid;
    private List<PortabilityItem> items = new LinkedList<>();
    private String msisdn;
    private String requestId;
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public PortabilityRequest createFromParcel(Parcel in) {
            return new PortabilityRequest(in);
        }

        @Override
        public PortabilityRequest[] newArray(int size) {
            return new PortabilityRequest[size];
        }
    };

    public List<PortabilityItem> getItems() {
        return this.items;
    }

    /**
     * An empty list returns true. Otherwise an item blocks only when it is neither ready nor
     * accepted, so ready=false with accepted=true passes, while false/false returns false at once.
     */
    public boolean allAccepted() {
        if (this.items.size() > 0) {
            for (PortabilityItem item : this.items) {
                if (!item.isReady() && !item.isAccepted()) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.items);
        dest.writeString(this.iccid);
        dest.writeString(this.msisdn);
        dest.writeString(this.requestId);
    }

    public PortabilityRequest(Parcel in) {
        // readList appends into the list made by the field initializer, so that list must already
        // exist when this runs.
        in.readList(this.items, PortabilityItem.class.getClassLoader());
        this.iccid = in.readString();
        this.msisdn = in.readString();
        this.requestId = in.readString();
    }

    public PortabilityRequest() {
        this.items = new ArrayList<>();
    }
}
