/*
 * Request body asking for a flow group by id for a phone number. Builder offers only phoneNumber
 * and flowGroupId. The constructor fixes customerId, so every built request carries -1 there
 * unless setCustomerId is called afterwards.
 */
package it.renriza.vodafonelean.data.source.faq;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;

public class FlowRequestDTO extends BaseRequestDTO {
    @Expose
    @SerializedName("customerId")
    private Long customerId;
    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @Expose
    @SerializedName("flowGroupId")
    private Integer flowGroupId;
    
    public void setFlowGroupId(Integer flowGroupId) {
        this.flowGroupId = flowGroupId;
    }
    
    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
    
    private FlowRequestDTO(Builder builder) {
        // The builder has no customerId, so this constant is written into every request. The L
        // suffix makes -1 a long literal, which autoboxes to the Long field.
        setCustomerId(-1L);
        setPhoneNumber(builder.phoneNumber);
        setFlowGroupId(builder.flowGroupId);
    }
    
    public static final class Builder {
        private String phoneNumber;
        private Integer flowGroupId;
        
        public FlowRequestDTO build() {
            return new FlowRequestDTO(this);
        }
        
        public Builder flowGroupId(Integer flowGroupId) {
            this.flowGroupId = flowGroupId;
            return this;
        }
        
        public Builder phoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }
    }
}
