/*
 * Turns remote service calls into domain models for SIM lines, such as counters, credit,
 * number-porting (MNP) status, offers, recharges, payments and cost history. Each public method
 * builds a request DTO, calls one of the injected services and converts the response inside an
 * RxJava map or flatMap. updateAccount is the hub. For an active or temporary line it zips four
 * parallel calls into one PhoneAccount and records when and for which number it refreshed.
 * Otherwise it refreshes line statuses from end-user data and then either calls itself again with
 * force or attaches MNP info. activateOffer and deactivateOffer end in a forced updateAccount, and
 * many methods read the current account from the static AccountSession.getCurrentAccount().
 */
package it.renriza.vodafonelean.data.source.remote;

import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import it.renriza.vodafonelean.data.account.AccountInfo;
import it.renriza.vodafonelean.data.account.AccountSession;
import it.renriza.vodafonelean.data.account.MnpRequestInfo;
import it.renriza.vodafonelean.data.account.MnpStatusEnum;
import it.renriza.vodafonelean.data.account.PhoneAccount;
import it.renriza.vodafonelean.data.account.PhoneNumberStatusEnum;
import it.renriza.vodafonelean.data.autorecharge.AutorechargeModel;
import it.renriza.vodafonelean.data.autorecharge.AutorechargeStatusEnum;
import it.renriza.vodafonelean.data.autorecharge.PaymentMethodStatusEnum;
import it.renriza.vodafonelean.data.cost_details.CostDetail;
import it.renriza.vodafonelean.data.cost_details.DataToBeProvidedEnum;
import it.renriza.vodafonelean.data.cost_details.DataTypeEnum;
import it.renriza.vodafonelean.data.cost_details.LastMovementType;
import it.renriza.vodafonelean.data.cost_details.LastMovimentModel;
import it.renriza.vodafonelean.data.cost_details.MaskTypeEnum;
import it.renriza.vodafonelean.data.cost_details.RoamingTypeEnum;
import it.renriza.vodafonelean.data.cost_details.SourceTypeEnum;
import it.renriza.vodafonelean.data.cost_details.TrafficDetailTypeEnum;
import it.renriza.vodafonelean.data.offer.Offer;
import it.renriza.vodafonelean.data.offer.OfferGroup;
import it.renriza.vodafonelean.data.offer.OfferSummary;
import it.renriza.vodafonelean.data.offer.ProductStatusEnum;
import it.renriza.vodafonelean.data.recharge.CreditCardInfo;
import it.renriza.vodafonelean.data.recharge.CreditCardTypeEnum;
import it.renriza.vodafonelean.data.recharge.RechargeItem;
import it.renriza.vodafonelean.data.recharge.RechargeTarget;
import it.renriza.vodafonelean.data.recharge.OneClickPaymentResult;
import it.renriza.vodafonelean.data.source.account.dto.response.GetEndUserDataResponseDTO;
import it.renriza.vodafonelean.data.source.account.dto.response.PhoneNumberInfoResponseDTO;
import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;
import it.renriza.vodafonelean.data.source.base.dto.request.CustomerRequestDTO;
import it.renriza.vodafonelean.data.source.base.dto.request.PhoneNumberRequestDTO;
import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;
import it.renriza.vodafonelean.data.source.consent.OfferDataSource;
import it.renriza.vodafonelean.data.source.account.LeanApi;
import it.renriza.vodafonelean.data.source.operation.OperationRequestDTO;
import it.renriza.vodafonelean.data.source.operation.recharge.RechargeRequestDTO;
import it.renriza.vodafonelean.data.source.sim.dto.mapper.CountersTypeEnum;
import it.renriza.vodafonelean.data.source.sim.dto.request.CallDetailsRequestDTO;
import it.renriza.vodafonelean.data.source.sim.dto.request.EmailRequestDTO;
import it.renriza.vodafonelean.data.source.sim.dto.request.GetIFrameParamsAutorechargeRequestDTO;
import it.renriza.vodafonelean.data.source.sim.dto.request.GetIFrameParamsRechargeRequestDTO;
import it.renriza.vodafonelean.data.source.sim.dto.request.LastActivitiesRequestDTO;
import it.renriza.vodafonelean.data.source.sim.dto.request.OneClickPaymentRequestDTO;
import it.renriza.vodafonelean.data.source.sim.dto.request.TracePaymentRequestDTO;
import it.renriza.vodafonelean.data.source.sim.dto.response.AutorechargeListItemDTO;
import it.renriza.vodafonelean.data.source.sim.dto.response.CallDetailsListDTO;
import it.renriza.vodafonelean.data.source.sim.dto.response.CallDetailsResponseDTO;
import it.renriza.vodafonelean.data.source.sim.dto.response.CheckLeanNumberDTO;
import it.renriza.vodafonelean.data.source.sim.dto.response.CheckTopUpCardResponseDTO;
import it.renriza.vodafonelean.data.source.sim.dto.response.CountersDetailsListDTO;
import it.renriza.vodafonelean.data.source.sim.dto.response.CountersListDTO;
import it.renriza.vodafonelean.data.source.sim.dto.response.CutDTO;
import it.renriza.vodafonelean.data.source.sim.dto.response.DetailListDTO;
import it.renriza.vodafonelean.data.source.sim.dto.response.GetChargingCutsResponseDTO;
import it.renriza.vodafonelean.data.source.sim.dto.response.GetCountersResponseDTO;
import it.renriza.vodafonelean.data.source.sim.dto.response.GetIFrameParamsResponseDTO;
import it.renriza.vodafonelean.data.source.sim.dto.response.GetResidualCreditResponseDTO;
import it.renriza.vodafonelean.data.source.sim.dto.response.GetStatusMnpResponseDTO;
import it.renriza.vodafonelean.data.source.sim.dto.response.LastActivitiesResponseDTO;
import it.renriza.vodafonelean.data.source.sim.dto.response.OneClickPaymentResponseDTO;
import it.renriza.vodafonelean.util.DateUtils;
import it.renriza.vodafonelean.util.TextFormatUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Implements SimRepository. Besides the injected collaborators, each instance keeps only the
 * refresh-throttle pair; the string set used by isCardValid and isPhoneValid is static and shared.
 */
