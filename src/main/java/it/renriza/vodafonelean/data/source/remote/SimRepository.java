/*
 * Declares the operations on an existing prepaid line: payment and recharge submission, card and
 * number checks, offer activation and deactivation, balance and account refresh, and listings of
 * movements and cost details. Most results arrive through RxJava Observables. isPhoneValid and
 * isCardValid return a boxed Boolean directly, while isNumberValid, which also takes a String,
 * returns an Observable.
 */
package it.renriza.vodafonelean.data.source.remote;

import io.reactivex.Observable;

import it.renriza.vodafonelean.data.account.MnpRequestInfo;
import it.renriza.vodafonelean.data.account.PhoneAccount;
import it.renriza.vodafonelean.data.cost_details.CostDetail;
import it.renriza.vodafonelean.data.cost_details.DataToBeProvidedEnum;
import it.renriza.vodafonelean.data.cost_details.DataTypeEnum;
import it.renriza.vodafonelean.data.cost_details.LastMovimentModel;
import it.renriza.vodafonelean.data.cost_details.MaskTypeEnum;
import it.renriza.vodafonelean.data.cost_details.RoamingTypeEnum;
import it.renriza.vodafonelean.data.offer.Offer;
import it.renriza.vodafonelean.data.offer.OfferSummary;
import it.renriza.vodafonelean.data.recharge.CreditCardInfo;
import it.renriza.vodafonelean.data.recharge.RechargeItem;
import it.renriza.vodafonelean.data.recharge.RechargeTarget;
import it.renriza.vodafonelean.data.recharge.OneClickPaymentResult;

import java.util.Date;
import java.util.List;

public interface SimRepository {

    Observable<Boolean> getPaymentStatus();

    Observable<Boolean> checkSubscription(String iccid);

    /**
     * The amount is passed as a String, not a number, and getRechargeReceipt takes it in the same
     * String form.
     */
    Observable<String> submitPayment(String amount, String iccid, boolean isOneClick, String email, String cvv);
    Observable<Boolean> isNumberValid(String number);
    Observable<String> submitRecharge(RechargeItem rechargeItem, RechargeTarget rechargeTarget, boolean isOneClick, String creditCardNumber, String cvv);

    Observable<CreditCardInfo> getRechargeInfo(boolean oneClick);

    Observable<List<RechargeItem>> getRechargeOffers();

    Observable<OneClickPaymentResult> getRechargeReceipt(RechargeItem rechargeItem, String amount, String iccid, String email);

    /**
     * Offer changes take the account and emit a PhoneAccount rather than a status flag, as
     * getAccountBalance and updateAccount do.
     */
    Observable<PhoneAccount> activateOffer(Offer offer, PhoneAccount account);

    Observable<PhoneAccount> deactivateOffer(OfferSummary offer, PhoneAccount account);
    Observable<PhoneAccount> getAccountBalance(PhoneAccount account);

    Boolean isPhoneValid(String number);

    Observable<PhoneAccount> updateAccount(PhoneAccount phoneAccount, boolean reloadAll);
    /**
     * getLastMovements and getCostDetails share the date range and the four enum filters;
     * getCostDetails also takes a Long id ahead of the account.
     */
    Observable<List<LastMovimentModel>> getLastMovements(PhoneAccount phoneAccount, Date startFilter, Date endFilter, DataToBeProvidedEnum dataToBeProvidedEnum, RoamingTypeEnum roamingTypeEnum, DataTypeEnum dataTypeEnum, MaskTypeEnum maskTypeEnum);

    Observable<MnpRequestInfo> getAccountInfo(PhoneAccount phoneAccount);

    Observable<List<CostDetail>> getCostDetails(Long id, PhoneAccount account, Date startFilter, Date endFilter, DataToBeProvidedEnum dataToBeProvidedEnum, RoamingTypeEnum roamingTypeEnum, DataTypeEnum dataTypeEnum, MaskTypeEnum maskTypeEnum);

    Boolean isCardValid(String creditCardNumber);

    Observable<Boolean> checkOffer(String offerPricePlanId, String offerProductId);
}
