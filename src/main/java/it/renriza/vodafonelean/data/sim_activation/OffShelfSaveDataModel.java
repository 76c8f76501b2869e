/*
 * Holds the values collected for one activation record: personal, birth and residence details, an
 * identity document, consent flags, cost amounts and offer display data. Instances come only from
 * the nested OffShelfSaveDataModelBuilder. Its with-methods fill builder fields, and build() hands
 * the builder to the private constructor, which copies the values in through this class's setters.
 * After that, the public setters change single values, and merge() fills every still-null field
 * from another instance by reflection, so partly filled models can be combined. Nothing is
 * validated or computed here; values are stored exactly as given.
 */
package it.renriza.vodafonelean.data.sim_activation;

import android.util.Log;

import it.renriza.vodafonelean.data.account.CustomerTypeByFiscalCodeEnum;
import it.renriza.vodafonelean.data.account.DocumentIdTypeEnum;
import it.renriza.vodafonelean.data.offer.TariffInfo;

import java.lang.reflect.Field;
import java.util.Date;

/**
 * Every field except isEtnicOffer is a boxed or object type, so a fresh model returns null from
 * each getter until that value is set, while getIsEtnicOffer() returns false. Getters hand back
 * the stored reference itself, so a Date, StoreClusterItem or TariffInfo obtained from a getter is
 * the same object this model keeps.
 */
public class OffShelfSaveDataModel {

    /**
     * Offer descriptors kept as text; dataQuantity and dataMeasure are two independent strings,
     * and no number or unit is parsed or checked here.
     */
    private String currency;
    private String dataQuantity;
    private String dataMeasure;
    /**
     * oloValue and oloId are set separately, and setting one never touches the other; keeping them
     * consistent is left to the caller.
     */
    private String oloValue;
    private Integer oloId;
    /**
     * Long rather than long, so null stays distinguishable from an id of 0 and merge() can fill it
     * from another model.
     */
    private Long mgmCampaignId;
    private String mgmCode;
    private Long customerId;
    private DocumentIdTypeEnum documentType;
    private String codTrans;
    private ActivationTypeEnum activationType;

    /**
     * Residence and birth data; the *Sig strings are stored alongside the full province strings,
     * and nothing here keeps the two consistent.
     */
    private String residenceProvinceSig;
    private String residenceAddress;
    private String residenceCity;
    private String residenceZipCode;
    private String residenceHouseNumber;
    private String residenceProvince;
    private String birthProvinceSig;
    private String birthCommunOrStateUser;
    private String birthProvinceOrNationallyUser;
    private String nameUser;
    private String surnameUser;
    /**
     * The Date reference is kept as given, so changing that Date object elsewhere also changes
     * what this model returns.
     */
    private Date birthDayDateUser;
    /**
     * Three-state flags: null means the value was never set, which is distinct from false.
     */
    private Boolean userIsMan;
    private Boolean userIsAbroadState;
    private String fiscalCodeUser;
    private String operator;
    private Integer productId;
    private String documentNumberIdTxt;
    private Date expiryDate;
    private String number;
    private String email;
    private CustomerTypeByFiscalCodeEnum fiscalCodeTypeEnum;
    private String simRequestId;
    private String cadastralCode;
    /**
     * Consent flags are Boolean, so null means no answer recorded, and merge() treats it as a gap
     * to fill.
     */
    private Boolean commercialAssent;
    private Boolean habitsAssent;
    private Boolean gpsAssent;
    private Boolean thirdPartiesAssent;
    private String mVATNumber;
    /**
     * Amounts are boxed Floats that are stored as received; no totals or discounts are derived
     * from them in this class, and null means no amount was given.
     */
    private Float activationRechargeCost;
    private Float productActivationCost;
    private Float productDiscountActivationCost;
    private Float simCost;
    private Float extraCost;
    private Float renewalCost;
    private Float paymentAmountKiosk;
    private Float paymentAmount;
    private Float activationCost;
    /**
     * Positions are stored without any range check; null means no position was saved.
     */
    private Integer positionSpinnerProvinceOrNationality;
    private Integer positionSpinnerResidenceProvince;
    private StoreClusterItem storeSelected;
    private ActivationWhereEnum activationWhere;
    private Boolean canShowVoucherCode;
    private String voucherCode;

    /**
     * Offer grouping and display values; bundleId has only a private setter, so outside code sets
     * it through the builder.
     */
    private Integer typeGroupId;

    private String bundleId;

    private Float promoRenewalValue;

    private Integer promoGroupId;

    private String startGradient;

    private String endGradient;

    private String internationalMinutes;

    /**
     * No setter, builder method or constructor line writes this field, so in the code shown it
     * changes only through merge() copying a non-null value.
     */
    private Boolean isMNP;

    /**
     * Written through setSPID(), which ignores null, so once it holds true or false it can be
     * flipped but never cleared back to null.
     */
    private Boolean isSPID;