public class SimDataSource implements SimRepository {

    /**
     * Service for the SIM endpoints: counters, residual credit, MNP status, number checks,
     * one-click and iframe payments, receipts, call details and last activities.
     */
    private SimService api;
    /**
     * Used only by getRechargeOffers, to fetch the available recharge cuts.
     */
    private ChargingConfigService rechargeApi;
    /**
     * Used only by updatePhoneNumberStatuses, to fetch end-user data by customer ID.
     */
    private LeanApi legacyApi;
    /**
     * Offer source: active-offer lookup in updateAccount, plus the calls behind activateOffer and
     * deactivateOffer.
     */
    private OfferDataSource accountApi;
    /**
     * Only checked for null in getLastMovements; account data is always read through the static
     * AccountSession.getCurrentAccount(), not through this field.
     */
    private AccountSession userSession;

    /**
     * Static, so every instance and every caller shares it for the life of the class; entries are
     * only added, never removed.
     */
    private static HashSet<String> processedNumbers = new HashSet<>();


    /**
     * Length of the refresh window, 60000 ms. isCacheExpired uses a strict greater-than against
     * it.
     */
    private static int refreshIntervalMs = 60*1000; // milliseconds (1 minute)
    /**
     * Starts at 0, so the first updateAccount call always sees an expired window. It is written
     * only in the zip combiner of updateAccount, which means only after all four calls of a full
     * refresh have succeeded.
     */
    private long lastRefreshTime = 0;
    /**
     * The line lastRefreshTime belongs to. Any other line is fetched even inside the window.
     */
    private String lastRefreshNumber;

    /**
     * Stores the five collaborators as given; none is checked for null here, so a null service
     * fails only when its method is first used.
     */
    public SimDataSource(SimService api, ChargingConfigService rechargeApi, LeanApi legacyApi, OfferDataSource accountApi, AccountSession userSession) {
        this.api = api;
        this.userSession = userSession;
        this.rechargeApi = rechargeApi;
        this.legacyApi = legacyApi;
        this.accountApi = accountApi;
    }

    // helpers to combine requests/data

    private PhoneAccount applyCounters(PhoneAccount account, GetCountersResponseDTO response) {

        // Mutates the given account and returns that same instance. Counter items are processed in
        // order and later ones overwrite earlier ones, so each field ends up holding the value
        // from the last enabled item that set it.
        for(CountersListDTO item : response.getCountersList()) {

            // check if disabled
            if(ProductStatusEnum.isDisabledStateFromKey(item.getProductStatus()))
                continue;

            for(CountersDetailsListDTO data : item.getCountersDetailsList()) {

                // Units that map to none of SMS, DATA or VOICE leave the account untouched for
                // that detail.
                switch(CountersTypeEnum.getEnum(data.getThresholdUnit())) {

                    case SMS:
                        account.setSmsUsed(data.getResidual());
                        account.setSmsTotal(data.getThreshold());
                        account.setOfferCode(data.getThresholdUnit());
                        break;

                    case DATA:
                        account.setDataUnit(data.getResidualUnit());
                        account.setDataConsumed(data.getResidual());
                        // Converts the threshold to MB only when the residual is in MB and the
                        // threshold is in GB. Example: threshold 5 GB with residual in MB gives an
                        // allowance of 5 × 1024 = 5120. Any other unit pair keeps the threshold as
                        // is.
                        boolean isGB = data.getResidualUnit().equalsIgnoreCase("MB") && data.getThresholdUnit().equalsIgnoreCase("GB");
                        account.setDataAllowance(isGB ? data.getThreshold().floatValue() * 1024f : data.getThreshold().floatValue());
                        account.setActivationDate(item.getProductNextRenewalDate());
                        break;

                    case VOICE:
                        // Voice details whose didType equals the literal "MINUTI_EST" fill the
                        // dataUsed/dataTotal pair. All other voice details, including those with a
                        // null didType thanks to the null check, fill the minutes pair. Both
                        // branches write notes from the threshold unit.
                        if(data.getDidType() != null && data.getDidType().equals("MINUTI_EST")) {
                            account.setDataUsed(data.getResidual());
                            account.setDataTotal(data.getThreshold());
                            account.setNotes(data.getThresholdUnit());
                        } else {
                            account.setMinutesUsed(data.getResidual());
                            account.setMinutesTotal(data.getThreshold());
                            account.setNotes(data.getThresholdUnit());
                        }
                        break;
                }
            }

            // Runs once per enabled item after its details, so the status and the three flags
            // below also come from the last enabled item. updateAccount later reads
            // pendingActivation as the offer's maximum quantity.
            account.setProductStatus(ProductStatusEnum.getEnum(item.getProductStatus()));

            account.setOfferType(item.getNearThreshold());
            account.setOfferActive(item.getRestart());
            account.setPendingActivation(item.getProductTryRenewalsLeft());
        }

        return account;
    }

