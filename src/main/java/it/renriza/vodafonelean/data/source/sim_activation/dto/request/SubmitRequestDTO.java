/*
 * Builds the JSON body of a SIM submission request for Gson, where each @Expose/@SerializedName
 * pair fixes the key a field is written under. The top-level object nests a SimRequest, an
 * MnpRequest, ContractInfo timestamps and document data. Which parts are filled depends on the
 * constructor chosen, and anything a constructor does not set stays null. Document data always
 * arrives as a GetSpidUserResponseDTO.SpidDocumentDataDTO and is copied into a SpidDocumentData,
 * whose expiry is turned from epoch milliseconds into a yyyy-MM-dd string.
 */
package it.renriza.vodafonelean.data.source.sim_activation.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.converter.SlashHourDate;
import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.GetSpidUserResponseDTO;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Gson also serializes fields inherited from BaseRequestDTO, so they are written next to the ones
 * declared here.
 */
public class SubmitRequestDTO extends BaseRequestDTO {

    /**
     * Only the first constructor or setTypeGroupId fills this; both iccid-based constructors leave
     * it null.
     */
    @Expose
    @SerializedName("typeGroupId")
    Integer typeGroupId;

    @Expose
    @SerializedName("simRequest")
    private SimRequest simRequest;

    @Expose
    @SerializedName("mnpRequest")
    private MnpRequest mnpRequest;

    @Expose
    @SerializedName("contractInfo")
    private ContractInfo contractInfo;

    /**
     * Only the two iccid-based constructors fill this top-level iccid. The full constructor leaves
     * it null, so there the iccid is carried only inside SimRequest.
     */
    @Expose
    @SerializedName("iccid")
    String iccid;

    /**
     * This field is non-null after every constructor, because each one wraps its document
     * argument, even a null one.
     */
    @Expose
    @SerializedName("documentData")
    private SpidDocumentData documentData;

    public MnpRequest getMnpRequest() {
        return mnpRequest;
    }

    public SimRequest getSimRequest() {
        return simRequest;
    }

    public Integer getTypeGroupId() {
        return typeGroupId;
    }

    public void setTypeGroupId(Integer typeGroupId) {
        this.typeGroupId = typeGroupId;
    }

    /**
     * Payload written under mnpRequest. It is built either in full by the seven-argument
     * constructor or with only the two flags by the boolean constructor.
     */
    public static class MnpRequest {
        @Expose
        @SerializedName("channel")
        String channel;

        @Expose
        @SerializedName("customerId")
        Long customerId;

        @Expose
        @SerializedName("status")
        String status;

        @Expose
        @SerializedName("msisdnFinal")
        String msisdnFinal;

        @Expose
        @SerializedName("oloIn")
        String oloIn;

        @Expose
        @SerializedName("flagCreditTransfer")
        Boolean flagCreditTransfer;

        @Expose
        @SerializedName("isRic")
        Boolean isRic;

        /**
         * A null flag skips the assignment and leaves the field at its default null, so passing
         * null and leaving the flag out end the same way.
         */
        public MnpRequest(String channel, Long customerId, String status, String msisdnFinal, String oloIn, Boolean flagCreditTransfer, Boolean isRic) {
            this.channel = channel;
            this.customerId = customerId;
            this.status = status;
            this.msisdnFinal = msisdnFinal;
            this.oloIn = oloIn;
            if (flagCreditTransfer != null)
                this.flagCreditTransfer = flagCreditTransfer;
            if (isRic != null)
                this.isRic = isRic;
        }

        public String getChannel() {
            return channel;
        }

        public Long getCustomerId() {
            return customerId;
        }

        public String getMsisdnFinal() {
            return msisdnFinal;
        }

        public String getOloIn() {
            return oloIn;
        }

        public String getStatus() {
            return status;
        }

        /**
         * The primitive parameters are boxed into the Boolean fields, so both flags are non-null
         * here, while channel, customerId, status, msisdnFinal and oloIn stay null.
         */
        public MnpRequest(boolean flagCreditTransfer, boolean isRic) {
            this.flagCreditTransfer = flagCreditTransfer;
            this.isRic = isRic;
        }
    }

    /**
     * Payload written under simRequest. It carries its own iccid, separate from the top-level
     * iccid field.
     */
    public static class SimRequest {
        @Expose
        @SerializedName("channel")
        String channel;

        @Expose
        @SerializedName("customerId")
        Long customerId;

