package it.renriza.vodafonelean.mnp_after;

import it.renriza.vodafonelean.base.Callback;
import it.renriza.vodafonelean.data.account.PhoneAccount;
import it.renriza.vodafonelean.data.mnp_after.PortingData;
import it.renriza.vodafonelean.data.offer.Offer;
import it.renriza.vodafonelean.data.sim_activation.OloOperatorModel;

import java.util.HashMap;

/**
 * Callers pass -1 as msgId to showErrorMessage when only the generic title applies.
 */
public interface MnpView extends Callback<MnpPresenter> {

    /**
     * Mostra che è in corso la verifica dell'operatore
     */
    void setOperatorLoading(boolean state);

    /**
     * Stabilisce la visibilità del progresso di attesa dell'operazione
     */
    void setProgressVisible(boolean state);

    /**
     * Mostra il dialog che richiede all'utente di confermare l' addebito di una offerta
     */
    void showOfferDialog(OloOperatorModel operator, Offer offer);

    /**
     * Scrive che è stato caricato l'operatore
     *
     * @param operatorName il nome dell'operatore che è stato caricato
     */
    void showOperatorAdded(String operatorName);

    /**
     * Scrive che l'operatore è già stato caricato
     */
    void showOperatorAlreadyAdded();

    /**
     * Scrive che i documenti sono stati caricati
     */
    void showDocumentsUploaded();

    /**
     * Abilita o disabilita il bottone di salvataggio
     *
     * @param enabled se true abilita il bottone di salvataggio altrimenti lo disabilita
     */
    void setSaveEnabled(boolean enabled);

    /**
     * Mostra un messaggio di errore generico
     *
     * @param titleId l'id del titolo
     * @param msgId   l'id del messaggio
     */
    void showErrorMessage(int titleId, int msgId);

    /**
     * Abilita o disabilita il bottone di prossimo passaggio
     *
     * @param enabled se true abilita il bottone altrimenti lo disabilita
     */
    void setNextEnabled(boolean enabled);

    /**
     * Mostra la lista di operatori
     *
     * @param oloOperatorModelHashMap la lista di operatori da mostrare
     */
    void showOperators(HashMap<String, OloOperatorModel> oloOperatorModelHashMap);

    /**
     * Scrive che l'account sta per finire il credito
     */
    void showCreditWarning(Float amount);

    /**
     * Mostra un messaggio che invita a ricaricare per finire il MNP
     *
     * @param limit il limite di euro da ricaricare
     */
    void showPrepaidCost(float limit);

    /**
     * Called first in onOperatorSelected, before the next button is updated.
     */
    void hideOperatorSelection();

    /**
     * Called on every phone number change, before validation sets the next button.
     */
    void clearMsisdnError();

    /**
     * Mostra il riepilogo delle informazioni del MNP
     */
    void showSummary(PortingData mnpData);

    /**
     * Separate from setProgressVisible. It is used by document upload, MNP submission and account
     * loading, and each of those paths turns it off on both success and error.
     */
    void setLoading2(boolean b);

    /**
     * Shown for TO_BE_SENT or NO_MNP right after document loading starts, without waiting for it.
     */
    void showMnpSent();

    /**
     * Shown when the loaded MNP details carry no code.
     */
    void showEmptyState();

    /**
     * The account already carries the request info when this is called.
     */
    void showAccountStatus(PhoneAccount phoneAccount);
}