    /**
     * A null or empty input yields a new empty ArrayList, never null. Otherwise the result is a
     * LinkedList in input order, and one RTX entry can expand into up to three movements.
     */
    private List<LastMovimentModel> toLastMovements(List<DetailListDTO> movements) {
        if(movements != null && !movements.isEmpty()) {
            List<LastMovimentModel> itemsT = new LinkedList<>();
            for(DetailListDTO item : movements) {

                // Sources other than RTX, LOCAL and VP add nothing.
                switch(SourceTypeEnum.getEnum(item.getSource())) {

                    case RTX:

                        // Each strictly positive cost makes its own movement dated with the item's
                        // day; null, zero or negative costs are dropped. Example: costCall 0.50,
                        // costData 0, costSms 0.20 give two movements, CALL 0.50 and SMS 0.20.
                        if(item.getCostCall() != null && item.getCostCall() > 0.00f) {
                            LastMovimentModel.Builder builder = new LastMovimentModel.Builder();
                            builder.withDate(item.getDay());
                            builder.withValue(item.getCostCall());
                            builder.withLastMovementType(LastMovementType.CALL);
                            itemsT.add(builder.build());
                        }

                        if(item.getCostData() != null && item.getCostData() > 0.00f) {
                            LastMovimentModel.Builder builder = new LastMovimentModel.Builder();
                            builder.withDate(item.getDay());
                            builder.withValue(item.getCostData());
                            builder.withLastMovementType(LastMovementType.DATA);
                            itemsT.add(builder.build());
                        }

                        if(item.getCostSms() != null && item.getCostSms() > 0.00f) {
                            LastMovimentModel.Builder builder = new LastMovimentModel.Builder();
                            builder.withDate(item.getDay());
                            builder.withValue(item.getCostSms());
                            builder.withLastMovementType(LastMovementType.SMS);
                            itemsT.add(builder.build());
                        }

                        break;

                    case LOCAL:

                            // LOCAL and VP are handled the same way: the event must map to a
                            // LastMovementType, or the item is skipped. A null amount is stored as
                            // 0.
                            if(LastMovementType.getEnum(item.getEvent()) != null) {
                                LastMovimentModel.Builder builder = new LastMovimentModel.Builder();
                                builder.withDate(item.getDay());
                                builder.withValue(item.getAmount() != null ? item.getAmount(): 0f);
                                builder.withLastMovementType(LastMovementType.getEnum(item.getEvent()));
                                itemsT.add(builder.build());
                            }
                            break;

                    case VP:

                        if(LastMovementType.getEnum(item.getEvent()) != null) {
                            LastMovimentModel.Builder builder = new LastMovimentModel.Builder();
                            builder.withDate(item.getDay());
                            builder.withValue(item.getAmount() != null ? item.getAmount(): 0f);
                            builder.withLastMovementType(LastMovementType.getEnum(item.getEvent()));
                            itemsT.add(builder.build());
                        }
                        break;
                }
            }
            return itemsT;
        }
        return new ArrayList<>();
    }

    /**
     * Fetches end-user data for the customer, and for every returned number that matches one in
     * accountInfo's list it updates that entry's status. The account argument itself is returned
     * untouched, so it shows the new status only when it is the same object as one of those list
     * entries.
     */
    private Observable<PhoneAccount> updatePhoneNumberStatuses(final AccountInfo accountInfo, final PhoneAccount account) {

        CustomerRequestDTO dto = new CustomerRequestDTO.Builder<>()
                .customerId(accountInfo.getCustomerId())
                .build();

        return legacyApi.getEndUserData(dto).map(new Function<GetEndUserDataResponseDTO, PhoneAccount>() {
            @Override
            public PhoneAccount apply(GetEndUserDataResponseDTO responseDTO) {
                List<PhoneAccount> accounts = accountInfo.getPhoneNumbers();
                for(PhoneNumberInfoResponseDTO dto : responseDTO.getEndUserGetPhoneNumberInfoList()) {
                    for(PhoneAccount phoneAccount : accounts) {
                        if(dto.getPhoneNumber().equals(phoneAccount.getPhoneNumber())) {
                            PhoneNumberStatusEnum newState = PhoneNumberStatusEnum.getEnum(dto.getPhoneNumberStatus());
                            // The status is written only when it differs from the current one.
                            if(!newState.equals(phoneAccount.getPhoneNumberStatus())) {
                                phoneAccount.setPhoneNumberStatus(newState);
                            }
                        }
                    }
                }
                return account;
            }
        });
    }

    /**
     * Example: if the last refresh was at t=1,000,000 ms, then at 1,060,000 the difference is
     * exactly 60000, which is not greater, so the cache is still fresh; at 1,060,001 it has
     * expired.
     */
    private boolean isCacheExpired() { // verifies if the realTime call is needed
        long currentTime = new Date().getTime();
        return currentTime - lastRefreshTime > refreshIntervalMs;
    }

