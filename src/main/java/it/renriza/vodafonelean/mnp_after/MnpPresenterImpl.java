/*
 * Drives the number-porting screen. It keeps a PortingData built from a chosen account, fetches
 * operators, checks a port's cost and the customer's offer, uploads identity document images, and
 * reports each outcome to the MnpView. Every remote call subscribes on the io scheduler and
 * delivers its callback on the Android main thread. saveMnpAccount, restorePortingData or a
 * TO_BE_SENT/NO_MNP status from submitMnp must set mnpData before the methods that read it run,
 * since it starts null. Subscriptions are held either in disposables or in the single disposable
 * field, and onDestroy releases both.
 */
package it.renriza.vodafonelean.mnp_after;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.net.Uri;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import it.homobile.ho.R;
import it.renriza.vodafonelean.data.account.MnpRequestInfo;
import it.renriza.vodafonelean.data.account.MnpStatusEnum;
import it.renriza.vodafonelean.data.account.PhoneAccount;
import it.renriza.vodafonelean.data.mnp_after.MnpDetails;
import it.renriza.vodafonelean.data.mnp_after.PortingData;
import it.renriza.vodafonelean.data.mnp_after.RangeConfig;
import it.renriza.vodafonelean.data.offer.Offer;
import it.renriza.vodafonelean.data.offer.OfferGroup;
import it.renriza.vodafonelean.data.sim_activation.OloOperatorModel;
import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.activation.ActivationRepository;
import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;
import it.renriza.vodafonelean.data.source.consent.OfferDataSource;
import it.renriza.vodafonelean.data.source.mnp.MnpRepository;
import it.renriza.vodafonelean.data.source.mnp_after.dto.request.MNPDocumentsRequestDTO;
import it.renriza.vodafonelean.data.source.mnp_after.dto.request.MNPStoreDocumentsRequestDTO;
import it.renriza.vodafonelean.data.source.remote.SimRepository;
import it.renriza.vodafonelean.util.CrashlyticsLoggerKt;
import it.renriza.vodafonelean.util.DisposableUtils;
import it.renriza.vodafonelean.util.TextFormatUtils;
import it.renriza.vodafonelean.util.TextUtils2;

import java.io.IOException;
import java.util.HashMap;

public class MnpPresenterImpl implements MnpPresenter {

    // Operatori già presenti, usati per segnalare un operatore già aggiunto
    private HashMap<String, OloOperatorModel> selectedOperators = new HashMap<>();

    /**
     * Map from documentsRepo.getOloOperators that the view displays; it is kept so that both
     * onOperatorsLoaded and onOperatorsLoadError can show it. It stays null until that first fetch
     * succeeds.
     */
    private HashMap<String, OloOperatorModel> operatorsMap;

    /**
     * costThreshold, availableCredit and creditCheckPassed are copied from the RangeConfig's min
     * value, max value and enabled flag in onVerifyCostLoaded, and are read only there.
     */
    private float costThreshold;
    private float availableCredit;
    private Boolean creditCheckPassed;


    /**
     * Holds the latest subscription from verifyOperator, submitPhoneNumber, submitMnp or
     * onOperatorsFetched.
     */
    private Disposable disposable;

    /**
     * Collects the upload, store, cost-check and identity-document subscriptions. Once onDestroy
     * has disposed it, any further add disposes its argument at once, so those callbacks never
     * run.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Null until saveMnpAccount, handleMnpStatus or restorePortingData sets it. It must be set
     * before onOperatorSaved, verifyOperator, submitPhoneNumber, setAccepted, checkOperationCost
     * or addOperator run.
     */
    private PortingData mnpData;

    /**
     * Cached charge offer. Once it is set, verifyOperator skips the remote lookup and goes
     * straight to continueWithOffer. It is only ever assigned in onOfferLoaded, so it lasts for
     * the presenter's life.
     */
    private Offer offerInfo;

    private MnpView view;

    // Hanno bisogno al server per le informazioni
    private ActivationRepository documentsRepo;
    /**
     * Serves the document upload and storage, the operation-cost check, the identity documents and
     * the second operator list.
     */
    private MnpRepository operatorRepo;
    /**
     * Used only by verifyOperator, to fetch the offer for the secondary account's phone number.
     */
    private OfferDataSource mnpRepo;
    /**
     * Used only by submitMnp, to fetch the account's MNP request info.
     */
    private SimRepository accountRepo;
    /**
     * Used only to read the current account's customer id when storing uploaded documents.
     */
    private CustomerDataSource vRepo;

