/*
 * Login reply with the customer's ids, names, account status, permanent token, a pendingActivation
 * number and phone numbers, each mapped from its @SerializedName key. Fields are only read through
 * getters; there are no setters or builder. currentEmail and email come from separate keys and are
 * kept apart here.
 */
package it.renriza.vodafonelean.data.source.account.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;
import java.util.List;

/**
 * JSON body of the UserLoginResponse.
 */
public class UserLoginResponseDTO extends BaseResponseDTO {
    @Expose
    @SerializedName("currentEmail")
    private String currentEmail;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("customerId")
    private Long customerId;

    @Expose
    @SerializedName("accountId")
    private Long accountId;

    @Expose
    @SerializedName("accountStatus")
    private String accountStatus;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("surname")
    private String surname;

    @Expose
    @SerializedName("permanentToken")
    private String permanentToken;

    /**
     * An Integer, so a missing key gives null rather than 0, and unboxing it into an int without a
     * check throws a NullPointerException.
     */
    @Expose
    @SerializedName("pendingActivation")
    private Integer pendingActivation;

    /**
     * Gson fills this with one PhoneNumberResponseDTO per element of the JSON array, and it stays
     * null if the key is absent.
     */
    @Expose
    @SerializedName("customerPhoneNumbers")
    private List<PhoneNumberResponseDTO> customerPhoneNumbers;

    public String getCurrentEmail() {
        return currentEmail;
    }

    public String getEmail() {
        return email;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public Long getAccountId() {
        return accountId;
    }

    public String getAccountStatus() {
        return accountStatus;
    }

    public String getName() {
        return name;
    }

    public String getSurname() {
        return surname;
    }

    public String getPermanentToken() {
        return permanentToken;
    }

    public Integer getPendingActivation() {
        return pendingActivation;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this response.
     */
    public List<PhoneNumberResponseDTO> getCustomerPhoneNumbers() {
        return customerPhoneNumbers;
    }
}
