/*
 * Runs the data side of the SIM activation flow: it builds request DTOs, sends them through
 * ActivationApi or LeanRestApi, and maps the RxJava responses into app models. fetchSimData is the
 * entry point; it maps the SIM data response into a SimActivationData, merges an identity document
 * and an email saved in SharedPreferences under the ICCID, and caches the result in
 * activationModel. That cached model steers later calls: getCatalogForOlo and
 * filterCatalogProducts read its document type and tariff to pick the catalog flow and the bundles
 * to keep, and the refresh and after-403 methods reread its ICCID, so they need fetchSimData to
 * have emitted first. getActivationOffers chains the catalog filter with per-offer detail lookups
 * through OfferDataSource. checkEndUserByFiscalcode saves its request in FiscalCodeHolder so the
 * off-shelf after-403 method can send it again.
 */
package it.renriza.vodafonelean.data.source.activation;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.Pair;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import it.renriza.vodafonelean.data.account.IdentityDocument;
import it.renriza.vodafonelean.data.account.PhoneAccount;
import it.renriza.vodafonelean.data.offer.TariffInfo;
import it.renriza.vodafonelean.data.sim_activation.ActivationData;
import it.renriza.vodafonelean.data.sim_activation.ActivationTypeEnum;
import it.renriza.vodafonelean.data.sim_activation.Iccid;
import it.renriza.vodafonelean.data.sim_activation.MnpModel;
import it.renriza.vodafonelean.data.sim_activation.OloOperatorModel;
import it.renriza.vodafonelean.data.sim_activation.RequestBodyParts;
import it.renriza.vodafonelean.data.sim_activation.SimActivationData;
import it.renriza.vodafonelean.data.sim_activation.SimTypeEnum;
import it.renriza.vodafonelean.data.sim_activation.StoreClusterItem;
import it.renriza.vodafonelean.data.source.DtoMapper;
import it.renriza.vodafonelean.data.source.LeanRestApi;
import it.renriza.vodafonelean.data.source.base.dto.request.PhoneNumberRequestDTO;
import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;
import it.renriza.vodafonelean.data.source.interceptor.UnauthorizedResponseInterceptor;
import it.renriza.vodafonelean.data.source.mgm.request.MgmGenerateInvitationRequestDTO;
import it.renriza.vodafonelean.data.source.mgm.response.MgmGenerateInvitationResponseDTO;
import it.renriza.vodafonelean.data.source.consent.OfferDataSource;
import it.renriza.vodafonelean.data.source.sim.dto.request.GetIFrameParamsOTSRequestDTO;
import it.renriza.vodafonelean.data.source.sim.dto.response.GetIFrameParamsResponseDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.request.CalculateFiscalCodeDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.request.CheckCodTransValidityRequestDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.request.CheckEmailRequestDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.request.CheckEndUserByFiscalcodeRequestDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.request.CreateCustomerRequestDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.request.FiscalCodeDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.request.GetAddressInfoRequestDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.request.GetCatalogRequestDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.request.GetPhoneNumberRequestDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.request.GetSimDataRequestDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.request.GetSpidUserRequestDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.request.SendActivationOtpDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.request.SetAutorechargeConsentRequestDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.request.SetCustomerReminderDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.request.SubmitRequestDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.request.UpdateMnpInfoRequestDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.request.VerifyCodeDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.CatalogProductDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.CheckCodTransValidityDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.CheckEmailResponseDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.CheckEndUserByFiscalcodeResponseDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.CityModelDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.CreateCustomerResponseDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.FiscalCodeResponseDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.GetCatalogResponseDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.GetSimDataResponseDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.GetSpidUserResponseDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.OloListDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.ReverseFiscalCodeDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.SubmitResponseDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.VerifyCodeResponseDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.storeLocatorDTO.FeaturesDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.storeLocatorDTO.StoreDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.storeLocatorDTO.request.StoreRequest;
import it.renriza.vodafonelean.util.CrashlyticsLoggerKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Besides ActivationRepository, it implements two manager interfaces nested in
 * UnauthorizedResponseInterceptor. The methods that redo a step from saved state
 * (refreshActivationAuthToken and the two ...After403 methods) rely on activationModel or
 * FiscalCodeHolder being filled by an earlier call on this instance or holder.
 */
