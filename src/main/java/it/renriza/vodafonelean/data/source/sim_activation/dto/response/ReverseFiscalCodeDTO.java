/*
 * Holds the JSON reply carrying birth and city details, which Gson fills into fields added to
 * BaseResponseDTO and which are read back through getters. Every field is a String except
 * dataCompleted, and any key the server leaves out stays null.
 */
package it.renriza.vodafonelean.data.source.sim_activation.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;

public class ReverseFiscalCodeDTO extends BaseResponseDTO {

    /**
     * These fields have package-private access, so other classes in this package can read or write
     * them directly and bypass the setters; Gson reaches them by reflection either way.
     */
    @SerializedName("birthDate")
    @Expose
    String birthDate;

    @SerializedName("cityCadastralCode")
    @Expose
    String cityCadastralCode;

    @SerializedName("cityName")
    @Expose
    String cityName;

    @SerializedName("cityProvinceSign")
    @Expose
    String cityProvinceSign;

    @SerializedName("country")
    @Expose
    String country;

    /**
     * A boxed Boolean, so it is null when the key is missing. Testing it directly in a condition
     * unboxes it and throws NullPointerException in that case; comparing with Boolean.TRUE avoids
     * this.
     */
    @SerializedName("dataCompleted")
    @Expose
    Boolean dataCompleted;

    @SerializedName("gender")
    @Expose
    String gender;

    @SerializedName("nationality")
    @Expose
    String nationality;

    public String getBirthDate() {
        return birthDate;
    }

    public String getCityCadastralCode() {
        return cityCadastralCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityProvinceSign() {
        return cityProvinceSign;
    }

    public String getCountry() {
        return country;
    }

    public Boolean getDataCompleted() {
        return dataCompleted;
    }

    public String getGender() {
        return gender;
    }

    public String getNationality() {
        return nationality;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setCityCadastralCode(String cityCadastralCode) {
        this.cityCadastralCode = cityCadastralCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCityProvinceSign(String cityProvinceSign) {
        this.cityProvinceSign = cityProvinceSign;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDataCompleted(Boolean dataCompleted) {
        this.dataCompleted = dataCompleted;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

}