        @Expose
        @SerializedName("iccid")
        String iccid;

        @Expose
        @SerializedName("status")
        String status;

        @Expose
        @SerializedName("contactEmail")
        String contactEmail;

        @Expose
        @SerializedName("productId")
        Integer productId;

        @Expose
        @SerializedName("phoneNumber")
        String phoneNumber;

        @Expose
        @SerializedName("transactionId")
        String transactionId;

        @Expose
        @SerializedName("actvRechargeCost")
        Float actvRechargeCost;

        @Expose
        @SerializedName("simRequestCost")
        Float simRequestCost;

        @Expose
        @SerializedName("commercialAssent")
        String commercialAssent;

        @Expose
        @SerializedName("habitsAssent")
        String habitsAssent;

        @Expose
        @SerializedName("gpsAssent")
        String gpsAssent;

        @Expose
        @SerializedName("thirdPartiesAssent")
        String thirdPartiesAssent;

        @Expose
        @SerializedName("address")
        Address address;

        @Expose
        @SerializedName("flowId")
        Integer flowId;

        @Expose
        @SerializedName("pdvId")
        Integer pdvId;

        @Expose
        @SerializedName("channelGroupId")
        Integer channelGroupId;

        @Expose
        @SerializedName("mgmInvitingCode")
        String mgmInvitingCode;

        @Expose
        @SerializedName("mgmCampaignId")
        Long mgmCampaignId;

        @Expose
        @SerializedName("kioskId")
        String kioskId;

        @Expose
        @SerializedName("voucherCode")
        String voucherCode;

        @Expose
        @SerializedName("promoGroupId")
        Integer promoGroupId;

        @Expose
        @SerializedName("autoRecharge")
        Boolean autoRecharge;

        /**
         * Arguments are positional, and many neighbours share a type, such as the four assent
         * Strings, the two Float costs and flowId, pdvId and channelGroupId. Swapping two of them
         * still compiles and only shows as wrong values under the JSON keys, so keep every call in
         * the declared order.
         */
        public SimRequest(String channel, Long customerId, String iccid, String status, String contactEmail,
                          Integer productId, String phoneNumber, String transactionId, Float actvRechargeCost,
                          Float simRequestCost, String commercialAssent, String habitsAssent, String gpsAssent,
                          String thirdPartiesAssent, Address address, Integer flowId, Integer pdvId, Integer channelGroupId,
                          String mgmInvitingCode, Long mgmCampaignId, String kioskId, String voucherCode, Integer promoGroupId, Boolean autoRecharge) {
            this.channel = channel;
            this.customerId = customerId;
            this.iccid = iccid;
            this.status = status;
            this.contactEmail = contactEmail;
            this.productId = productId;
            this.phoneNumber = phoneNumber;
            this.transactionId = transactionId;
            this.actvRechargeCost = actvRechargeCost;
            this.simRequestCost = simRequestCost;
            this.commercialAssent = commercialAssent;
            this.habitsAssent = habitsAssent;
            this.gpsAssent = gpsAssent;
            this.thirdPartiesAssent = thirdPartiesAssent;
            this.address = address;
            this.flowId = flowId;
            this.pdvId = pdvId;
            this.channelGroupId = channelGroupId;
            this.mgmInvitingCode = mgmInvitingCode;
            this.mgmCampaignId = mgmCampaignId;
            this.kioskId = kioskId;
            this.voucherCode = voucherCode;
            this.promoGroupId = promoGroupId;
            this.autoRecharge = autoRecharge;
        }

        public Long getCustomerId() {
            return customerId;
        }
    }

    /**
     * Address nested in SimRequest. All seven parts are Strings, so callers must keep the
     * constructor order, from address first to addressType last, or values land under the wrong
     * keys.
     */
    public static class Address {
        @Expose
        @SerializedName("address")
        String address;
        @Expose
        @SerializedName("city")
        String city;
        @Expose
        @SerializedName("country")
        String country;
        @Expose
        @SerializedName("province")
        String province;
        @Expose
        @SerializedName("zipCode")
        String zipCode;
        @Expose
        @SerializedName("streetNum")
        String streetNum;
        @Expose
        @SerializedName("addressType")
        String addressType;

        public Address(String address, String city, String country, String province, String zipCode, String streetNum, String addressType) {
            this.address = address;
            this.city = city;
            this.country = country;
            this.province = province;
            this.zipCode = zipCode;
            this.streetNum = streetNum;
            this.addressType = addressType;
        }
    }