    /**
     * Makes one model per DTO in order, with the status resolved through AutorechargeStatusEnum. A
     * null or empty list gives an empty ArrayList.
     */
    private List<AutorechargeModel> toAutorechargeItems(List<AutorechargeListItemDTO> list) {
        if(list != null && !list.isEmpty()) {
            List<AutorechargeModel> itemsT = new LinkedList<>();
            for(AutorechargeListItemDTO item : list) {
                AutorechargeModel model = new AutorechargeModel();
                model.setActive(item.getManageable());
                model.setMaxAmount(item.getNextRecurrenceDate());
                model.setMinAmount(item.getNextRenewalDate());
                model.setPaymentMethod(item.getPhoneNumber());
                model.setAmount(item.getPrice());
                model.setStatus(AutorechargeStatusEnum.getEnum(item.getStatus()));
                itemsT.add(model);
            }
            return itemsT;
        }
        return new ArrayList<>();
    }


    // api calls translators

    @Override
    public Observable<List<RechargeItem>> getRechargeOffers() {
        // Makes one RechargeItem per cut, in response order, taking the name from currency and the
        // quantity from cost.
        return rechargeApi.getChargingCuts().map(new Function<GetChargingCutsResponseDTO, List<RechargeItem>>() {
            @Override
            public List<RechargeItem> apply(GetChargingCutsResponseDTO responseDTO) {
                List<RechargeItem> result = new LinkedList<>();
                for(CutDTO item : responseDTO.getCuts()) {
                    RechargeItem.Builder rechargeItem = new RechargeItem.Builder();
                    rechargeItem.setName(item.getCurrency());
                    rechargeItem.setQuantity(item.getCost());
                    result.add(rechargeItem.build());
                }
                return result;
            }
        });
    }

    /**
     * Parses params as a query string and forwards three of its values to tracePayment, then emits
     * the service's isOk flag. A missing key gives null through Map.get. The message field is read
     * from the key "messaggio".
     */
    @Override
    public Observable<Boolean> isNumberValid(String params) {

        Map<String, String> queryMap = TextFormatUtils.parseQueryParams(params);

        TracePaymentRequestDTO dto = new TracePaymentRequestDTO.Builder()
                .codiceEsito(queryMap.get("codiceEsito"))
                .esito(queryMap.get("esito"))
                .messaggioEsito(queryMap.get("messaggio"))
                .build();

        return api.tracePayment(dto).map(new Function<BaseResponseDTO, Boolean>() {
            @Override
            public Boolean apply(BaseResponseDTO responseDTO) {
                return responseDTO.getOperationStatus().isOk();
            }
        });
    }

    /**
     * Without a current account or a selected number, it emits an empty CreditCardInfo and makes
     * no network call.
     */
    @Override
    public Observable<CreditCardInfo> getRechargeInfo(boolean autoRecarge) {

        AccountInfo publicAccountSession = AccountSession.getCurrentAccount();
        if(publicAccountSession == null || publicAccountSession.getSelectedPhoneNumber() == null) {
            return Observable.just(new CreditCardInfo.Builder().build());
        }

        RechargeRequestDTO dto;
        // Both branches set autoRecharge to true and differ only in the negative-credit flag. The
        // autorecharge branch sends false; the other sends true only when the selected line has a
        // credit value below zero, e.g. -1.50 gives true, while 0 or no value gives false.
        if(autoRecarge) {
            RechargeRequestDTO.RechargeRequestBuilder dtoBuilder = new RechargeRequestDTO.RechargeRequestBuilder();
            dtoBuilder.withAutoRecharge(true);
            dtoBuilder.withHasNegativeCredit(false);
            dto = dtoBuilder.build();
        } else {
            RechargeRequestDTO.RechargeRequestBuilder dtoBuilder = new RechargeRequestDTO.RechargeRequestBuilder();
            dtoBuilder.withAutoRecharge(true);
            dtoBuilder.withHasNegativeCredit(
                        publicAccountSession.getSelectedPhoneNumber().hasCreditValue()
                            && publicAccountSession.getSelectedPhoneNumber().getCredit() < 0.00f);
            dto = dtoBuilder.build();
        }

        return api.checkOneClick(dto).map(new Function<CheckTopUpCardResponseDTO, CreditCardInfo>() {
            @Override
            public CreditCardInfo apply(CheckTopUpCardResponseDTO responseDTO) {

                CreditCardInfo.Builder cardInfo = new CreditCardInfo.Builder();

                cardInfo.setCardNumber(responseDTO.getContractNumber());
                cardInfo.setCardType(CreditCardTypeEnum.getEnum(responseDTO.getBrand()));
                // The expiry date is set only when the response carries one; otherwise it is null.
                cardInfo.setExpiryDate(responseDTO.getExpirationDate() != null ? responseDTO.getExpirationDate().getDate() : null);
                // Removes every '*' from the pan, e.g. "****1234" becomes "1234"; a null or empty
                // pan gives null.
                cardInfo.setHolderName((responseDTO.getPan() != null && !responseDTO.getPan().isEmpty()) ?
                        responseDTO.getPan().replace("*","") : null);
                cardInfo.setVerified(responseDTO.getPaymentManageable());
                cardInfo.setStatus(PaymentMethodStatusEnum.getEnum(responseDTO.getPaymentMethodStatus()));
                // A missing list stays null, while an empty list becomes an empty ArrayList
                // through toAutorechargeItems, so callers can tell the two apart.
                cardInfo.setAutoRechargeList(responseDTO.getAutorechargeList() != null ? toAutorechargeItems(responseDTO.getAutorechargeList()) : null);

                cardInfo.setBillingName(responseDTO.getPan());
                cardInfo.setToken(responseDTO.getBrand());

                return cardInfo.build();
            }
        });
    }

