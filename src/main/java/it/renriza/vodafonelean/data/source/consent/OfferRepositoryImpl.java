/*
 * Wraps the offer query and offer management APIs and keeps a cache of the last catalog response
 * that most synchronous getters read. fetchOfferCatalog and fetchOfferByName fetch catalog info,
 * store its other products, active offer and promo list, then fetch the charge offer's detail and
 * merge the catalog values into it before caching the result as currentCatalog. The getters scan
 * the cached product list for the first entry with type code "0" or "9" and return null until a
 * catalog has loaded. fetchDashboardFlag, activateOffer and updateProducts read the cached active
 * offer, so one of those two catalog loads must complete before any of them is called.
 */
package it.renriza.vodafonelean.data.source.consent;

import android.util.Log;

import it.renriza.vodafonelean.data.account.AccountInfo;
import it.renriza.vodafonelean.data.account.AccountSession;
import it.renriza.vodafonelean.data.account.HoPlusAndHoScapStatusEnum;
import it.renriza.vodafonelean.data.offer.Offer;
import it.renriza.vodafonelean.data.offer.ProductInfo;
import it.renriza.vodafonelean.data.offer.OfferBundle;
import it.renriza.vodafonelean.data.offer.OfferGroup;
import it.renriza.vodafonelean.data.offer.OfferInfo;
import it.renriza.vodafonelean.data.offer.OfferSummary;
import it.renriza.vodafonelean.data.offer.TariffInfo;
import it.renriza.vodafonelean.data.source.DtoMapper;
import it.renriza.vodafonelean.data.source.active_offer.dto.request.ChangeOfferServiceRequestDTO;
import it.renriza.vodafonelean.data.source.active_offer.dto.request.ManageActivateDeactivateRequestDTO;
import it.renriza.vodafonelean.data.source.active_offer.dto.request.ProductRequestDTO;
import it.renriza.vodafonelean.data.source.active_offer.dto.request.RestartOfferRequestDTO;
import it.renriza.vodafonelean.data.source.active_offer.dto.response.ActiveOfferDTO;
import it.renriza.vodafonelean.data.source.active_offer.dto.response.CatalogInfoActivationResponseDTO;
import it.renriza.vodafonelean.data.source.active_offer.dto.response.OfferDetailResponseDTO;
import it.renriza.vodafonelean.data.source.active_offer.dto.response.OfferListDTO;
import it.renriza.vodafonelean.data.source.active_offer.dto.response.OfferListResponseDTO;
import it.renriza.vodafonelean.data.source.active_offer.dto.response.OtherProductsDTO;
import it.renriza.vodafonelean.data.source.active_offer.dto.response.ProductListDTO;
import it.renriza.vodafonelean.data.source.active_offer.dto.response.PromoDTO;
import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;
import it.renriza.vodafonelean.data.source.base.dto.request.PhoneNumberRequestDTO;
import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;
import it.renriza.vodafonelean.data.source.location.RoamingLocation;
import it.renriza.vodafonelean.data.source.location.request.CountryCheckRequestDTO;
import it.renriza.vodafonelean.data.source.location.response.CountryListResponseDTO;
import it.renriza.vodafonelean.data.source.location.response.RoamingResultDTO;
import it.renriza.vodafonelean.data.source.location.response.RoamingResponseDTO;
import it.renriza.vodafonelean.util.DateUtils;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class OfferRepositoryImpl implements OfferDataSource {
    private AccountSession session;
    /**
     * Used only by fetchOfferById and fetchOffersBatch, for offer detail and the dated offer list.
     */
    private OfferApi queryService;
    /**
     * Carries every other remote call: catalog info, activation changes, offer change, restart and
     * the roaming requests.
     */
    private OfferManagementApi commandService;
    private DtoMapper<OfferDetailResponseDTO, Offer> offerDetailConverter;
    private DtoMapper<CatalogInfoActivationResponseDTO, OfferGroup> catalogConverter;
    /**
     * Refreshed by all four catalog fetches from the first product of the response's active offer;
     * getPromoList returns whatever the latest of them stored, or null before any has run.
     */
    private List<PromoDTO> promoList;
    /**
     * Set only by fetchOfferCatalog and fetchOfferByName; every type-code lookup below checks it
     * for null first and then returns null.
     */
    private OtherProductsDTO otherProducts;
    /**
     * Holds the catalog group only after its charge has been replaced by the merged detail offer;
     * getStartDate reads its charge.
     */
    private OfferGroup currentCatalog;
    /**
     * Set together with otherProducts; fetchDashboardFlag, activateOffer and updateProducts
     * dereference it without a null check.
     */
    private ActiveOfferDTO activeOffer;

    public OfferRepositoryImpl(OfferApi queryService, OfferManagementApi commandService, DtoMapper<OfferDetailResponseDTO, Offer> offerDetailConverter, DtoMapper<CatalogInfoActivationResponseDTO, OfferGroup> catalogConverter, AccountSession session) {
        this.queryService = queryService;
        this.commandService = commandService;
        this.offerDetailConverter = offerDetailConverter;
        this.catalogConverter = catalogConverter;
        this.session = session;
    }

    /**
     * Stops at the first product of the given type that has a date, returning its requested
     * renewal deactivation date when present. Otherwise it returns the next renewal date, moved
     * one month later only when executed renewals is exactly 0. A null renewal count leaves the
     * date unchanged. A matching product with neither date does not end the search, so later
     * products of the same type are still checked. Example: next renewal 10 March with 0 executed
     * renewals gives the result of DateUtils.addOneMonth on that date; with 2 renewals it gives 10
     * March.
     */
    private Date findRenewalDate(String productType) {
        if (otherProducts != null) {
            for (ProductListDTO product : otherProducts.getProductList()) {
                if (product.getType().equals(productType)) {
                    if (product.getRequestedRenewalDeactivationDate() != null) {
                        return product.getRequestedRenewalDeactivationDate();
                    }
                    Date nextRenewalDate = product.getNextRenewalDate();
                    if (nextRenewalDate != null) {
                        Integer executedRenewals = product.getExecutedRenewals();
                        if (executedRenewals != null && executedRenewals == 0) {
                            return DateUtils.addOneMonth(nextRenewalDate);
                        }
                        return nextRenewalDate;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Linear scan returning the first entry whose id equals productId by Long value, or null when
     * none matches.
     */
    private OfferListDTO findOfferById(List<OfferListDTO> sourceList, Long productId) {
        OfferListDTO result = null;
        for (OfferListDTO offer : sourceList) {
            if (offer.getIdOffer().equals(productId)) {
                result = offer;
                break;
            }
        }
        return result;
    }

    // Copies the offer details onto the tariff info
    static TariffInfo copyOfferToTariff(TariffInfo tariffInfo, Offer offer) {
        tariffInfo.setName(offer.getName());
        tariffInfo.setDescription(offer.getDescription());
        // OfferDetailMapper keeps cost, data, sms, data unit and duration in the priority,
        // category, productCode, label and shortDescription slots of the offer.
        tariffInfo.setCreditAmount(offer.getPriority());
        tariffInfo.setCategory(offer.getCategory());
        tariffInfo.setShortName(offer.getName());
        tariffInfo.setBrand(offer.getProductCode());
        tariffInfo.setSubtitle(offer.getLabel());
        tariffInfo.setSubType(offer.getShortDescription());
        tariffInfo.setImageUrl(offer.getImageUrl());
        tariffInfo.setDetail(offer.getTerms());
        // sim cost, extra cost, type group, gradients and international minutes (OfferDetailMapper's slots)
        tariffInfo.setSimCost(offer.getMinRate());
        tariffInfo.setExtraCost(offer.getMaxRate());
        tariffInfo.setTypeGroupId(offer.getDisplayOrder());
        tariffInfo.setStartGradient(offer.getSummary());
        tariffInfo.setEndGradient(offer.getNote());
        tariffInfo.setInternationalMinutes(offer.getExternalRef());
        return tariffInfo;
    }

    /**
     * Mutates and returns destination. It keeps destination's own values for every field not
     * listed here, so the merged offer is the fetched detail plus these catalog fields.
     */
    private Offer copyOfferData(Offer destination, Offer source) {
        destination.setStartDate(source.getStartDate());
        destination.setStartDate(source.getStartDate());
        // ActiveOfferMapper keeps renewal cost, discounted costs, next renewal date, executed
        // renewals, renewal frequency and product type in these slots of the catalog offer.
        destination.setBaseRate(source.getBaseRate());
        destination.setRate(source.getRate());
        destination.setAmount(source.getAmount());
        destination.setStatus(source.getStatus());
        destination.setExpiryDate(source.getExpiryDate());
        destination.setCurrentQuantity(source.getCurrentQuantity());
        destination.setCurrency(source.getCurrency());
        destination.setChannel(source.getChannel());
        destination.setExtra(source.getExtra());
        destination.setPromoCode(source.getPromoCode());
        return destination;
    }

    /**
     * Converts the first product of the given type into a status from its raw status and requested
     * renewal deactivation date. It returns null when no catalog is cached or no product has that
     * type.
     */
    private HoPlusAndHoScapStatusEnum getStatusForType(String type) {
        HoPlusAndHoScapStatusEnum result = null;
        if (otherProducts != null) {
            for (ProductListDTO product : otherProducts.getProductList()) {
                if (product.getType().equals(type)) {
                    result = HoPlusAndHoScapStatusEnum.getEnum(product.getStatus(), product.getRequestedRenewalDeactivationDate());
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Sends a single product entry, id "41" with operation "D", together with the active offer's
     * tariff plan for the selected number. It emits true only when the response status is "OK".
     */
    @Override
    public Observable<Boolean> fetchDashboardFlag() {
        AccountInfo account = AccountSession.getCurrentAccount();
        List<ProductRequestDTO> products = new LinkedList<>();
        products.add(new ProductRequestDTO.Builder().operation("D").productId("41").build());
        // The tariff plan id is sent as a string, or as null when the active offer has no tariff
        // plan or the plan has no id.
        String tariffPlan = activeOffer.getTariffPlan() != null && activeOffer.getTariffPlan().getTariffPlanId() != null ?
                activeOffer.getTariffPlan().getTariffPlanId().toString() : null;
        ManageActivateDeactivateRequestDTO request = new ManageActivateDeactivateRequestDTO.Builder()
                .phoneNumber(account.getSelectedPhoneNumber().getPhoneNumber())
                .products(products)
                .tariffPlanId(tariffPlan)
                .build();
        return commandService.manageActivation(request).map(new Function<BaseResponseDTO, Boolean>() {
            @Override
            public Boolean apply(BaseResponseDTO response) {
                // Compares against "OK" case-sensitively; any other status maps to false, while a
                // failed call reaches the subscriber as an Observable error.
                return response.getOperationStatus().getStatus().equals("OK");
            }
        });
    }

    /**
     * Reads the first type "9" product and picks its cost by the type "9" status. The five
     * in-force states (ACTIVATED, ACTIVE_BUT_REQUEST_DEACTIVATION, IN_DEACTIVATION, GRACE_PERIOD,
     * IN_ACTIVATION) give the next renewal cost. Any other status, including null, gives the
     * discounted renewal cost when set, else the plain renewal cost. Example: null status,
     * discount 4.99 and renewal 6.99 returns 4.99.
     */
    @Override
    public Float getCreditLimit() {
        Float result = null;
        if (otherProducts != null) {
            for (ProductListDTO product : otherProducts.getProductList()) {
                if (product.getType().equals("9")) {
                    HoPlusAndHoScapStatusEnum status = getSubscriptionStatus();
                    if (HoPlusAndHoScapStatusEnum.ACTIVATED.equals(status) || HoPlusAndHoScapStatusEnum.ACTIVE_BUT_REQUEST_DEACTIVATION.equals(status) || HoPlusAndHoScapStatusEnum.IN_DEACTIVATION.equals(status) || HoPlusAndHoScapStatusEnum.GRACE_PERIOD.equals(status) || HoPlusAndHoScapStatusEnum.IN_ACTIVATION.equals(status)) {
                        result = product.getNextRenewalCost();
                    } else if (product.getDiscountRenewalCost() != null) {
                        result = product.getDiscountRenewalCost();
                    }
                    else {
                        result = product.getRenewalCost();
                    }
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Status of the first type "0" product, or null when none is cached.
     */
    @Override
    public HoPlusAndHoScapStatusEnum getScapStatus() {
        return getStatusForType("0");
    }

    /**
     * Returns the raw DTO of the first type "9" product rather than a mapped model.
     */
    @Override
    public ProductListDTO getHoPlusProduct() {
        ProductListDTO result = null;
        if (otherProducts != null) {
            for (ProductListDTO product : otherProducts.getProductList()) {
                if (product.getType().equals("9")) {
                    result = product;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Null until a fetchOfferCatalog or fetchOfferByName call has completed both its requests.
     */
    @Override
    public Date getStartDate() {
        return currentCatalog != null ? currentCatalog.getCharge().getStartDate() : null;
    }

    /**
     * First type "0" product's activation cost, preferring the discounted value; getMaxAmount
     * applies the same rule to type "9".
     */
    @Override
    public Float getAmountTotal() {
        Float result = null;
        if (otherProducts != null) {
            for (ProductListDTO product : otherProducts.getProductList()) {
                if (product.getType().equals("0")) {
                    if (product.getDiscountActivationCost() != null) {
                        result = product.getDiscountActivationCost();
                    } else {
                        result = product.getActivationCost();
                    }
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Requested renewal deactivation date of the first type "0" product, returned as stored with
     * no renewal adjustment.
     */
    @Override
    public Date getEndDate() {
        Date result = null;
        if (otherProducts != null) {
            for (ProductListDTO product : otherProducts.getProductList()) {
                if (product.getType().equals("0")) {
                    result = product.getRequestedRenewalDeactivationDate();
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Same discounted-first choice as getAmountTotal, applied to the first type "9" product.
     */
    @Override
    public Float getMaxAmount() {
        Float result = null;
        if (otherProducts != null) {
            for (ProductListDTO product : otherProducts.getProductList()) {
                if (product.getType().equals("9")) {
                    if (product.getDiscountActivationCost() != null) {
                        result = product.getDiscountActivationCost();
                    } else {
                        result = product.getActivationCost();
                    }
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Raw next renewal date of the type "9" product; getCreatedDate reads the same product through
     * findRenewalDate's deactivation and one-month adjustments.
     */
    @Override
    public Date getExpiryDate() {
        Date result = null;
        if (otherProducts != null) {
            for (ProductListDTO product : otherProducts.getProductList()) {
                if (product.getType().equals("9")) {
                    result = product.getNextRenewalDate();
                    break;
                }
            }
        }
        return result;
    }

    /**
     * The start time is taken when the Observable is built, not when it is subscribed, so the
     * logged milliseconds include any delay before subscription. The detail response is converted
     * with offerDetailConverter.
     */
    @Override
    public Observable<Offer> fetchOfferById(Long productId) {
        final long startTime = System.currentTimeMillis();
        return queryService.getOfferDetail(productId.toString()).map(new Function<OfferDetailResponseDTO, Offer>() {
            @Override
            public Offer apply(OfferDetailResponseDTO response) {
                Log.d("CAPTURE_offer", Long.toString(System.currentTimeMillis() - startTime));
                return offerDetailConverter.dto2Model(response);
            }
        });
    }

    /**
     * Product id of the first product whose type equals productType, or null.
     */
    @Override
    public Long parseOfferId(String productType) {
        Long result = null;
        if (otherProducts != null) {
            for (ProductListDTO product : otherProducts.getProductList()) {
                if (product.getType().equals(productType)) {
                    result = product.getProductId();
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Adjusted renewal date of the type "0" product, computed by findRenewalDate.
     */
    @Override
    public Date getLastUpdated() {
        return findRenewalDate("0");
    }

    /**
     * Replaces the first product of the cached active offer with the summary's offer id. The push
     * and ribbon flags come from the summary's enabled and selected values. The response body is
     * ignored: any successful response emits true, and a failed call surfaces as an Observable
     * error.
     */
    @Override
    public Observable<Boolean> activateOffer(OfferSummary offer) {
        AccountInfo account = AccountSession.getCurrentAccount();
        Long oldProductId = activeOffer.getProductList().get(0).getProductId();
        Long newProductId = offer.getOfferId();
        ChangeOfferServiceRequestDTO request = new ChangeOfferServiceRequestDTO.Builder()
                .customerId(account.getCustomerId())
                .phoneNumber(account.getSelectedPhoneNumber().getPhoneNumber())
                .activeProductId(oldProductId)
                .newProductId(newProductId)
                .pushChangeOffer(offer.getEnabled())
                .ribbonChangeOffer(offer.getSelected())
                .build();
        return commandService.changeOffer(request).map(new Function<BaseResponseDTO, Boolean>() {
            @Override
            public Boolean apply(BaseResponseDTO response) {
                return Boolean.TRUE;
            }
        });
    }

    /**
     * Fetches the full offer list for the current date and keeps only the input offers found in
     * it, in input order. Example: inputs with ids 5, 7 and 9 against a response containing 7 and
     * 9 yield two summaries, 7 then 9. Each result mixes response values with the discount,
     * priority, rate and other fields carried over from the input summary.
     */
    @Override
    public Observable<List<OfferSummary>> fetchOffersBatch(final List<OfferSummary> offers) {
        return queryService.getOfferList(new Date()).map(new Function<OfferListResponseDTO, List<OfferSummary>>() {
            @Override
            public List<OfferSummary> apply(OfferListResponseDTO response) {
                List<OfferSummary> offerList = new LinkedList<>();
                // A null list in the response yields an empty result rather than an error.
                if (response.getOfferList() != null) {
                    for (OfferSummary offer : offers) {
                        OfferListDTO offerResponse = findOfferById(response.getOfferList(), offer.getOfferId());
                        if (offerResponse != null) {
                            OfferSummary.Builder builder = new OfferSummary.Builder();
                            builder.withOfferId(offerResponse.getIdOffer());
                            builder.withDiscount(offer.getDiscount());
                            builder.withPriority(offer.getPriority());
                            // Response values go into differently named builder slots: currency
                            // into short description, data into category, data unit into label,
                            // duration into extra info, minutes into name and sms into code.
                            builder.withShortDescription(offerResponse.getCurrency());
                            builder.withCategory(offerResponse.getData());
                            builder.withLabel(offerResponse.getDataUnit());
                            builder.withExtraInfo(offerResponse.getDurationOffer());
                            builder.withName(offerResponse.getMinutes());
                            builder.withCode(offerResponse.getSms());
                            builder.withSummary(offerResponse.getStartGradient());
                            builder.withNote(offerResponse.getEndGradient());
                            builder.withTerms(offerResponse.getCustomerMessage());
                            builder.withRate(offer.getRate());
                            builder.withTag(offer.getTag());
                            builder.withKeyword(offer.getKeyword());
                            builder.withType(offer.getType());
                            builder.withSubtype(offer.getSubtype());
                            builder.withCount(offer.getCount());
                            builder.withAltName(offer.getAltName());
                            offerList.add(builder.build());
                        }
                    }
                }
                return offerList;
            }
        });
    }

    /**
     * The boolean from updateProducts is not checked, so the page with flow id 30 is fetched after
     * a false result too. An error from updateProducts ends the chain before that fetch.
     */
    @Override
    public Observable<OfferGroup> fetchOfferOptions(List<ProductInfo> selectionOfferList, String phoneNumber) {
        return updateProducts(selectionOfferList).flatMap(new Function<Boolean, ObservableSource<OfferGroup>>() {
            @Override
            public ObservableSource<OfferGroup> apply(Boolean result) {
                return fetchOfferPage(30).map(new Function<OfferGroup, OfferGroup>() {
                    @Override
                    public OfferGroup apply(OfferGroup offerGroup) {
                        return offerGroup;
                    }
                });
            }
        });
    }

    /**
     * Builds one bundle per roaming result, and every bundle carries the same threshold taken from
     * the whole response. A null response or a null or empty result list yields an empty list.
     */
    @Override
    public Observable<List<OfferBundle>> fetchPricesForOffer(CountryCheckRequestDTO request) {
        return commandService.getRoamingPrices(request).map(new Function<RoamingResponseDTO, List<OfferBundle>>() {
            @Override
            public List<OfferBundle> apply(RoamingResponseDTO response) {
                List<OfferBundle> result = new LinkedList<>();
                if (response != null && response.getRoamingResultList() != null && !response.getRoamingResultList().isEmpty()) {
                    for (RoamingResultDTO source : response.getRoamingResultList()) {
                        OfferBundle.OfferBundleBuilder builder = new OfferBundle.OfferBundleBuilder();
                        builder.setProducts(source.getCostList());
                        builder.setDescriptor(source.getLocation());
                        builder.setLabels(source.getUeCountryList());
                        builder.setPrice(response.toRoamingThreshold());
                        result.add(builder.build());
                    }
                }
                return result;
            }
        });
    }

    /**
     * Uses the type "0" status and counts four states as active; IN_ACTIVATION is excluded, unlike
     * the five-state check in getBalance.
     */
    @Override
    public boolean isOfferActive() {
        HoPlusAndHoScapStatusEnum status = getScapStatus();
        return HoPlusAndHoScapStatusEnum.ACTIVATED.equals(status) || HoPlusAndHoScapStatusEnum.ACTIVE_BUT_REQUEST_DEACTIVATION.equals(status) || HoPlusAndHoScapStatusEnum.IN_DEACTIVATION.equals(status) || HoPlusAndHoScapStatusEnum.GRACE_PERIOD.equals(status);
    }

    /**
     * Fetches the detail of offerId and maps the converted offer through OfferUpdateFunction built
     * around the given tariffInfo.
     */
    @Override
    public Observable<TariffInfo> updateOffer(Long offerId, TariffInfo tariffInfo) {
        return fetchOfferById(offerId).map(new OfferUpdateFunction(tariffInfo));
    }

    /**
     * Description of the first type "9" product; getDisplayName reads the same field from type
     * "0".
     */
    @Override
    public String getOfferStatus() {
        String result = null;
        if (otherProducts != null) {
            for (ProductListDTO product : otherProducts.getProductList()) {
                if (product.getType().equals("9")) {
                    result = product.getDescription();
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Falls back to an empty phone number when there is no current account or no selected number.
     * Two requests run in sequence: catalog info, then the detail of the catalog's charge offer.
     * The cached products, active offer and promo list are stored as soon as the first response
     * arrives, so a failed detail request leaves them updated while currentCatalog keeps its
     * previous value.
     */
    @Override
    public Observable<OfferGroup> fetchOfferCatalog() {
        String phoneNumber = AccountSession.getCurrentAccount() != null && AccountSession.getCurrentAccount().getSelectedPhoneNumber() != null
                ? AccountSession.getCurrentAccount().getSelectedPhoneNumber().getPhoneNumber() : "";
        PhoneNumberRequestDTO request = new PhoneNumberRequestDTO.Builder<>()
                .phoneNumber(phoneNumber)
                .build();
        final long startTime = System.currentTimeMillis();
        return commandService.getCatalogInfo(request).flatMap(new Function<CatalogInfoActivationResponseDTO, ObservableSource<OfferGroup>>() {
            @Override
            public ObservableSource<OfferGroup> apply(CatalogInfoActivationResponseDTO response) {
                Log.d("CAPTURE_catInfoAct", Long.toString(System.currentTimeMillis() - startTime));
                otherProducts = response.getOtherProducts();
                activeOffer = response.getActiveOffer();
                // Reads the promo list from the first product of the active offer, which must have
                // at least one product.
                promoList = response.getActiveOffer().getProductList().get(0).getPromoList();
                final OfferGroup offerGroup = catalogConverter.dto2Model(response);
                final Offer offer = offerGroup.getCharge();
                final Long offerId = offer.getOfferId();
                return fetchOfferById(offerId).map(new Function<Offer, OfferGroup>() {
                    @Override
                    public OfferGroup apply(Offer fetchedOffer) {
                        // Catalog values overwrite the detail's values for the copied fields, then
                        // the merged detail replaces the group's charge.
                        copyOfferData(fetchedOffer, offer);
                        offerGroup.setCharge(fetchedOffer);
                        currentCatalog = offerGroup;
                        return offerGroup;
                    }
                });
            }
        });
    }

    /**
     * Counts only ACTIVATED, IN_DEACTIVATION and GRACE_PERIOD of the type "9" status;
     * ACTIVE_BUT_REQUEST_DEACTIVATION and IN_ACTIVATION return false.
     */
    @Override
    public boolean isTutorialDone() {
        HoPlusAndHoScapStatusEnum status = getSubscriptionStatus();
        return HoPlusAndHoScapStatusEnum.ACTIVATED.equals(status) || HoPlusAndHoScapStatusEnum.IN_DEACTIVATION.equals(status) || HoPlusAndHoScapStatusEnum.GRACE_PERIOD.equals(status);
    }

    /**
     * Sends an empty base request and turns each non-null location into an OfferInfo: gps code
     * into offer code, name into offer name, id into valid-until and area into description. Null
     * entries are skipped, and a null list gives an empty result.
     */
    @Override
    public Observable<List<OfferInfo>> fetchOfferHistory() {
        BaseRequestDTO request = new BaseRequestDTO();
        return commandService.getRoamingCountries(request).map(new Function<CountryListResponseDTO, List<OfferInfo>>() {
            @Override
            public List<OfferInfo> apply(CountryListResponseDTO response) {
                List<OfferInfo> result = new LinkedList<>();
                if (response.getCountries() != null) {
                    for (RoamingLocation source : response.getCountries()) {
                        if (source != null) {
                            OfferInfo.OfferInfoBuilder builder = new OfferInfo.OfferInfoBuilder();
                            builder.setOfferCode(source.getGpsCode());
                            builder.setOfferName(source.getName());
                            builder.setValidUntil(source.getId());
                            builder.setDescription(source.getArea());
                            result.add(builder.build());
                        }
                    }
                }
                return result;
            }
        });
    }

    /**
     * A single catalog request carrying a flow id. It refreshes only promoList and leaves
     * otherProducts, activeOffer and currentCatalog untouched, and it does not fetch or merge the
     * charge offer's detail.
     */
    @Override
    public Observable<OfferGroup> fetchOfferPage(int flowId) {
        String phoneNumber = AccountSession.getCurrentAccount() != null && AccountSession.getCurrentAccount().getSelectedPhoneNumber() != null
                ? AccountSession.getCurrentAccount().getSelectedPhoneNumber().getPhoneNumber() : "";
        PhoneNumberRequestDTO request = new PhoneNumberRequestDTO.Builder<>()
                .phoneNumber(phoneNumber)
                .flowId(flowId)
                .build();
        final long startTime = System.currentTimeMillis();
        return commandService.getCatalogInfo(request).map(new Function<CatalogInfoActivationResponseDTO, OfferGroup>() {
            @Override
            public OfferGroup apply(CatalogInfoActivationResponseDTO response) {
                Log.d("CAPTURE_catInfoAct", Long.toString(System.currentTimeMillis() - startTime));
                promoList = response.getActiveOffer().getProductList().get(0).getPromoList();
                return catalogConverter.dto2Model(response);
            }
        });
    }

    @Override
    public List<PromoDTO> getPromoList() {
        return promoList;
    }

    /**
     * Description of the first type "0" product, or null before a catalog load.
     */
    @Override
    public String getDisplayName() {
        String result = null;
        if (otherProducts != null) {
            for (ProductListDTO product : otherProducts.getProductList()) {
                if (product.getType().equals("0")) {
                    result = product.getDescription();
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Same two-step load and caching as fetchOfferCatalog, but for the given phone number instead
     * of the current account's selected number.
     */
    @Override
    public Observable<OfferGroup> fetchOfferByName(String phoneNumber) {
        PhoneNumberRequestDTO request = new PhoneNumberRequestDTO.Builder<>()
                .phoneNumber(phoneNumber)
                .build();
        final long startTime = System.currentTimeMillis();
        return commandService.getCatalogInfo(request).flatMap(new Function<CatalogInfoActivationResponseDTO, ObservableSource<OfferGroup>>() {
            @Override
            public ObservableSource<OfferGroup> apply(CatalogInfoActivationResponseDTO response) {
                Log.d("CAPTURE_catInfoAct", Long.toString(System.currentTimeMillis() - startTime));
                otherProducts = response.getOtherProducts();
                activeOffer = response.getActiveOffer();
                promoList = response.getActiveOffer().getProductList().get(0).getPromoList();
                final OfferGroup offerGroup = catalogConverter.dto2Model(response);
                final Offer offer = offerGroup.getCharge();
                final Long offerId = offer.getOfferId();
                return fetchOfferById(offerId).map(new Function<Offer, OfferGroup>() {
                    @Override
                    public OfferGroup apply(Offer fetchedOffer) {
                        copyOfferData(fetchedOffer, offer);
                        offerGroup.setCharge(fetchedOffer);
                        currentCatalog = offerGroup;
                        return offerGroup;
                    }
                });
            }
        });
    }

    /**
     * Needs a current account for the customer id. Any successful response emits true, and
     * failures surface as Observable errors.
     */
    @Override
    public Observable<Boolean> validateOfferChange(Offer offer, String phoneNumber) {
        AccountInfo account = AccountSession.getCurrentAccount();
        RestartOfferRequestDTO request = new RestartOfferRequestDTO.Builder()
                .phoneNumber(phoneNumber)
                .customerId(account.getCustomerId())
                .productId(offer.getOfferId())
                .build();
        return commandService.restartOffer(request).map(new Function<BaseResponseDTO, Boolean>() {
            @Override
            public Boolean apply(BaseResponseDTO response) {
                return Boolean.TRUE;
            }
        });
    }

    /**
     * Builds the request from the given string with no flow id, then converts the response. Like
     * fetchOfferPage, it refreshes only promoList.
     */
    @Override
    public Observable<OfferGroup> fetchOfferCategory(String category) {
        PhoneNumberRequestDTO request = new PhoneNumberRequestDTO.Builder<>()
                .phoneNumber(category)
                .build();
        final long startTime = System.currentTimeMillis();
        return commandService.getCatalogInfo(request).map(new Function<CatalogInfoActivationResponseDTO, OfferGroup>() {
            @Override
            public OfferGroup apply(CatalogInfoActivationResponseDTO response) {
                Log.d("CAPTURE_catInfoAct", Long.toString(System.currentTimeMillis() - startTime));
                promoList = response.getActiveOffer().getProductList().get(0).getPromoList();
                return catalogConverter.dto2Model(response);
            }
        });
    }

    /**
     * Adjusted renewal date of the type "9" product, computed by findRenewalDate.
     */
    @Override
    public Date getCreatedDate() {
        return findRenewalDate("9");
    }

    /**
     * Product id of the first type "0" product; equivalent to parseOfferId("0").
     */
    @Override
    public Long getOfferId() {
        Long result = null;
        if (otherProducts != null) {
            for (ProductListDTO product : otherProducts.getProductList()) {
                if (product.getType().equals("0")) {
                    result = product.getProductId();
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Same cost rule as getCreditLimit, applied to the first type "0" product with the type "0"
     * status: in-force states give the next renewal cost, others the discounted renewal cost, else
     * the renewal cost.
     */
    @Override
    public Float getBalance() {
        Float result = null;
        if (otherProducts != null) {
            for (ProductListDTO product : otherProducts.getProductList()) {
                if (product.getType().equals("0")) {
                    HoPlusAndHoScapStatusEnum status = getScapStatus();
                    if (HoPlusAndHoScapStatusEnum.ACTIVATED.equals(status) || HoPlusAndHoScapStatusEnum.ACTIVE_BUT_REQUEST_DEACTIVATION.equals(status) || HoPlusAndHoScapStatusEnum.IN_DEACTIVATION.equals(status) || HoPlusAndHoScapStatusEnum.GRACE_PERIOD.equals(status) || HoPlusAndHoScapStatusEnum.IN_ACTIVATION.equals(status)) {
                        result = product.getNextRenewalCost();
                    } else if (product.getDiscountRenewalCost() != null) {
                        result = product.getDiscountRenewalCost();
                    }
                    else {
                        result = product.getRenewalCost();
                    }
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Status of the first type "9" product, or null when none is cached.
     */
    @Override
    public HoPlusAndHoScapStatusEnum getSubscriptionStatus() {
        return getStatusForType("9");
    }

    /**
     * Sends one entry per selected product: "D" when it is active, "A" when it is not. Unselected
     * products are left out, so a list with nothing selected still sends a request with no
     * products. Example: selected active 12, selected inactive 15 and unselected 20 send D 12 and
     * A 15. It needs the cached active offer and a selected phone number, and emits true only on
     * status "OK".
     */
    public Observable<Boolean> updateProducts(List<ProductInfo> offers) {
        AccountInfo account = AccountSession.getCurrentAccount();
        List<ProductRequestDTO> products = new LinkedList<>();
        for (ProductInfo product : offers) {
            if (product.isSelected()) {
                products.add(new ProductRequestDTO.Builder().operation(product.isActive() ? "D" : "A").productId(product.getOfferId().toString()).build());
            }
        }
        String tariffPlan = activeOffer.getTariffPlan() != null && activeOffer.getTariffPlan().getTariffPlanId() != null ?
                activeOffer.getTariffPlan().getTariffPlanId().toString() : null;
        ManageActivateDeactivateRequestDTO request = new ManageActivateDeactivateRequestDTO.Builder()
                .phoneNumber(account.getSelectedPhoneNumber().getPhoneNumber())
                .products(products)
                .tariffPlanId(tariffPlan)
                .build();
        return commandService.manageActivation(request).map(new Function<BaseResponseDTO, Boolean>() {
            @Override
            public Boolean apply(BaseResponseDTO response) {
                return response.getOperationStatus().getStatus().equals("OK");
            }
        });
    }

}
