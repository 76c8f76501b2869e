/*
 * Holds the data of one push notification and passes it between Android components as a
 * Parcelable. Two static builders fill it from string data: one from a flat key-to-value map, the
 * other from a list of maps that each pair a "key" entry with a "value" entry. Both builders parse
 * numeric fields from their text. The typology string drives the is... checks, which compare it
 * case-insensitively with the toString of NotificationEnum constants; avoidSplashScreen and
 * needsOfferDetails combine those checks. writeToParcel and the Parcel constructor must handle
 * fields in the same order, because a Parcel carries no field names.
 */
package it.renriza.vodafonelean.data.source.account.dto.response;

import android.os.Parcel;
import android.os.Parcelable;

import it.renriza.vodafonelean.data.tutorial.NotificationEnum;

import java.util.List;
import java.util.Map;

public class BasePushDTO implements Parcelable {

    /**
     * Defaults to false. Neither builder sets this flag or fromRibbonPush, so only the setters,
     * the full constructor or unparceling change them.
     */
    private boolean fromSystemPush = false;

    private boolean fromRibbonPush = false;

    private String name;
    private String surname;
    private String phoneNumber;

    /**
     * The boxed numeric fields below stay null when a builder finds no value for them.
     * countDownDays is a primitive, so it defaults to 0 instead.
     */
    private Long eventId;
    private int countDownDays;
    private String startCampaignValidity;
    private String endCampaignValidity;
    private String shortName;

    private Float offerCost;
    private Float targetOfferCost;
    private Long currentOfferId;
    private Long targetOfferId;

    private String typology;
    private Long targetProductId;

    /**
     * No builder and not the full constructor fill these three fields. Only their setters or
     * unparceling give them a value.
     */
    private Long invitingBonus;
    private Long invitedBonus;
    private Long invitingMNP;

    private Float promoRenewalValue;
    private Float targetRenewalCost;
    private Float targetDiscountRenewalCost;
    private Float targetActivationCost;

    private String urlConvergence;
    private String urlLandingPage;

    private Long providerItemId;




    public BasePushDTO() {

    }

    /**
     * Looks up each key by its exact, case-sensitive name, and an absent key leaves its field at
     * the default. Numeric text goes through parseFloat, parseLong or parseInt, so malformed input
     * throws NumberFormatException and no object is returned; for example, "12,5" for offerCost
     * throws. This builder never reads invitingBonus, invitedBonus, invitingMNP or the two
     * from-push flags. A null map throws on the first get.
     */
    public static BasePushDTO buildBasePushDTO(Map<String, String> data) {
        BasePushDTO pushDTO = new BasePushDTO();

        if (data.get("offerCost") != null)
            pushDTO.setOfferCost(Float.parseFloat(data.get("offerCost")));

        if (data.get("targetOfferCost") != null)
            pushDTO.setTargetOfferCost(Float.parseFloat(data.get("targetOfferCost")));

        if (data.get("currentOfferId") != null)
            pushDTO.setCurrentOfferId(Long.parseLong(data.get("currentOfferId")));

        if (data.get("targetOfferId") != null)
            pushDTO.setTargetOfferId(Long.parseLong(data.get("targetOfferId")));

        if (data.get("name") != null)
            pushDTO.setName(data.get("name"));

        if (data.get("surname") != null)
            pushDTO.setSurname(data.get("surname"));

        if (data.get("phoneNumber") != null)
            pushDTO.setPhoneNumber(data.get("phoneNumber"));

        if (data.get("eventId") != null)
            pushDTO.setEventId(Long.parseLong(data.get("eventId")));

        // If this key is absent, countDownDays stays 0. The list builder below behaves
        // differently: it uses 100 only when the key is present with a null value.
        if (data.get("countDownDays") != null)
            pushDTO.setCountDownDays(Integer.parseInt(data.get("countDownDays")));

        if (data.get("startCampaignValidity") != null)
            pushDTO.setStartCampaignValidity(data.get("startCampaignValidity"));

        if (data.get("endCampaignValidity") != null)
            pushDTO.setEndCampaignValidity(data.get("endCampaignValidity"));

        if (data.get("typology") != null)
            pushDTO.setTypology(data.get("typology"));

        if (data.get("shortName") != null)
            pushDTO.setShortName(data.get("shortName"));

        if (data.get("targetProductId") != null)
            pushDTO.setTargetProductId(Long.parseLong(data.get("targetProductId")));

        if (data.get("targetRenewalCost") != null)
            pushDTO.setTargetRenewalCost(Float.parseFloat(data.get("targetRenewalCost")));

        if (data.get("targetDiscountRenewalCost") != null)
            pushDTO.setTargetDiscountRenewalCost(Float.parseFloat(data.get("targetDiscountRenewalCost")));

        if (data.get("targetActivationCost") != null)
            pushDTO.setTargetActivationCost(Float.parseFloat(data.get("targetActivationCost")));

        if (data.get("promoRenewalValue") != null)
            pushDTO.setPromoRenewalValue(Float.parseFloat(data.get("promoRenewalValue")));

        if (data.get("urlConvergence") != null)
            pushDTO.setUrlConvergence(data.get("urlConvergence"));

        if (data.get("urlLandingPage") != null)
            pushDTO.setUrlLandingPage(data.get("urlLandingPage"));

        if (data.get("providerItemId") != null)
            pushDTO.setProviderItemId(Long.parseLong(data.get("providerItemId")));


        return pushDTO;
    }


