/*
 * Question-and-answer entry with a title, a description and a priority. Gson fills it from JSON,
 * and it moves between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, because a Parcel is read back in sequence
 * and carries no field names.
 */
package it.renriza.vodafonelean.data.source.faq;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FaqItem implements Parcelable {

    public static final Parcelable.Creator<FaqItem> CREATOR = new Parcelable.Creator<FaqItem>() {
        @Override
        public FaqItem createFromParcel(Parcel source) {
            return new FaqItem(source);
        }

        @Override
        public FaqItem[] newArray(int size) {
            return new FaqItem[size];
        }
    };
    @Expose
    @SerializedName("title")
    private String title;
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
    
    public String getTitle() {
        return title;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.description);
        // writeValue stores a type tag along with the value, so a null priority survives the round
        // trip. writeInt would throw on null, because unboxing null fails.
        dest.writeValue(this.priority);
    }
    
    public FaqItem() {
    }
    
    /**
     * Reads title, description and priority in exactly the order writeToParcel wrote them.
     * Swapping the two readString calls would silently exchange the title and the description.
     */
    protected FaqItem(Parcel in) {
        this.title = in.readString();
        this.description = in.readString();
        this.priority = (Integer) in.readValue(Integer.class.getClassLoader());
    }
}
