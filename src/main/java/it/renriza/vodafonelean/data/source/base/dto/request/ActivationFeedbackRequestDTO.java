/*
 * Request body carrying a customer's vote and feedback text for a phone number, which Gson writes
 * under the names given in @SerializedName, with channel inherited from BaseRequestDTO. Because
 * the constructor is private, instances come only from Builder.build(), which copies the four
 * builder values through the setters, so any value never set on the builder stays null.
 */
package it.renriza.vodafonelean.data.source.base.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActivationFeedbackRequestDTO extends BaseRequestDTO {
    @Expose
    @SerializedName("customerId")
    private String customerId;
    @Expose
    @SerializedName("feedback")
    String feedback;
    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @Expose
    @SerializedName("vote")
    private String vote;

    public String getCustomerId() {
        return this.customerId;
    }

    public String getFeedback() {
        return this.feedback;
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public String getVote() {
        return this.vote;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setFeedback(String feeback) {
        this.feedback = feeback;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setVote(String vote) {
        this.vote = vote;
    }

    private ActivationFeedbackRequestDTO(Builder builder) {
        setPhoneNumber(builder.phoneNumber);
        setCustomerId(builder.customerId);
        setVote(builder.vote);
        setFeedback(builder.feedback);
    }

    /**
     * A fluent builder in which each method stores its value and returns this for chaining.
     * Repeated calls keep the last value, and calling build() again makes another, independent
     * DTO.
     */
    public static final class Builder {
        private String feedback;
        private String customerId;
        private String phoneNumber;
        private String vote;


        public Builder() {
        }

        public ActivationFeedbackRequestDTO build() {
            return new ActivationFeedbackRequestDTO(this);
        }

        public Builder customerId(String val) {
            customerId = val;
            return this;
        }

        public Builder feedback(String val) {
            feedback = val;
            return this;
        }

        public Builder phoneNumber(String val) {
            phoneNumber = val;
            return this;
        }

        public Builder vote(String val) {
            vote = val;
            return this;
        }
    }
}
