/*
 * Gson-serialized request body carrying one already-encrypted steps string under the JSON key
 * encryptedSteps; the string is sent exactly as passed in.
 */
package it.renriza.vodafonelean.data.source.dto;

import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;

/**
 * This class provides the encrypted steps
 */
public class EncryptedStepsRequest extends BaseRequestDTO {

    @SerializedName("encryptedSteps")
    private String encryptedSteps;

    public EncryptedStepsRequest (String encryptedSteps) {
        this.encryptedSteps = encryptedSteps;
    }
}