    // retrieves the recharge iframe url
    @Override
    public Observable<String> submitRecharge(RechargeItem item, RechargeTarget target, boolean autoRecharge, String returnUrl, String errorUrl) {

        // The amount is cut to an int, so a quantity of 10.9 is sent as 10. The email is sent only
        // when the current account has a verified, non-empty address, and getCurrentAccount() is
        // dereferenced here without a null check.
        GetIFrameParamsRechargeRequestDTO dto = new GetIFrameParamsRechargeRequestDTO.Builder()
                .amount(item.getQuantity().intValue())
                .email(AccountSession.getCurrentAccount().getEmail() != null
                        && AccountSession.getCurrentAccount().getEmail().isVerified()
                        && !AccountSession.getCurrentAccount().getEmail().getEmail().isEmpty()
                            ? AccountSession.getCurrentAccount().getEmail().getEmail() : null)
                .phoneNumber(target.getFallbackValue())
                .orderType("RIC")
                .currency("EUR")
                .redirectUrlOk(returnUrl)
                .redirectUrlKo(errorUrl)
                .is3DS(true)
                .oneClick(autoRecharge ? "PRIMO_PAGAMENTO" : null)
                .hidePaypal(false)
                .enableNewPaymentMethod(true)
                .build();

        // Emits only the full iframe URL from the response.
        return api.getIframeParamsRecharge(dto).map(new Function<GetIFrameParamsResponseDTO, String>() {
            @Override
            public String apply(GetIFrameParamsResponseDTO responseDTO) {
                return responseDTO.getIframeFullUrl();
            }
        });
    }

    /**
     * A null account sends an empty number. The Boolean from validation is ignored: the forced
     * refresh runs whenever validation emits, and a validation error ends the stream before any
     * refresh.
     */
    @Override
    public Observable<PhoneAccount> activateOffer(Offer offer, final PhoneAccount phoneAccount) {

        return accountApi.validateOfferChange(offer, phoneAccount != null ? phoneAccount.getPhoneNumber() : "")
                .flatMap(new Function<Boolean, io.reactivex.ObservableSource<PhoneAccount>>() {
                    @Override
                    public io.reactivex.ObservableSource<PhoneAccount> apply(Boolean operationStatus) {
                        return updateAccount(phoneAccount, true);
                    }
                });
    }

    @Override
    public Observable<OneClickPaymentResult> getRechargeReceipt(RechargeItem item, String phoneNumber, String returnUrl, String errorUrl) {

        // Not null-checked; the loop below dereferences it at once.
        AccountInfo accountInfo = AccountSession.getCurrentAccount();

        // Starts as true and turns false when phoneNumber is one of the current customer's own
        // lines, so only top-ups for other numbers request 3DS.
        Boolean is3DS = true;
        for(PhoneAccount tAccount : accountInfo.getPhoneNumbers()) {
            if(tAccount.getPhoneNumber().equals(phoneNumber)) {
                is3DS = false;
                break;
            }
        }

        OneClickPaymentRequestDTO dto = new OneClickPaymentRequestDTO.Builder()
                .customerId(accountInfo.getCustomerId())
                .phoneNumber(phoneNumber)
                .is3DS(is3DS)
                .orderType("RIC")
                .amount(item.getQuantity())
                .currency("EUR")
                .description("")
                .redirectUrlOk(returnUrl)
                .redirectUrlKo(errorUrl)
                .hidePaypal(false)
                .enableNewPaymentMethod(true)
                .build();

        // Maps the iframe endpoint, full URL, query string and one-click flag into title, label,
        // subtitle and enabled.
        return api.oneClickPayment(dto).map(new Function<OneClickPaymentResponseDTO, OneClickPaymentResult>() {
            @Override
            public OneClickPaymentResult apply(OneClickPaymentResponseDTO dto) {
                OneClickPaymentResult.Builder settings = new OneClickPaymentResult.Builder();
                settings.setTitle(dto.getIframeEndPoint());
                settings.setLabel(dto.getIframeFullUrl());
                settings.setSubtitle(dto.getIframeQueryString());
                settings.setEnabled(dto.getOneClickPayment());
                return settings.build();
            }
        });
    }

    /**
     * Sends the offer summary through accountApi.activateOffer, then forces a refresh of the line,
     * chained the same way as activateOffer.
     */
    @Override
    public Observable<PhoneAccount> deactivateOffer(OfferSummary offer, final PhoneAccount phoneAccount) {
        return accountApi.activateOffer(offer).flatMap(new Function<Boolean, io.reactivex.ObservableSource<PhoneAccount>>() {
            @Override
            public io.reactivex.ObservableSource<PhoneAccount> apply(Boolean operationStatus) {
                return updateAccount(phoneAccount, true);
            }
        });
    }

    /**
     * Sends an empty BaseRequestDTO to deleteOneClick. Success means the status string equals "OK"
     * exactly, case included, rather than the isOk check used elsewhere.
     */
    @Override public Observable<Boolean> getPaymentStatus() {
        BaseRequestDTO dto = new BaseRequestDTO();

        return api.deleteOneClick(dto).map(new Function<BaseResponseDTO, Boolean>() {
            @Override
            public Boolean apply(BaseResponseDTO responseDTO) {
                return responseDTO.getOperationStatus().getStatus().equals("OK");
            }
        });
    }

