/*
 * Carries a configuration response parsed by Gson, where each field maps one JSON key to a string,
 * a number, a flag or a nested DTO, with plain getters and setters. The only logic is
 * getCurrentTutorial, which scans the tutorial list for the entry whose short version equals the
 * short version of the literal "1.15.15". Operation status and maintenance fields come from
 * BaseResponseDTO, so one parsed object holds both the config and the response envelope.
 */
package it.renriza.vodafonelean.data.source.base.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.dashboard.dto.UsageDTO;
import it.renriza.vodafonelean.data.source.config.dto.UpdateConfigDto;
import it.renriza.vodafonelean.data.tutorial.Tutorial;
import it.renriza.vodafonelean.sim_activation.ActivationDescriptionDto;
import it.renriza.vodafonelean.sms_bank.SmsBankInfo;
import it.renriza.vodafonelean.stickers.StickerScoreResponse;
import it.renriza.vodafonelean.util.TextFormatUtils;

import java.util.List;

public class ConfigResponseDTO extends BaseResponseDTO {
    /**
     * Nested DTOs such as this one are built by Gson from the matching JSON object, and a missing
     * key leaves the reference null.
     */
    @Expose
    @SerializedName("overlayUPS")
    private OverlayUPSDTO overlayUPS;
    /**
     * Dates are kept as raw strings, with no parsing or format check here, so callers see exactly
     * what the JSON held.
     */
    @Expose
    @SerializedName("costValidUntilDate")
    private String costValidUntilDate;
    @Expose
    @SerializedName("costUpdatesDate")
    private String costUpdatesDate;
    @Expose
    @SerializedName("hoShopUrl")
    private String hoShopUrl;
    @Expose
    @SerializedName("mnpPostumaFea")
    private String mnpPostumaFea;
    @Expose
    @SerializedName("mnpPostumaContratto")
    private String mnpPostumaContratto;
    @Expose
    @SerializedName("mnpTrasferimentoCredito")
    private String mnpTrasferimentoCredito;
    /**
     * Bound to the key tutorial_android, so a JSON key named just tutorial does not fill this
     * field.
     */
    @Expose
    @SerializedName("tutorial_android")
    private List<Tutorial> tutorial;
    @Expose
    @SerializedName("detariffazione")
    private DetariffazioneDTO detariffazione;
    /**
     * Boxed so that a missing key leaves it null. The getter and setter drop the is prefix and are
     * named getHomeActivationAvailable and setHomeActivationAvailable.
     */
    @Expose
    @SerializedName("isHomeActivationAvailable")
    private Boolean isHomeActivationAvailable;
    /**
     * This is the only field in the class without Expose, so a Gson instance set to exclude
     * non-exposed fields would leave it null after parsing.
     */
    @SerializedName("blockedVersion")
    private UpdateConfigDto blockedVersionDTO;
    /**
     * Integer rather than int, so an absent key shows up as null instead of zero; the same holds
     * for missedDiscountAlertDays.
     */
    @Expose
    @SerializedName("negativeCreditMaxDays")
    private Integer negativeCreditMaxDays;
    @Expose
    @SerializedName("otsInfo")
    private OtsInfoDTO otsInfo;
    @Expose
    @SerializedName("tryHoOffer")
    private ActivationDescriptionDto tryHoOffer;
    @Expose
    @SerializedName("sms_bank")
    private SmsBankInfo smsBank;
    /**
     * The JSON key is ripartiEnableRemainingPercentage, but the accessors are named
     * getRestartThresholdPercentage and setRestartThresholdPercentage, so search by either name
     * when tracing this value.
     */
    @Expose
    @SerializedName("ripartiEnableRemainingPercentage")
    private UsageDTO ripartiEnableRemainingPercentage;
    @Expose
    @SerializedName("spid")
    private SpidConfigDTO spid;
    @Expose
    @SerializedName("mbb")
    private MbbConfigDTO mbb;
    @Expose
    @SerializedName("missedDiscountAlertDays")
    private Integer missedDiscountAlertDays;
    /**
     * Reuses StickerScoreResponse as the type for the sticker block of this config.
     */
    @Expose
    @SerializedName("sticker")
    private StickerScoreResponse sticker;

    /**
     * @return the blockedVersionDTO
     */
    public UpdateConfigDto getBlockedVersionDTO() {
        return blockedVersionDTO;
    }

    /**
     * @return the costUpdatesDate
     */
    public String getCostUpdatesDate() {
        return costUpdatesDate;
    }

    /**
     * @return the costValidUntilDate
     */
    public String getCostValidUntilDate() {
        return costValidUntilDate;
    }

    // Returns the tutorial whose short version matches the app version, or null
    public Tutorial getCurrentTutorial() {
        // Guards against a null or empty list so that the loop never iterates a null reference;
        // both cases fall through to the null result.
        if (tutorial != null && !tutorial.isEmpty()) {
            // List order decides between several matches: the first tutorial whose short version
            // matches is returned, even if later entries match too.
            for (Tutorial item : getTutorial()) {
                // The target is the short form of the fixed string "1.15.15", not a value read at
                // run time. Because equals is called on the item's short version, getShortVersion
                // must return non-null for each item that is checked before a match.
                if (TextFormatUtils.getShortVersion(item.getVersion()).equals(TextFormatUtils.getShortVersion("1.15.15"))) {
                    return item;
                }
            }
        }
        // Null means no tutorial matched, so callers must check for it before use, unlike the
        // dashboard lookup, which returns an empty object.
        return null;
    }

