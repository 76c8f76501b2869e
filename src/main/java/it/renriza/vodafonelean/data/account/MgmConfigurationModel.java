/*
 * Holds the two parts of the invite configuration, each a small nested object with no setters. It
 * crosses a Parcel the same way as the other invite models: it is written as one Gson JSON string
 * and parsed back into a new instance, with its nested objects included.
 */
package it.renriza.vodafonelean.data.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * Configuration of the older invite screen (it/config/mgm.json): the share message and the charity
 * shown with the campaign. Travels in a Parcel as its JSON.
 */
public class MgmConfigurationModel implements Parcelable {
    private ShareMessage shareMessage;
    private Charity charity;

    public MgmConfigurationModel(ShareMessage shareMessage, Charity charity) {
        this.shareMessage = shareMessage;
        this.charity = charity;
    }

    public ShareMessage getShareMessage() {
        return shareMessage;
    }

    public Charity getCharity() {
        return charity;
    }

    /** The invite text, with $VALUE and $LINK placeholders, and the e-mail subject. */
    public static class ShareMessage {
        private String text;
        private String subject;

        public ShareMessage(String text, String subject) {
            this.text = text;
            this.subject = subject;
        }

        public String getText() {
            return text;
        }

        public String getSubject() {
            return subject;
        }
    }

    /**
     * The charity's name and description, read only through the getters; like ShareMessage it is
     * not Parcelable and travels inside the outer JSON.
     */
    public static class Charity {
        private String name;
        private String description;

        public Charity(String name, String description) {
            this.name = name;
            this.description = description;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Either part may be null; Gson then leaves it out of the JSON, and the parsed copy gets
        // null again.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<MgmConfigurationModel> CREATOR = new Creator<MgmConfigurationModel>() {
        @Override
        public MgmConfigurationModel createFromParcel(Parcel in) {
            // Reads back the single string written by writeToParcel, so nothing else may be
            // written to or read from the Parcel for this object.
            return new Gson().fromJson(in.readString(), MgmConfigurationModel.class);
        }

        @Override
        public MgmConfigurationModel[] newArray(int size) {
            return new MgmConfigurationModel[size];
        }
    };
}
