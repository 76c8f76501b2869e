/*
 * Holds one identity document read from JSON by Gson: an id, number and type, plus two dates. The
 * dates map to the TimeZoneDate and DashDate types instead of plain strings, so each one is parsed
 * in the way its type defines.
 */
package it.renriza.vodafonelean.data.source.sim_activation.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import it.renriza.vodafonelean.data.source.base.dto.converter.DashDate;
import it.renriza.vodafonelean.data.source.base.dto.converter.TimeZoneDate;

/**
 * JSON body of the Document.
 */
public class DocumentDTO {
    @Expose
    @SerializedName("documentId")
    private Integer documentId;

    @Expose
    @SerializedName("documentNumber")
    private String documentNumber;

    @Expose
    @SerializedName("documentType")
    private String documentType;

    /**
     * The insertion date uses TimeZoneDate and the expiry date uses DashDate, so the two keys are
     * read as different date forms.
     */
    @Expose
    @SerializedName("insertDate")
    private TimeZoneDate insertDate;

    @Expose
    @SerializedName("documentExpireDate")
    private DashDate documentExpireDate;

    /**
     * The value is boxed, so it is null when the JSON has no documentId.
     */
    public Integer getDocumentId() {
        return documentId;
    }

    public String getDocumentNumber() {
        return documentNumber;
    }

    public String getDocumentType() {
        return documentType;
    }

    public TimeZoneDate getInsertDate() {
        return insertDate;
    }

    /**
     * This is null when the document carries no documentExpireDate key.
     */
    public DashDate getDocumentExpireDate() {
        return documentExpireDate;
    }
}
