package it.renriza.vodafonelean.mnp_after;

import android.content.Context;
import android.net.Uri;

import it.renriza.vodafonelean.base.Lifecycle2;
import it.renriza.vodafonelean.data.account.PhoneAccount;
import it.renriza.vodafonelean.data.mnp_after.PortingData;
import it.renriza.vodafonelean.data.sim_activation.OloOperatorModel;

import java.io.IOException;

/**
 * Lifecycle2 brings onDestroy, which the implementation uses to dispose its last stored
 * subscription.
 */
public interface MnpPresenter extends Lifecycle2 {

    /**
     * Carica i documenti
     *
     * @param context      il contesto dell'applicazione
     * @param frontDocUri  l'URI del fronte del documento
     * @param backDocUri   l'URI del retro del documento
     * @throws IOException se non riesce ad aprire il file con l'URI forniti
     */
    void uploadDocuments(Context context
            , Uri frontDocUri
            , Uri backDocUri) throws IOException;

    /**
     * Invocata quando viene selezionato l'operatore dalla lista di operatori
     *
     * @param item l'operatore selezionato
     */
    void onOperatorSelected(OloOperatorModel item);

    /**
     * Adds the operator to the porting data unless its value is already among the known operators.
     * Null is ignored.
     */
    void onOperatorSaved(OloOperatorModel model);

    /**
     * Verifica l'operatore su un servizio remoto
     *
     * @param model l'operatore da verificare
     */
    void verifyOperator(OloOperatorModel model);

    /**
     * Invocata quando viene richiesto di aprire il summary MNP
     */
    void openSummary();

    /**
     * Invocata quando viene verificato il campo del numero di telefono
     *
     * @param phone il telefono da verificare
     */
    void onMsisdnChanged(String phone);

    /**
     * Invocata quando viene inviato il numero di telefono
     *
     * @param msisdn il numero di telefono da inviare
     */
    void submitPhoneNumber(String msisdn);

    /**
     * Stores the confirmation in the porting data, so saveMnpAccount or a submitted MNP must have
     * created that data first.
     */
    void setAccepted(boolean accepted);

    /**
     * Fetches the cost range for the operator. Depending on it, the presenter asks for a top-up,
     * warns about credit or goes on with verifyOperator.
     */
    void checkOperationCost(OloOperatorModel operator);

    /**
     * Looks up the account's porting status. Only TO_BE_SENT and NO_MNP start a new porting flow.
     */
    void submitMnp(PhoneAccount account);

    /**
     * Prendi un Account come input e controlla se lo stesso ha MNP Code o Expiry Date praticamente se l'account ha un MNP
     */
    void saveMnpAccount(PhoneAccount account);

    /**
     * The porting data built so far (null before saveMnpAccount), which the screen keeps when it is
     * recreated and gives back through restorePortingData.
     */
    PortingData getPortingData();

    void restorePortingData(PortingData data);



}