    private OloOperatorModel selectedOperator;
    /**
     * Guard flag read only by submitPhoneNumber, which ignores calls while it is true.
     * verifyOperator, submitPhoneNumber and checkOperationCost set it, and their success and error
     * callbacks clear it.
     */
    private boolean loading;

    /**
     * Only stores the collaborators and makes no calls, so mnpData starts out null.
     */
    public MnpPresenterImpl(MnpView view,
                            MnpRepository operatorRepo,
                            ActivationRepository documentsRepo,
                            OfferDataSource mnpRepo,
                            SimRepository accountRepo,
                            CustomerDataSource vRepo) {
        this.view = view;
        this.documentsRepo = documentsRepo;
        this.operatorRepo = operatorRepo;

        this.mnpRepo = mnpRepo;
        this.accountRepo = accountRepo;
        this.vRepo = vRepo;
    }

    @Override
    public void uploadDocuments(Context context, Uri frontDocUri, Uri backDocUri)
            throws IOException {
        // The loading indicator stays on until the two-step upload ends in onStoreDocumentsSuccess
        // or in one of the two error handlers.
        view.setLoading2(true);
        // Builds a multipart request from the two images under fixed part names, plus a fixed
        // flowId text part. If building a part throws the declared IOException, no request is
        // sent.
        MNPDocumentsRequestDTO requestDTO = new MNPDocumentsRequestDTO.Builder()
                .imageSimFront(TextUtils2.Companion.createImagePart(context, frontDocUri,
                        "imageSimFront")
                )
                .imageSimBack(TextUtils2.Companion.createImagePart(context, backDocUri,
                        "imageSimBack")
                )
                .flowId(TextUtils2.Companion.createTextPart("35"))
                .build();
        // The upload is the first step; only its success triggers storeDocuments, through
        // onDocumentsUploaded.
        disposables.add(operatorRepo.uploadDocument(requestDTO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        onDocumentsUploaded(),
                        onUploadError()
                ));
    }

