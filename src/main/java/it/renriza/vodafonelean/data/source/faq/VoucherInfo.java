/*
 * Read-only view of one voucher entry in a voucher list response. It covers the provider, the
 * validity window, status, code, value, display texts and grouping, plus nested step and FAQ
 * lists. Gson fills every field by reflection, and the class offers only getters. The getters
 * return the stored references, so a caller that modifies stepList or faqList changes this
 * object's lists.
 */
package it.renriza.vodafonelean.data.source.faq;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class VoucherInfo {
    @Expose
    @SerializedName("providerItemId")
    private Integer providerItemId;
    /**
     * Two validity dates are kept: startValidityDate and endValidityDate here, and
     * voucherEndValidityDate further down. Nothing in this class links them or derives one from
     * another.
     */
    @Expose
    @SerializedName("startValidityDate")
    private Date startValidityDate;
    @Expose
    @SerializedName("endValidityDate")
    private Date endValidityDate;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("voucherCode")
    private String voucherCode;
    /**
     * This is a boxed Double, so a missing value stays null. Unboxing it into a double without a
     * null check would throw.
     */
    @Expose
    @SerializedName("value")
    private Double value;
    @Expose
    @SerializedName("voucherEndValidityDate")
    private Date voucherEndValidityDate;
    @Expose
    @SerializedName("voucherRedemptionDate")
    private Date voucherRedemptionDate;
    /**
     * priority orders an item, and groupPriority orders the group named by groupDescription. This
     * class never sorts by either of them.
     */
    @Expose
    @SerializedName("priority")
    private Integer priority;
    @Expose
    @SerializedName("typeId")
    private Integer typeId;
    @Expose
    @SerializedName("groupDescription")
    private String groupDescription;
    @Expose
    @SerializedName("groupPriority")
    private Integer groupPriority;
    /**
     * This is a boxed Boolean that is null when the key is absent, so a check such as if
     * (getCarousel()) would throw when unboxing.
     */
    @Expose
    @SerializedName("carousel")
    private Boolean carousel;
    @Expose
    @SerializedName("providerName")
    private String providerName;
    @Expose
    @SerializedName("providerUrl")
    private String providerUrl;
    @Expose
    @SerializedName("title1")
    private String title1;
    @Expose
    @SerializedName("title2")
    private String title2;
    @Expose
    @SerializedName("description1")
    private String description1;
    @Expose
    @SerializedName("description2")
    private String description2;
    @Expose
    @SerializedName("description3")
    private String description3;
    @Expose
    @SerializedName("description4")
    private String description4;
    /**
     * Null when the JSON has no such key, and empty when the key holds an empty array. Both lists
     * hold Parcelable items, so single steps or FAQs can be put into a Bundle.
     */
    @Expose
    @SerializedName("stepList")
    private List<StepItem> stepList;
    @Expose
    @SerializedName("faqList")
    private List<FaqItem> faqList;
    
    public Boolean getCarousel() {
        return carousel;
    }
    
    public String getDescription1() {
        return description1;
    }
    
    public String getDescription2() {
        return description2;
    }
    
    public String getDescription3() {
        return description3;
    }
    
    public String getDescription4() {
        return description4;
    }
    
    public Date getEndValidityDate() {
        return endValidityDate;
    }
    
    public List<FaqItem> getFaqList() {
        return faqList;
    }
    
    public String getGroupDescription() {
        return groupDescription;
    }
    
    public Integer getGroupPriority() {
        return groupPriority;
    }
    
    public Integer getPriority() {
        return priority;
    }
    
    public Integer getProviderItemId() {
        return providerItemId;
    }
    
    public String getProviderName() {
        return providerName;
    }
    
    public String getProviderUrl() {
        return providerUrl;
    }
    
    public Date getStartValidityDate() {
        return startValidityDate;
    }
    
    public String getStatus() {
        return status;
    }
    
    public List<StepItem> getStepList() {
        return stepList;
    }
    
    public String getTitle1() {
        return title1;
    }
    
    public String getTitle2() {
        return title2;
    }
    
    public Integer getTypeId() {
        return typeId;
    }
    
    public Double getValue() {
        return value;
    }
    
    public String getVoucherCode() {
        return voucherCode;
    }
    
    public Date getVoucherEndValidityDate() {
        return voucherEndValidityDate;
    }
    
    public Date getVoucherRedemptionDate() {
        return voucherRedemptionDate;
    }
}
