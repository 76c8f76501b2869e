/*
 * Response body that holds only the most recent document, as a nested DocumentDTO read by Gson.
 */
package it.renriza.vodafonelean.data.source.sim_activation.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;

/**
 * JSON body of the RetrieveIdentityDocumentsResponse.
 */
public class RetrieveIdentityDocumentsResponseDTO extends BaseResponseDTO {
    @Expose
    @SerializedName("lastInsertedDoc")
    private DocumentDTO lastInsertedDoc;

    /**
     * This is null when the response has no lastInsertedDoc, so callers must check before they
     * read its fields.
     */
    public DocumentDTO getLastInsertedDoc() {
        return lastInsertedDoc;
    }
}
