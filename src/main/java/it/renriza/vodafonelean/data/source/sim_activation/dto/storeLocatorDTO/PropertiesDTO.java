package it.renriza.vodafonelean.data.source.sim_activation.dto.storeLocatorDTO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The type Properties dto.
 */
public class PropertiesDTO {

    /**
     * Area, pdvType and regione are typed Object, so Gson fills them with whatever shape the JSON
     * holds: a String, a Double for any number, a Boolean, a List or a map. Check the runtime type
     * before casting.
     */
    @SerializedName("area")
    @Expose
    private Object area;

    /**
     * The explicit null matches the default. When the key is missing the list stays null rather
     * than empty, so iterate only after a null check.
     */
    @SerializedName("businessHours")
    @Expose
    private List<BusinessHourDTO> businessHours = null;

    /**
     * codPoint and codVnd are strings, so leading zeros and non-numeric codes pass through
     * deserialization unchanged.
     */
    @SerializedName("codPoint")
    @Expose
    private String codPoint;

    @SerializedName("codVnd")
    @Expose
    private String codVnd;

    @SerializedName("comune")
    @Expose
    private String comune;

    /**
     * The JSON keys are Italian and must match the service exactly. Renaming a field is harmless
     * only while its SerializedName stays the same.
     */
    @SerializedName("indirizzo")
    @Expose
    private String indirizzo;

    @SerializedName("pdvType")
    @Expose
    private Object pdvType;

    @SerializedName("province")
    @Expose
    private String province;

    @SerializedName("ragioneSociale")
    @Expose
    private String ragioneSociale;

    @SerializedName("regione")
    @Expose
    private Object regione;

    /**
     * Gets area.
     *
     * @return the area
     */
    public Object getArea() {
        return area;
    }

    /**
     * Gets business hours.
     *
     * @return the business hours
     */
    public List<BusinessHourDTO> getBusinessHours() {
        return businessHours;
    }

    /**
     * Gets cod point.
     *
     * @return the cod point
     */
    public String getCodPoint() {
        return codPoint;
    }

    /**
     * Gets cod vnd.
     *
     * @return the cod vnd
     */
    public String getCodVnd() {
        return codVnd;
    }

    /**
     * Gets comune.
     *
     * @return the comune
     */
    public String getComune() {
        return comune;
    }

    /**
     * Gets indirizzo.
     *
     * @return the indirizzo
     */
    public String getIndirizzo() {
        return indirizzo;
    }

    /**
     * Gets pdv type.
     *
     * @return the pdv type
     */
    public Object getPdvType() {
        return pdvType;
    }

    /**
     * Gets province.
     *
     * @return the province
     */
    public String getProvince() {
        return province;
    }

    /**
     * Gets ragione sociale.
     *
     * @return the ragione sociale
     */
    public String getRagioneSociale() {
        return ragioneSociale;
    }

    /**
     * Gets regione.
     *
     * @return the regione
     */
    public Object getRegione() {
        return regione;
    }

    /**
     * Sets area.
     *
     * @param area the area
     */
    public void setArea(Object area) {
        this.area = area;
    }

    /**
     * Sets business hours.
     *
     * @param businessHours the business hours
     */
    public void setBusinessHours(List<BusinessHourDTO> businessHours) {
        this.businessHours = businessHours;
    }

    /**
     * Sets cod point.
     *
     * @param codPoint the cod point
     */
    public void setCodPoint(String codPoint) {
        this.codPoint = codPoint;
    }

    /**
     * Sets cod vnd.
     *
     * @param codVnd the cod vnd
     */
    public void setCodVnd(String codVnd) {
        this.codVnd = codVnd;
    }

    /**
     * Sets comune.
     *
     * @param comune the comune
     */
    public void setComune(String comune) {
        this.comune = comune;
    }

    /**
     * Sets indirizzo.
     *
     * @param indirizzo the indirizzo
     */
    public void setIndirizzo(String indirizzo) {
        this.indirizzo = indirizzo;
    }

    /**
     * Sets pdv type.
     *
     * @param pdvType the pdv type
     */
    public void setPdvType(Object pdvType) {
        this.pdvType = pdvType;
    }

    /**
     * Sets province.
     *
     * @param province the province
     */
    public void setProvince(String province) {
        this.province = province;
    }

    /**
     * Sets ragione sociale.
     *
     * @param ragioneSociale the ragione sociale
     */
    public void setRagioneSociale(String ragioneSociale) {
        this.ragioneSociale = ragioneSociale;
    }

    /**
     * Sets regione.
     *
     * @param regione the regione
     */
    public void setRegione(Object regione) {
        this.regione = regione;
    }

}
