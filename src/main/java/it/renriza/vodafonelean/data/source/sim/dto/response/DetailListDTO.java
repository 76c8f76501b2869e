/*
 * Holds one entry of a usage detail list, with amounts, per-type costs, counts, duration, event,
 * source, total volume and a day. Gson fills the public fields from JSON keys of the same names.
 * The nested Builder is the other way to create an instance: it collects values and then copies
 * them in through the setters. The day is stored as a DashDate wrapper, and getDay unwraps it to a
 * java.util.Date.
 */
package it.renriza.vodafonelean.data.source.sim.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.converter.DashDate;

import java.util.Date;

public class DetailListDTO {

    public Float getAmount() {
        return amount;
    }

    public Float getCostCall() {
        return costCall;
    }

    public Float getCostData() {
        return costData;
    }

    public Float getCostSms() {
        return costSms;
    }

    /**
     * Unwraps the stored DashDate. If no day was decoded or set, it returns null instead of
     * throwing a NullPointerException on the unwrap.
     */
    public Date getDay() {
        if (day != null)
            return day.getDate();
        return null;
    }

    public Integer getDuration() {
        return duration;
    }

    public String getEvent() {
        return event;
    }

    public Integer getNumberCall() {
        return numberCall;
    }

    public Integer getNumberSms() {
        return numberSms;
    }

    public Integer getOtherService() {
        return otherService;
    }

    public Integer getOtherServiceCost() {
        return otherServiceCost;
    }

    public String getSource() {
        return source;
    }

    public Long getTotalVolume() {
        return totalVolume;
    }

    public void setAmount(Float amount) {
        this.amount = amount;
    }

    public void setCostCall(Float costCall) {
        this.costCall = costCall;
    }

    public void setCostData(Float costData) {
        this.costData = costData;
    }

    public void setCostSms(Float costSms) {
        this.costSms = costSms;
    }

    /**
     * Takes the wrapper type, not a Date, so getter and setter types differ. A caller that holds a
     * Date must wrap it in a DashDate before passing it here.
     */
    public void setDay(DashDate day) {
        this.day = day;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setNumberCall(Integer numberCall) {
        this.numberCall = numberCall;
    }

    public void setNumberSms(Integer numberSms) {
        this.numberSms = numberSms;
    }

    public void setOtherService(Integer otherService) {
        this.otherService = otherService;
    }

    public void setOtherServiceCost(Integer otherServiceCost) {
        this.otherServiceCost = otherServiceCost;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTotalVolume(Long totalVolume) {
        this.totalVolume = totalVolume;
    }

    /**
     * Fields use boxed types, so a key missing from the JSON leaves the field null rather than
     * zero. Callers must check for null before unboxing.
     */
    @SerializedName("amount")
    @Expose
    public Float amount;
    @SerializedName("costCall")
    @Expose
    public Float costCall;
    @SerializedName("costData")
    @Expose
    public Float costData;
    @SerializedName("costSms")
    @Expose
    public Float costSms;
    /**
     * Decoded into the DashDate type rather than straight into Date. Only getDay turns it into a
     * java.util.Date.
     */
    @SerializedName("day")
    @Expose
    public DashDate day;
    @SerializedName("duration")
    @Expose
    public Integer duration;
    @SerializedName("event")
    @Expose
    public String event;
    @SerializedName("numberCall")
    @Expose
    public Integer numberCall;
    @SerializedName("numberSms")
    @Expose
    public Integer numberSms;
    @SerializedName("otherService")
    @Expose
    public Integer otherService;
    @SerializedName("otherServiceCost")
    @Expose
    public Integer otherServiceCost;
    @SerializedName("source")
    @Expose
    public String source;
    /**
     * Long rather than Integer, so volumes above the int range still fit.
     */
    @SerializedName("totalVolume")
    @Expose
    public Long totalVolume;

    /**
     * Reachable only through Builder.build. It copies every builder field through the public
     * setters, so any value the builder never received stays null in the DTO.
     */
    private DetailListDTO(Builder builder) {
        setAmount(builder.amount);
        setCostCall(builder.costCall);
        setCostData(builder.costData);
        setCostSms(builder.costSms);
        setDay(builder.day);
        setDuration(builder.duration);
        setEvent(builder.event);
        setNumberCall(builder.numberCall);
        setNumberSms(builder.numberSms);
        setOtherService(builder.otherService);
        setOtherServiceCost(builder.otherServiceCost);
        setSource(builder.source);
        setTotalVolume(builder.totalVolume);
    }


    /**
     * Each method stores its argument and returns this same builder, so calls chain, e.g. new
     * Builder().amount(1.5f).event("x").build(). Calling a method twice keeps the last value.
     */
    public static final class Builder {
        private Float amount;
        private Float costCall;
        private Float costData;
        private Float costSms;
        private DashDate day;
        private Integer duration;
        private String event;
        private Integer numberCall;
        private Integer numberSms;
        private Integer otherService;
        private Integer otherServiceCost;
        private String source;
        private Long totalVolume;

        public Builder() {
        }

        public Builder amount(Float amount) {
            this.amount = amount;
            return this;
        }

        /**
         * Each call makes a new DTO from the builder's current values. Building twice gives two
         * separate objects with equal contents.
         */
        public DetailListDTO build() {
            return new DetailListDTO(this);
        }

        public Builder costCall(Float costCall) {
            this.costCall = costCall;
            return this;
        }

        public Builder costData(Float costData) {
            this.costData = costData;
            return this;
        }

        public Builder costSms(Float costSms) {
            this.costSms = costSms;
            return this;
        }

        /**
         * Accepts the DashDate wrapper, matching setDay, not a plain Date.
         */
        public Builder day(DashDate day) {
            this.day = day;
            return this;
        }

        public Builder duration(Integer duration) {
            this.duration = duration;
            return this;
        }

        public Builder event(String event) {
            this.event = event;
            return this;
        }

        public Builder numberCall(Integer numberCall) {
            this.numberCall = numberCall;
            return this;
        }

        public Builder numberSms(Integer numberSms) {
            this.numberSms = numberSms;
            return this;
        }

        public Builder otherService(Integer otherService) {
            this.otherService = otherService;
            return this;
        }

        public Builder otherServiceCost(Integer otherServiceCost) {
            this.otherServiceCost = otherServiceCost;
            return this;
        }

        public Builder source(String source) {
            this.source = source;
            return this;
        }

        public Builder totalVolume(Long totalVolume) {
            this.totalVolume = totalVolume;
            return this;
        }
    }

}
