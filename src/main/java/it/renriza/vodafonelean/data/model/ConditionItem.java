/*
 * A clause with a fixed title and description and one mutable tick. The tick is the only state
 * that changes, through setChecked, and it is carried through a Parcel with the texts so that a
 * restored card keeps its ticks.
 */
package it.renriza.vodafonelean.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One clause on a conditions card, ticked by the customer.
 */
public class ConditionItem implements Parcelable {
    private final String title;
    private final String description;
    /**
     * Starts false for a new item, so a fresh card cannot pass ConditionGroup.isValid until each
     * clause is ticked.
     */
    private boolean checked;

    public ConditionItem(String title, String description) {
        this.title = title;
        this.description = description;
    }

    protected ConditionItem(Parcel in) {
        title = in.readString();
        description = in.readString();
        checked = in.readByte() != 0;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(description);
        // The tick goes out as one byte, 1 or 0, and the Parcel constructor reads any nonzero byte
        // as ticked.
        dest.writeByte(checked ? (byte) 1 : 0);
    }

    public static final Creator<ConditionItem> CREATOR = new Creator<ConditionItem>() {
        @Override
        public ConditionItem createFromParcel(Parcel in) {
            return new ConditionItem(in);
        }

        @Override
        public ConditionItem[] newArray(int size) {
            return new ConditionItem[size];
        }
    };
}
