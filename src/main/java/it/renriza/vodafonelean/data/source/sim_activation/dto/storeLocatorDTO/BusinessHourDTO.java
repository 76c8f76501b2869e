package it.renriza.vodafonelean.data.source.sim_activation.dto.storeLocatorDTO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The type Business hour dto.
 */
public class BusinessHourDTO {

    /**
     * Hours stay the raw JSON strings, with no parsing or format check. Callers must parse them
     * and handle null, which Gson leaves when a key is missing.
     */
    @SerializedName("afternoonClosingHour")
    @Expose
    private String afternoonClosingHour;

    /**
     * The afternoon pair is independent of the morning pair, so a day may carry one pair, both or
     * neither.
     */
    @SerializedName("afternoonOpeningHour")
    @Expose
    private String afternoonOpeningHour;

    /**
     * Day is a plain string rather than an enum, so any value the service sends is kept unchanged.
     */
    @SerializedName("day")
    @Expose
    private String day;

    @SerializedName("morningClosingHour")
    @Expose
    private String morningClosingHour;

    @SerializedName("morningOpeningHour")
    @Expose
    private String morningOpeningHour;


    /**
     * Gets afternoon closing hour.
     *
     * @return the afternoon closing hour
     */
    public String getAfternoonClosingHour() {
        return afternoonClosingHour;
    }

    /**
     * Gets afternoon opening hour.
     *
     * @return the afternoon opening hour
     */
    public String getAfternoonOpeningHour() {
        return afternoonOpeningHour;
    }

    /**
     * Gets day.
     *
     * @return the day
     */
    public String getDay() {
        return day;
    }

    /**
     * Gets morning closing hour.
     *
     * @return the morning closing hour
     */
    public String getMorningClosingHour() {
        return morningClosingHour;
    }

    /**
     * Gets morning opening hour.
     *
     * @return the morning opening hour
     */
    public String getMorningOpeningHour() {
        return morningOpeningHour;
    }

    /**
     * Sets afternoon closing hour.
     *
     * @param afternoonClosingHour the afternoon closing hour
     */
    public void setAfternoonClosingHour(String afternoonClosingHour) {
        this.afternoonClosingHour = afternoonClosingHour;
    }

    /**
     * Sets afternoon opening hour.
     *
     * @param afternoonOpeningHour the afternoon opening hour
     */
    public void setAfternoonOpeningHour(String afternoonOpeningHour) {
        this.afternoonOpeningHour = afternoonOpeningHour;
    }

    /**
     * Sets day.
     *
     * @param day the day
     */
    public void setDay(String day) {
        this.day = day;
    }

    /**
     * Sets morning closing hour.
     *
     * @param morningClosingHour the morning closing hour
     */
    public void setMorningClosingHour(String morningClosingHour) {
        this.morningClosingHour = morningClosingHour;
    }

    /**
     * Sets morning opening hour.
     *
     * @param morningOpeningHour the morning opening hour
     */
    public void setMorningOpeningHour(String morningOpeningHour) {
        this.morningOpeningHour = morningOpeningHour;
    }

}
