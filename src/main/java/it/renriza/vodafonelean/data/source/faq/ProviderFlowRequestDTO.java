/*
 * Request body selecting a flow for a provider item and a phone number. Both ids are boxed
 * Integers, so ids that were never set stay null. The class has setters only. The constructor is
 * private, so objects come only from Builder.build(), which copies the three builder values into a
 * new instance.
 */
package it.renriza.vodafonelean.data.source.faq;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;

public class ProviderFlowRequestDTO extends BaseRequestDTO {
    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @Expose
    @SerializedName("providerItemId")
    private Integer providerItemId;
    @Expose
    @SerializedName("flowId")
    private Integer flowId;
    
    public void setProviderItemId(Integer providerItemId) {
        this.providerItemId = providerItemId;
    }
    
    public void setFlowId(Integer flowId) {
        this.flowId = flowId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
    
    /**
     * Each build() call runs this constructor again. Reusing one Builder after changing only
     * flowId therefore gives separate requests that share the phone number and the provider item
     * id.
     */
    private ProviderFlowRequestDTO(Builder builder) {
        setPhoneNumber(builder.phoneNumber);
        setProviderItemId(builder.providerItemId);
        setFlowId(builder.flowId);
    }
    
    public static final class Builder {
        private String phoneNumber;
        private Integer providerItemId;
        private Integer flowId;
        
        public ProviderFlowRequestDTO build() {
            return new ProviderFlowRequestDTO(this);
        }
        
        public Builder flowId(Integer flowId) {
            this.flowId = flowId;
            return this;
        }
        
        public Builder phoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }
        
        public Builder providerItemId(Integer providerItemId) {
            this.providerItemId = providerItemId;
            return this;
        }
    }
}
