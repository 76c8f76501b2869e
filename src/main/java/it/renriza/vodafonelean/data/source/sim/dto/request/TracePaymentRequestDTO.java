/*
 * Request body carrying three strings, esito, codiceEsito and messaggioEsito, each under the JSON
 * key of the same name, on top of what BaseRequestDTO carries. The nested Builder collects them,
 * and build() passes it to the private constructor, which copies each one through its setter.
 */
package it.renriza.vodafonelean.data.source.sim.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;

public class TracePaymentRequestDTO extends BaseRequestDTO {

    @SerializedName("esito")
    @Expose
    private String esito;
    @SerializedName("codiceEsito")
    @Expose
    private String codiceEsito;
    @SerializedName("messaggioEsito")
    @Expose
    private String messaggioEsito;

    public String getCodiceEsito() {
        return codiceEsito;
    }

    public String getEsito() {
        return esito;
    }

    public String getMessaggioEsito() {
        return messaggioEsito;
    }

    public void setCodiceEsito(String codiceEsito) {
        this.codiceEsito = codiceEsito;
    }

    public void setEsito(String esito) {
        this.esito = esito;
    }

    public void setMessaggioEsito(String messaggioEsito) {
        this.messaggioEsito = messaggioEsito;
    }


    /**
     * Reachable only through Builder.build(); any of the three values left unset on the builder
     * arrives as null.
     */
    private TracePaymentRequestDTO(Builder builder) {
        setEsito(builder.esito);
        setCodiceEsito(builder.codiceEsito);
        setMessaggioEsito(builder.messaggioEsito);
    }

    /**
     * Final and reusable; no value is checked, so an empty builder still produces a request with
     * all three fields null.
     */
    public static final class Builder {
        private String esito;
        private String codiceEsito;
        private String messaggioEsito;

        public Builder() {
        }

        public Builder esito(String val) {
            esito = val;
            return this;
        }

        public Builder codiceEsito(String val) {
            codiceEsito = val;
            return this;
        }

        public Builder messaggioEsito(String val) {
            messaggioEsito = val;
            return this;
        }

        public TracePaymentRequestDTO build() {
            return new TracePaymentRequestDTO(this);
        }
    }
}
