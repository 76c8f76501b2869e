/*
 * Wraps the clause list of one card, reports whether all of it is ticked and copies the list
 * through a Parcel as typed ConditionItem entries.
 */
package it.renriza.vodafonelean.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The clauses of one conditions card. The card can be accepted only when every clause is ticked.
 */
public class ConditionGroup implements Parcelable {
    private final List<ConditionItem> items;

    public ConditionGroup(List<ConditionItem> items) {
        this.items = items;
    }

    protected ConditionGroup(Parcel in) {
        // Builds a new list of new ConditionItem objects, ticks included, so the restored group
        // does not share items with the written one.
        items = in.createTypedArrayList(ConditionItem.CREATOR);
    }

    public List<ConditionItem> getItems() {
        return items;
    }

    public boolean isValid() {
        // An empty list passes, since no clause is unticked; one unticked clause among three gives
        // false.
        for (ConditionItem item : items) {
            if (!item.isChecked()) {
                return false;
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
        dest.writeTypedList(items);
    }

    public static final Creator<ConditionGroup> CREATOR = new Creator<ConditionGroup>() {
        @Override
        public ConditionGroup createFromParcel(Parcel in) {
            return new ConditionGroup(in);
        }

        @Override
        public ConditionGroup[] newArray(int size) {
            return new ConditionGroup[size];
        }
    };
}