    private io.reactivex.functions.Consumer<? super BaseResponseDTO> onDocumentsUploaded() {
        return new io.reactivex.functions.Consumer<BaseResponseDTO>() {
            @Override
            public void accept(BaseResponseDTO responseDTO) {

                // Second step: asks the server to store the uploaded files for the current
                // customer id. The body of the upload response is not read.
                MNPStoreDocumentsRequestDTO storeRequest = new MNPStoreDocumentsRequestDTO.Builder()
                        .customerId(vRepo.getCurrentAccount().getCustomerId())
                        .build();
                disposables.add(operatorRepo.storeDocuments(storeRequest)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                onStoreDocumentsSuccess()
                                , onStoreDocumentsError()
                        ));
            }
        };
    }

    /**
     * A failure at either step, upload or store, shows the same generic error and hides the
     * loading indicator.
     */
    private io.reactivex.functions.Consumer<? super Throwable> onUploadError() {
        return new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                view.showErrorMessage(R.string.error_title_generic, R.string.ops_error);
                loading = false;
                view.setLoading2(false);
            }
        };
    }

    private io.reactivex.functions.Consumer<? super BaseResponseDTO> onStoreDocumentsSuccess() {
        return new io.reactivex.functions.Consumer<BaseResponseDTO>() {
            @Override
            public void accept(BaseResponseDTO responseDTO) {
                view.showDocumentsUploaded();
                view.setLoading2(false);
            }
        };
    }

    private io.reactivex.functions.Consumer<? super Throwable> onStoreDocumentsError() {
        return new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                view.showErrorMessage(R.string.error_title_generic, R.string.ops_error);
                loading = false;
                view.setLoading2(false);
            }
        };
    }

    @Override
    public void onOperatorSelected(OloOperatorModel item) {
        // Only toggles the next button according to whether an operator was picked. Nothing is
        // stored until onOperatorSaved or verifyOperator runs.
        view.hideOperatorSelection();
        if (item != null) {
            view.setNextEnabled(true);
        } else {
            view.setNextEnabled(false);
        }
    }


    @Override
    public void onOperatorSaved(OloOperatorModel item) {
        // The operator indicator is switched on and off within the same call, because the work in
        // between is synchronous.
        view.setOperatorLoading(true);
        if (item != null) {
            // Duplicates are detected by the operator's value key in selectedOperators, not by
            // object identity. That map is replaced wholesale in onOperatorsLoaded.
            if (selectedOperators.containsKey(item.getValue())) {
                view.showOperatorAlreadyAdded();
            } else {
                mnpData.setOperator(item);
                view.showOperatorAdded(item.getDescription());
            }
        }
        view.setOperatorLoading(false);

    }

    /**
     * Crea i dati MNP partendo dall'account indicato
     */
    private void initMnpData(PhoneAccount selectedAccount) {
        // Each call discards the previous PortingData, so any earlier operator, primary account or
        // confirmation is lost.
        mnpData = new PortingData();
        mnpData.setSecondaryAccount(selectedAccount);
    }

    @Override
    public void verifyOperator(OloOperatorModel model) {
        // The usual path is checkOperationCost, then onVerifyCostLoaded, then this method, then
        // continueWithOffer, which ends in addOperator or the offer dialog. The offer is fetched
        // only while offerInfo is null; after a failed fetch it stays null, so the next call tries
        // again.
        if (offerInfo != null) {
            // Se c'è l'offerta nel campo offerta posso procedere con  la funzione
            continueWithOffer(model);
        } else {

            loading = true;
            // The lookup uses the secondary account's phone number, so mnpData must already exist.
            disposable = mnpRepo.fetchOfferByName(mnpData.getSecondaryAccount().getPhoneNumber())
                    // Prendiamo il servizio
                    .subscribeOn(Schedulers.io())
                    // in background
                    // Mostro il risultato nella view
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            // Invocato in caso di successo
                            onOfferLoaded(model)
                            // Invocato in caso di errore
                            , onOfferError()
                    );
        }

    }

    @Override
    public void openSummary() {
        // Passes mnpData as it is, which is null if no account has been saved or restored.
        view.showSummary(mnpData);

    }

    @Override
    public void onMsisdnChanged(String phone) {
        view.clearMsisdnError();
        // Validity depends solely on PhoneAccount.isValidPhoneNumber; the field's error is cleared
        // on every change.
        if (PhoneAccount.isValidPhoneNumber(phone)) {
            view.setNextEnabled(true);
        } else {
            view.setNextEnabled(false);

        }
    }

    @Override
    public void submitPhoneNumber(String msisdn) {
        // Returns without doing anything while a request marked by loading is running or when the
        // number is invalid, so a double tap sends only one request.
        if (!loading && PhoneAccount.isValidPhoneNumber(msisdn)) {
            loading = true;
            view.setProgressVisible(true);
            view.setSaveEnabled(false);
            // Operators are fetched for the secondary account, and onOperatorsFetched then chains
            // a second fetch from operatorRepo. Right after subscribing, and whatever the outcome,
            // the primary account is set from the number with its prefix stripped.
            disposable = documentsRepo.getOloOperators(mnpData.getSecondaryAccount())

                    .subscribeOn(Schedulers.io())
                    // in background
                    .observeOn(AndroidSchedulers.mainThread())
                    // Mostro il risultato nella view
                    .subscribe(
                            // Invocato in caso di successo
                            onOperatorsFetched()
                            // Invocato in caso di errore
                            , onOperatorsError()
                    );
            // Crea MNP
            mnpData.setPrimaryAccount(new PhoneAccount.PhoneAccountBuilder()
                    .withPhoneNumber(TextFormatUtils.stripPhonePrefix(msisdn))
                    .build());
        }
    }

    @Override
    public void setAccepted(boolean accepted) {

        // Requires mnpData to be set.
        mnpData.setConfirmed(accepted);
    }

    @Override
    public void checkOperationCost(OloOperatorModel model) {
        // Starts the operator check. The RangeConfig for the operator value and the secondary
        // number decides, in onVerifyCostLoaded, whether to warn the user or go on to
        // verifyOperator. The progress shown here is hidden by addOperator, onVerifyCostError or
        // onOfferError.
        view.setProgressVisible(true);
        loading = true;
        disposables.add(operatorRepo.verifyOperationCost(model.getValue(), mnpData.getSecondaryAccount().getPhoneNumber())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // Mostro il risultato nella view
                .subscribe(
                        // Invocato in caso di successo
                        onVerifyCostLoaded(model)
                        // Invocato in caso di errore
                        , onVerifyCostError()
                ));

    }

    @Override
    public void submitMnp(PhoneAccount account) {
        // Fetches the account's MNP request info and branches on its status in handleMnpStatus.
        view.setLoading2(true);
        disposable = accountRepo.getAccountInfo(account)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        mnpRequestInfo -> {
                            handleMnpStatus(account, mnpRequestInfo);
                        }
                        , throwable -> {
                            onStatusError(throwable);
                        }
                );
    }

    @Override
    public void saveMnpAccount(PhoneAccount account) {
        // Resets the porting data to the given account, then loads identity documents. loadAccount
        // does not switch the loading indicator on, but its callbacks switch it off.
        initMnpData(account);
        loadAccount();
    }

    @Override
    public PortingData getPortingData() {
        return mnpData;
    }

    @Override
    public void restorePortingData(PortingData data) {
        // Replaces the current data without reloading identity documents or operators.
        mnpData = data;
    }

    /**
     * Uses the same duplicate check as onOperatorSaved, but finishes by hiding the general
     * progress indicator started in checkOperationCost instead of the operator indicator.
     */
    private void addOperator(OloOperatorModel item) {
        if (item != null) {
            if (selectedOperators.containsKey(item.getValue())) {
                view.showOperatorAlreadyAdded();
            } else {
                mnpData.setOperator(item);
                view.showOperatorAdded(item.getDescription());
            }
        }
        view.setProgressVisible(false);
    }

    private void loadAccount() {
        disposables.add(operatorRepo.getIdentityDocuments()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        onAccountLoaded()
                        , onAccountError()
                ));
    }

    private io.reactivex.functions.Consumer<? super MnpDetails> onAccountLoaded() {
        return new io.reactivex.functions.Consumer<MnpDetails>() {
            @Override
            public void accept(MnpDetails mnpDetails) {
                // A MnpDetails without a code counts as no existing porting: the empty state is
                // shown and mnpData gets no details.
                if (mnpDetails.getCode() != null) {
                    mnpData.setDetails(mnpDetails);
                } else {
                    view.showEmptyState();
                }
                view.setLoading2(false);
            }
        };
    }

    private io.reactivex.functions.Consumer<? super Throwable> onAccountError() {
        return new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                view.showErrorMessage(R.string.error_title_generic, -1);
                view.setLoading2(false);

                loading = false;

            }
        };

    }

    private void handleMnpStatus(PhoneAccount account, MnpRequestInfo info) {
        // The account takes the request info before branching, so showAccountStatus receives it
        // with the line already set.
        account.setPhoneLine(info);
        // KO, VALIDATION_FAILED and every status other than TO_BE_SENT or NO_MNP all show the
        // account status. For example, a TO_BE_SENT reply instead resets mnpData to this account
        // and triggers loadAccount.
        if (info.getStatus() == MnpStatusEnum.KO || info.getStatus() == MnpStatusEnum.VALIDATION_FAILED) {
            view.showAccountStatus(account);
            view.setLoading2(false);
        } else if (info.getStatus() == MnpStatusEnum.TO_BE_SENT || info.getStatus() == MnpStatusEnum.NO_MNP) {
            initMnpData(account);
            loadAccount();
            // The sent screen appears at once, without waiting for loadAccount to finish.
            view.showMnpSent();
            view.setLoading2(false);
        } else {
            view.showAccountStatus(account);
            view.setLoading2(false);
        }
    }

    private void onStatusError(Throwable throwable) {
        view.showErrorMessage(R.string.error_title_generic, -1);
        view.setLoading2(false);
    }

    @Override
    public void start() {
    }

    @Override
    public void onDestroy() {
        // Disposes the last stored subscription and the uploads, cost checks and account loading.
        DisposableUtils.disposeAll(disposable);
        // From here on, any subscription added to disposables is disposed immediately, so its
        // callbacks never reach the view.
        disposables.dispose();
    }

    /**
     * Worked cases as (min, max, enabled): (5, 10, false) asks for a top-up of 5, because the
     * positive min is checked first. (5, 2, true) continues to verifyOperator, because enabled is
     * true. The credit warning is reached only when min is at most 0, max is below min, and
     * enabled is false.
     */
    private io.reactivex.functions.Consumer<? super RangeConfig> onVerifyCostLoaded(OloOperatorModel model) {
        return new io.reactivex.functions.Consumer<RangeConfig>() {
            @Override
            public void accept(RangeConfig config) {
                loading = false;
                selectedOperator = model;
                costThreshold = config.getMinValue();
                availableCredit = config.getMaxValue();
                creditCheckPassed = config.getEnabled();
                if (costThreshold > 0 && !creditCheckPassed) {
                    view.showPrepaidCost(costThreshold);
                } else if (availableCredit >= costThreshold || creditCheckPassed) {
                    verifyOperator(model);
                } else {
                    view.showCreditWarning(availableCredit);
                }
            }
        };
    }

    private io.reactivex.functions.Consumer<? super Throwable> onVerifyCostError() {
        return new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {

                // The failure is logged under the VerifyOpCost tag before the generic error is
                // shown.
                CrashlyticsLoggerKt.logExceptionWithTag(
                        "VerifyOpCost",
                        "onVerifyOperationCostFailed: ", throwable
                );

                view.showErrorMessage(R.string.error_title_generic, -1);
                view.setProgressVisible(false);
                loading = false;
            }
        };
    }

    /**
     * Restituisce la funzione che gestisce il caricamento degli operatori
     */
    private io.reactivex.functions.Consumer<? super HashMap<String, OloOperatorModel>> onOperatorsFetched() {
        // The map from this first fetch is what the view displays, while the second fetch from
        // operatorRepo only fills selectedOperators for the duplicate checks. Progress, the save
        // button and loading are reset only when that second fetch ends.
        return new io.reactivex.functions.Consumer<HashMap<String, OloOperatorModel>>() {
            @Override
            public void accept(HashMap<String, OloOperatorModel> oloOperatorModelHashMap) {
                operatorsMap = oloOperatorModelHashMap;
                disposable = operatorRepo.getOloOperators()
                        .subscribeOn(Schedulers.io())

                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                onOperatorsLoaded(),
                                onOperatorsLoadError()
                        );
            }
        };
    }

    private io.reactivex.functions.Consumer<? super Throwable> onOperatorsError() {
        return new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // When the first fetch fails, the second is skipped and saving is re-enabled so
                // the user can submit again.
                view.showErrorMessage(R.string.error_title_generic, -1);
                view.setProgressVisible(false);
                view.setSaveEnabled(true);
                loading = false;
            }
        };
    }

    private io.reactivex.functions.Consumer<? super HashMap<String, OloOperatorModel>> onOperatorsLoaded() {
        return new io.reactivex.functions.Consumer<HashMap<String, OloOperatorModel>>() {
            @Override
            public void accept(HashMap<String, OloOperatorModel> operators) {
                // Replaces the whole duplicate-check map with the server's list.
                selectedOperators = operators;
                view.showOperators(operatorsMap);
                view.setProgressVisible(false);
                view.setSaveEnabled(true);
                loading = false;
            }
        };
    }

    /**
     * Restituisce la funzione che, in caso di errore, mostra comunque gli operatori
     * già caricati
     *
     * @return una funzione che gestisce l'errore di caricamento
     */
    private io.reactivex.functions.Consumer<? super Throwable> onOperatorsLoadError() {
        return new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // selectedOperators keeps whatever it held before this failure.
                view.showOperators(operatorsMap);
                view.setProgressVisible(false);
                view.setSaveEnabled(true);
                loading = false;
            }
        };
    }


    /**
     * Restituisce la funzione responsabile del caricamento di una offerta
     *
     * @param model l'operatore sorgente
     * @return una funzione che salva l'offerta caricata e prosegue con l'operatore
     */
    private io.reactivex.functions.Consumer<? super OfferGroup> onOfferLoaded(OloOperatorModel model) {
        return new io.reactivex.functions.Consumer<OfferGroup>() {
            @Override
            public void accept(OfferGroup offerGroup) {
                // Only the group's charge offer is kept; the rest of the OfferGroup is dropped.
                offerInfo = offerGroup.getCharge();
                continueWithOffer(model);
            }
        };
    }
        private void continueWithOffer(OloOperatorModel model) {
            // loading is cleared on both paths, including when the offer came from the cache and
            // no request was made.
            loading = false;
            // The charge dialog appears only when the promo code equals the string "5", the offer
            // has an amount, and the operator's oloBtl flag is false. Every other case adds the
            // operator directly.
            if (offerInfo.getPromoCode().equals("5") && offerInfo.getAmount() != null) {
                if (model.getOloBtl()) {
                    addOperator(model);
                } else {
                    view.showOfferDialog(model, offerInfo);
                }
            } else {
                addOperator(model);
            }
        }

    private io.reactivex.functions.Consumer<? super Throwable> onOfferError() {
        return new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // offerInfo stays null here, so the next verifyOperator call fetches the offer
                // again.
                view.showErrorMessage(R.string.error_title_generic, R.string.ops_error);
                view.setProgressVisible(false);
                loading = false;
            }
        };
    }
}