    /**
     * Holds the otp, the feaTeC string and four SlashHourDate timestamps. feaTs, feaViewTs,
     * mnpAssentTs and creditTransferTs share one type, so the constructor order must be kept
     * exactly.
     */
    public static class ContractInfo {
        @Expose
        @SerializedName("otp")
        String otp;
        @Expose
        @SerializedName("feaTs")
        SlashHourDate feaTs;
        @Expose
        @SerializedName("feaViewTs")
        SlashHourDate feaViewTs;
        @Expose
        @SerializedName("feaTeC")
        String feaTeC;
        @Expose
        @SerializedName("mnpAssentTs")
        SlashHourDate mnpAssentTs;
        @Expose
        @SerializedName("creditTransferTs")
        SlashHourDate creditTransferTs;

        public ContractInfo(String otp, SlashHourDate feaTs, SlashHourDate feaViewTs, String feaTeC, SlashHourDate mnpAssentTs, SlashHourDate creditTransferTs) {
            this.otp = otp;
            this.feaTs = feaTs;
            this.feaViewTs = feaViewTs;
            this.feaTeC = feaTeC;
            this.mnpAssentTs = mnpAssentTs;
            this.creditTransferTs = creditTransferTs;
        }
    }

    /**
     * Full form that sets typeGroupId and all three nested parts but leaves the top-level iccid
     * null.
     */
    public SubmitRequestDTO(Integer typeGroupId, SimRequest simRequest, MnpRequest mnpRequest, ContractInfo contractInfo, GetSpidUserResponseDTO.SpidDocumentDataDTO documentData)
    {
        this.typeGroupId = typeGroupId;
        this.simRequest = simRequest;
        this.mnpRequest = mnpRequest;
        this.contractInfo = contractInfo;
        // A null document argument is still wrapped. The result is a SpidDocumentData whose three
        // fields are null, not a null documentData.
        this.documentData = new SpidDocumentData(documentData);
    }

    /**
     * Minimal iccid form: typeGroupId, simRequest and mnpRequest all stay null.
     */
    public SubmitRequestDTO(String iccid, ContractInfo contractInfo, GetSpidUserResponseDTO.SpidDocumentDataDTO documentData)
    {
        this.iccid = iccid;
        this.contractInfo = contractInfo;
        this.documentData = new SpidDocumentData(documentData);
    }

    /**
     * Same as the minimal iccid form but also attaches an MnpRequest; typeGroupId and simRequest
     * stay null.
     */
    public SubmitRequestDTO(String iccid, ContractInfo contractInfo, MnpRequest mnpRequest, GetSpidUserResponseDTO.SpidDocumentDataDTO documentData)
    {
        this.iccid = iccid;
        this.contractInfo = contractInfo;
        this.mnpRequest = mnpRequest;
        this.documentData = new SpidDocumentData(documentData);
    }

    /**
     * Copy of the document fields sent under documentData, with the expiry converted from a number
     * into a date string.
     */
    public static class SpidDocumentData {
        @Expose
        @SerializedName("documentType")
        String documentType;

        @Expose
        @SerializedName("documentNumber")
        String documentNumber;

        @Expose
        @SerializedName("expirationDate")
        String expirationDate;

        public SpidDocumentData(GetSpidUserResponseDTO.SpidDocumentDataDTO spidDocumentDataDTO)
        {
            // A null source leaves all three fields null instead of failing.
            if(spidDocumentDataDTO != null) {
                this.documentType = spidDocumentDataDTO.getDocumentType();
                this.documentNumber = spidDocumentDataDTO.getDocumentNumber();
                // Precondition: when the source is present, its expiration date must be non-null,
                // because getExpirationDate unboxes it into a long for setTimeInMillis.
                this.expirationDate = getExpirationDate(spidDocumentDataDTO.getExpirationDate());
            }
        }

        /**
         * Renders epoch milliseconds as yyyy-MM-dd in the JVM's default time zone, which both
         * Calendar.getInstance and the SimpleDateFormat use. For example, 86399999 ms is
         * 1970-01-01 in UTC but 1970-01-02 in a UTC+1 zone, so the same stored value can give
         * different dates under different zone settings.
         */
        private String getExpirationDate(Long expirationDate)
        {
            // A new formatter is made on each call, so no SimpleDateFormat instance is shared; the
            // class is not thread-safe.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(expirationDate);

            return format.format(cal.getTime());
        }
    }
}
