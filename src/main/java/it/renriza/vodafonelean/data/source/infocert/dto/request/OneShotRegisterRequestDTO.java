/*
 * Carries the JSON request body with a clause list under the key "clauses". It is made only
 * through Builder, which hands over the list reference without copying it.
 */
package it.renriza.vodafonelean.data.source.infocert.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OneShotRegisterRequestDTO {


    @SerializedName("clauses")
    @Expose
    private List<ClauseRequestDTO> clauses = null;

    private OneShotRegisterRequestDTO(Builder builder) {
        setClauses(builder.clauses);
    }

    public List<ClauseRequestDTO> getClauses() {
        return clauses;
    }

    public void setClauses(List<ClauseRequestDTO> clauses) {
        this.clauses = clauses;
    }

    public static final class Builder {
        private List<ClauseRequestDTO> clauses;

        public Builder clauses(List<ClauseRequestDTO> val) {
            clauses = val;
            return this;
        }

        public OneShotRegisterRequestDTO build() {
            return new OneShotRegisterRequestDTO(this);
        }
    }
}
