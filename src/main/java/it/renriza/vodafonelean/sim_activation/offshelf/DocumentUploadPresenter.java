/*
 * Runs the last document step of an off-shelf SIM activation. It merges the data each earlier
 * screen saved into one model, turns that model into a submit request, and sends the document
 * store, document upload and submit calls through the repository. Each remote call runs on the IO
 * scheduler, delivers its result on the main thread, and reports through its own view success
 * callback or a shared error callback. The host supplies every saved snapshot by screen tag plus
 * the current flow key, so merging only works once those screens have stored their data. The
 * presenter imposes no order among the three calls.
 */
package it.renriza.vodafonelean.sim_activation.offshelf;

import android.util.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import it.renriza.vodafonelean.base.Lifecycle2;
import it.renriza.vodafonelean.data.account.CustomerTypeByFiscalCodeEnum;
import it.renriza.vodafonelean.data.sim_activation.ActivationTypeEnum;
import it.renriza.vodafonelean.data.sim_activation.ActivationWhereEnum;
import it.renriza.vodafonelean.data.sim_activation.OffShelfSaveDataModel;
import it.renriza.vodafonelean.data.sim_activation.RequestBodyParts;
import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;
import it.renriza.vodafonelean.data.source.activation.ActivationRepository;
import it.renriza.vodafonelean.data.source.sim_activation.dto.request.SubmitRequestDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.SubmitResponseDTO;
import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.sim_activation.model.SubmitRequestFactory;
import it.renriza.vodafonelean.sim_activation.ui.ClassNames;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfActivationTypeFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfConvergenzaFragment;
import it.renriza.vodafonelean.sim_activation.ui.ActivationFlowHost;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfMNPFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfMnpOrNewNumberFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfNewContactFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfRegistrationFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfStepTwoAddressFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfStoreLocatorFragment;

import retrofit2.HttpException;

public class DocumentUploadPresenter implements Lifecycle2{

    /**
     * Written only when a submit succeeds, to set the offer-enabled flag.
     */
    private final CustomerDataSource sessionStore;
    /**
     * Holds every live subscription. After onDestroy disposes it, the composite disposes any
     * subscription added later straight away, so calls made after teardown never reach the view.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private ActivationRepository repository;
    /**
     * Source of the per-screen saved models, looked up by a screen tag plus the key from
     * getFlowKey.
     */
    private final ActivationFlowHost fragmentManager;
    private DocumentUploadView view;

    public DocumentUploadPresenter(ActivationRepository repository, CustomerDataSource sessionStore, ActivationFlowHost fragmentManager, DocumentUploadView view) {
        this.repository = repository;
        this.sessionStore = sessionStore;
        this.fragmentManager = fragmentManager;
        this.view = view;
    }

    /**
     * The response body is not read; only the arrival of a success triggers showStoreSuccess.
     */
    private void onStoreDocumentSuccess(BaseResponseDTO response) {
        Log.d("UploadDocumentToSession", "STORE DOCUMENT COMPLETE");
        view.showStoreSuccess();
    }

    /**
     * Every store failure, whether an HTTP 403 or anything else, ends in the same showError call;
     * the throwable is only logged.
     */
    private void onStoreDocumentError(Throwable t){
        Log.e("OffShelfStoreDocument", "Error StoreDocument", t);
        if (t instanceof HttpException && ((HttpException) t).code()==403) {
            view.showError();
        } else {
            view.showError();
        }
    }

    private void onSubmitSuccess(SubmitResponseDTO response) {
        Log.d("UploadDocumentToSession", "SUBMIT COMPLETE");
        // The session flag is set before showSubmitSuccess runs, so it is already true when the
        // view handles the request id.
        sessionStore.setOfferEnabled(true);
        view.showSubmitSuccess(response.getSimRequestId());
    }

    /**
     * As with storing, every submit failure reaches showError regardless of status.
     */
    private void onSubmitError(Throwable t){
        Log.e("OffShelfStoreDocument", "Error Submit", t);
        if (t instanceof HttpException && ((HttpException) t).code()==403) {
            view.showError();
        } else {
            view.showError();
        }
    }

