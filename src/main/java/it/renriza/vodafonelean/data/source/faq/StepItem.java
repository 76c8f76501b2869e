/*
 * One step of a list of instructions, holding description text and a priority. Gson reads it from
 * JSON, and it moves between Android components as a Parcelable.
 */
package it.renriza.vodafonelean.data.source.faq;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StepItem implements Parcelable {
    
    public static final Parcelable.Creator<StepItem> CREATOR = new Parcelable.Creator<StepItem>() {
        @Override
        public StepItem createFromParcel(Parcel source) {
            return new StepItem(source);
        }

        @Override
        public StepItem[] newArray(int size) {
            return new StepItem[size];
        }
    };
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("priority")
    private Integer priority;
    
    public String getDescription() {
        return description;
    }
    
    public Integer getPriority() {
        return priority;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, description and then priority, is the order the Parcel constructor
        // reads back. A new field must be added at the same position in both methods.
        dest.writeString(this.description);
        dest.writeValue(this.priority);
    }
    
    public StepItem() {
    }
    
    protected StepItem(Parcel in) {
        this.description = in.readString();
        // readValue returns null when null was written, so the cast keeps a missing priority as
        // null instead of failing.
        this.priority = (Integer) in.readValue(Integer.class.getClassLoader());
    }
}
