/*
 * Request body for looking up an end user by fiscal code, built through the nested Builder and
 * written to JSON by Gson under the listed keys. build() passes the builder to a private
 * constructor, which copies all six values through the setters. productId has only a private
 * setter, so it is fixed once the request is built. The other five fields keep public setters.
 */
package it.renriza.vodafonelean.data.source.sim_activation.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;

public class CheckEndUserByFiscalcodeRequestDTO extends BaseRequestDTO {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("surname")
    @Expose
    private String surname;
    /**
     * The key here is camel-case "fiscalCode", while CheckEmailRequestDTO sends "fiscalcode".
     */
    @SerializedName("fiscalCode")
    @Expose
    private String fiscalCode;
    @SerializedName("codTrans")
    @Expose
    private String codTrans;
    @SerializedName("piva")
    @Expose
    private String piva;
    /**
     * productId is a String here, while GetCatalogRequestDTO sends productId as an Integer.
     */
    @SerializedName("productId")
    @Expose
    private String productId;

    /**
     * This setter is private, so productId can only come from the Builder. No public method
     * changes it on a built request.
     */
    private void setProductId(String productId) {
        this.productId = productId;
    }

    public String getCodTrans() {
        return codTrans;
    }

    public String getFiscalCode() {
        return fiscalCode;
    }

    public String getName() {
        return name;
    }

    public String getPiva() {
        return piva;
    }

    public String getProductId() {
        return productId;
    }

    public String getSurname() {
        return surname;
    }

    public void setCodTrans(String codTrans) {
        this.codTrans = codTrans;
    }

    public void setFiscalCode(String fiscalCode) {
        this.fiscalCode = fiscalCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPiva(String piva) {
        this.piva = piva;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    /**
     * Fields the builder never set become null. A Builder can be reused: each build() returns a
     * new instance holding the builder's current values.
     */
    private CheckEndUserByFiscalcodeRequestDTO(Builder builder) {
        setName(builder.name);
        setSurname(builder.surname);
        setFiscalCode(builder.fiscalCode);
        setCodTrans(builder.codTrans);
        setPiva(builder.piva);
        setProductId(builder.productId);
    }


    public static final class Builder {
        private String name;
        private String surname;
        private String fiscalCode;
        private String codTrans;
        private String piva;
        public String productId;

        public Builder() {
        }

        public CheckEndUserByFiscalcodeRequestDTO build() {
            return new CheckEndUserByFiscalcodeRequestDTO(this);
        }

        public Builder codTrans(String val) {
            codTrans = val;
            return this;
        }

        public Builder fiscalCode(String val) {
            fiscalCode = val;
            return this;
        }

        public Builder name(String val) {
            name = val;
            return this;
        }

        public Builder piva(String val) {
            piva = val;
            return this;
        }

        public Builder productId(String val) {
            productId = val;
            return this;
        }

        public Builder surname(String val) {
            surname = val;
            return this;
        }
    }
}