    private void onUploadSuccess(BaseResponseDTO response) {
        Log.d("UploadDocumentToSession", "UPLOAD DOCUMENT COMPLETE");
        view.showUploadSuccess();
    }

    /**
     * Upload failures also end in showError for every status code.
     */
    private void onUploadError(Throwable t) {
        Log.e("UploadDocumentToSession", "UploadDocument", t);
        if (t instanceof HttpException && ((HttpException) t).code()==403) {
            view.showError();
        } else {
            view.showError();
        }
    }

    /**
     * Merges the screens' snapshots into the model saved under the number-choice landing tag and
     * returns that same object, so each call changes the stored model in place. Only the promo and
     * voucher snapshots are null-checked; any other missing snapshot throws a
     * NullPointerException. Fields are copied in a fixed order because later branches read values
     * copied earlier: the fiscal code type decides the address copy, and activation-where decides
     * between the transaction code and the store.
     */
    public OffShelfSaveDataModel buildSaveDataModel() {
        OffShelfSaveDataModel fragmentData = fragmentManager.getSaveData(OffShelfMnpOrNewNumberFragment.landingFragmentTag, fragmentManager.getFlowKey());
        // An alias, not a copy: the setters below write into the landing fragment's own saved
        // model.
        OffShelfSaveDataModel saveData = fragmentData;
        OffShelfSaveDataModel otsRegModel = fragmentManager.getSaveData(OffShelfRegistrationFragment.TAG,fragmentManager.getFlowKey());
        saveData.setNameUser(otsRegModel.getNameUser());
        saveData.setSurnameUser(otsRegModel.getSurnameUser());
        saveData.setBirthDayDateUser(otsRegModel.getBirthDayDateUser());
        saveData.setUserIsMan(otsRegModel.isUserIsMan());
        saveData.setCustomerId(otsRegModel.getCustomerId());
        saveData.setUserIsAbroadState(otsRegModel.isUserIsAbroadState());
        saveData.setBirthCommunOrStateUser(otsRegModel.getBirthCommunOrStateUser());
        saveData.setBirthProvinceOrNationallyUser(otsRegModel.getBirthProvinceOrNationallyUser());
        saveData.setFiscalCodeUser(otsRegModel.getFiscalCodeUser());
        // Must be copied before the OLD_CUSTOMER check further down, which reads it back from
        // saveData.
        saveData.setFiscalCodeTypeEnum(otsRegModel.getFiscalCodeTypeEnum());
        saveData.setBirthProvinceSig(otsRegModel.getBirthProvinceSig());
        // The landing snapshot supplies the mgm fields here and the voucher code at the end.
        OffShelfSaveDataModel otsLandingSaveData = fragmentManager.getSaveData("ACTIVATION_OTS_LANDING_FRAG",fragmentManager.getFlowKey());
        saveData.setMgmCode(otsLandingSaveData.getMgmCode());
        saveData.setMgmCampaignId(otsLandingSaveData.getMgmCampaignId());
        OffShelfSaveDataModel operatorData = fragmentManager.getSaveData("OFF_SHELF_OPERATOR_SELECTION_FRAG", fragmentManager.getFlowKey());
        saveData.setOloId(operatorData.getOloId());
        saveData.setOperator(operatorData.getOperator());
        saveData.setOloValue(operatorData.getOloValue());
        // The offer snapshot supplies product and cost fields here and, below, the default promo
        // group.
        OffShelfSaveDataModel offerData= fragmentManager.getSaveData("OFF_SHELF_OFFER_SELECTION_FRAG", fragmentManager.getFlowKey());
        saveData.setProductId(offerData.getProductId());
        saveData.setPaymentAmount(offerData.getPaymentAmount());

        saveData.setPaymentAmountKiosk(offerData.getPaymentAmountKiosk());
        saveData.setActivationRechargeCost(offerData.getActivationRechargeCost());
        saveData.setProductDiscountActivationCost(offerData.getProductDiscountActivationCost());
        saveData.setProductActivationCost(offerData.getProductActivationCost());
        saveData.setTypeGroupId(offerData.getTypeGroupId());

        OffShelfSaveDataModel promoData = fragmentManager.getSaveData(OffShelfConvergenzaFragment.TAG, fragmentManager.getFlowKey());
        // The promo snapshot may be absent; then the promo renewal value already in saveData stays
        // as it was.
        if(promoData!=null){
            saveData.setPromoRenewalValue(promoData.getPromoRenewalValue());
        }
        // Consent flags are copied as booleans; this snapshot must exist.
        OffShelfSaveDataModel bundleActivation = fragmentManager.getSaveData("ACTIVATION_THIRD_PARTY_ALL_FRAG", fragmentManager.getFlowKey());
        saveData.setCommercialAssent(bundleActivation.isCommercialAssent());
        saveData.setHabitsAssent(bundleActivation.isHabitsAssent());
        saveData.setGpsAssent(bundleActivation.isGpsAssent());
        saveData.setThirdPartiesAssent(bundleActivation.isThirdPartiesAssent());

        OffShelfSaveDataModel contactDataModel;
        // Activation type is read from the landing snapshot itself, so it must already be set
        // there. MNP reads contacts from the porting screen; every other type reads them from the
        // new-contact screen.
        if(saveData.getActivationType().equals(ActivationTypeEnum.MNP)) {
            contactDataModel = fragmentManager.getSaveData(OffShelfMNPFragment.TAG, fragmentManager.getFlowKey());
        }else{
            contactDataModel = fragmentManager.getSaveData(OffShelfNewContactFragment.activationContactsFragTag, fragmentManager.getFlowKey());
        }
        // With no promo group chosen on the contact screen, the offer's default group is used. For
        // example, contact null and offer group 7 gives 7, while contact 3 gives 3.
        if(contactDataModel.getPromoGroupId()==null) {
            OffShelfSaveDataModel offerModel = fragmentManager.getSaveData("OFF_SHELF_OFFER_SELECTION_FRAG", fragmentManager.getFlowKey());
            saveData.setPromoGroupId(offerModel.getPromoGroupId()); //promo Default
        }
        else{
            saveData.setPromoGroupId(contactDataModel.getPromoGroupId());
        }
        saveData.setNumber(contactDataModel.getNumber());
        saveData.setEmail(contactDataModel.getEmail());

        // Residence fields are copied only when the fiscal code type is not OLD_CUSTOMER; in that
        // case the address screen's snapshot must exist.
        if(!saveData.getFiscalCodeTypeEnum().equals(CustomerTypeByFiscalCodeEnum.OLD_CUSTOMER)) {
            OffShelfSaveDataModel addressDataModel;
            addressDataModel = fragmentManager.getSaveData(OffShelfStepTwoAddressFragment.TAG, fragmentManager.getFlowKey());
            saveData.setResidenceAddress(addressDataModel.getResidenceAddress());
            saveData.setResidenceZipCode(addressDataModel.getResidenceZipCode());
            saveData.setResidenceCity(addressDataModel.getResidenceCity());
            saveData.setResidenceHouseNumber(addressDataModel.getResidenceHouseNumber());
            saveData.setResidenceProvince(addressDataModel.getResidenceProvince());
            saveData.setResidenceProvinceSig(addressDataModel.getResidenceProvinceSig());
        }

        OffShelfSaveDataModel activationWhereModel;
        activationWhereModel = fragmentManager.getSaveData(OffShelfActivationTypeFragment.TAG, fragmentManager.getFlowKey());
        saveData.setActivationWhere(activationWhereModel.getActivationWhere());
        // APP takes the transaction code and KIOSK takes the chosen store. Any other value copies
        // neither, leaving both fields as they were.
        if(saveData.getActivationWhere() == ActivationWhereEnum.APP) {
            OffShelfSaveDataModel codTransModel;
            codTransModel = fragmentManager.getSaveData(ClassNames.CLASS_NAME, fragmentManager.getFlowKey());
            saveData.setCodTrans(codTransModel.getCodTrans());
        }else if(saveData.getActivationWhere() == ActivationWhereEnum.KIOSK) {
            OffShelfSaveDataModel storeDataModel = fragmentManager.getSaveData(OffShelfStoreLocatorFragment.TAG, fragmentManager.getFlowKey());
            saveData.setStoreSelected(storeDataModel.getStoreSelected());
        }
        // Document type, number and expiry come from three separate document screens, each of
        // which must have saved data.
        OffShelfSaveDataModel documentTypeModel = fragmentManager.getSaveData("ACTIVATION_DOCUMENT_FRAG", fragmentManager.getFlowKey());
        saveData.setDocumentType(documentTypeModel.getDocumentType());
        OffShelfSaveDataModel documentIdModel = fragmentManager.getSaveData("ACTIVATION_DOCUMENT_DETAIL_FRAG", fragmentManager.getFlowKey());
        saveData.setDocumentNumberIdTxt(documentIdModel.getDocumentNumberIdTxt());
        OffShelfSaveDataModel expiryModel = fragmentManager.getSaveData("ACTIVATION_DOCUMENT_EXP_FRAG", fragmentManager.getFlowKey());
        saveData.setExpiryDate(expiryModel.getExpiryDate());
        OffShelfSaveDataModel voucherModel = fragmentManager.getSaveData("ACTIVATION_OTS_LANDING_FRAG", fragmentManager.getFlowKey());
        // A voucher is copied only when non-empty; a null or empty code leaves any existing
        // voucher in saveData unchanged.
        if(voucherModel != null && voucherModel.getVoucherCode() != null && !voucherModel.getVoucherCode().isEmpty()) {
            saveData.setVoucherCode(voucherModel.getVoucherCode());
        }
        return saveData;
    }

