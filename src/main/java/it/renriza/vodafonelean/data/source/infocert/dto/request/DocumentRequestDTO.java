/*
 * Gson-mapped request body that pairs a document id with its clause list. It can be filled through
 * the setters or assembled with the nested Builder, whose build() copies both values through those
 * same setters.
 */
package it.renriza.vodafonelean.data.source.infocert.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DocumentRequestDTO {

    @Expose
    @SerializedName("id")
    private String id;

    /**
     * Starts null, so a document built without clauses(...) carries no list at all rather than an
     * empty one.
     */
    @Expose
    @SerializedName("clauses")
    private List<ClauseRequestDTO> clauses = null;

    public List<ClauseRequestDTO> getClauses() {
        return clauses;
    }

    public String getId() {
        return id;
    }

    public void setClauses(List<ClauseRequestDTO> clauses) {
        this.clauses = clauses;
    }

    public void setId(String id) {
        this.id = id;
    }
    //builder
    private DocumentRequestDTO(Builder builder) {
        // The builder's list reference is stored directly, so later changes to that list show up
        // in this DTO too.
        setId(builder.id);
        setClauses(builder.clauses);
    }


    public static final class Builder {
        private List<ClauseRequestDTO> clauses;
        private String id;

        public Builder() {
        }

        public DocumentRequestDTO build() {
            return new DocumentRequestDTO(this);
        }

        public Builder clauses(List<ClauseRequestDTO> clauses) {
            this.clauses = clauses;
            return this;
        }

        public Builder id(String id) {
            this.id = id;
            return this;
        }
    }
}