    /**
     * Primitive, so it defaults to false and is never null; merge() therefore never overwrites it.
     */
    private boolean  isEtnicOffer;

    private TariffInfo mostRecentEtnicOffer;

    /**
     * The is-getters return Boolean, so a condition such as if (model.isCommercialAssent()) throws
     * NullPointerException on unboxing when no value was set; comparing with Boolean.TRUE.equals
     * avoids that.
     */
    public Boolean isCommercialAssent() {
        return commercialAssent;
    }

    public Boolean isHabitsAssent() {
        return habitsAssent;
    }

    public Boolean isGpsAssent() {
        return gpsAssent;
    }

    public Boolean isThirdPartiesAssent() {
        return thirdPartiesAssent;
    }

    /**
     * The lower-case m after get matches the field name mVATNumber.
     */
    public String getmVATNumber() {
        return mVATNumber;
    }

    public Float getActivationRechargeCost() {
        return activationRechargeCost;
    }

    public Float getProductActivationCost() {
        return productActivationCost;
    }

    public Float getProductDiscountActivationCost (){
        return productDiscountActivationCost;
    }

    public Float getSimCost() {
        return simCost;
    }

    public Float getExtraCost() {
        return extraCost;
    }

    public Float getRenewalCost() {
        return renewalCost;
    }

    /**
     * Kiosk and general payment amounts are separate fields; neither is derived from the other or
     * from the cost fields.
     */
    public Float getPaymentAmountKiosk() {
        return paymentAmountKiosk;
    }

    public Float getPaymentAmount() {
        return paymentAmount;
    }

    public Float getActivationCost() {
        return activationCost;
    }

    /**
     * Returns the stored position or null; no bounds are enforced on the value.
     */
    public Integer getPositionSpinnerProvinceOrNationality() {
        return positionSpinnerProvinceOrNationality;
    }

    public Integer getPositionSpinnerResidenceProvince() {
        return positionSpinnerResidenceProvince;
    }

    public StoreClusterItem getStoreSelected() {
        return storeSelected;
    }

    public ActivationWhereEnum getActivationWhere() {
        return activationWhere;
    }

    /**
     * The flag and voucherCode are independent; a code can be stored while the flag is false or
     * null.
     */
    public Boolean getCanShowVoucherCode() {
        return canShowVoucherCode;
    }

    public String getVoucherCode() {
        return voucherCode;
    }

    public String getSimRequestId() {
        return simRequestId;
    }

    public ActivationTypeEnum getActivationType() {
        return activationType;
    }

    public CustomerTypeByFiscalCodeEnum getFiscalCodeTypeEnum() {
        return fiscalCodeTypeEnum;
    }

    public String getMgmCode() {
        return mgmCode;
    }

    public String getCodTrans() {
        return codTrans;
    }

    public String getResidenceProvinceSig() {
        return residenceProvinceSig;
    }