    /**
     * Each map in the list is one entry, read through its "key" and "value" entries. The key
     * matches case-insensitively, so "EVENTID" sets eventId. Entries with a null or unrecognised
     * key are skipped. When a key repeats, the later entry overwrites the earlier one. This
     * builder does not read name, surname, phoneNumber, currentOfferId, shortName or the campaign
     * validity dates, so those stay null. An empty list returns an object with all defaults, and a
     * null list throws.
     */
    public static BasePushDTO buildBasePushDTOFromPushMessageBean(List<Map<String,String>> list) {
        BasePushDTO pushDTO = new BasePushDTO();

        for (Map<String, String> pushMessageBeanMap : list) {
            // This null check guards the whole else-if chain below, because that chain is one
            // statement. Within the chain, only countDownDays tolerates a null value, falling back
            // to 100. A null value for a Long key makes parseLong throw NumberFormatException, and
            // for a Float key parseFloat throws NullPointerException.
            if (pushMessageBeanMap.get("key")!=null)
            if (pushMessageBeanMap.get("key").equalsIgnoreCase("targetOfferId"))
                pushDTO.setTargetOfferId(Long.parseLong(pushMessageBeanMap.get("value")));
                else if (pushMessageBeanMap.get("key").equalsIgnoreCase("eventId"))
                pushDTO.setEventId(Long.parseLong(pushMessageBeanMap.get("value")));
                else if (pushMessageBeanMap.get("key").equalsIgnoreCase("typology"))
                pushDTO.setTypology(pushMessageBeanMap.get("value"));
                else if (pushMessageBeanMap.get("key").equalsIgnoreCase("countDownDays"))
                pushDTO.setCountDownDays(pushMessageBeanMap.get("value") != null ? Integer.parseInt(pushMessageBeanMap.get("value")) : 100);
                else if (pushMessageBeanMap.get("key").equalsIgnoreCase("targetProductId"))
                pushDTO.setTargetProductId(Long.parseLong(pushMessageBeanMap.get("value")));
                else if (pushMessageBeanMap.get("key").equalsIgnoreCase("targetOfferCost"))
                pushDTO.setTargetOfferCost(Float.parseFloat(pushMessageBeanMap.get("value")));
                else if (pushMessageBeanMap.get("key").equalsIgnoreCase("offerCost"))
                pushDTO.setOfferCost(Float.parseFloat(pushMessageBeanMap.get("value")));
                else if (pushMessageBeanMap.get("key").equalsIgnoreCase("promoRenewalValue"))
                pushDTO.setPromoRenewalValue(Float.parseFloat(pushMessageBeanMap.get("value")));
                else if (pushMessageBeanMap.get("key").equalsIgnoreCase("targetRenewalCost"))
                pushDTO.setTargetRenewalCost(Float.parseFloat(pushMessageBeanMap.get("value")));
                else if (pushMessageBeanMap.get("key").equalsIgnoreCase("targetDiscountRenewalCost"))
                pushDTO.setTargetDiscountRenewalCost(Float.parseFloat(pushMessageBeanMap.get("value")));
                else if (pushMessageBeanMap.get("key").equalsIgnoreCase("targetActivationCost"))
                pushDTO.setTargetActivationCost(Float.parseFloat(pushMessageBeanMap.get("value")));
                else if (pushMessageBeanMap.get("key").equalsIgnoreCase("urlConvergence"))
                pushDTO.setUrlConvergence(pushMessageBeanMap.get("value"));
                else if (pushMessageBeanMap.get("key").equalsIgnoreCase("urlLandingPage"))
                pushDTO.setUrlLandingPage(pushMessageBeanMap.get("value"));
            else if (pushMessageBeanMap.get("key").equalsIgnoreCase("providerItemId"))
                pushDTO.setProviderItemId(Long.parseLong(pushMessageBeanMap.get("value")));
        }

        // The object is returned even if no entry matched, with every field left at its default.
        return pushDTO;
    }

