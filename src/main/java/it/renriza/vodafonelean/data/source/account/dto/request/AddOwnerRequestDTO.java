/*
 * Request body that adds a phone number to the customer fields handled by CustomerRequestDTO. Its
 * nested Builder extends the parent's builder. The constructor is private, so objects are made
 * only by chaining builder calls and ending with build(). Gson then writes the exposed fields
 * under their serialized names.
 */
package it.renriza.vodafonelean.data.source.account.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.request.CustomerRequestDTO;

public class AddOwnerRequestDTO extends CustomerRequestDTO {
    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
    
    /**
     * Hands the builder to the CustomerRequestDTO constructor first, then copies phoneNumber, the
     * one value this subclass adds.
     */
    private AddOwnerRequestDTO(AddOwnerRequestDTO.Builder builder) {
        super(builder);
        setPhoneNumber(builder.phoneNumber);
    }
    
    public static final class Builder extends CustomerRequestDTO.Builder<AddOwnerRequestDTO.Builder> {
        private String phoneNumber;
    
        @Override
        public AddOwnerRequestDTO build() {
            return new AddOwnerRequestDTO(this);
        }
        
        public AddOwnerRequestDTO.Builder phoneNumber(String val) {
            this.phoneNumber = val;
            return this;
        }
    }
}
