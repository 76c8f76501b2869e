/*
 * A read-only value of five strings, fixed at construction. It is written to a Parcel field by
 * field and rebuilt through the Parcel constructor, which feeds the strings back through the main
 * constructor in the same order.
 */
package it.renriza.vodafonelean.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A contract condition the customer accepts after identification. The condition with code "A1" is
 * the signature certificate and carries the holder's name and surname.
 */
public class AcceptCondition implements Parcelable {
    private final String code;
    private final String title;
    private final String description;
    private final String name;
    private final String surname;

    public AcceptCondition(String code, String title, String description, String name, String surname) {
        this.code = code;
        this.title = title;
        this.description = description;
        this.name = name;
        this.surname = surname;
    }

    protected AcceptCondition(Parcel in) {
        // The reads follow the write order in writeToParcel: code, title, description, name,
        // surname. Adding or moving a field means changing both places, or values land in the
        // wrong field.
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public String getSurname() {
        return surname;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each string may be null; writeString records that and readString returns null again.
        dest.writeString(code);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(name);
        dest.writeString(surname);
    }

    public static final Creator<AcceptCondition> CREATOR = new Creator<AcceptCondition>() {
        @Override
        public AcceptCondition createFromParcel(Parcel in) {
            return new AcceptCondition(in);
        }

        @Override
        public AcceptCondition[] newArray(int size) {
            return new AcceptCondition[size];
        }
    };
}
