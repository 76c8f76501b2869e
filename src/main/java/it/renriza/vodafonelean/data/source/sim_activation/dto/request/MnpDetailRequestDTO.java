/*
 * Holds the values nested under mnpDetail in AddDocumentsRequestDTO: name and surname, phone
 * number, oloIn, iccidIn and a credit transfer request value, all as strings. Unlike the top-level
 * requests it does not extend BaseRequestDTO, so nothing from that base class is serialized with
 * it. Instances are made through the nested Builder, whose build() passes itself to the private
 * constructor.
 */
package it.renriza.vodafonelean.data.source.sim_activation.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MnpDetailRequestDTO {



    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("surname")
    @Expose
    private String surname;

    @SerializedName("phoneNumber")
    @Expose
    private String phoneNumber;

    @SerializedName("oloIn")
    @Expose
    private String oloIn;

    @SerializedName("iccidIn")
    @Expose
    private String iccidIn;

    /**
     * The JSON key is the Italian richiestaTrasfCredito, while the Java side calls it
     * requestCreditTransfer. Because it is a String, its content is whatever text the caller
     * supplies, with no conversion here.
     */
    @SerializedName("richiestaTrasfCredito")
    @Expose
    private String requestCreditTransfer;

    /**
     * Copies all six builder values through the setters. Any left unset stay null and are written
     * or omitted according to the Gson configuration.
     */
    private MnpDetailRequestDTO(Builder builder) {
        setName(builder.name);
        setSurname(builder.surname);
        setPhoneNumber(builder.phoneNumber);
        setOloIn(builder.oloIn);
        setIccidIn(builder.iccidIn);
        setRequestCreditTransfer(builder.requestCreditTransfer);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getOloIn() {
        return oloIn;
    }

    public void setOloIn(String oloIn) {
        this.oloIn = oloIn;
    }

    public String getIccidIn() {
        return iccidIn;
    }

    public void setIccidIn(String iccidIn) {
        this.iccidIn = iccidIn;
    }

    public void setRequestCreditTransfer(String requestCreditTransfer) {
        this.requestCreditTransfer = requestCreditTransfer;
    }

    public String getRequestCreditTransfer() {
        return requestCreditTransfer;
    }

    public static final class Builder {
        private String name;
        private String surname;
        private String phoneNumber;
        private String oloIn;
        private String iccidIn;
        private String requestCreditTransfer;

        public Builder() {
        }

        public Builder name(String val) {
            name = val;
            return this;
        }

        public Builder surname(String val) {
            surname = val;
            return this;
        }

        public Builder phoneNumber(String val) {
            phoneNumber = val;
            return this;
        }

        public Builder oloIn(String val) {
            oloIn = val;
            return this;
        }

        public Builder iccidIn(String val) {
            iccidIn = val;
            return this;
        }

        public Builder requestCreditTransfer(String val) {
            requestCreditTransfer = val;
            return this;
        }

        public MnpDetailRequestDTO build() {
            return new MnpDetailRequestDTO(this);
        }
    }
}
