/*
 * Holds the JSON body of a SIM-data lookup. Gson fills each field from the key named in its
 * @SerializedName, and plain getters and setters expose the fields. It adds these fields to those
 * of BaseResponseDTO and nests one MnpDTO under the key "mnp". No method here validates or derives
 * anything.
 */
package it.renriza.vodafonelean.data.source.sim_activation.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;

public class GetSimDataResponseDTO extends BaseResponseDTO {

    @SerializedName("documentId")
    @Expose
    private String documentId;
    @SerializedName("flowId")
    @Expose
    private Integer flowId;
    /**
     * Kept as text rather than a boolean, so any check on it is a string comparison made by the
     * caller.
     */
    @SerializedName("hasMnp")
    @Expose
    private String hasMnp;
    /**
     * The only primitive field here: an absent or null "isOts" key leaves it false, so callers
     * cannot tell a missing value from an explicit false. The Integer fields, by contrast, stay
     * null.
     */
    @SerializedName("isOts")
    @Expose
    private boolean isOts;
    @SerializedName("mnp")
    @Expose
    private MnpDTO mnp;
    @SerializedName("otsTypology")
    @Expose
    private String otsTypology;
    @SerializedName("productId")
    @Expose
    private Integer productId;
    @SerializedName("promoId")
    @Expose
    private Integer promoId;
    @SerializedName("promoTypeId")
    @Expose
    private Integer promoTypeId;
    @SerializedName("videoRecognitionLandingPageUrl")
    @Expose
    private String videoRecognitionLandingPageUrl;

    public String getDocumentId() {
        return documentId;
    }

    public Integer getFlowId() {
        return flowId;
    }

    public String getHasMnp() {
        return hasMnp;
    }

    public MnpDTO getMnp() {
        return mnp;
    }

    public String getOtsTypology() {
        return otsTypology;
    }

    public Integer getProductId() {
        return productId;
    }

    public Integer getPromoId() {
        return promoId;
    }

    public Integer getPromoTypeId() {
        return promoTypeId;
    }

    public String getVideoRecognitionLandingPageUrl() {
        return videoRecognitionLandingPageUrl;
    }

    /**
     * Gson sets the field by reflection, so the names isOts and setOts have no effect on the JSON
     * key that is read.
     */
    public boolean isOts() {
        return isOts;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    public void setFlowId(Integer flowId) {
        this.flowId = flowId;
    }

    public void setHasMnp(String hasMnp) {
        this.hasMnp = hasMnp;
    }

    public void setMnp(MnpDTO mnp) {
        this.mnp = mnp;
    }

    public void setOts(boolean ots) {
        isOts = ots;
    }

    public void setOtsTypology(String otsTypology) {
        this.otsTypology = otsTypology;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public void setPromoId(Integer promoId) {
        this.promoId = promoId;
    }

    public void setPromoTypeId(Integer promoTypeId) {
        this.promoTypeId = promoTypeId;
    }

    public void setVideoRecognitionLandingPageUrl(String videoRecognitionLandingPageUrl) {
        this.videoRecognitionLandingPageUrl = videoRecognitionLandingPageUrl;
    }
}