    /**
     * Example: the first call with "x" returns true and every later call with "x" returns false,
     * for any instance, because the set is static.
     */
    @Override
    public Boolean isCardValid(String params) {

        return processedNumbers.add(params); // su add return true se non è presente, false altrimenti..
    }

    /**
     * Read-only membership test: true only after isCardValid has recorded the same string.
     */
    @Override
    public Boolean isPhoneValid(String params) {
        return processedNumbers.contains(params);
    }

    /**
     * Sends the email to the sendReceipt endpoint and emits the service's isOk flag.
     */
    @Override
    public Observable<Boolean> checkSubscription(String email) {
        EmailRequestDTO dto = new EmailRequestDTO.Builder<>()
                .email(email)
                .build();
        return api.sendReceipt(dto).map(new Function<BaseResponseDTO, Boolean>() {
            @Override
            public Boolean apply(BaseResponseDTO responseDTO) {
                return responseDTO.getOperationStatus().isOk();
            }
        });
    }

    /**
     * A null account sends an empty number and is left untouched. Otherwise autoRenew comes from
     * isLean, and a status the enum does not recognise falls back to SUSPENDED.
     */
    @Override
    public Observable<PhoneAccount> getAccountBalance(final PhoneAccount account) {
        PhoneNumberRequestDTO dto = new PhoneNumberRequestDTO.Builder<>()
                .phoneNumber(account != null ? account.getPhoneNumber() : "")
                .build();
        return api.checkLeanNumber(dto).map(new Function<CheckLeanNumberDTO, PhoneAccount>() {
            @Override
            public PhoneAccount apply(CheckLeanNumberDTO responseDTO) {
                if(account != null) {
                    account.setAutoRenew(responseDTO.isLean());
                    account.setPhoneNumberStatus(PhoneNumberStatusEnum.getEnum(responseDTO.getPhoneNumberStatus()) != null ?
                            PhoneNumberStatusEnum.getEnum(responseDTO.getPhoneNumberStatus()) : PhoneNumberStatusEnum.SUSPENDED);
                }
                return account;
            }
        });
    }

    /**
     * Not part of the repository interface; updateAccount uses it. startTime is taken when the
     * Observable is built, not when it is subscribed, so the logged duration includes any wait
     * before subscription.
     */
    public Observable<PhoneAccount> fetchCounters(final PhoneAccount account) {
        PhoneNumberRequestDTO dto = new PhoneNumberRequestDTO.Builder<>()
                .phoneNumber(account != null ? account.getPhoneNumber() : "")
                .build();
                final Long startTime = System.currentTimeMillis();
        return api.getCounters(dto).map(new Function<GetCountersResponseDTO, PhoneAccount>() {
            @Override
            public PhoneAccount apply(GetCountersResponseDTO responseDTO) {
                Log.d("CAPTURE_counters", Long.toString(System.currentTimeMillis() - startTime));
                // Mutates and returns the caller's account instance through applyCounters.
                return applyCounters(account, responseDTO);
            }
        });
    }

    /**
     * Same timing note as fetchCounters. The balance is stored as a float on the same account
     * instance that was passed in.
     */
    public Observable<PhoneAccount> fetchResidualCredit(final PhoneAccount account) {
        PhoneNumberRequestDTO dto = new PhoneNumberRequestDTO.Builder<>()
                .phoneNumber(account != null ? account.getPhoneNumber() : "")
                .build();
                final Long startTime = System.currentTimeMillis();
        return api.getResidualCredit(dto).map(new Function<GetResidualCreditResponseDTO, PhoneAccount>() {
            @Override
            public PhoneAccount apply(GetResidualCreditResponseDTO responseDTO) {
                Log.d("CAPTURE_resCredit", Long.toString(System.currentTimeMillis() - startTime));

                if(account != null) {
                    account.setCredit(responseDTO.getBalance().floatValue());
                }

                return account;
            }
        });
    }

