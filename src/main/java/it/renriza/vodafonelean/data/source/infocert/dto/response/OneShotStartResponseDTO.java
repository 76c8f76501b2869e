/*
 * Maps a Gson-parsed reply with a status string, a PersonResponseDTO and a list of
 * ClauseResponseDTO, added to the fields of BaseInfocertResponseDTO.
 */
package it.renriza.vodafonelean.data.source.infocert.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OneShotStartResponseDTO extends BaseInfocertResponseDTO{

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("person")
    @Expose
    private PersonResponseDTO person;
    @SerializedName("clauses")
    @Expose
    private List<ClauseResponseDTO> clauses = null;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public PersonResponseDTO getPerson() {
        return person;
    }

    public void setPerson(PersonResponseDTO person) {
        this.person = person;
    }

    public List<ClauseResponseDTO> getClauses() {
        return clauses;
    }

    public void setClauses(List<ClauseResponseDTO> clauses) {
        this.clauses = clauses;
    }
}