    /**
     * Check if the push message should skip the splash screen.
     * @return {@code true} if the push message doesn't need the splash screen show up,
     * {@code false} otherwise.
     */
    public boolean avoidSplashScreen() {
        // True only when the typology is MGM_HYBRID, MGM_ONLY_DISCOUNT, MGM_ONLY_RECHARGE or
        // HURRY_UP_MGM, compared case-insensitively. A null typology gives false.
        return isMgm() || isMgmHurryUp();
    }

    public int getCountDownDays() {
        return countDownDays;
    }

    public Long getCurrentOfferId() {
        return currentOfferId;
    }

    public String getEndCampaignValidity() {
        return endCampaignValidity;
    }

    public Long getEventId() {
        return eventId;
    }

    public Long getInvitedBonus() {
        return invitedBonus;
    }

    public Long getInvitingBonus() {
        return invitingBonus;
    }

    public Long getInvitingMNP() {
        return invitingMNP;
    }

    public String getName() {
        return name;
    }

    public Float getOfferCost() {
        return offerCost;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Float getPromoRenewalValue() {
        return promoRenewalValue;
    }

    public Long getProviderItemId() {
        return providerItemId;
    }

    public String getShortName() {
        return shortName;
    }

    public String getStartCampaignValidity() {
        return startCampaignValidity;
    }

    public String getSurname() {
        return surname;
    }

    public Float getTargetActivationCost() {
        return targetActivationCost;
    }

    public Float getTargetDiscountRenewalCost() {
        return targetDiscountRenewalCost;
    }

    public Float getTargetOfferCost() {
        return targetOfferCost;
    }

    public Long getTargetOfferId() {
        return targetOfferId;
    }

    public Long getTargetProductId() {
        return targetProductId;
    }

    public Float getTargetRenewalCost() {
        return targetRenewalCost;
    }

    public String getTypology() {
        return typology;
    }

    public String getUrlConvergence() {
        return urlConvergence;
    }

    public String getUrlLandingPage() {
        return urlLandingPage;
    }

    public boolean isAutorecharge(){
       // The null guard comes first because equalsIgnoreCase is called on the typology itself. As
       // a result, a push without a typology answers false to every typology check in this class
       // instead of throwing.
       return ( getTypology() !=null &&  getTypology().equalsIgnoreCase(NotificationEnum.AUTORICARICA.toString()));
    }

    public boolean isCommunication(){
        return ( getTypology() !=null &&  getTypology().equalsIgnoreCase(NotificationEnum.COMMUNICATION.toString()));
    }


    public boolean isConvergenza(){
        return (getTypology()!=null && getTypology().equalsIgnoreCase(NotificationEnum.CONV_CB.toString()));
    }

    public boolean isConvergenzaAlert(){
        return (getTypology()!=null && getTypology().equalsIgnoreCase(NotificationEnum.CONV_ALERT.toString()));
    }

    public boolean isFromRibbonPush() {
        return fromRibbonPush;
    }

    public boolean isFromSystemPush() {
        return fromSystemPush;
    }

    public boolean isHoForHome(){
        return (getTypology()!=null && getTypology().equalsIgnoreCase(NotificationEnum.HO_FOR_HOME.toString()));
    }

    public boolean isHoPlus(){
        // Matches any of three constants, so the prompt, deactivation and status variants all
        // count as this one kind.
        return (getTypology()!=null && (getTypology().equalsIgnoreCase(NotificationEnum.HO_PLUS_PRS.toString()) || getTypology().equalsIgnoreCase(NotificationEnum.DEACT_HO_PLUS.toString()) || getTypology().equalsIgnoreCase(NotificationEnum.HO_PLUS_STAT.toString())));
    }

    public boolean isHoScap(){
        return (getTypology()!=null && getTypology().equalsIgnoreCase(NotificationEnum.HO_SCAP_PRS.toString()));
    }

    public boolean isMM4M(){
       return (getTypology()!=null && getTypology().equalsIgnoreCase(NotificationEnum.MM4M.toString()));
    }

    public boolean isMgm(){
        // Covers the three plain MGM variants. HURRY_UP_MGM is tested separately by isMgmHurryUp,
        // and avoidSplashScreen ORs the two checks.
        return (getTypology()!=null && (getTypology().equalsIgnoreCase(NotificationEnum.MGM_HYBRID.toString()) || getTypology().equalsIgnoreCase(NotificationEnum.MGM_ONLY_DISCOUNT.toString()) || getTypology().equalsIgnoreCase(NotificationEnum.MGM_ONLY_RECHARGE.toString())));
    }

    public boolean isMgmHurryUp() {
        return getTypology() != null && getTypology().equalsIgnoreCase(NotificationEnum.HURRY_UP_MGM.toString());
    }

    public boolean isOTS_MGM(){
        return (getTypology()!=null && getTypology().equalsIgnoreCase(NotificationEnum.OTS_MGM.toString()));
    }

    public boolean isSmsBank() {
        return getTypology() != null && getTypology().equalsIgnoreCase(NotificationEnum.BANK_SMS.toString());
    }

    public boolean isStickerCountdown(){
        return (getTypology()!=null && getTypology().equalsIgnoreCase(NotificationEnum.STICKER_COUNTDOWN.toString()));
    }

    public boolean isUpsWhiteList(){
        return (getTypology()!=null && getTypology().equalsIgnoreCase(NotificationEnum.UPS_WHITE_LIST.toString()));
    }

    public boolean isUpselling(){
        return (getTypology()!=null && getTypology().equalsIgnoreCase(NotificationEnum.UPS.toString()));
    }

    public boolean isVoucherHoPlus(){
        return (getTypology()!=null && getTypology().equalsIgnoreCase(NotificationEnum.VOUCHER_HO_PLUS.toString()));
    }

    public boolean needsOfferDetails() {
        // True for MM4M, UPS and CONV_CB typologies. Any other typology, including null, gives
        // false.
        return isMM4M() || isUpselling() || isConvergenza();
    }

    public void setCountDownDays(int countDownDays) {
        this.countDownDays = countDownDays;
    }

    public void setCurrentOfferId(Long currentOfferId) {
        this.currentOfferId = currentOfferId;
    }

    public void setEndCampaignValidity(String endCampaignValidity) {
        this.endCampaignValidity = endCampaignValidity;
    }

    public void setEventId(Long eventId) {
        this.eventId = eventId;
    }

    /**
     * Callers set this after building, since neither static builder touches the from-push flags.
     */
    public void setFromRibbonPush(boolean fromRibbonPush) {
        this.fromRibbonPush = fromRibbonPush;
    }

    public void setFromSystemPush(boolean fromSystemPush) {
        this.fromSystemPush = fromSystemPush;
    }

    public void setInvitedBonus(Long invitedBonus) {
        this.invitedBonus = invitedBonus;
    }

    public void setInvitingBonus(Long invitingBonus) {
        this.invitingBonus = invitingBonus;
    }

    public void setInvitingMNP(Long invitingMNP) {
        this.invitingMNP = invitingMNP;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOfferCost(Float offerCost) {
        this.offerCost = offerCost;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPromoRenewalValue(Float promoRenewalValue) {
        this.promoRenewalValue = promoRenewalValue;
    }

    public void setProviderItemId(Long providerItemId) {
        this.providerItemId = providerItemId;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setStartCampaignValidity(String startCampaignValidity) {
        this.startCampaignValidity = startCampaignValidity;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setTargetActivationCost(Float targetActivationCost) {
        this.targetActivationCost = targetActivationCost;
    }

    public void setTargetDiscountRenewalCost(Float targetDiscountRenewalCost) {
        this.targetDiscountRenewalCost = targetDiscountRenewalCost;
    }

    public void setTargetOfferCost(Float targetOfferCost) {
        this.targetOfferCost = targetOfferCost;
    }

    public void setTargetOfferId(Long targetOfferId) {
        this.targetOfferId = targetOfferId;
    }

    public void setTargetProductId(Long targetProductId) {
        this.targetProductId = targetProductId;
    }

    public void setTargetRenewalCost(Float targetRenewalCost) {
        this.targetRenewalCost = targetRenewalCost;
    }

    public void setTypology(String typology) {
        this.typology = typology;
    }

    public void setUrlConvergence(String urlConvergence) {
        this.urlConvergence = urlConvergence;
    }

    public void setUrlLandingPage(String urlLandingPage) {
        this.urlLandingPage = urlLandingPage;
    }



    @Override
    public int describeContents() {
        // Returns 0 because writeToParcel writes no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are written as one byte each, 1 or 0. The Parcel constructor reads them back as
        // "byte != 0".
        dest.writeByte(this.fromSystemPush ? (byte) 1 : (byte) 0);
        dest.writeByte(this.fromRibbonPush ? (byte) 1 : (byte) 0);
        dest.writeString(this.name);
        dest.writeString(this.surname);
        dest.writeString(this.phoneNumber);
        // writeValue stores a type tag with the value, so readValue can return a Long later. The
        // conditional substitutes 0 for null, so a null eventId comes back as 0L after a parcel
        // round trip, not as null.
        dest.writeValue(this.eventId != null ? this.eventId : 0);
        dest.writeInt(this.countDownDays);
        dest.writeString(this.startCampaignValidity);
        dest.writeString(this.endCampaignValidity);
        dest.writeString(this.shortName);
        // For Float fields, the conditional with a 0 or 0.0f literal promotes to float. The
        // written value is therefore always a Float, and the (Float) cast on the read side holds
        // even where the literal is the int 0.
        dest.writeValue(this.offerCost != null ? this.offerCost : 0.0f);
        dest.writeValue(this.targetOfferCost != null ? this.targetOfferCost : 0);
        // For Long fields, the int literal 0 is promoted to long, so writeValue stores a Long and
        // the read-side (Long) cast holds. For example, a null targetOfferId arrives as 0L.
        dest.writeValue(this.currentOfferId != null ? this.currentOfferId : 0);
        dest.writeValue(this.targetOfferId != null ? this.targetOfferId : 0);
        dest.writeString(this.typology);
        dest.writeValue(this.targetProductId != null ? this.targetProductId : 0);
        // These three fields use writeLong, not writeValue, so the Parcel constructor must read
        // them with readLong at the same position.
        dest.writeLong(this.invitingBonus != null ? this.invitingBonus : 0);
        dest.writeLong(this.invitedBonus != null ? this.invitedBonus : 0);
        dest.writeLong(this.invitingMNP != null ? this.invitingMNP : 0);
        dest.writeValue(this.promoRenewalValue != null ? this.promoRenewalValue : 0);
        dest.writeValue(this.targetRenewalCost != null ? this.targetRenewalCost : 0.0f);
        dest.writeValue(this.targetDiscountRenewalCost != null ? this.targetDiscountRenewalCost : 0);
        dest.writeValue(this.targetActivationCost != null ? this.targetActivationCost : 0.0f);
        dest.writeString(this.urlConvergence);
        dest.writeString(this.urlLandingPage);
        // Like the three bonus fields, providerItemId is written with writeLong. A null value
        // becomes 0, and the reader uses readLong here, not readValue.
        dest.writeLong(this.providerItemId != null ? this.providerItemId : 0);
    }

    /**
     * The parameter order differs from the field order: typology comes before targetOfferCost.
     * Callers must match by position. invitingBonus, invitedBonus and invitingMNP are not
     * parameters, so they stay null.
     */
    public BasePushDTO(boolean fromSystemPush, boolean fromRibbonPush, String name, String surname, String phoneNumber, Long eventId, int countDownDays, String startCampaignValidity, String endCampaignValidity, String shortName, Float offerCost, Long currentOfferId, Long targetOfferId, String typology, Float targetOfferCost, Long targetProductId, Float promoRenewalValue, Float targetRenewalCost, Float targetDiscountRenewalCost, Float targetActivationCost, String urlConvergence, String urlLandingPage, Long providerItemId) {
        this.fromSystemPush = fromSystemPush;
        this.fromRibbonPush = fromRibbonPush;
        this.name = name;
        this.surname = surname;
        this.phoneNumber = phoneNumber;
        this.eventId = eventId;
        this.countDownDays = countDownDays;
        this.startCampaignValidity = startCampaignValidity;
        this.endCampaignValidity = endCampaignValidity;
        this.shortName = shortName;
        this.offerCost = offerCost;
        this.targetOfferCost = targetOfferCost;
        this.currentOfferId = currentOfferId;
        this.targetOfferId = targetOfferId;
        this.typology = typology;
        this.targetProductId = targetProductId;
        this.promoRenewalValue = promoRenewalValue;
        this.targetRenewalCost = targetRenewalCost;
        this.targetDiscountRenewalCost = targetDiscountRenewalCost;
        this.targetActivationCost = targetActivationCost;
        this.urlConvergence = urlConvergence;
        this.urlLandingPage = urlLandingPage;
        this.providerItemId = providerItemId;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Any field added to one method
     * must go at the same position in the other, or every later read gets the wrong data.
     */
    protected BasePushDTO(Parcel in) {
        this.fromSystemPush = in.readByte() != 0;
        this.fromRibbonPush = in.readByte() != 0;
        this.name = in.readString();
        this.surname = in.readString();
        this.phoneNumber = in.readString();
        // The cast holds because writeToParcel always stores a Long here, with 0 in place of null.
        // So this field is never null after unparceling.
        this.eventId = (Long) in.readValue(Long.class.getClassLoader());
        this.countDownDays = in.readInt();
        this.startCampaignValidity = in.readString();
        this.endCampaignValidity = in.readString();
        this.shortName = in.readString();
        this.offerCost = (Float) in.readValue(Float.class.getClassLoader());
        this.targetOfferCost = (Float) in.readValue(Float.class.getClassLoader());
        this.currentOfferId = (Long) in.readValue(Long.class.getClassLoader());
        this.targetOfferId = (Long) in.readValue(Long.class.getClassLoader());
        this.typology = in.readString();
        this.targetProductId = (Long) in.readValue(Long.class.getClassLoader());
        // readLong returns a primitive that is autoboxed into the Long field. These fields, and
        // providerItemId, are therefore never null after unparceling.
        this.invitingBonus = in.readLong();
        this.invitedBonus = in.readLong();
        this.invitingMNP = in.readLong();
        this.promoRenewalValue = (Float) in.readValue(Float.class.getClassLoader());
        this.targetRenewalCost = (Float) in.readValue(Float.class.getClassLoader());
        this.targetDiscountRenewalCost = (Float) in.readValue(Float.class.getClassLoader());
        this.targetActivationCost = (Float) in.readValue(Float.class.getClassLoader());
        this.urlConvergence = in.readString();
        this.urlLandingPage = in.readString();
        this.providerItemId = in.readLong();
    }

    /**
     * Android finds this static field by its name, CREATOR, to rebuild instances. createFromParcel
     * delegates to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<BasePushDTO> CREATOR = new Parcelable.Creator<BasePushDTO>() {
        @Override
        public BasePushDTO createFromParcel(Parcel source) {
            return new BasePushDTO(source);
        }

        @Override
        public BasePushDTO[] newArray(int size) {
            // Returns an array of the requested size whose elements are all null.
            return new BasePushDTO[size];
        }
    };

}
