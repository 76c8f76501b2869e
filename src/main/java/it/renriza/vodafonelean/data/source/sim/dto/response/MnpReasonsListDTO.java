/*
 * Holds one reason entry: an additional description, a description, an int priority and an int
 * reasonId. Gson fills it from JSON, and it implements Parcelable so Android can write it into a
 * Parcel and rebuild it. The Parcel constructor must read the fields in the same order
 * writeToParcel writes them. A nested Builder offers a third way to create an instance.
 */
package it.renriza.vodafonelean.data.source.sim.dto.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MnpReasonsListDTO implements Parcelable {
    @SerializedName("additionalDescription")
    @Expose
    public String additionalDescription;
    @SerializedName("description")
    @Expose
    public String description;
    /**
     * Primitive int, so a missing JSON key leaves 0 here, as with reasonId.
     */
    @SerializedName("priority")
    @Expose
    public int priority;
    @SerializedName("reasonId")
    @Expose
    public int reasonId;

    /**
     * Reads two strings, then two ints, in exactly the order writeToParcel writes them. If either
     * side is reordered without the other, values land in the wrong fields, e.g. priority would be
     * read as reasonId.
     */
    protected MnpReasonsListDTO(Parcel in) {
        additionalDescription = in.readString();
        description = in.readString();
        priority = in.readInt();
        reasonId = in.readInt();
    }

    /**
     * Android's Parcelable machinery uses this static field to rebuild instances from a Parcel.
     * newArray returns an array of the requested size filled with nulls.
     */
    public static final Creator<MnpReasonsListDTO> CREATOR = new Creator<MnpReasonsListDTO>() {
        @Override
        public MnpReasonsListDTO createFromParcel(Parcel in) {
            return new MnpReasonsListDTO(in);
        }

        @Override
        public MnpReasonsListDTO[] newArray(int size) {
            return new MnpReasonsListDTO[size];
        }
    };

    public String getAdditionalDescription() {
        return additionalDescription;
    }

    public String getDescription() {
        return description;
    }

    public int getPriority() {
        return priority;
    }

    public int getReasonId() {
        return reasonId;
    }

    public void setAdditionalDescription(String additionalDescription) {
        this.additionalDescription = additionalDescription;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setReasonId(int reasonId) {
        this.reasonId = reasonId;
    }

    /**
     * Returning 0 declares that the parceled content holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel.writeString and readString keep null strings, so a missing description comes back
     * null. Any new field must be added here and in the Parcel constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(additionalDescription);
        dest.writeString(description);
        dest.writeInt(priority);
        dest.writeInt(reasonId);
    }

    /**
     * Reachable only through Builder.build, which copies each builder value in through the
     * setters.
     */
    private MnpReasonsListDTO(Builder builder) {
        setAdditionalDescription(builder.additionalDescription);
        setDescription(builder.description);
        setPriority(builder.priority);
        setReasonId(builder.reasonId);
    }


    /**
     * Strings left unset stay null, and the int fields left unset stay 0. Each setter returns the
     * builder so calls can be chained.
     */
    public static final class Builder {
        private String additionalDescription;
        private String description;
        private int priority;
        private int reasonId;

        public Builder() {
        }

        public Builder additionalDescription(String additionalDescription) {
            this.additionalDescription = additionalDescription;
            return this;
        }

        public MnpReasonsListDTO build() {
            return new MnpReasonsListDTO(this);
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public Builder priority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder reasonId(int reasonId) {
            this.reasonId = reasonId;
            return this;
        }
    }
}