    /**
     * Runs a fresh merge on every call. It then hands the factory the flow key, the merged model,
     * its MNP flag, activation-where and transaction code; every other factory argument is null or
     * false.
     */
    public SubmitRequestDTO buildSubmitRequest() {
        OffShelfSaveDataModel saveData = buildSaveDataModel();
        SubmitRequestFactory factory = new SubmitRequestFactory(
                null,
                null,
                null,
                fragmentManager.getFlowKey(),
                null,
                null,
                null,
                null,
                null,
                saveData,
                saveData.isMNP(),
                false,
                null,
                saveData.getActivationWhere(),
                null,
                saveData.getCodTrans(),
                false
        );
        return factory.buildSubmitRequest();
    }
    public void storeDocument(Long contactId)
    {
        Log.d("UploadDocumentToSession", "AVVIO STORE DOCUMENT");
        // Runs the store call on the IO scheduler and switches back to the main thread so the view
        // callbacks can touch the UI.
        Disposable disposable =
                repository.storeDocuments(contactId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> onStoreDocumentSuccess(response), t -> onStoreDocumentError(t));
        // Tracked so onDestroy cancels the call if it is still running.
        disposables.add(disposable);
    }

    /**
     * Sends the given request as is; buildSubmitRequest is the method here that produces one.
     */
    public void submitRequest(SubmitRequestDTO submitRequestDTO){
        Log.d("UploadDocumentToSession", "AVVIO SUBMIT REQUEST");
        Disposable disposable =
                repository.submit(submitRequestDTO)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> onSubmitSuccess(response), t -> onSubmitError(t));
        disposables.add(disposable);
    }

    /**
     * Sends the given body parts through sendRequest. Success calls showUploadSuccess, and any
     * failure calls the shared error.
     */
    public void uploadDocument(RequestBodyParts requestBodyParts) {
        Log.d("UploadDocumentToSession", "AVVIO UPLOAD DOCUMENT");
        Disposable disposable =
                repository.sendRequest(requestBodyParts)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> onUploadSuccess(response), t -> onUploadError(t));
        disposables.add(disposable);
    }

    @Override
    public void onDestroy() {
        // Cancels every tracked call. The composite stays disposed, so the presenter cannot be
        // reused afterwards.
        disposables.dispose();
    }

    @Override
    public void start() {
    }
}