    public String getResidenceAddress() {
        return residenceAddress;
    }
    public String getNameUser() {
        return nameUser;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDataQuantity() {
        return dataQuantity;
    }

    public String getDataMeasure() {
        return dataMeasure;
    }

    public String getResidenceCity() {
        return residenceCity;
    }

    public String getResidenceZipCode() {
        return residenceZipCode;
    }

    public String getResidenceHouseNumber() {
        return residenceHouseNumber;
    }

    public String getResidenceProvince() {
        return residenceProvince;
    }

    public String getBirthProvinceSig() {
        return birthProvinceSig;
    }

    public String getBirthCommunOrStateUser() {
        return birthCommunOrStateUser;
    }

    public String getBirthProvinceOrNationallyUser() {
        return birthProvinceOrNationallyUser;
    }

    public String getSurnameUser() {
        return surnameUser;
    }

    public Date getBirthDayDateUser() {
        return birthDayDateUser;
    }

    /**
     * Returns null when no value was set, so callers must handle three outcomes, not two.
     */
    public Boolean isUserIsMan() {
        return userIsMan;
    }

    public Boolean isUserIsAbroadState() {
        return userIsAbroadState;
    }

    public String getFiscalCodeUser() {
        return fiscalCodeUser;
    }

    public String getOperator() {
        return operator;
    }

    public Integer getProductId() {
        return productId;
    }

    public String getDocumentNumberIdTxt() {
        return documentNumberIdTxt;
    }

    public Date getExpiryDate() {
        return expiryDate;
    }

    public String getNumber() {
        return number;
    }

    public String getEmail() {
        return email;
    }

    public DocumentIdTypeEnum getDocumentType() {
        return documentType;
    }

    public String getCadastralCode() {
        return cadastralCode;
    }

    public Integer getOloId() {
        return oloId;
    }

    public String getOloValue() {
        return oloValue;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public Long getMgmCampaignId() {
        return mgmCampaignId;
    }

    public Integer getTypeGroupId() {
        return typeGroupId;
    }

    public String getBundleId() {
        return bundleId;
    }

    public Float getPromoRenewalValue() {
        return promoRenewalValue;
    }

    public Integer getPromoGroupId() {
        return promoGroupId;
    }

    public String getStartGradient() {
        return startGradient;
    }

    public String getEndGradient() {
        return endGradient;
    }

    public String getInternationalMinutes() {
        return internationalMinutes;
    }

    public TariffInfo getMostRecentEtnicOffer() {
        return mostRecentEtnicOffer;
    }

    /**
     * Null only if no non-null value ever reached setSPID() or withIsSPID().
     */
    public Boolean isSPID() {
        return isSPID;
    }

    /**
     * Always reflects the field as left by merge(), since nothing else in the code shown assigns
     * it.
     */
    public Boolean isMNP() {
        return isMNP;
    }

    /**
     * Primitive return, so it yields false when the builder never called withIsEtnicOffer.
     */
    public boolean getIsEtnicOffer() {
        return isEtnicOffer;
    }

    /**
     * Reads the builder's private fields directly, which a nested class allows, and passes each
     * through the matching setter. Each setter writes a single field, so the order of the calls
     * does not matter. isMNP is not among them and stays null. The builder is not kept, so later
     * with-calls on it do not change this instance, although object values such as Dates stay
     * shared between the builder and the model.
     */
    private OffShelfSaveDataModel(OffShelfSaveDataModelBuilder builder) {
        setBirthProvinceSig(builder.birthProvinceSig);
        setResidenceProvinceSig(builder.residenceProvinceSig);
        setCustomerId(builder.customerId);
        setResidenceAddress(builder.residenceAddress);
        setResidenceCity(builder.residenceCity);
        setResidenceZipCode(builder.residenceZipCode);
        setResidenceHouseNumber(builder.residenceHouseNumber);
        setResidenceProvince(builder.residenceProvince);
        setBirthCommunOrStateUser(builder.birthCommunOrStateUser);
        setBirthProvinceOrNationallyUser(builder.birthProvinceOrNationallyUser);
        setNameUser(builder.nameUser);
        setSurnameUser(builder.surnameUser);
        setBirthDayDateUser(builder.birthDayDateUser);
        setUserIsMan(builder.userIsMan);
        setUserIsAbroadState(builder.userIsAbroadState);
        setFiscalCodeUser(builder.fiscalCodeUser);
        setOperator(builder.operator);
        setOloId(builder.oloId);
        setProductId(builder.productId);
        setDocumentType(builder.documentType);
        setDocumentNumberIdTxt(builder.documentNumberIdTxt);
        setExpiryDate(builder.expiryDate);
        setNumber(builder.number);
        setEmail(builder.email);
        setFiscalCodeTypeEnum(builder.fiscalCodeTypeEnum);
        setCodTrans(builder.codTrans);
        setCadastralCode(builder.cadastralCode);
        setCommercialAssent(builder.commercialAssent);
        setHabitsAssent(builder.habitsAssent);
        setGpsAssent(builder.gpsAssent);
        setThirdPartiesAssent(builder.thirdPartiesAssent);
        setmVATNumber(builder.mVATNumber);
        setPositionSpinnerProvinceOrNationality(builder.positionSpinnerProvinceOrNationality);
        setActivationRechargeCost(builder.activationRechargeCost);
        setPaymentAmount(builder.paymentAmount);
        setPaymentAmountKiosk(builder.paymentAmountKiosk);
        setActivationCost(builder.activationCost);
        setSimCost(builder.simCost);
        setExtraCost(builder.extraCost);
        setCurrency(builder.currency);
        setRenewalCost(builder.renewalCost);
        setDataQuantity(builder.dataQuantity);
        setDataMeasure(builder.dataMeasure);
        setProductActivationCost(builder.productActivationCost);
        setProductDiscountActivationCost(builder.productDiscountActivationCost);
        setOloValue(builder.oloValue);
        setPositionSpinnerResidenceProvince(builder.positionSpinnerResidenceProvince);
        setMgmCode(builder.mgmCode);
        setMgmCampaignId(builder.mgmCampaignId);
        setStoreSelected(builder.storeSelected);
        setSimRequestId(builder.simRequestId);
        setCanShowVoucherCode(builder.canShowVoucherCode);
        setVoucherCode(builder.voucherCode);
        setActivationType(builder.activationType);
        setActivationWhere(builder.activationWhere);
        setTypeGroupId(builder.typeGroupId);
        setPromoGroupId(builder.promoGroupId);
        setPromoRenewalValue(builder.promoRenewalValue);
        setBundleId(builder.bundleId);
        setStartGradient(builder.startGradient);
        setEndGradient(builder.endGradient);
        setInternationalMinutes(builder.internationalMinutes);
        setMostRecentEtnicOffer(builder.mostRecentEtnicOffer);
        // A null in the builder is ignored by setSPID(), which leaves the field at its default
        // null, the same result a plain assignment would give.
        setSPID(builder.isSPID);
        setIsEtnicOffer(builder.isEtnicOffer);
    }


    /**
     * Private, unlike the other setters, so after build() only merge() in the code shown can
     * change bundleId.
     */
    private void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    /**
     * Mirrors the model's fields; all start null except isEtnicOffer, which starts false. Each
     * with-method stores one value and returns this, so calls chain in any order, and calling the
     * same method twice keeps the last value. The builder is not reset by build(), so it can be
     * reused to produce further models with the same values.
     */
    public static final class OffShelfSaveDataModelBuilder {
        private String currency;
        private String dataQuantity;
        private String dataMeasure;
        private String oloValue;
        private Integer oloId;
        private String mgmCode;
        /**
         * The explicit null gives the same result as the default for a reference field.
         */
        private Long mgmCampaignId = null;
        private Boolean commercialAssent;
        private Boolean habitsAssent;
        private Boolean gpsAssent;
        private Boolean thirdPartiesAssent;
        private String mVATNumber;
        private String cadastralCode;
        private Float activationRechargeCost;
        private Float extraCost;
        private Float activationCost;
        private Float simCost;
        private Float paymentAmount;
        private Float paymentAmountKiosk;
        private Float productActivationCost;
        private Integer positionSpinnerProvinceOrNationality;
        private String simRequestId;
        private String codTrans;
        private String nameUser;
        private String surnameUser;
        private Boolean userIsMan;
        private Boolean userIsAbroadState;
        private String fiscalCodeUser;
        private String birthCommunOrStateUser;
        private String birthProvinceOrNationallyUser;
        private String birthProvinceSig;
        private Integer positionSpinnerResidenceProvince;
        private String residenceProvinceSig;
        private String residenceAddress;
        private String residenceCity;
        private String residenceZipCode;
        private String residenceHouseNumber;
        private Float productDiscountActivationCost;
        private String residenceProvince;
        private Float renewalCost;
        private String operator;
        private Integer typeGroupId;
        private Integer productId;
        private String documentNumberIdTxt;
        private Date expiryDate;
        private Date birthDayDateUser;
        private String number;
        private String email;
        private CustomerTypeByFiscalCodeEnum fiscalCodeTypeEnum;
        private ActivationTypeEnum activationType;
        private DocumentIdTypeEnum documentType;
        private String bundleId;
        private Float promoRenewalValue;
        private Integer promoGroupId;
        private Long customerId;
        private String startGradient;
        private String endGradient;
        private String internationalMinutes;
        private TariffInfo mostRecentEtnicOffer;
        private StoreClusterItem storeSelected;
        private ActivationWhereEnum activationWhere;
        private Boolean isSPID;
        /**
         * Primitive like the model's field, so an unset builder yields false.
         */
        private boolean isEtnicOffer;
        private Boolean canShowVoucherCode;
        private String voucherCode;

        public OffShelfSaveDataModelBuilder() {
        }

        /**
         * No validation or copying: the reference is stored as passed and null is accepted.
         */
        public OffShelfSaveDataModelBuilder withCommercialAssent(Boolean commercialAssent) {
            this.commercialAssent = commercialAssent;
            return this;
        }

        public OffShelfSaveDataModelBuilder withVoucherCode(String voucherCode) {
            this.voucherCode = voucherCode;
            return this;
        }

        public OffShelfSaveDataModelBuilder withCurrency(String currency) {
            this.currency = currency;
            return this;
        }

        public OffShelfSaveDataModelBuilder withCustomerId(Long customerId) {
            this.customerId = customerId;
            return this;
        }

        public OffShelfSaveDataModelBuilder withDataMeasure(String dataMeasure) {
            this.dataMeasure = dataMeasure;
            return this;
        }

        public OffShelfSaveDataModelBuilder withDataQuantity(String dataQuantity) {
            this.dataQuantity = dataQuantity;
            return this;
        }

        public OffShelfSaveDataModelBuilder withDocumentNumberIdTxt(String documentNumberIdTxt) {
            this.documentNumberIdTxt = documentNumberIdTxt;
            return this;
        }

        public OffShelfSaveDataModelBuilder withDocumentType(DocumentIdTypeEnum documentType) {
            this.documentType = documentType;
            return this;
        }

        public OffShelfSaveDataModelBuilder withEmail(String email) {
            this.email = email;
            return this;
        }

        public OffShelfSaveDataModelBuilder withEndGradient(String endGradient) {
            this.endGradient = endGradient;
            return this;
        }

        public OffShelfSaveDataModelBuilder withExpiryDate(Date expiryDate) {
            this.expiryDate = expiryDate;
            return this;
        }

        public OffShelfSaveDataModelBuilder withExtraCost(Float extraCost) {
            this.extraCost = extraCost;
            return this;
        }

        public OffShelfSaveDataModelBuilder withFiscalCodeTypeEnum(CustomerTypeByFiscalCodeEnum fiscalCodeTypeEnum) {
            this.fiscalCodeTypeEnum = fiscalCodeTypeEnum;
            return this;
        }

        public OffShelfSaveDataModelBuilder withFiscalCodeUser(String fiscalCodeUser) {
            this.fiscalCodeUser = fiscalCodeUser;
            return this;
        }

        public OffShelfSaveDataModelBuilder withGpsAssent(Boolean gpsAssent) {
            this.gpsAssent = gpsAssent;
            return this;
        }

        public OffShelfSaveDataModelBuilder withHabitsAssent(Boolean habitsAssent) {
            this.habitsAssent = habitsAssent;
            return this;
        }

        public OffShelfSaveDataModelBuilder withInternationalMinutes(String internationalMinutes) {
            this.internationalMinutes = internationalMinutes;
            return this;
        }

        /**
         * Takes a primitive, so this flag cannot be left unset by passing null.
         */
        public OffShelfSaveDataModelBuilder withIsEtnicOffer(boolean isEtnicOffer) {
            this.isEtnicOffer = isEtnicOffer;
            return this;
        }

        /**
         * A null argument is ignored, so withIsSPID(true) followed by withIsSPID(null) still
         * builds a model whose isSPID() returns true.
         */
        public OffShelfSaveDataModelBuilder withIsSPID(Boolean isSPID) {

            if (isSPID != null)
            this.isSPID = isSPID;

            return this;
        }

        public OffShelfSaveDataModelBuilder withMVATNumber(String mVATNumber) {
            this.mVATNumber = mVATNumber;
            return this;
        }

        public OffShelfSaveDataModelBuilder withMgmCampaignId(Long mgmCampaignId) {
            this.mgmCampaignId = mgmCampaignId;
            return this;
        }

        public OffShelfSaveDataModelBuilder withMgmCode(String mgmCode) {
            this.mgmCode = mgmCode;
            return this;
        }

        public OffShelfSaveDataModelBuilder withMostRecentEtnicOffer(TariffInfo mostRecentEtnicOffer) {
            this.mostRecentEtnicOffer = mostRecentEtnicOffer;
            return this;
        }

        public OffShelfSaveDataModelBuilder withNameUser(String nameUser) {
            this.nameUser = nameUser;
            return this;
        }

        public OffShelfSaveDataModelBuilder withNumber(String number) {
            this.number = number;
            return this;
        }

        public OffShelfSaveDataModelBuilder withOloId(Integer oloId) {
            this.oloId = oloId;
            return this;
        }

        public OffShelfSaveDataModelBuilder withOloValue(String oloValue) {
            this.oloValue = oloValue;
            return this;
        }

        public OffShelfSaveDataModelBuilder withCodTrans(String codTrans) {
            this.codTrans = codTrans;
            return this;
        }

        public OffShelfSaveDataModelBuilder withOperator(String operator) {
            this.operator = operator;
            return this;
        }

        public OffShelfSaveDataModelBuilder withPaymentAmount(Float paymentAmount) {
            this.paymentAmount = paymentAmount;
            return this;
        }

        public OffShelfSaveDataModelBuilder withPaymentAmountKiosk(Float paymentAmountKiosk) {
            this.paymentAmountKiosk = paymentAmountKiosk;
            return this;
        }

        public OffShelfSaveDataModelBuilder withPositionSpinnerProvinceOrNationality(Integer positionSpinnerProvinceOrNationality) {
            this.positionSpinnerProvinceOrNationality = positionSpinnerProvinceOrNationality;
            return this;
        }

        public OffShelfSaveDataModelBuilder withPositionSpinnerResidenceProvince(Integer positionSpinnerResidenceProvince) {
            this.positionSpinnerResidenceProvince = positionSpinnerResidenceProvince;
            return this;
        }

        public OffShelfSaveDataModelBuilder withProductActivationCost(Float productActivationCost) {
            this.productActivationCost = productActivationCost;
            return this;
        }

        public OffShelfSaveDataModelBuilder withProductDiscountActivationCost(Float productDiscountActivationCost) {
            this.productDiscountActivationCost = productDiscountActivationCost;
            return this;
        }

        public OffShelfSaveDataModelBuilder withProductId(Integer productId) {
            this.productId = productId;
            return this;
        }

        public OffShelfSaveDataModelBuilder withPromoGroupId(Integer promoGroupId) {
            this.promoGroupId = promoGroupId;
            return this;
        }

        public OffShelfSaveDataModelBuilder withPromoRenewalValue(Float promoRenewalValue) {
            this.promoRenewalValue = promoRenewalValue;
            return this;
        }

        public OffShelfSaveDataModelBuilder withRenewalCost(Float renewalCost) {
            this.renewalCost = renewalCost;
            return this;
        }

        public OffShelfSaveDataModelBuilder withResidenceAddress(String residenceAddress) {
            this.residenceAddress = residenceAddress;
            return this;
        }

        public OffShelfSaveDataModelBuilder withResidenceCity(String residenceCity) {
            this.residenceCity = residenceCity;
            return this;
        }

        public OffShelfSaveDataModelBuilder withResidenceHouseNumber(String residenceHouseNumber) {
            this.residenceHouseNumber = residenceHouseNumber;
            return this;
        }
        public OffShelfSaveDataModelBuilder withActivationCost(Float activationCost) {
            this.activationCost = activationCost;
            return this;
        }

        public OffShelfSaveDataModelBuilder withResidenceProvince(String residenceProvince) {
            this.residenceProvince = residenceProvince;
            return this;
        }

        public OffShelfSaveDataModelBuilder withActivationRechargeCost(Float activationRechargeCost) {
            this.activationRechargeCost = activationRechargeCost;
            return this;
        }

        public OffShelfSaveDataModelBuilder withResidenceProvinceSig(String residenceProvinceSig) {
            this.residenceProvinceSig = residenceProvinceSig;
            return this;
        }

        public OffShelfSaveDataModelBuilder withActivationType(ActivationTypeEnum activationType) {
            this.activationType = activationType;
            return this;
        }

        public OffShelfSaveDataModelBuilder withResidenceZipCode(String residenceZipCode) {
            this.residenceZipCode = residenceZipCode;
            return this;
        }

        public OffShelfSaveDataModelBuilder withActivationWhere(ActivationWhereEnum activationWhere) {
            this.activationWhere = activationWhere;
            return this;
        }

        public OffShelfSaveDataModelBuilder withSimCost(Float simCost) {
            this.simCost = simCost;
            return this;
        }

        public OffShelfSaveDataModelBuilder withBirthCommunOrStateUser(String birthCommunOrStateUser) {
            this.birthCommunOrStateUser = birthCommunOrStateUser;
            return this;
        }

        public OffShelfSaveDataModelBuilder withStartGradient(String startGradient) {
            this.startGradient = startGradient;
            return this;
        }

        public OffShelfSaveDataModelBuilder withBirthDayDateUser(Date birthDayDateUser) {
            this.birthDayDateUser = birthDayDateUser;
            return this;
        }

        public OffShelfSaveDataModelBuilder withSimRequestId(String simRequestId) {
            this.simRequestId = simRequestId;
            return this;
        }

        public OffShelfSaveDataModelBuilder withBirthProvinceOrNationallyUser(String birthProvinceOrNationallyUser) {
            this.birthProvinceOrNationallyUser = birthProvinceOrNationallyUser;
            return this;
        }

        public OffShelfSaveDataModelBuilder withStoreSelected(StoreClusterItem storeSelected) {
            this.storeSelected = storeSelected;
            return this;
        }

        public OffShelfSaveDataModelBuilder withBirthProvinceSig(String birthProvinceSig) {
            this.birthProvinceSig = birthProvinceSig;
            return this;
        }

        public OffShelfSaveDataModelBuilder withSurnameUser(String surnameUser) {
            this.surnameUser = surnameUser;
            return this;
        }

        /**
         * Each call creates a new model from the builder's current values; for example, two
         * build() calls with withProductId(7) set give two distinct models whose getProductId()
         * both return 7.
         */
        public OffShelfSaveDataModel build() {
            return new OffShelfSaveDataModel(this);
        }

        /**
         * Stored without validation, like the other consent values.
         */
        public OffShelfSaveDataModelBuilder withThirdPartiesAssent(Boolean thirdPartiesAssent) {
            this.thirdPartiesAssent = thirdPartiesAssent;
            return this;
        }

        public OffShelfSaveDataModelBuilder withBundleId(String bundleId) {
            this.bundleId = bundleId;
            return this;
        }

        public OffShelfSaveDataModelBuilder withTypeGroupId(Integer typeGroupId) {
            this.typeGroupId = typeGroupId;
            return this;
        }

        public OffShelfSaveDataModelBuilder withCadastralCode(String cadastralCode) {
            this.cadastralCode = cadastralCode;
            return this;
        }

        public OffShelfSaveDataModelBuilder withUserIsAbroadState(Boolean userIsAbroadState) {
            this.userIsAbroadState = userIsAbroadState;
            return this;
        }

        public OffShelfSaveDataModelBuilder withCanShowVoucherCode(Boolean canShowVoucherCode) {
            this.canShowVoucherCode = canShowVoucherCode;
            return this;
        }

        public OffShelfSaveDataModelBuilder withUserIsMan(Boolean userIsMan) {
            this.userIsMan = userIsMan;
            return this;
        }
    }

    /**
     * Fills gaps in this model from objToSave without overwriting anything already set. Fields are
     * matched by declared name, so a field added to this class joins the merge automatically. Only
     * fields that are null here and non-null in objToSave are copied; for example, if this
     * productId is null and the other is 7, it becomes 7, but a productId of 3 stays 3. Copied
     * objects are shared references, not duplicates.
     */
    public void merge(OffShelfSaveDataModel objToSave) {
        try {
            // getDeclaredFields() returns this class's own fields, private ones included, but not
            // those declared in superclasses.
            Field[] fields = getClass().getDeclaredFields();
            Field[] objToSaveFields;

            for (Field myField : fields) {
                // A null objToSave throws NullPointerException here; the outer catch logs it and
                // leaves this model unchanged. The array is fetched again on every outer pass, so
                // the cost grows with the square of the field count.
                objToSaveFields = objToSave.getClass().getDeclaredFields();
                for (Field objToSaveField : objToSaveFields) {
                    // Names are unique within one class, so at most one source field can match
                    // each field of this model.
                    if (myField.getName().equals(objToSaveField.getName())) {
                        // Makes the source field readable through reflection whatever its access
                        // modifier.
                        objToSaveField.setAccessible(true);
                        try {
                            // get() boxes the primitive isEtnicOffer to a non-null Boolean, so
                            // that field never passes the null test and is never overwritten. A
                            // Boolean false in objToSave is non-null and so does fill a null
                            // Boolean here.
                            if(myField.get(this) == null && objToSaveField.get(objToSave) != null)
                                myField.set(this, objToSaveField.get(objToSave));
                        } catch (Exception ex) {
                            // A failure on one field is logged and the loop goes on to the next
                            // field, so the fields merged before it keep their new values.
                            Log.e("OTSSaveMerger", ex.getStackTrace().toString());
                        }
                        // Stops scanning the source fields once the name has matched, whether or
                        // not the copy succeeded.
                        break;
                    }
                }
            }
        } catch (Exception ex) {
            // Catches failures outside the per-field handling, such as a null objToSave, so
            // merge() never throws to its caller.
            Log.e("OTSSaveMerger",ex.getStackTrace().toString());
        }
    }

    /**
     * The public setters assign the value directly, with no validation; passing null clears the
     * value, unlike setSPID().
     */
    public void setActivationCost(Float activationCost) {
        this.activationCost = activationCost;
    }

    public void setActivationRechargeCost(Float activationRechargeCost) {
        this.activationRechargeCost = activationRechargeCost;
    }

    public void setActivationType(ActivationTypeEnum activationType) {
        this.activationType = activationType;
    }

    public void setActivationWhere(ActivationWhereEnum activationWhere) {
        this.activationWhere = activationWhere;
    }

    public void setBirthCommunOrStateUser(String birthCommunOrStateUser) {
        this.birthCommunOrStateUser = birthCommunOrStateUser;
    }

    public void setBirthDayDateUser(Date birthDayDateUser) {
        this.birthDayDateUser = birthDayDateUser;
    }

    public void setBirthProvinceOrNationallyUser(String birthProvinceOrNationallyUser) {
        this.birthProvinceOrNationallyUser = birthProvinceOrNationallyUser;
    }

    public void setBirthProvinceSig(String birthProvinceSig) {
        this.birthProvinceSig = birthProvinceSig;
    }

    public void setCadastralCode(String cadastralCode) {
        this.cadastralCode = cadastralCode;
    }

    public void setCanShowVoucherCode(Boolean canShowVoucherCode) {
        this.canShowVoucherCode = canShowVoucherCode;
    }

    public void setCodTrans(String codTrans) {
        this.codTrans = codTrans;
    }

    public void setCommercialAssent(Boolean commercialAssent) {
        this.commercialAssent = commercialAssent;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * A null customerId makes the field a gap that a later merge() can fill from another model.
     */
    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public void setDataMeasure(String dataMeasure) {
        this.dataMeasure = dataMeasure;
    }

    public void setDataQuantity(String dataQuantity) {
        this.dataQuantity = dataQuantity;
    }

    public void setDocumentNumberIdTxt(String documentNumberIdTxt) {
        this.documentNumberIdTxt = documentNumberIdTxt;
    }

    public void setDocumentType(DocumentIdTypeEnum documentType) {
        this.documentType = documentType;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEndGradient(String endGradient) {
        this.endGradient = endGradient;
    }

    public void setExpiryDate(Date expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setExtraCost(Float extraCost) {
        this.extraCost = extraCost;
    }

    public void setFiscalCodeTypeEnum(CustomerTypeByFiscalCodeEnum fiscalCodeTypeEnum) {
        this.fiscalCodeTypeEnum = fiscalCodeTypeEnum;
    }

    public void setFiscalCodeUser(String fiscalCodeUser) {
        this.fiscalCodeUser = fiscalCodeUser;
    }

    public void setGpsAssent(Boolean gpsAssent) {
        this.gpsAssent = gpsAssent;
    }

    public void setHabitsAssent(Boolean habitsAssent) {
        this.habitsAssent = habitsAssent;
    }

    public void setInternationalMinutes(String internationalMinutes) {
        this.internationalMinutes = internationalMinutes;
    }

    /**
     * Primitive parameter, so this flag always holds true or false and merge() never replaces it.
     */
    public void setIsEtnicOffer(boolean isEtnicOffer) {
        this.isEtnicOffer = isEtnicOffer;
    }

    public void setMgmCampaignId(Long mgmCampaignId) {
        this.mgmCampaignId = mgmCampaignId;
    }

    public void setMgmCode(String mgmCode) {
        this.mgmCode = mgmCode;
    }

    public void setMostRecentEtnicOffer(TariffInfo mostRecentEtnicOffer) {
        this.mostRecentEtnicOffer = mostRecentEtnicOffer;
    }

    public void setNameUser(String nameUser) {
        this.nameUser = nameUser;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOloId(Integer oloId) {
        this.oloId = oloId;
    }

    public void setOloValue(String oloValue) {
        this.oloValue = oloValue;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setPaymentAmount(Float paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public void setPaymentAmountKiosk(Float paymentAmountKiosk) {
        this.paymentAmountKiosk = paymentAmountKiosk;
    }

    /**
     * No range check; an out-of-range position is stored as given.
     */
    public void setPositionSpinnerProvinceOrNationality(Integer positionSpinnerProvinceOrNationality) {
        this.positionSpinnerProvinceOrNationality = positionSpinnerProvinceOrNationality;
    }

    public void setPositionSpinnerResidenceProvince(Integer positionSpinnerResidenceProvince) {
        this.positionSpinnerResidenceProvince = positionSpinnerResidenceProvince;
    }

    public void setProductActivationCost(Float productActivationCost) {
        this.productActivationCost = productActivationCost;
    }

    public void setProductDiscountActivationCost(Float productDiscountActivationCost) {
        this.productDiscountActivationCost = productDiscountActivationCost;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public void setPromoGroupId(Integer promoGroupId) {
        this.promoGroupId = promoGroupId;
    }

    /**
     * Independent of renewalCost; neither value is derived from the other.
     */
    public void setPromoRenewalValue(Float promoRenewalValue) {
        this.promoRenewalValue = promoRenewalValue;
    }

    public void setRenewalCost(Float renewalCost) {
        this.renewalCost = renewalCost;
    }

    public void setResidenceAddress(String residenceAddress) {
        this.residenceAddress = residenceAddress;
    }

    public void setResidenceCity(String residenceCity) {
        this.residenceCity = residenceCity;
    }

    public void setResidenceHouseNumber(String residenceHouseNumber) {
        this.residenceHouseNumber = residenceHouseNumber;
    }

    public void setResidenceProvince(String residenceProvince) {
        this.residenceProvince = residenceProvince;
    }

    public void setResidenceProvinceSig(String residenceProvinceSig) {
        this.residenceProvinceSig = residenceProvinceSig;
    }

    public void setResidenceZipCode(String residenceZipCode) {
        this.residenceZipCode = residenceZipCode;
    }

    /**
     * Ignores null, so this setter can switch isSPID between true and false but cannot clear it.
     */
    public void setSPID(Boolean isSPID) {

        if (isSPID != null)
        this.isSPID = isSPID;
    }

    public void setSimCost(Float simCost) {
        this.simCost = simCost;
    }

    public void setSimRequestId(String simRequestId) {
        this.simRequestId = simRequestId;
    }

    public void setStartGradient(String startGradient) {
        this.startGradient = startGradient;
    }

    /**
     * Stores the reference itself, so later changes to the StoreClusterItem object show up through
     * getStoreSelected().
     */
    public void setStoreSelected(StoreClusterItem storeSelected) {
        this.storeSelected = storeSelected;
    }

    public void setSurnameUser(String surnameUser) {
        this.surnameUser = surnameUser;
    }

    public void setThirdPartiesAssent(Boolean thirdPartiesAssent) {
        this.thirdPartiesAssent = thirdPartiesAssent;
    }

    public void setTypeGroupId(Integer typeGroupId) {
        this.typeGroupId = typeGroupId;
    }

    public void setUserIsAbroadState(Boolean userIsAbroadState) {
        this.userIsAbroadState = userIsAbroadState;
    }

    public void setUserIsMan(Boolean userIsMan) {
        this.userIsMan = userIsMan;
    }

    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }

    /**
     * Named with a lower-case m to match the field mVATNumber and its getter; it assigns directly
     * like the other setters.
     */
    public void setmVATNumber(String mVATNumber) {
        this.mVATNumber = mVATNumber;
    }
}