public class SimActivationRepository implements ActivationRepository,
                UnauthorizedResponseInterceptor.ActivationTokenManager,
                UnauthorizedResponseInterceptor.OffShelf403Manager {

    /**
     * Used for the province list, the nation list and the invitation lookup in getPhoneNumberPair;
     * every other remote call goes through activationApi.
     */
    private LeanRestApi generalApi;
    private ActivationApi activationApi;
    /**
     * May be null: getSessionId and getAuthToken check it and return null instead of reading from
     * it.
     */
    private TelephonyManager telephonyManager;

    /**
     * The last model built by buildActivationModel, replaced on every fetchSimData emission; null
     * until the first one arrives. getCatalogForOlo null-checks it, while filterCatalogProducts
     * and the refresh methods dereference it directly.
     */
    private SimActivationData activationModel;
    /**
     * Holds the saved email and identity document, each under a key made of a fixed prefix
     * followed by the ICCID string.
     */
    private SharedPreferences preferences;
    /**
     * Decodes the identity document JSON read from preferences in getStoredDocument.
     */
    private Gson gson;
    /**
     * Turns the SIM data response into the base SimActivationData that buildActivationModel then
     * enriches.
     */
    private DtoMapper<GetSimDataResponseDTO, SimActivationData> dtoMapper;
    /**
     * Supplies the per-offer detail update that fetchOfferDetails runs for each catalog tariff.
     */
    private OfferDataSource offerRepository;

    /**
     * Only stores the collaborators; no call is made here, so an instance is usable at once but
     * has no cached activation model yet.
     */
    public SimActivationRepository(
                    LeanRestApi generalApi,
                    ActivationApi activationApi,
                    TelephonyManager telephonyManager,
                    DtoMapper<GetSimDataResponseDTO, SimActivationData> dtoMapper,
                    OfferDataSource offerRepository,
                    SharedPreferences preferences,
                    Gson gson) {

        this.generalApi = generalApi;
        this.activationApi = activationApi;
        this.telephonyManager = telephonyManager;
        this.dtoMapper = dtoMapper;
        this.offerRepository = offerRepository;
        this.preferences = preferences;
        this.gson = gson;
    }

    public Observable<SimActivationData> fetchSimData(Iccid iccid) {
        // The master dealer id is fixed at 4 for every SIM lookup; only the ICCID varies per call.
        GetSimDataRequestDTO requestBody =
                        new GetSimDataRequestDTO.Builder().iccid(iccid.getIccid()).masterDealerId(4).build();

        // The mapping step has a side effect: each emitted response replaces the cached
        // activationModel through buildActivationModel, so any subscriber to this Observable
        // refreshes the shared state, not just the one that asked.
        return activationApi.recoverSimInfo(requestBody).map(response -> buildActivationModel(iccid, response));
    }

    /**
     * Builds the model in a fixed order: map the DTO, attach the ICCID, merge saved local data,
     * set the active flag, then cache. The ICCID must go into the schedule because
     * refreshActivationAuthToken and recoverSimInfoAndCheckEndUserByFiscalCodeAfter403 read it
     * back from there.
     */
    private SimActivationData buildActivationModel(Iccid iccid, GetSimDataResponseDTO response) {
        SimActivationData activationModel = dtoMapper.dto2Model(response);
        activationModel.getSchedule().setIccid(iccid);

        // A saved document replaces the account only if it decodes and reports itself valid; a
        // missing key or an invalid document leaves the account the DTO mapper produced.
        IdentityDocument identityDocument = getStoredDocument(iccid.getIccid());
        if ((identityDocument != null) && identityDocument.isValid()) {
            activationModel.setAccount(identityDocument);
        }

        // A saved email overrides the subscription email from the response; when nothing is saved
        // for this ICCID, the mapped value stays.
        String email = getStoredEmail(iccid.getIccid());
        if (email != null) {
            Log.i("email", email);
            activationModel.getSubscription().setEmail(email);
        }

        // The active flag comes from the response's OTS flag, so isActivationValid rejects a model
        // whose SIM the server already reports as OTS.
        activationModel.setActive(response.isOts());
        this.activationModel = activationModel;
        return activationModel;
    }

    /**
     * Mutates and returns the same model instance it is given, so when called from refreshSimData
     * the cached activationModel also gains the phone number.
     */
    private Observable<SimActivationData> loadPhoneNumber(Iccid iccid, SimActivationData activationModel) {
        return fetchPhoneNumber(iccid).map(phoneNumber -> {
            activationModel.setPhoneNumber(phoneNumber);
            return activationModel;
        });
    }

    /**
     * Asks for a new phone number using the ICCID as the serial number; unlike fetchSimData it
     * does not touch the cached model.
     */
    public Observable<String> fetchPhoneNumber(Iccid iccid) {
        GetPhoneNumberRequestDTO request =
                        new GetPhoneNumberRequestDTO.Builder().serialNumber(iccid.getIccid()).build();

        // A missing number is turned into an empty string because an RxJava 2 map function may not
        // return null; returning null would end the stream with an error instead of an item.
        return activationApi.getNewPhoneNumber(request).map(r -> r.getPhoneNumber() != null ? r.getPhoneNumber() : "");
    }

    /**
     * Chooses the catalog request from the cached model, then filters the response for the given
     * activation type. Example: document type id 2 with tariff id 15 gives flow id 22 and promo
     * list [15]; any other case, including no cached model yet, gives flow id 6 and no promo list.
     */
    public Observable<List<TariffInfo>> getCatalogForOlo(
                    int oloId,
                    ActivationTypeEnum activationType) {
        GetCatalogRequestDTO requestBody;
        List<Integer> listProm = new ArrayList<>();
        // The null checks come before the == 2 comparison because getDocumentTypeId returns a
        // boxed value whose unboxing would throw on null.
        if (activationModel != null
                        && activationModel.getDocumentTypeId() != null
                        && activationModel.getTariffId() != null
                        && activationModel.getDocumentTypeId() == 2) {
            listProm.add(activationModel.getTariffId());
            requestBody = new GetCatalogRequestDTO.Builder().withOloId(oloId).flowId(22).promoList(listProm).build();
        } else {
            requestBody = new GetCatalogRequestDTO.Builder().withOloId(oloId).flowId(6).build();
        }

        // The returned list is built per response in filterCatalogProducts; the server decides
        // which products the chosen flow id returns.
        return activationApi
                        .getCatalog(requestBody)
                        .map(response -> filterCatalogProducts(activationType, response));
    }

    // Keeps the "FA" products of category 1 that fit the activation type and turns them into tariffs
    private List<TariffInfo> filterCatalogProducts(
                    ActivationTypeEnum activationType,
                    GetCatalogResponseDTO response) {
        // Each product that passes the "FA"/category check goes through one branch chosen by the
        // activation type. GA and MNP keep products whose bundle id is null or not "2", but bundle
        // "4" only when the cached document type id is 2; HOME keeps only bundle "2"; any other
        // activation type keeps nothing. Example with GA and document type 3: bundles null and "1"
        // become tariffs, "2" and "4" are dropped; with document type 2, "4" is kept as well.
        List<CatalogProductDTO> catalogProductDTOs = response.getCatalogProductList();
        List<TariffInfo> offerModels = new ArrayList<>();

        // The order of the result follows the catalog order from the response; products are never
        // merged or deduplicated.
        for (CatalogProductDTO catalogProductDTO : catalogProductDTOs) {
            if (!("FA".equals(catalogProductDTO.getProductOperationId())) || catalogProductDTO.getProductCategoryId() != 1) {
                continue;
            }

            // A GA product with bundle "2" fails this test and also fails the HOME and MNP tests
            // below, so it adds nothing.
            if (activationType.equals(ActivationTypeEnum.GA) && ((catalogProductDTO.getBundleId() == null)
                            || !catalogProductDTO.getBundleId().equals("2"))) {
                // This branch reads activationModel without a null check, so fetchSimData must
                // have emitted before GA or MNP catalogs are filtered.
                if (activationModel.getDocumentTypeId() != null
                                && activationModel.getDocumentTypeId() == 2
                                && catalogProductDTO.getBundleId() != null
                                && catalogProductDTO.getBundleId().equals("4")) {
                    TariffInfo.TariffInfoBuilder tariffBuilder = new TariffInfo.TariffInfoBuilder();
                    tariffBuilder.setActive(catalogProductDTO.getCanShowVoucherCode());
                    tariffBuilder.setLevel(catalogProductDTO.getProductId());
                    tariffBuilder.setListPrice(catalogProductDTO.getProductTryCost());
                    tariffBuilder.setNetPrice(catalogProductDTO.getProductRenewalCost());
                    // The activation cost is turned into a string and parsed, so it must be
                    // non-null and print as a plain number; for example 9.99 becomes 9.99f.
                    tariffBuilder.setFinalPrice(
                                    Float.parseFloat(catalogProductDTO.getProductActivationCost().toString()));
                    // The discounted activation cost is optional; when absent the tariff's
                    // discount price stays null.
                    tariffBuilder.setDiscountPrice(catalogProductDTO.getProductDiscountActivationCost() != null
                                    ? Float.parseFloat(catalogProductDTO.getProductDiscountActivationCost().toString())
                                    : null);
                    tariffBuilder.setCode(catalogProductDTO.getBundleId() != null ? catalogProductDTO.getBundleId() : "");
                    tariffBuilder.setType(catalogProductDTO.getCatalogStartVisibilityDate());
                    // Discount, surcharge and grace period all come from the product's promo entry
                    // whose promo type matches the document type id, so with id 2 the entry of
                    // promo type 2 is used. When the document type is not 2 or no such entry
                    // exists, these three fields stay null.
                    tariffBuilder.setDiscount(
                                    activationModel.getDocumentTypeId() != null && activationModel.getDocumentTypeId() == 2
                                                    && catalogProductDTO.checkInPromoListIfPresentPromoTypeId(activationModel.getDocumentTypeId().intValue()) != null
                                                    ? catalogProductDTO.checkInPromoListIfPresentPromoTypeId(activationModel.getDocumentTypeId().intValue()).getPromoRenewalValue()
                                                    : null);
                    // The duration is copied from the promo group id of the product, independent
                    // of the document type.
                    tariffBuilder.setDuration(catalogProductDTO.getPromoGroupId());
                    tariffBuilder.setSurcharge(
                                    activationModel.getDocumentTypeId() != null && activationModel.getDocumentTypeId() == 2
                                                    && catalogProductDTO.checkInPromoListIfPresentPromoTypeId(activationModel.getDocumentTypeId().intValue()) != null
                                                    ? catalogProductDTO.checkInPromoListIfPresentPromoTypeId(activationModel.getDocumentTypeId().intValue()).getPromoRechargeValue()
                                                    : null);
                    tariffBuilder.setGracePeriod(
                                    activationModel.getDocumentTypeId() != null && activationModel.getDocumentTypeId() == 2
                                                    && catalogProductDTO.checkInPromoListIfPresentPromoTypeId(activationModel.getDocumentTypeId()) != null
                                                    ? catalogProductDTO.checkInPromoListIfPresentPromoTypeId(activationModel.getDocumentTypeId()).getPromoTypeId()
                                                    : null);
                    // Only this sub-branch admits bundle "4", and only for document type id 2.
                    offerModels.add(tariffBuilder.build());
                } else if (catalogProductDTO.getBundleId() != null
                                && (catalogProductDTO.getBundleId() == null
                                                || catalogProductDTO.getBundleId().equals("4"))) {
                    continue;
                } else {
                    // Reached for a GA bundle that is null or neither "2" nor "4". The
                    // promo-derived fields are still filled when the document type id is 2 and the
                    // product has a matching promo entry.
                    TariffInfo.TariffInfoBuilder tariffBuilder = new TariffInfo.TariffInfoBuilder();
                    tariffBuilder.setActive(catalogProductDTO.getCanShowVoucherCode());
                    tariffBuilder.setLevel(catalogProductDTO.getProductId());
                    tariffBuilder.setListPrice(catalogProductDTO.getProductTryCost());
                    tariffBuilder.setNetPrice(catalogProductDTO.getProductRenewalCost());
                    tariffBuilder.setFinalPrice(
                                    Float.parseFloat(catalogProductDTO.getProductActivationCost().toString()));
                    tariffBuilder.setDiscountPrice(catalogProductDTO.getProductDiscountActivationCost() != null
                                    ? Float.parseFloat(catalogProductDTO.getProductDiscountActivationCost().toString())
                                    : null);
                    // A null bundle id becomes an empty tariff code, so tariffs from bundle-less
                    // products carry "" rather than null.
                    tariffBuilder.setCode(catalogProductDTO.getBundleId() != null ? catalogProductDTO.getBundleId() : "");
                    tariffBuilder.setType(catalogProductDTO.getCatalogStartVisibilityDate());
                    tariffBuilder.setDiscount(
                                    activationModel.getDocumentTypeId() != null && activationModel.getDocumentTypeId() == 2
                                                    && catalogProductDTO.checkInPromoListIfPresentPromoTypeId(activationModel.getDocumentTypeId().intValue()) != null
                                                    ? catalogProductDTO.checkInPromoListIfPresentPromoTypeId(activationModel.getDocumentTypeId().intValue()).getPromoRenewalValue()
                                                    : null);
                    tariffBuilder.setDuration(catalogProductDTO.getPromoGroupId());
                    tariffBuilder.setSurcharge(
                                    activationModel.getDocumentTypeId() != null && activationModel.getDocumentTypeId() == 2
                                                    && catalogProductDTO.checkInPromoListIfPresentPromoTypeId(activationModel.getDocumentTypeId().intValue()) != null
                                                    ? catalogProductDTO.checkInPromoListIfPresentPromoTypeId(activationModel.getDocumentTypeId().intValue()).getPromoRechargeValue()
                                                    : null);
                    tariffBuilder.setGracePeriod(
                                    activationModel.getDocumentTypeId() != null && activationModel.getDocumentTypeId() == 2
                                                    && catalogProductDTO.checkInPromoListIfPresentPromoTypeId(activationModel.getDocumentTypeId()) != null
                                                    ? catalogProductDTO.checkInPromoListIfPresentPromoTypeId(activationModel.getDocumentTypeId()).getPromoTypeId()
                                                    : null);
                    offerModels.add(tariffBuilder.build());
                }
            } else if (activationType.equals(ActivationTypeEnum.HOME)
                            && catalogProductDTO.getBundleId() != null
                            && catalogProductDTO.getBundleId().equals("2")) {
                // HOME tariffs get only the price, code and type fields; discount, duration,
                // surcharge and grace period are never set for them.
                TariffInfo.TariffInfoBuilder tariffBuilder = new TariffInfo.TariffInfoBuilder();
                tariffBuilder.setActive(catalogProductDTO.getCanShowVoucherCode());
                tariffBuilder.setLevel(catalogProductDTO.getProductId());
                tariffBuilder.setListPrice(catalogProductDTO.getProductTryCost());
                tariffBuilder.setNetPrice(catalogProductDTO.getProductRenewalCost());
                tariffBuilder.setFinalPrice(
                                Float.parseFloat(catalogProductDTO.getProductActivationCost().toString()));
                tariffBuilder.setDiscountPrice(catalogProductDTO.getProductDiscountActivationCost() != null
                                ? Float.parseFloat(catalogProductDTO.getProductDiscountActivationCost().toString())
                                : null);
                tariffBuilder.setCode(catalogProductDTO.getBundleId() != null ? catalogProductDTO.getBundleId() : "");
                tariffBuilder.setType(catalogProductDTO.getCatalogStartVisibilityDate());
                offerModels.add(tariffBuilder.build());
            } else if (activationType.equals(ActivationTypeEnum.MNP)
                            && (catalogProductDTO.getBundleId() == null
                                            || !catalogProductDTO.getBundleId().equals("2"))) {
                // MNP uses the same bundle rules and field mapping as the GA branch above: bundle
                // "4" only with document type id 2, bundle "2" never.
                if (activationModel.getDocumentTypeId() != null
                                && activationModel.getDocumentTypeId() == 2
                                && catalogProductDTO.getBundleId() != null
                                && catalogProductDTO.getBundleId().equals("4")) {
                    TariffInfo.TariffInfoBuilder tariffBuilder = new TariffInfo.TariffInfoBuilder();
                    tariffBuilder.setActive(catalogProductDTO.getCanShowVoucherCode());
                    tariffBuilder.setLevel(catalogProductDTO.getProductId());
                    tariffBuilder.setListPrice(catalogProductDTO.getProductTryCost());
                    tariffBuilder.setNetPrice(catalogProductDTO.getProductRenewalCost());
                    tariffBuilder.setFinalPrice(
                                    Float.parseFloat(catalogProductDTO.getProductActivationCost().toString()));
                    tariffBuilder.setDiscountPrice(catalogProductDTO.getProductDiscountActivationCost() != null
                                    ? Float.parseFloat(catalogProductDTO.getProductDiscountActivationCost().toString())
                                    : null);
                    tariffBuilder.setCode(catalogProductDTO.getBundleId() != null ? catalogProductDTO.getBundleId() : "");
                    tariffBuilder.setType(catalogProductDTO.getCatalogStartVisibilityDate());
                    tariffBuilder.setDiscount(
                                    activationModel.getDocumentTypeId() != null && activationModel.getDocumentTypeId() == 2
                                                    && catalogProductDTO.checkInPromoListIfPresentPromoTypeId(activationModel.getDocumentTypeId().intValue()) != null
                                                    ? catalogProductDTO.checkInPromoListIfPresentPromoTypeId(activationModel.getDocumentTypeId().intValue()).getPromoRenewalValue()
                                                    : null);
                    tariffBuilder.setDuration(catalogProductDTO.getPromoGroupId());
                    tariffBuilder.setSurcharge(
                                    activationModel.getDocumentTypeId() != null && activationModel.getDocumentTypeId() == 2
                                                    && catalogProductDTO.checkInPromoListIfPresentPromoTypeId(activationModel.getDocumentTypeId().intValue()) != null
                                                    ? catalogProductDTO.checkInPromoListIfPresentPromoTypeId(activationModel.getDocumentTypeId().intValue()).getPromoRechargeValue()
                                                    : null);
                    tariffBuilder.setGracePeriod(
                                    activationModel.getDocumentTypeId() != null && activationModel.getDocumentTypeId() == 2
                                                    && catalogProductDTO.checkInPromoListIfPresentPromoTypeId(activationModel.getDocumentTypeId()) != null
                                                    ? catalogProductDTO.checkInPromoListIfPresentPromoTypeId(activationModel.getDocumentTypeId()).getPromoTypeId()
                                                    : null);
                    offerModels.add(tariffBuilder.build());
                } else if (catalogProductDTO.getBundleId() != null
                                && (catalogProductDTO.getBundleId() == null
                                                || catalogProductDTO.getBundleId().equals("4"))) {
                    // As in the GA branch, this only matches bundle "4" without document type id
                    // 2, so the product is dropped.
                    continue;
                } else {
                    TariffInfo.TariffInfoBuilder tariffBuilder = new TariffInfo.TariffInfoBuilder();
                    tariffBuilder.setActive(catalogProductDTO.getCanShowVoucherCode());
                    tariffBuilder.setLevel(catalogProductDTO.getProductId());
                    tariffBuilder.setListPrice(catalogProductDTO.getProductTryCost());
                    tariffBuilder.setNetPrice(catalogProductDTO.getProductRenewalCost());
                    tariffBuilder.setFinalPrice(
                                    Float.parseFloat(catalogProductDTO.getProductActivationCost().toString()));
                    tariffBuilder.setDiscountPrice(catalogProductDTO.getProductDiscountActivationCost() != null
                                    ? Float.parseFloat(catalogProductDTO.getProductDiscountActivationCost().toString())
                                    : null);
                    tariffBuilder.setCode(catalogProductDTO.getBundleId() != null ? catalogProductDTO.getBundleId() : "");
                    tariffBuilder.setType(catalogProductDTO.getCatalogStartVisibilityDate());
                    tariffBuilder.setDiscount(
                                    activationModel.getDocumentTypeId() != null && activationModel.getDocumentTypeId() == 2
                                                    && catalogProductDTO.checkInPromoListIfPresentPromoTypeId(activationModel.getDocumentTypeId().intValue()) != null
                                                    ? catalogProductDTO.checkInPromoListIfPresentPromoTypeId(activationModel.getDocumentTypeId().intValue()).getPromoRenewalValue()
                                                    : null);
                    tariffBuilder.setDuration(catalogProductDTO.getPromoGroupId());
                    tariffBuilder.setSurcharge(
                                    activationModel.getDocumentTypeId() != null && activationModel.getDocumentTypeId() == 2
                                                    && catalogProductDTO.checkInPromoListIfPresentPromoTypeId(activationModel.getDocumentTypeId().intValue()) != null
                                                    ? catalogProductDTO.checkInPromoListIfPresentPromoTypeId(activationModel.getDocumentTypeId().intValue()).getPromoRechargeValue()
                                                    : null);
                    tariffBuilder.setGracePeriod(
                                    activationModel.getDocumentTypeId() != null && activationModel.getDocumentTypeId() == 2
                                                    && catalogProductDTO.checkInPromoListIfPresentPromoTypeId(activationModel.getDocumentTypeId()) != null
                                                    ? catalogProductDTO.checkInPromoListIfPresentPromoTypeId(activationModel.getDocumentTypeId()).getPromoTypeId()
                                                    : null);
                    offerModels.add(tariffBuilder.build());
                }
            }
        }

        // Can be empty when no product passes; getActivationOffers then relies on
        // fetchOfferDetails to turn that into an empty offer list.
        return offerModels;
    }

    // Offers whose detail lookup fails fall back to level -1 and are left out of the result
    private ObservableSource<List<TariffInfo>> fetchOfferDetails(List<TariffInfo> offerModels) {

        // One detail lookup per tariff, kept in the same order as the input so zip can line
        // results up with the catalog order.
        List<Observable<TariffInfo>> observables = new ArrayList<>();
        for (TariffInfo currentItem : offerModels) {
            // Logs the level of each offer before its lookup, which records which offer ids were
            // requested.
            CrashlyticsLoggerKt.logMessage("GETOFFERCAT", "OfferDetail Id: " + currentItem.getLevel());
            // The tariff level holds the offer id; it is read through its string form and parsed
            // as a long, so a non-numeric level would throw while this list is being built.
            Observable<TariffInfo> offerUpdate =
                            offerRepository.updateOffer(Long.parseLong(currentItem.getLevel().toString()), currentItem);
            // The fallback tariff only needs its level set to -1, the value the zip step below
            // uses to recognise a failed lookup.
            TariffInfo.TariffInfoBuilder fallbackBuilder = new TariffInfo.TariffInfoBuilder();
            fallbackBuilder.setLevel(-1);
            // retry(3) resubscribes up to three times after an error, so a lookup is tried at most
            // four times before the fallback is emitted and the other lookups go on.
            observables.add(offerUpdate.retry(3L).onErrorReturnItem(fallbackBuilder.build()));
        }

        // An empty offer list yields an empty list.
        if (observables.isEmpty()) {
            // Observable.zip over no sources completes without emitting, so an empty input would
            // yield no list at all; just gives downstream a single empty list instead.
            return Observable.<List<TariffInfo>>just(new ArrayList<>());
        } else {
            // zip emits once every lookup has produced its first item, so the result waits for the
            // slowest offer. Example: three offers where the second fails all four tries give a
            // list of the first and third.
            return Observable.zip(
                            observables,
                            objects -> {
                                List<TariffInfo> offerDataList = new ArrayList<>();
                                for (int i = 0; i < objects.length; i++) {
                                    // Successful details are expected to keep a level other than
                                    // -1; any item reporting -1 is dropped, whether it is a
                                    // fallback or not.
                                    if (((TariffInfo) objects[i]).getLevel() != -1) {
                                        offerDataList.add((TariffInfo) objects[i]);
                                    }
                                }
                                return offerDataList;
                            });
        }
    }

    /**
     * Builds the payment iframe request for a SIM order in euros and returns only the full iframe
     * URL. The flow id is 49 when flowOn is true and 9 otherwise; the redirect targets, payment
     * method flags and one-click mode are fixed.
     */
    @Override
    public Observable<String> getPaymentUrl(Float amount, Long accountId, String email, Boolean flowOn) {
        GetIFrameParamsOTSRequestDTO otsRequest =
                        new GetIFrameParamsOTSRequestDTO.Builder()
                                        .amount(amount)
                                        .currency("EUR")
                                        .orderType("SIM")
                                        .customerId(accountId)
                                        .email(email)
                                        .redirectUrlOk("https://www.carrier.example/applink.html?flow=off_the_shelf")
                                        .redirectUrlKo("https://www.carrier.example/applink-ko.html?flow=off_the_shelf")
                                        .enableNewPaymentMethod(true)
                                        .hidePaypal(false)
                                        .oneClick("PRIMO_PAGAMENTO")
                                        .flowId(flowOn ? 49 : 9)
                                        .build();

        // Only the iframe URL is kept; every other field of the response is discarded.
        return activationApi.getIframeParamsOts(otsRequest).map(new Function<GetIFrameParamsResponseDTO, String>() {
            @Override
            public String apply(GetIFrameParamsResponseDTO getIFrameParamsResponseDTO) {
                return getIFrameParamsResponseDTO.getIframeFullUrl();
            }
        });
    }

    /**
     * Loads the operator list for the model's phone number and writes the matching operator into
     * the MNP model, returning the same model instance it was given.
     */
    @Override
    public Observable<SimActivationData> updateActivation(SimActivationData model) {
        PhoneAccount.PhoneAccountBuilder accountBuilder = new PhoneAccount.PhoneAccountBuilder();
        accountBuilder.withPhoneNumber(model.getPhoneNumber());

        return getOloOperators(accountBuilder.build()).map(operators -> {
            // Copy the data of the operator matching the MNP model into it
            MnpModel mnpModel = model.getMnp();
            // The map is keyed by operator value, so the donor operator must hold a value key on
            // entry; an unknown key gives null here and the exception on the next line reaches the
            // subscriber as an error.
            OloOperatorModel operator = operators.get(mnpModel.getDonorOperator());
            mnpModel.setOperatorId(operator.getOloId());
            // After this call the donor operator holds the description instead of the value key,
            // so running updateActivation a second time on the same model looks up by description.
            mnpModel.setDonorOperator(operator.getDescription());
            mnpModel.setOloOperators(operators);
            return model;
        });
    }

    /**
     * Same as fetchSimData, so it also replaces the cached model; unlike refreshSimData it does
     * not load a phone number.
     */
    @Override
    public Observable<SimActivationData> createActivation(Iccid iccid) {
        return fetchSimData(iccid);
    }

    /**
     * Returns the operators keyed by their value, in the order the server lists them; a null list
     * in the response gives an empty map.
     */
    @Override
    public Observable<HashMap<String, OloOperatorModel>> getOloOperators(PhoneAccount account) {
        PhoneNumberRequestDTO.Builder builder = new PhoneNumberRequestDTO.Builder();

        // A null account sends an empty phone number rather than failing.
        PhoneNumberRequestDTO requestBody = builder.phoneNumber(account != null ? account.getPhoneNumber() : "").build();

        return activationApi.getOlo(requestBody).map(getOloResponseDTO -> {
            // A LinkedHashMap keeps server order for display; a duplicate value replaces the
            // earlier operator's data but keeps the first entry's position.
            HashMap<String, OloOperatorModel> hashMap = new LinkedHashMap<>();

            List<OloListDTO> oloListDTOS = getOloResponseDTO.getOloList();
            if (oloListDTOS != null) {
                for (OloListDTO oloListDTO : oloListDTOS) {
                    OloOperatorModel.Builder oloBuilder = new OloOperatorModel.Builder();
                    oloBuilder.withOloId(oloListDTO.getOloId());
                    oloBuilder.withOloBtl(oloListDTO.isOloBtl());
                    oloBuilder.withDescription(oloListDTO.getDescription());
                    oloBuilder.withValue(oloListDTO.getValue());

                    OloOperatorModel operatorModel = oloBuilder.build();
                    hashMap.put(oloListDTO.getValue(), operatorModel);
                }
            }

            return hashMap;
        });
    }

    /**
     * Returns the SIM serial number, or null when no TelephonyManager was provided. The lint
     * permission check is suppressed, so the caller must hold the phone-state permission; without
     * it the platform throws SecurityException.
     */
    @Override
    @SuppressLint("MissingPermission")
    public String getSessionId() {
        if (telephonyManager != null) {
            return telephonyManager.getSimSerialNumber();
        }
        return null;
    }

    /**
     * Looks up towns by city and postal-code prefixes and packs each one into an ActivationData,
     * the same carrier type getOperators uses for provinces.
     */
    @Override
    public Observable<List<ActivationData>> getCities(String city, String cap) {
        GetAddressInfoRequestDTO requestBody =
                        new GetAddressInfoRequestDTO.Builder().setCityPrefix(city).setCapPrefix(cap).build();

        return activationApi
                        .getAddressInfo(requestBody)
                        .map(
                                        getAddressInfoResponseDTO -> {
                                            List<ActivationData> activationData = new ArrayList<>();
                                            for (CityModelDTO model : getAddressInfoResponseDTO.getCityModelList()) {
                                                // Field mapping per town: city into document type,
                                                // province sign into both document number and
                                                // expiration date, province name into barcode, and
                                                // the postal-code list into messages.
                                                ActivationData.Builder builder = new ActivationData.Builder();
                                                builder.withDocumentType(model.getCity());
                                                builder.withDocumentNumber(model.getProvinceSign()); // a town's province, as the province lists name it
                                                builder.withExpirationDate(model.getProvinceSign());
                                                builder.withBarcode(model.getProvinceName());
                                                builder.withMessages(model.getCapList());
                                                activationData.add(builder.build());
                                            }
                                            return activationData;
                                        });
    }

    /**
     * Unlike getCatalogForOlo, this always uses flow id 6, passes the product id and promo list as
     * given, and returns the raw product list without filtering.
     */
    @Override
    public Observable<List<CatalogProductDTO>> getCatalogProducts(
                    int olo,
                    Integer productID,
                    List<Integer> promoList) {
        GetCatalogRequestDTO requestBody =
                        new GetCatalogRequestDTO.Builder().withOloId(olo).flowId(6).productId(productID).promoList(promoList).build();

        return activationApi.getCatalog(requestBody).map(GetCatalogResponseDTO::getCatalogProductList);
    }

    /**
     * Looks up an invitation by SIM serial and returns its code with the campaign id; a response
     * without a code gives a pair of two nulls instead of an error.
     */
    @Override
    public Observable<Pair<String, Long>> getPhoneNumberPair(String serialNumber) {
        MgmGenerateInvitationRequestDTO request =
                        new MgmGenerateInvitationRequestDTO.Builder().simSerial(serialNumber).build();

        // The request runs on a new thread and the mapping runs on the Android main thread, so
        // subscribers receive the pair on the main thread.
        return generalApi
                        .generateMgmInvitation(request)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(
                                        new Function<MgmGenerateInvitationResponseDTO, Pair<String, Long>>() {
                                            @Override
                                            public Pair<String, Long> apply(MgmGenerateInvitationResponseDTO response) {
                                                // When a code is present the campaign detail is read
                                                // without a null check, so the response must carry
                                                // it alongside the code.
                                                if ((response != null) && (response.getCode() != null)) {
                                                    return new Pair<>(
                                                                    response.getCode(),
                                                                    response.getCampaignDetailResponseDTO().getMgmCampaignId());
                                                } else {
                                                    return new Pair<>(null, null);
                                                }
                                            }
                                        });
    }

    /**
     * Sends the MNP data and emits whether the operation status is ok. The request fields take
     * model fields under other names: customer code into iccidIn, donor operator into
     * phoneNumberIn, operator id into oloCodeId and the model's ICCID into oloCodeValue.
     */
    @Override
    public Observable<Boolean> submitMnp(MnpModel mnpModel) {
        // The credit transfer flag is true only for REQUESTED, and isRic is true only for a
        // PREPAID SIM.
        UpdateMnpInfoRequestDTO request =
                        new UpdateMnpInfoRequestDTO.Builder()
                                        .iccidIn(mnpModel.getCustomerCode())
                                        .phoneNumberIn(mnpModel.getDonorOperator())
                                        .flagCreditTransfer(
                                                        mnpModel.getCreditTransferRequest()
                                                                        .equals(MnpModel.MnpCreditTransferRequest.REQUESTED))
                                        .isRic(mnpModel.getSimType().equals(SimTypeEnum.PREPAID))
                                        .oloCodeId(mnpModel.getOperatorId())
                                        .oloCodeValue(mnpModel.getIccid())
                                        .build();
        return activationApi
                        .updateMnpInfo(request)
                        .flatMap(updateMnpInfoResponseDTO ->
                                        Observable.just(updateMnpInfoResponseDTO.getOperationStatus().isOk()));
    }

    /**
     * Returns null when nothing was saved for this ICCID.
     */
    public String getStoredEmail(String iccidNumber) {
        return preferences.getString("EMAIL_TAG" + iccidNumber, null);
    }

    /**
     * Returns null when no document JSON was saved for this ICCID; otherwise Gson decodes it, and
     * buildActivationModel still checks isValid before using it.
     */
    public IdentityDocument getStoredDocument(String iccidNumber) {
        String storedDocument = preferences.getString("DOCUMENT_TAG" + iccidNumber, null);
        if (storedDocument != null) {
            return gson.fromJson(storedDocument, IdentityDocument.class);
        }
        return null;
    }

    /**
     * True only for a non-null model with a non-empty customer name that is not already active;
     * the active flag is the OTS flag set in buildActivationModel.
     */
    @Override
    public boolean isActivationValid(SimActivationData activationModel) {
        return (activationModel != null)
                        && (activationModel.getCustomerName() != null)
                        && !activationModel.getCustomerName().isEmpty()
                        && !activationModel.isActive();
    }

    /**
     * Uploads the seven multipart pieces of the request in one call; the parts are passed in the
     * order the API method declares them.
     */
    @Override
    public Observable<BaseResponseDTO> sendRequest(RequestBodyParts bodyParts) {
        Observable<BaseResponseDTO> submit = activationApi.uploadDocumentToSession(
                        bodyParts.getJsonBody(),
                        bodyParts.getImageBody(),
                        bodyParts.getDocumentBody(),
                        bodyParts.getHeaderPart(),
                        bodyParts.getFooterPart(),
                        bodyParts.getThumbnail(),
                        bodyParts.getSignature());
        return submit;
    }

    /**
     * Returns the cached model, which stays null until a fetchSimData response has been mapped.
     */
    @Override
    public SimActivationData getActivation() {
        return activationModel;
    }

    @Override
    public Observable<CheckEmailResponseDTO> verifyEmail(
                    String email,
                    String piva,
                    String fiscalCode,
                    String name,
                    String surname) {
        // Flow id 6 and promo type id 1 are fixed for every email check.
        CheckEmailRequestDTO requestBody =
                        new CheckEmailRequestDTO.Builder()
                                        .inputEmail(email)
                                        .name(name)
                                        .surname(surname)
                                        .fiscalCode(fiscalCode)
                                        .piva(piva)
                                        .flowId(6)
                                        .promoTypeId(1)
                                        .build();

        // The flatMap re-emits each response unchanged, so the result behaves the same as the bare
        // API call.
        return activationApi
                        .checkEmail(requestBody)
                        .flatMap(
                                        new Function<CheckEmailResponseDTO, ObservableSource<CheckEmailResponseDTO>>() {
                                            @Override
                                            public ObservableSource<CheckEmailResponseDTO> apply(CheckEmailResponseDTO checkEmailResponseDTO) {
                                                return Observable.just(checkEmailResponseDTO);
                                            }
                                        });
    }

    @Override
    @SuppressLint("MissingPermission")
    public String getAuthToken() {
        if (telephonyManager != null) {
            return telephonyManager.getLine1Number();
        }
        return null;
    }

    /**
     * The methods from here to submit pass the request straight to the activation API and return
     * its Observable unchanged.
     */
    @Override
    public Observable<BaseResponseDTO> storeDocuments(Long customerCode) {
        return activationApi.storeDocuments(customerCode);
    }

    @Override
    public Observable<FiscalCodeResponseDTO> calculateFiscalCode(CalculateFiscalCodeDTO request) {
        return activationApi.calculateFiscalCode(request);
    }

    /**
     * Turns each store feature into a StoreClusterItem; the two empty strings fill constructor
     * slots this mapping has no data for.
     */
    @Override
    public Observable<ArrayList<StoreClusterItem>> getStores(StoreRequest request) {
        return activationApi
                        .getKioskList(request)
                        .map(
                                        new Function<StoreDTO, ArrayList<StoreClusterItem>>() {
                                            @Override
                                            public ArrayList<StoreClusterItem> apply(StoreDTO response) {
                                                List<FeaturesDTO> listFeatures = response.getFeatures();
                                                ArrayList<StoreClusterItem> itemList = new ArrayList<>();
                                                for (FeaturesDTO singleFeature : listFeatures) {
                                                    // The value passed in the distance slot is the
                                                    // store's address field, not a computed distance.
                                                    String distance = singleFeature.getProperties().getIndirizzo();
                                                    // Formats the town with its province in brackets;
                                                    // for example town "A" in province "AB" gives "A
                                                    // (AB)".
                                                    String location =
                                                                    singleFeature.getProperties().getComune()
                                                                                    + " ("
                                                                                    + singleFeature.getProperties().getProvince()
                                                                                    + ")";
                                                    String storeName =
                                                                    singleFeature.getProperties().getRagioneSociale();
                                                    // Coordinates follow GeoJSON order, longitude first,
                                                    // so index 1 is latitude and index 0 longitude; each
                                                    // must be a Double or the cast throws.
                                                    Double latitude =
                                                                    (Double)
                                                                                    singleFeature.getGeometry().getCoordinates().get(1);
                                                    Double longitude =
                                                                    (Double)
                                                                                    singleFeature.getGeometry().getCoordinates().get(0);
                                                    String storeId =
                                                                    singleFeature.getProperties().getCodPoint();
                                                    itemList.add(
                                                                    new StoreClusterItem(
                                                                                    latitude.doubleValue(),
                                                                                    longitude.doubleValue(),
                                                                                    "",
                                                                                    "",
                                                                                    distance,
                                                                                    location,
                                                                                    storeName,
                                                                                    storeId));
                                                }

                                                return itemList;
                                            }
                                        });
    }

    @Override
    public Observable<BaseResponseDTO> setAutorechargeConsent(SetAutorechargeConsentRequestDTO request) {
        return activationApi.setAutorechargeConsent(request);
    }

    /**
     * Despite the method name, it loads the province list and maps each province into an
     * ActivationData.
     */
    @Override
    public Observable<List<ActivationData>> getOperators() {
        return generalApi
                        .getProvinces()
                        .map(
                                        getProvincesResponseDTO -> {
                                            List<ActivationData> operators = new ArrayList<>();
                                            for (CityModelDTO model : getProvincesResponseDTO.getCityModelList()) {
                                                // Province name goes into barcode and province sign
                                                // into expiration date, matching how getCities fills
                                                // these fields for towns.
                                                ActivationData.Builder builder = new ActivationData.Builder();
                                                builder.withBarcode(model.getProvinceName());
                                                builder.withExpirationDate(model.getProvinceSign());
                                                // the address step lists and matches provinces by their sign
                                                builder.withDocumentNumber(model.getProvinceSign());
                                                operators.add(builder.build());
                                            }
                                            return operators;
                                        });
    }

    @Override
    public Observable<BaseResponseDTO> setCustomerReminder(SetCustomerReminderDTO request) {
        return activationApi.setCustomerReminder(request);
    }

    @Override
    public Observable<ReverseFiscalCodeDTO> reverseFiscalCode(FiscalCodeDTO request) {
        return activationApi.reverseFiscalCode(request);
    }

    @Override
    public Observable<CreateCustomerResponseDTO> createCustomer(CreateCustomerRequestDTO request) {
        return activationApi
                        .createCustomer(request)
                        .flatMap(
                                        new Function<CreateCustomerResponseDTO, ObservableSource<CreateCustomerResponseDTO>>() {
                                            @Override
                                            public ObservableSource<CreateCustomerResponseDTO> apply(CreateCustomerResponseDTO response) {
                                                return Observable.just(response);
                                            }
                                        });
    }

    @Override
    public Observable<BaseResponseDTO> sendSpidOtp(SendActivationOtpDTO request) {
        return activationApi.sendSpidOtp(request);
    }

    @Override
    public Observable<VerifyCodeResponseDTO> verifyCode(VerifyCodeDTO request) {
        return activationApi.verifyCode(request);
    }

    @Override
    public Observable<GetSpidUserResponseDTO> getSpidUser(GetSpidUserRequestDTO request) {
        return activationApi.getSpidUser(request);
    }

    @Override
    public Observable<SubmitResponseDTO> submit(SubmitRequestDTO request) {
        return activationApi.submit(request);
    }

    /**
     * Despite the method name, it returns the nation list, copied into a new list in server order.
     */
    @Override
    public Observable<List<String>> getDocumentTypes() {
        return generalApi
                        .getNations()
                        .map(
                                        nationsDTO -> {
                                            List<String> nations = new ArrayList<>();
                                            for (String nation : nationsDTO.getNationList()) {
                                                nations.add(nation);
                                            }
                                            return nations;
                                        });
    }

    @Override
    public Observable<CheckCodTransValidityDTO> checkCodTransValidity(String codTrans) {
        // The flow id is fixed at "49" and sent as a string, unlike the integer flow ids of the
        // other requests.
        CheckCodTransValidityRequestDTO request =
                        new CheckCodTransValidityRequestDTO.Companion.Builder()
                                        .codTrans(codTrans)
                                        .flowId("49")
                                        .build();

        // The flatMap re-emits the response unchanged.
        return activationApi.checkCodTransValidity(request).flatMap(new Function<CheckCodTransValidityDTO, ObservableSource<CheckCodTransValidityDTO>>() {
            @Override
            public ObservableSource<CheckCodTransValidityDTO> apply(CheckCodTransValidityDTO checkCodTransValidityDTO) {
                return Observable.just(checkCodTransValidityDTO);
            }
        });
    }

    /**
     * Reruns fetchSimData for the ICCID of the cached model and emits the new active flag; it also
     * replaces the cached model. It needs a cached model with a schedule ICCID, or it throws
     * before any request is made.
     */
    @Override
    public Observable<Boolean> recoverSimInfoAndCheckEndUserByFiscalCodeAfter403() {
        return fetchSimData(activationModel.getSchedule().getIccid()).map(new Function<SimActivationData, Boolean>() {
            @Override
            public Boolean apply(SimActivationData simActivationData) {
                return simActivationData.isActive();
            }
        });
    }

    /**
     * Refreshes the SIM data and phone number and then emits true; failures arrive as errors,
     * never as false.
     */
    @Override
    public Observable<Boolean> refreshActivationAuthToken() {
        return refreshSimData(activationModel.getSchedule().getIccid()).map(new Function<SimActivationData, Boolean>() {
            @Override
            public Boolean apply(SimActivationData simActivationData) {
                return true;
            }
        });
    }

    /**
     * Runs the SIM lookup first and only then the phone number lookup, because loadPhoneNumber
     * writes into the model that fetchSimData produced.
     */
    public Observable<SimActivationData> refreshSimData(Iccid iccid) {
        return fetchSimData(iccid).flatMap(simActivationData -> loadPhoneNumber(iccid, simActivationData));
    }

    @Override
    public Observable<CheckEndUserByFiscalcodeResponseDTO> checkEndUserByFiscalcode(
                    String fiscalCode,
                    String name,
                    String surname,
                    String piva,
                    String codTrans,
                    String productId) {

        CheckEndUserByFiscalcodeRequestDTO checkEndUserRequest =
                        new CheckEndUserByFiscalcodeRequestDTO.Builder()
                                        .name(name)
                                        .surname(surname)
                                        .fiscalCode(fiscalCode)
                                        .codTrans(codTrans)
                                        .piva(piva)
                                        .productId(productId)
                                        .build();

        // The request is saved before it is sent, so checkEndUserByFiscalCodeOffShelfAfter403 can
        // resend the same data even if this call fails.
        FiscalCodeHolder.getInstance().setCheckEndUserRequest(checkEndUserRequest);

        // The flatMap re-emits the response unchanged.
        return activationApi
                        .checkEndUserByFiscalcode(checkEndUserRequest)
                        .flatMap(
                                        new Function<CheckEndUserByFiscalcodeResponseDTO, ObservableSource<CheckEndUserByFiscalcodeResponseDTO>>() {
                                            @Override
                                            public ObservableSource<CheckEndUserByFiscalcodeResponseDTO> apply(CheckEndUserByFiscalcodeResponseDTO checkEndUserByFiscalcodeResponseDTO) {
                                                return Observable.just(checkEndUserByFiscalcodeResponseDTO);
                                            }
                                        });
    }

    /**
     * Resends the last saved end-user check with the same field values; because it calls
     * checkEndUserByFiscalcode, the holder is overwritten with an equal request.
     */
    @Override
    public Observable<CheckEndUserByFiscalcodeResponseDTO> checkEndUserByFiscalCodeOffShelfAfter403() {
        // The holder must already contain a request from checkEndUserByFiscalcode; otherwise
        // reading its fields throws before any request is made.
        CheckEndUserByFiscalcodeRequestDTO request = FiscalCodeHolder.getInstance().getCheckEndUserRequest();
        return this.checkEndUserByFiscalcode(request.getFiscalCode(), request.getName(), request.getSurname(),
                request.getPiva(), request.getCodTrans(), request.getProductId())
                .flatMap(new Function<CheckEndUserByFiscalcodeResponseDTO, ObservableSource<CheckEndUserByFiscalcodeResponseDTO>>() {
                    @Override
                    public ObservableSource<CheckEndUserByFiscalcodeResponseDTO> apply(CheckEndUserByFiscalcodeResponseDTO response) {
                        return Observable.just(response);
                    }
                });
    }

    /**
     * The raw Observable emits one List<TariffInfo> per catalog response, after the detail lookups
     * for all of its offers have finished.
     */
    @Override
    public Observable getActivationOffers(int olo, ActivationTypeEnum activationType) {
        // Fetches the filtered catalog, then the details of each offer. An empty catalog reaches
        // fetchOfferDetails, which returns an empty list for it.
        return getCatalogForOlo(olo, activationType).flatMap(offerModels -> fetchOfferDetails(offerModels));
    }
}
