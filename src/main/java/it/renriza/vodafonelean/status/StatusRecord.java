/*
 * Holds one request-status record, with request code, dates, amount, customer and operator data,
 * address and attached StepItem steps and FaqItem notes, and moves it between Android components
 * as a Parcelable. Records are assembled with StatusRecordBuilder or recreated from a Parcel by
 * CREATOR. writeToParcel and the protected Parcel constructor handle the same 23 fields in one
 * fixed order. Each Date is stored as epoch milliseconds with -1 for null, and each boxed number
 * or Boolean goes through writeValue so that null survives. StatusDetail wraps a record as its
 * details.
 */
package it.renriza.vodafonelean.status;

import android.os.Parcel;
import android.os.Parcelable;

import it.renriza.vodafonelean.data.source.faq.FaqItem;
import it.renriza.vodafonelean.data.source.faq.StepItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StatusRecord implements Parcelable {
    /**
     * Numeric and flag fields are boxed types so a record can leave them unset as null, and the
     * Parcel code keeps that null on the way through.
     */
    private Double amount;
    private Integer requestCode;
    private Integer sequence;
    private List<StepItem> steps;
    private List<FaqItem> notes;
    private Integer status;
    private Integer priority;
    private Boolean active;
    private String city;
    private String address;
    private String donorOperator;
    private String recipientOperator;
    private Date endDate;
    private Date startDate;
    private Date createdDate;
    private Date updatedDate;
    private String msisdn;
    private String iccid;
    private String note;
    private String customerName;
    private String customerCode;
    private String zipCode;
    private String province;

    /**
     * The framework calls this, for example when a record is taken back out of an Intent or
     * Bundle, to run the Parcel constructor; newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<StatusRecord> CREATOR =
            new Parcelable.Creator<StatusRecord>() {
        @Override
        public StatusRecord createFromParcel(Parcel in) {
            return new StatusRecord(in);
        }

        @Override
        public StatusRecord[] newArray(int size) {
            return new StatusRecord[size];
        }
    };

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setNotes(List<FaqItem> notes) {
        this.notes = notes;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setRequestCode(Integer requestCode) {
        this.requestCode = requestCode;
    }

    public void setDonorOperator(String donorOperator) {
        this.donorOperator = donorOperator;
    }

    public void setRecipientOperator(String recipientOperator) {
        this.recipientOperator = recipientOperator;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setSteps(List<StepItem> steps) {
        this.steps = steps;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public void setUpdatedDate(Date updatedDate) {
        this.updatedDate = updatedDate;
    }

    /**
     * Returns the boxed Boolean, which can be null, so unboxing it directly in a condition throws
     * NullPointerException when active was never set.
     */
    public Boolean getActive() {
        return active;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getProvince() {
        return province;
    }

    public Date getEndDate() {
        return endDate;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to it changes this record; after
     * unparcelling it starts as a non-null list.
     */
    public List<FaqItem> getNotes() {
        return notes;
    }

    public String getNote() {
        return note;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getPriority() {
        return priority;
    }

    public Integer getRequestCode() {
        return requestCode;
    }

    public String getDonorOperator() {
        return donorOperator;
    }

    public String getRecipientOperator() {
        return recipientOperator;
    }

    public Date getStartDate() {
        return startDate;
    }

    public String getCustomerName() {
        return customerName;
    }

    public List<StepItem> getSteps() {
        return steps;
    }

    public String getIccid() {
        return iccid;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public Integer getSequence() {
        return sequence;
    }

    public Double getAmount() {
        return amount;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public Date getUpdatedDate() {
        return updatedDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel stores values by position only, so these 23 writes must match the reads in the
        // Parcel constructor one for one. Adding or moving a field means changing both methods at
        // the same position, or every later field is read from the wrong bytes.
        dest.writeValue(this.requestCode);
        Date date = this.startDate;
        // Dates are stored as milliseconds since the epoch, with -1 meaning null. A startDate of
        // new Date(1000) writes 1000 and reads back as new Date(1000), while a null startDate
        // writes -1 and reads back as null. A Date whose getTime() is exactly -1 therefore also
        // comes back as null.
        dest.writeLong(date != null ? date.getTime() : -1);
        Date endDate = this.endDate;
        dest.writeLong(endDate != null ? endDate.getTime() : -1);
        dest.writeString(this.customerName);
        dest.writeString(this.customerCode);
        // writeValue records a type tag with the value, so a null amount, or any other null boxed
        // field, is restored as null; the matching readValue result needs the cast back to Double.
        dest.writeValue(this.amount);
        Date createdDate = this.createdDate;
        dest.writeLong(createdDate != null ? createdDate.getTime() : -1);
        Date updatedDate = this.updatedDate;
        dest.writeLong(updatedDate != null ? updatedDate.getTime() : -1);
        dest.writeValue(this.priority);
        dest.writeValue(this.sequence);
        dest.writeString(this.note);
        dest.writeValue(this.status);
        dest.writeValue(this.active);
        dest.writeString(this.donorOperator);
        dest.writeString(this.recipientOperator);
        dest.writeString(this.iccid);
        dest.writeString(this.msisdn);
        dest.writeString(this.address);
        dest.writeString(this.city);
        dest.writeString(this.zipCode);
        dest.writeString(this.province);
        // writeList writes each element with writeValue, so StepItem and FaqItem entries must be
        // types Parcel can write, such as Parcelable; the two lists go last, after all scalar
        // fields.
        dest.writeList(this.steps);
        dest.writeList(this.notes);
    }

    /**
     * Reads the 23 fields in the order writeToParcel wrote them; being protected, it is reached
     * from other packages only through CREATOR or a subclass.
     */
    protected StatusRecord(Parcel in) {
        this.requestCode = (Integer) in.readValue(Integer.class.getClassLoader());
        long tmpStartDate = in.readLong();
        // Holds the decoded updatedDate further down; it stays null unless the stored value
        // differs from -1, which gives the same result as the ternaries used for the other dates.
        Date date = null;
        this.startDate = tmpStartDate == -1 ? null : new Date(tmpStartDate);
        long tmpEndDate = in.readLong();
        this.endDate = tmpEndDate == -1 ? null : new Date(tmpEndDate);
        this.customerName = in.readString();
        this.customerCode = in.readString();
        this.amount = (Double) in.readValue(Double.class.getClassLoader());
        long tmpCreatedDate = in.readLong();
        this.createdDate = tmpCreatedDate == -1 ? null : new Date(tmpCreatedDate);
        long tmpUpdatedDate = in.readLong();
        if (tmpUpdatedDate != -1) {
            date = new Date(tmpUpdatedDate);
        }
        this.updatedDate = date;
        this.priority = (Integer) in.readValue(Integer.class.getClassLoader());
        this.sequence = (Integer) in.readValue(Integer.class.getClassLoader());
        this.note = in.readString();
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        this.active = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.donorOperator = in.readString();
        this.recipientOperator = in.readString();
        this.iccid = in.readString();
        this.msisdn = in.readString();
        this.address = in.readString();
        this.city = in.readString();
        this.zipCode = in.readString();
        this.province = in.readString();
        // Fresh ArrayLists are created first because readList appends into an existing list, so
        // after unparcelling steps and notes are non-null lists, whereas a builder-made record can
        // hold null there.
        this.steps = new ArrayList();
        in.readList(this.steps, StepItem.class.getClassLoader());
        this.notes = new ArrayList();
        in.readList(this.notes, FaqItem.class.getClassLoader());
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Copies all 23 builder fields through the public setters, storing list and Date arguments by
     * reference, so the builder and every record built from it share those objects.
     */
    private StatusRecord(StatusRecordBuilder builder) {
        setRequestCode(builder.requestCode);
        setStartDate(builder.startDate);
        setEndDate(builder.endDate);
        setCustomerName(builder.customerName);
        setCustomerCode(builder.customerCode);
        setAmount(builder.amount);
        setCreatedDate(builder.createdDate);
        setUpdatedDate(builder.updatedDate);
        setPriority(builder.priority);
        setSequence(builder.sequence);
        setNote(builder.note);
        setStatus(builder.status);
        setActive(builder.active);
        setDonorOperator(builder.donorOperator);
        setRecipientOperator(builder.recipientOperator);
        setIccid(builder.iccid);
        setMsisdn(builder.msisdn);
        setAddress(builder.address);
        setCity(builder.city);
        setZipCode(builder.zipCode);
        setProvince(builder.province);
        setSteps(builder.steps);
        setNotes(builder.notes);
    }

    /**
     * Collects values through chaining with* methods, each storing one field and returning this;
     * every builder field is a reference type, so any field never given stays null in the built
     * record.
     */
    public static final class StatusRecordBuilder {
        private Double amount;
        private Integer requestCode;
        private Date startDate;
        private Date endDate;
        private Integer sequence;
        private String customerName;
        private String city;
        private Date createdDate;
        private Date updatedDate;
        private Boolean active;
        private String address;
        private Integer priority;
        private String zipCode;
        private String province;
        private String note;
        private Integer status;
        private String donorOperator;
        private String recipientOperator;
        private String msisdn;
        private String iccid;
        private List<StepItem> steps;
        private List<FaqItem> notes;
        private String customerCode;

        public StatusRecordBuilder() {
        }

        public StatusRecordBuilder withZipCode(String val) {
            this.zipCode = val;
            return this;
        }

        public StatusRecordBuilder withProvince(String val) {
            this.province = val;
            return this;
        }

        public StatusRecordBuilder withIccid(String val) {
            this.iccid = val;
            return this;
        }

        public StatusRecordBuilder withEndDate(Date val) {
            this.endDate = val;
            return this;
        }

        public StatusRecordBuilder withNotes(List<FaqItem> val) {
            this.notes = val;
            return this;
        }

        public StatusRecordBuilder withNote(String val) {
            this.note = val;
            return this;
        }

        public StatusRecordBuilder withStatus(Integer val) {
            this.status = val;
            return this;
        }

        public StatusRecordBuilder withPriority(Integer val) {
            this.priority = val;
            return this;
        }

        public StatusRecordBuilder withRequestCode(Integer val) {
            this.requestCode = val;
            return this;
        }

        public StatusRecordBuilder withDonorOperator(String val) {
            this.donorOperator = val;
            return this;
        }

        public StatusRecordBuilder withRecipientOperator(String val) {
            this.recipientOperator = val;
            return this;
        }

        public StatusRecordBuilder withStartDate(Date val) {
            this.startDate = val;
            return this;
        }

        public StatusRecordBuilder withCustomerName(String val) {
            this.customerName = val;
            return this;
        }

        public StatusRecordBuilder withSteps(List<StepItem> val) {
            this.steps = val;
            return this;
        }

        public StatusRecordBuilder withMsisdn(String val) {
            this.msisdn = val;
            return this;
        }

        public StatusRecordBuilder withCustomerCode(String val) {
            this.customerCode = val;
            return this;
        }

        public StatusRecordBuilder withSequence(Integer val) {
            this.sequence = val;
            return this;
        }

        public StatusRecordBuilder withCity(String val) {
            this.city = val;
            return this;
        }

        public StatusRecordBuilder withAmount(Double val) {
            this.amount = val;
            return this;
        }

        public StatusRecordBuilder withCreatedDate(Date val) {
            this.createdDate = val;
            return this;
        }

        public StatusRecordBuilder withUpdatedDate(Date val) {
            this.updatedDate = val;
            return this;
        }

        /**
         * Creates a new StatusRecord from the builder's current values on each call, so one
         * builder can produce several records that share its list and Date objects.
         */
        public StatusRecord build() {
            return new StatusRecord(this);
        }

        public StatusRecordBuilder withActive(Boolean val) {
            this.active = val;
            return this;
        }

        public StatusRecordBuilder withAddress(String val) {
            this.address = val;
            return this;
        }
    }
}
