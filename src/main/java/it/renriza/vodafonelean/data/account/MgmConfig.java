/*
 * Holds two text entries, primary and secondary, each made of a title and a description, and can
 * be passed between Android components as a Parcelable. A caller chains withPrimary and
 * withSecondary on the builder, and each call turns a response object into a new entry. build then
 * hands both entries to the constructor. If withPrimary or withSecondary was never called, that
 * entry stays null in the config.
 */
package it.renriza.vodafonelean.data.account;

import android.os.Parcel;
import android.os.Parcelable;

import it.renriza.vodafonelean.data.source.mgm.response.MgmConfigurationResponseDTO;

public class MgmConfig implements Parcelable {

    private MgmEntry primary;
    private MgmEntry secondary;

    public MgmConfig(MgmConfigBuilder builder){
        this.setPrimary(builder.primary);
        this.setSecondary(builder.secondary);
    }

    public MgmEntry getPrimary() {
        return primary;
    }
    public void setPrimary(final MgmEntry primary) {
        this.primary = primary;
    }

    public MgmEntry getSecondary() {
        return secondary;
    }

    public void setSecondary(MgmEntry secondary) {
        this.secondary = secondary;
    }

    public static final class MgmConfigBuilder{
        private MgmEntry primary;
        private MgmEntry secondary;

        public MgmConfig build(){ return new MgmConfig(this); }

        /**
         * Builds a new entry even when the response object is null; both fields are then null. A
         * builder call therefore never stores a null entry, though the entry's fields may be null.
         */
        private MgmEntry createEntry(final MgmConfigurationResponseDTO.MgmObj configEntry){
            MgmEntry mgmEntry = new MgmEntry();
            mgmEntry.title = configEntry != null ? configEntry.getTitle()
                    : null;
            mgmEntry.description = configEntry != null ? configEntry.getDescription()
                    : null;
            return mgmEntry;
        }

        public MgmConfigBuilder withPrimary(final MgmConfigurationResponseDTO.MgmObj primary){
            this.primary = createEntry(primary);return this;
        }

        public MgmConfigBuilder withSecondary(final MgmConfigurationResponseDTO.MgmObj secondary){
            this.secondary = createEntry(secondary);return this;
        }
    }

    public static class MgmEntry implements Parcelable{
        private String title;
        private String description;

        public MgmEntry() {

        }
        public String getDescription() {
            return description;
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
            // The title must be written before the description, because the Parcel constructor
            // reads them back in that order.
            dest.writeString(this.title);
            dest.writeString(this.description);
        }

        protected MgmEntry(Parcel in) {
            this.title = in.readString();
            this.description = in.readString();
        }

        public static final Creator<MgmEntry> CREATOR = new Creator<MgmEntry>() {
            @Override
            public MgmEntry createFromParcel(Parcel source) {
                return new MgmEntry(source);
            }

            @Override
            public MgmEntry[] newArray(int size) {
                return new MgmEntry[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable also records each entry's class, so the reader needs a class loader that
        // can see MgmEntry. A null entry is written as null and comes back as null.
        dest.writeParcelable(this.primary, flags);
        dest.writeParcelable(this.secondary, flags);
    }

    protected MgmConfig(Parcel in) {
        // Reads in the order writeToParcel wrote: primary first, then secondary.
        this.primary = in.readParcelable(MgmEntry.class.getClassLoader());
        this.secondary = in.readParcelable(MgmEntry.class.getClassLoader());
    }

    public static final Parcelable.Creator<MgmConfig> CREATOR = new Parcelable.Creator<MgmConfig>() {
        @Override
        public MgmConfig createFromParcel(Parcel source) {
            return new MgmConfig(source);
        }

        @Override
        public MgmConfig[] newArray(int size) {
            return new MgmConfig[size];
        }
    };
}
