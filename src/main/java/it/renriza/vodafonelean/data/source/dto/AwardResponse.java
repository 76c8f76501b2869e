/*
 * Gson-mapped response body saying whether a data-volume reward was granted, how many gigabytes it
 * carried and the contact type attached to it, each exposed through a read-only getter.
 */
package it.renriza.vodafonelean.data.source.dto;

import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;
import it.renriza.vodafonelean.fitness.ContactType;

/**
 * This class tells whether the data volume was awarded
 */
public class AwardResponse extends BaseResponseDTO {
    
    @SerializedName("awarded")
    private boolean awarded;

    /**
     * Boxed Float so that a missing or null JSON value stays null rather than becoming 0, so
     * callers must check for null before unboxing.
     */
    @SerializedName("gbDataVolume")
    private Float gbDataVolume;

    @SerializedName("contactType")
    private ContactType contactType;

    public ContactType getContactType() {
        return contactType;
    }

    public Float getGbDataVolume() {
        return gbDataVolume;
    }

    public boolean isAwarded() {
        return awarded;
    }
}
