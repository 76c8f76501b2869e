/*
 * Request body that sends one phone number under the phoneNumber key, next to whatever
 * BaseRequestDTO contributes.
 */
package it.renriza.vodafonelean.data.source.stickers.dto;

import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;

public class PhoneNumberRequest extends BaseRequestDTO {
    @SerializedName("phoneNumber")
    private String phoneNumber;

    public PhoneNumberRequest(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
