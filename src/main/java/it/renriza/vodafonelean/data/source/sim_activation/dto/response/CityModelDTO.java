package it.renriza.vodafonelean.data.source.sim_activation.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One entry of the "addresses" array in CityModelListDTO. Every field stays null when its key is
 * absent.
 */
public class CityModelDTO {

    @Expose
    @SerializedName("cadastralCode")
    private String cadastralCode;
    @Expose
    @SerializedName("city")
    private String city;
    @Expose
    @SerializedName("provinceName")
    private String provinceName;
    @Expose
    @SerializedName("provinceSign")
    private String provinceSign;
    /**
     * The explicit null matches the default. Gson keeps it null when "capList" is missing, so
     * callers must check before iterating rather than expect an empty list.
     */
    @Expose
    @SerializedName("capList")
    private List<String> capList = null;

    /**
     * Get the cadastralCode
     * @return The cadastralCode
     */
    public String getCadastralCode() {
        return cadastralCode;
    }

    /**
     * Get the capList
     * @return The capList
     */
    public List<String> getCapList() {
        // Returns the stored list itself, not a copy, so changes made through it alter this city.
        return capList;
    }

    /**
     * Get the city
     * @return The city
     */
    public String getCity() {
        return city;
    }

    /**
     * Get the provinceName.
     * @return The provinceName
     */
    public String getProvinceName() {
        return provinceName;
    }

    /**
     * Get the provinceSign.
     * @return The provinceSign
     */
    public String getProvinceSign() {
        return provinceSign;
    }

    /**
     * Set the cadastralCode.
     * @param cadastralCode The cadastralCode
     */
    public void setCadastralCode(String cadastralCode) {
        this.cadastralCode = cadastralCode;
    }

    /**
     * Set the capList.
     * @param capList The capList
     */
    public void setCapList(List<String> capList) {
        this.capList = capList;
    }

    /**
     * Set the city.
     * @param city The cityName
     */
    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Set the provinceName.
     * @param provinceName The provinceName
     */
    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    /**
     * Set the provinceSign.
     * @param provinceSign The provinceSign
     */
    public void setProvinceSign(String provinceSign) {
        this.provinceSign = provinceSign;
    }
}
