/*
 * Wraps one nested end-user data object as a customer request body, which Gson serializes under
 * the key endUserSetData. The Builder collects that object, and build() passes the builder to the
 * constructor. The constructor gives the builder to the parent constructor before storing the
 * nested value.
 */
package it.renriza.vodafonelean.data.source.account.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.request.CustomerRequestDTO;

public class SetEndUserDataRequestDTO extends CustomerRequestDTO {

    @Expose
    @SerializedName("endUserSetData")
    private EndUserSetDataDTO endUserSetData;


    /**
     * Protected, so subclasses can construct through it. The field stays null if the builder was
     * never given a value.
     */
    protected SetEndUserDataRequestDTO(Builder builder) {
        super(builder);

        setEndUserSetData(builder.endUserSetData);
    }

    public EndUserSetDataDTO getEndUserSetData() {
        return endUserSetData;
    }

    public void setEndUserSetData(EndUserSetDataDTO endUserSetData) {
        this.endUserSetData = endUserSetData;
    }

    public static class Builder extends CustomerRequestDTO.Builder<Builder> {

        private EndUserSetDataDTO endUserSetData;

        public Builder endUserSetData(EndUserSetDataDTO endUserSetData) {
            this.endUserSetData = endUserSetData;
            return this;
        }

        @Override
        public SetEndUserDataRequestDTO build() {
            return new SetEndUserDataRequestDTO(this);
        }
    }
}