    /**
     * If activated(or ported in), fetch data entitled, real-time counters...
     * otherwise fetch the mnp informations..
     */
    @Override
    public Observable<PhoneAccount> updateAccount(final PhoneAccount account, boolean force) {

        // Inside the refresh window of this same line and without force, no request is made and
        // the given account is handed back unchanged.
        if(!force && !isCacheExpired() && account.getPhoneNumber().equals(lastRefreshNumber)) {
            // The unchanged account is emitted after two seconds, on RxJava's default computation
            // scheduler for delay, so even a cached answer arrives asynchronously.
            return Observable.just(account).delay(2L, TimeUnit.SECONDS);
        }

        // Active or temporary lines get the full fetch; all other lines, or a null account, take
        // the MNP branch.
        if(account != null && account.isActiveOrTemporary()) {

            // zip subscribes to all four calls and combines the first emission of each. If any one
            // fails, the whole result fails and the refresh time and number stay as they were, so
            // the next call fetches again.
            Observable<PhoneAccount> callWithResidual = fetchCounters(account);
            Observable<PhoneAccount> callResidual = fetchResidualCredit(account);
            Observable<OfferGroup> callActiveOffer = accountApi.fetchOfferByName(account.getPhoneNumber());
            Observable<MnpRequestInfo> callAccountInfo = getAccountInfo(account);

            return Observable.zip(callWithResidual, callResidual, callActiveOffer, callAccountInfo, new io.reactivex.functions.Function4<PhoneAccount, PhoneAccount, OfferGroup, MnpRequestInfo, PhoneAccount>() {
                @Override
                public PhoneAccount apply(PhoneAccount counters, PhoneAccount credit, OfferGroup offerGroup, MnpRequestInfo mnpRequestInfo) {
                    // fetchCounters and fetchResidualCredit both mutate and return the account
                    // passed in, so counters, credit and mergedAccount are the same object, and
                    // setting the credit below copies it onto itself.
                    PhoneAccount mergedAccount = counters;
                    Offer charge = offerGroup.getCharge();
                    // pendingActivation was set by applyCounters from productTryRenewalsLeft of
                    // the last enabled counter item.
                    charge.setMaxQuantity(counters.getPendingActivation());
                    mergedAccount.setOffer(charge);
                    mergedAccount.setOperations(offerGroup.getOperations());
                    mergedAccount.setCredit(credit.getCredit());
                    mergedAccount.setPhoneLine(mnpRequestInfo);
                    // The window opens only here, after every part has arrived; the number
                    // recorded is the one from the argument.
                    lastRefreshTime = new Date().getTime();
                    lastRefreshNumber = account.getPhoneNumber();
                    return mergedAccount;
                }
            });
        } else { // get MNP

            // First refreshes statuses from end-user data. If the line has become active, it calls
            // updateAccount again with force, which fetches everything when the line now counts as
            // active or temporary; otherwise only MNP info is fetched and attached.
            return updatePhoneNumberStatuses(AccountSession.getCurrentAccount(), account).flatMap(new Function<PhoneAccount, io.reactivex.ObservableSource<PhoneAccount>>() {
                @Override
                public io.reactivex.ObservableSource<PhoneAccount> apply(final PhoneAccount phoneAccount) {
                    if(phoneAccount.isPhoneNumberActive()) {
                        return updateAccount(phoneAccount, true);
                    }

                    return getAccountInfo(phoneAccount).map(new Function<MnpRequestInfo, PhoneAccount>() {
                        @Override
                        public PhoneAccount apply(MnpRequestInfo mnpStatus) {
                            phoneAccount.setPhoneLine(mnpStatus);
                            return phoneAccount;
                        }
                    });
                }
            });
        }
    }

    @Override
    public Observable<MnpRequestInfo> getAccountInfo(PhoneAccount account) {
        PhoneNumberRequestDTO dto = new PhoneNumberRequestDTO.Builder<>().phoneNumber(
                account != null ? account.getPhoneNumber() : ""
        ).build();

        // Taken when the Observable is built, so the logged time also counts any delay before
        // subscription.
        final Long startTime = System.currentTimeMillis();

        return api.getStatusMnp(dto).map(new Function<GetStatusMnpResponseDTO, MnpRequestInfo>() {
            @Override
            public MnpRequestInfo apply(GetStatusMnpResponseDTO responseDTO) {

                Log.d("CAPTURE_statusMNP", Long.toString(System.currentTimeMillis() - startTime));

                // The deferral flag goes to this line's request info, not to the shared status constant.
                MnpStatusEnum mnpStatus = MnpStatusEnum.getEnum(responseDTO.getStatusMNP());

                // Arguments are positional and several share a type, so the order must follow the
                // MnpRequestInfo constructor exactly; swapping two would compile and silently mix
                // values.
                MnpRequestInfo mnpRequestInfo = new MnpRequestInfo(
                        responseDTO.getMnpReasonsList(),
                        responseDTO.getCreditTransfer(),
                        mnpStatus,
                        responseDTO.getOloBtl(),
                        responseDTO.getMnpSimRequestFlow(),
                        responseDTO.getMnpDateRequest(),
                        responseDTO.getCreditTransferStatus(),
                        responseDTO.getCutOverDate(),
                        responseDTO.getCreditTransferDate(),
                        responseDTO.getOloIn(),
                        responseDTO.mnpDeferredAllowed);

                return mnpRequestInfo;
            }
        });
    }

    /**
     * Requests a fixed 0.01 EUR payment with the caller's order type. The customer ID is narrowed
     * with intValue(), which keeps only the low 32 bits, so IDs above Integer.MAX_VALUE wrap. The
     * current account is not null-checked.
     */
    @Override
    public Observable<String> submitPayment(String orderType, String phoneNumber, boolean autoRecharge, String returnUrl, String errorUrl) {
        GetIFrameParamsAutorechargeRequestDTO dto = new GetIFrameParamsAutorechargeRequestDTO.Builder()
                .amount(0.01f)
                .phoneNumber(phoneNumber)
                .orderType(orderType)
                .currency("EUR")
                .redirectUrlOk(returnUrl)
                .redirectUrlKo(errorUrl)
                .is3DS(true)
                .oneClick(autoRecharge ? "PRIMO_PAGAMENTO" : null)
                .customerId(AccountSession.getCurrentAccount().getCustomerId().intValue())
                .enableNewPaymentMethod(true)
                .hidePaypal(false)
                .build();

        // Emits only the full iframe URL.
        return api.getIframeParamsAutorecharge(dto).map(new Function<GetIFrameParamsResponseDTO, String>() {
            @Override
            public String apply(GetIFrameParamsResponseDTO responseDTO) {
                return responseDTO.getIframeFullUrl();
            }
        });
    }