    /**
     * @return the detariffazione
     */
    public DetariffazioneDTO getDetariffazione() {
        return detariffazione;
    }

    /**
     * @return the hoShopUrl
     */
    public String getHoShopUrl() {
        return hoShopUrl;
    }

    /**
     * @return the isHomeActivationAvailable
     */
    public Boolean getHomeActivationAvailable() {
        return isHomeActivationAvailable;
    }

    /**
     * @return the mbb
     */
    public MbbConfigDTO getMbb() {
        return mbb;
    }

    public Integer getMissedDiscountAlertDays() {
        return missedDiscountAlertDays;
    }

    /**
     * @return the mnpPostumaContratto
     */
    public String getMnpPostumaContratto() {
        return mnpPostumaContratto;
    }

    /**
     * @return the mnpPostumaFea
     */
    public String getMnpPostumaFea() {
        return mnpPostumaFea;
    }

    public String getMnpTrasferimentoCredito() {
        return mnpTrasferimentoCredito;
    }

    /**
     * @return the negativeCreditMaxDays
     */
    public Integer getNegativeCreditMaxDays() {
        return negativeCreditMaxDays;
    }

    public OtsInfoDTO getOtsInfo() {
        return otsInfo;
    }

    /**
     * @return the overlayUPS
     */
    public OverlayUPSDTO getOverlayUPS() {
        return overlayUPS;
    }

    public UsageDTO getRestartThresholdPercentage() {
        return ripartiEnableRemainingPercentage;
    }

    /**
     * @return the sms_bank
     */
    public SmsBankInfo getSmsBank() {
        return smsBank;
    }

    public SpidConfigDTO getSpid() {
        return spid;
    }

    public StickerScoreResponse getSticker() {
        return sticker;
    }

    /**
     * @return the tryHoOffer
     */
    public ActivationDescriptionDto getTryHoOffer() {
        return tryHoOffer;
    }

    /**
     * @return the tutorial
     */
    public List<Tutorial> getTutorial() {
        return tutorial;
    }

    /**
     * @param blockedVersionDTO the blockedVersionDTO to set
     */
    public void setBlockedVersionDTO(UpdateConfigDto blockedVersionDTO) {
        this.blockedVersionDTO = blockedVersionDTO;
    }

    /**
     * @param costUpdatesDate the costUpdatesDate to set
     */
    public void setCostUpdatesDate(String costUpdatesDate) {
        this.costUpdatesDate = costUpdatesDate;
    }

    /**
     * @param costValidUntilDate the costValidUntilDate to set
     */
    public void setCostValidUntilDate(String costValidUntilDate) {
        this.costValidUntilDate = costValidUntilDate;
    }

    /**
     * @param hoShopUrl the hoShopUrl to set
     */
    public void setHoShopUrl(String hoShopUrl) {
        this.hoShopUrl = hoShopUrl;
    }

    /**
     * @param isHomeActivationAvailable the isHomeActivationAvailable to set
     */
    public void setHomeActivationAvailable(Boolean isHomeActivationAvailable) {
        this.isHomeActivationAvailable = isHomeActivationAvailable;
    }

    public void setMissedDiscountAlertDays(Integer missedDiscountAlertDays) {
        this.missedDiscountAlertDays = missedDiscountAlertDays;
    }

    /**
     * @param mnpPostumaContratto the mnpPostumaContratto to set
     */
    public void setMnpPostumaContratto(String mnpPostumaContratto) {
        this.mnpPostumaContratto = mnpPostumaContratto;
    }

    /**
     * @param mnpPostumaFea the mnpPostumaFea to set
     */
    public void setMnpPostumaFea(String mnpPostumaFea) {
        this.mnpPostumaFea = mnpPostumaFea;
    }

    public void setMnpTrasferimentoCredito(String mnpTrasferimentoCredito) {
        this.mnpTrasferimentoCredito = mnpTrasferimentoCredito;
    }

    /**
     * @param negativeCreditMaxDays the negativeCreditMaxDays to set
     */
    public void setNegativeCreditMaxDays(Integer negativeCreditMaxDays) {
        this.negativeCreditMaxDays = negativeCreditMaxDays;
    }

    public void setOtsInfo(OtsInfoDTO otsInfo) {
        this.otsInfo = otsInfo;
    }

    /**
     * Writes the ripartiEnableRemainingPercentage field, so serialising the object emits the value
     * under that key.
     */
    public void setRestartThresholdPercentage(UsageDTO ripartiEnableRemainingPercentage) {
        this.ripartiEnableRemainingPercentage = ripartiEnableRemainingPercentage;
    }

    /**
     * @param smsBank the sms_bank to set
     */
    public void setSmsBank(SmsBankInfo smsBank) {
        this.smsBank = smsBank;
    }

    public void setSticker(StickerScoreResponse sticker) {
        this.sticker = sticker;
    }

    /**
     * @param tryHoOffer the tryHoOffer to set
     */
    public void setTryHoOffer(ActivationDescriptionDto tryHoOffer) {
        this.tryHoOffer = tryHoOffer;
    }

    /**
     * @param tutorial the tutorial to set
     */
    public void setTutorial(List<Tutorial> tutorial) {
        this.tutorial = tutorial;
    }
}
