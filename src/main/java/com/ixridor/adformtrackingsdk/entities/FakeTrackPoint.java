/*
 * TrackPoint variant whose section name follows its track type whenever a type is set. It is
 * created with id -1 and type UNDEFINED, and clone copies it field by field through its setters.
 */
package com.ixridor.adformtrackingsdk.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixridor.adformtrackingsdk.TrackPoint;

import java.io.Serializable;

public class FakeTrackPoint extends TrackPoint implements Serializable, Parcelable, Cloneable {

    public void setTrackPointId(long id) {
        trackPointId = String.valueOf(id);
    }

    @Override
    public FakeTrackPoint clone() throws CloneNotSupportedException {
        try {
            // The id is parsed as an int although setTrackPointId takes a long. An id outside the
            // int range, or a non-numeric one, therefore ends in CloneNotSupportedException; the
            // default -1 parses fine.
            final int id = Integer.parseInt(this.trackPointId);
            FakeTrackPoint point = new FakeTrackPoint();
            point.setTrackPointId(id);
            point.setAppName(getAppName());
            point.setParametersName(getParametersName());
            // This call is ignored by the override below; the copy's section name comes from
            // setType on the next line instead.
            point.setSectionName(getSectionName());
            point.setOrder(getOrder());
            point.setType(TrackType.parseType(getType().getValue()));
            return point;
        } catch (NumberFormatException nfe) {
            throw new CloneNotSupportedException("Error parsing track point id");
        }
    }

    public FakeTrackPoint() {
        super(-1L);
        setType(TrackType.UNDEFINED);
    }

    @Override
    public void setSectionName(String sectionName) {
        // can't set section name, depends on type
    }

    @Override
    public void setType(TrackType type) {
        super.setType(type);
        super.setSectionName(type.sectionNameByType());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected FakeTrackPoint(Parcel in) {
        super(in);
    }

    public static final Creator<FakeTrackPoint> CREATOR = new Creator<FakeTrackPoint>() {
        @Override
        public FakeTrackPoint createFromParcel(Parcel in) {
            return new FakeTrackPoint(in);
        }

        @Override
        public FakeTrackPoint[] newArray(int size) {
            return new FakeTrackPoint[size];
        }
    };
}