    @Override
    public Observable<List<CostDetail>> getCostDetails(Long customerId, PhoneAccount phoneAccount,
                                                       Date startDate, Date endDate,
                                                       DataToBeProvidedEnum dataToBeProvided, RoamingTypeEnum roamingType, DataTypeEnum dataType, MaskTypeEnum maskType) {

        // Enum filters go through each enum's getString before being sent; a null account sends an
        // empty number.
        CallDetailsRequestDTO.Builder builder = new CallDetailsRequestDTO.Builder();

        builder.phoneNumber(phoneAccount != null ? phoneAccount.getPhoneNumber() : "");

        builder.startDate(startDate);
        builder.endDate(endDate);
        builder.roaming(RoamingTypeEnum.getString(roamingType));
        builder.dataToBeProvided(DataToBeProvidedEnum.getString(dataToBeProvided));
        builder.customerId(customerId);
        builder.dataType(DataTypeEnum.getString(dataType));
        builder.maskType(MaskTypeEnum.getString(maskType));

        CallDetailsRequestDTO requestDTO = builder.build();

        return api.getCallDetails(requestDTO).map(new Function<CallDetailsResponseDTO, List<CostDetail>>() {
            @Override
            public List<CostDetail> apply(CallDetailsResponseDTO responseDTO) {
                List<CostDetail> items = new LinkedList<CostDetail>();

                // Null entries in the detail list are skipped.
                for(CallDetailsListDTO dto : responseDTO.getDetailList()) {
                    if (dto != null) {
                        CostDetail.CostDetailBuilder builder = new CostDetail.CostDetailBuilder();
                        builder.withDate(dto.getDay());
                        builder.withLabel(DateUtils.formatTimeOfDay(dto.getDay()));
                        // Any roaming code that does not resolve to ITALIA counts as roaming,
                        // which also covers a null result from getEnum.
                        builder.withRoaming(RoamingTypeEnum.getEnum(dto.getRoaming()) != RoamingTypeEnum.ITALIA);
                        builder.withOrigin(dto.getTechnologyDesc());
                        builder.withType(TrafficDetailTypeEnum.getEnum(dto.getEvent()));
                        builder.withOtherParty(dto.getOtherNumber());
                        builder.withDestination(dto.getOtherOpDesc());
                        builder.withQuantity(dto.getDataVolume());
                        builder.withAmount(dto.getAmount());
                        builder.withDuration(dto.getDuration());

                        items.add(builder.build());
                    }
                }
                return items;
            }
        });
    }

    @Override
    public Observable<Boolean> checkOffer(String alias, String phoneNumber) {
        // The alias is sent as the operation name, together with the current customer ID, which is
        // not null-checked.
        OperationRequestDTO.OperationRequestBuilder builder = new OperationRequestDTO.OperationRequestBuilder();
        builder.withOperation(alias);
        builder.withCustomerId(AccountSession.getCurrentAccount().getCustomerId());
        builder.withPhoneNumber(phoneNumber);

        OperationRequestDTO dto = builder.build();

        // Success means the status string equals "OK" exactly.
        return api.manageAutoRecharge(dto).map(new Function<BaseResponseDTO, Boolean>() {
            @Override
            public Boolean apply(BaseResponseDTO responseDTO) {
                return responseDTO.getOperationStatus().getStatus().equals("OK");
            }
        });
    }


    @Override
    public Observable<List<LastMovimentModel>> getLastMovements(PhoneAccount phoneAccount,
                                                                Date startDate, Date endDate, DataToBeProvidedEnum dataToBeProvided,
                                                                RoamingTypeEnum roamingType, DataTypeEnum dataType, MaskTypeEnum maskType) {

        // customerId and accountId are sent only when both the userSession field and the current
        // account are non-null; otherwise both are null.
        LastActivitiesRequestDTO dto = new LastActivitiesRequestDTO.Builder()
                .phoneNumber(phoneAccount != null ? phoneAccount.getPhoneNumber() : "")
                .startDate(startDate)
                .endDate(endDate)
                .roaming(RoamingTypeEnum.getString(roamingType))
                .dataToBeProvided(DataToBeProvidedEnum.getString(dataToBeProvided))
                .customerId(userSession != null && AccountSession.getCurrentAccount() != null ? AccountSession.getCurrentAccount().getCustomerId() : null)
                .dataType(DataTypeEnum.getString(dataType))
                .accountId(userSession != null && AccountSession.getCurrentAccount() != null ? AccountSession.getCurrentAccount().getAccountId() : null)
                .maskType(MaskTypeEnum.getString(maskType))
                .build();

        final Long startTime = System.currentTimeMillis();

        // Logs the call time, then converts the detail list through toLastMovements, which turns a
        // null list into an empty one.
        return api.getLastActivities(dto).map(new Function<LastActivitiesResponseDTO, List<LastMovimentModel>>() {
            @Override
            public List<LastMovimentModel> apply(LastActivitiesResponseDTO responseDTO) {
                Log.d("CAPTURE_activities", Long.toString(System.currentTimeMillis() - startTime));
                List<DetailListDTO> result = responseDTO.getDetailList();
                return toLastMovements(result);
            }
        });
    }
}
