/*
 * Read-only response with one email string filled from the "email" key. getEmail() returns null
 * when the key is missing.
 */
package it.renriza.vodafonelean.data.source.account.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * JSON body of the GetEndUserData.
 */
public class GetEndUserDataDTO {
    @Expose
    @SerializedName("email")
    private String email;

    public String getEmail() {
        return email;
    }
}
