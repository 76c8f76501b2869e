/*
 * Hosts the SIM activation pages in one fragment container and turns each page's callback into the
 * next page or a presenter call. onCreate builds the Dagger component. It then either restores
 * flowKey, iccid, spid and offers from the saved state or picks an entry from the intent extras.
 * Pages store their data per tag through saveAndNavigate. showNext chooses the next page from the
 * finished page's tag, the spid flag and the saved landing's activation type. flowKey names the
 * preferences and becomes the ICCID in showOffShelfData, so data saved before that stays under
 * FLOW_PREFS.
 */
package it.renriza.vodafonelean.sim_activation;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import java.util.Date;
import java.util.List;

import it.homobile.ho.R;
import it.renriza.vodafonelean.VodafoneLeanApp;
import it.renriza.vodafonelean.base.BaseActivity;
import it.renriza.vodafonelean.commons.CountProvider;
import it.renriza.vodafonelean.commons.ProgressButtonProvider;
import it.renriza.vodafonelean.commons.ui.messagesnackbar.MessageSnackbar;
import it.renriza.vodafonelean.data.account.CustomerTypeByFiscalCodeEnum;
import it.renriza.vodafonelean.data.account.DocumentIdTypeEnum;
import it.renriza.vodafonelean.data.offer.TariffInfo;
import it.renriza.vodafonelean.data.sim_activation.ActivationTypeEnum;
import it.renriza.vodafonelean.data.sim_activation.ActivationWhereEnum;
import it.renriza.vodafonelean.data.sim_activation.OffShelfSaveDataModel;
import it.renriza.vodafonelean.data.sim_activation.OloOperatorModel;
import it.renriza.vodafonelean.data.sim_activation.SimActivationData;
import it.renriza.vodafonelean.data.sim_activation.SimActivationProgressEnum;
import it.renriza.vodafonelean.data.sim_activation.SubscriptionDetails;
import it.renriza.vodafonelean.data.source.sim_activation.dto.request.SubmitRequestDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.CatalogProductDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.CheckEndUserByFiscalcodeResponseDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.GetSpidUserResponseDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.SubmitResponseDTO;
import it.renriza.vodafonelean.sim_activation.model.CustomerFormData;
import it.renriza.vodafonelean.sim_activation.model.SpidUserData;
import it.renriza.vodafonelean.sim_activation.model.SubmitRequestFactory;
import it.renriza.vodafonelean.sim_activation.ui.*;
import it.renriza.vodafonelean.videocall.VideoCallActivity;
import it.renriza.vodafonelean.widgets.MetroIndicatorController;

/**
 * Host of the SIM activation screens. The SIM is identified first (scanner, typed ICCID or a
 * resumed reservation); an off-shelf SIM then runs the five steps: number (keep or new) and offer,
 * personal data and address, contacts, identity (document, SPID or video call), and where and how
 * to pay. Each screen's data is kept under its tag in the preferences named by the flow key.
 */
public class SimActivationActivity extends BaseActivity implements SimActivationView,
        MetroIndicatorController.MetroIndicatorHost,
        BarCodeScannerFragment.BarCodeScannerListener,
        BarCodeInsertFragment.BarCodeInsertListener,
        SimSerialNumberFragment.SimSerialNumberInteractionListener,
        SelectTelephoneOperatorFragment.TelephoneOperatorListener,
        MnpOrNewNumberFragment.MnpOrNewNumberListener,
        DocumentAttachFragment.DocumentAttachListener,
        DocumentDetailFragment.DocumentDetailListener,
        DocumentExpirationFragment.DocumentActionListener,
        AcceptConditionsPhoneNumberFragment.PhoneNumberListener,
        ConfirmPhoneNumberFragment.ConfirmPhoneNumberInteractionListener,
        OffShelfLandingFragment.OffShelfLandingFragmentInteractionListener,
        OffShelfStepsFiveLandingFragment.FiveStepsListener,
        ActivationOffshelfChooseFragment.ActivationOffshelfChooseListener,
        ActivationOffshelfSpidDescriptionFragment.ActivationOffshelfSpidDescriptionListener,
        OffShelfMnpOrNewNumberFragment.OffShelfFragmentListener,
        OffShelfOperatorSelectionFragment.OperatorSelectionListener,
        OffShelfOfferSelectorFragment.OffShelfOfferSelectorListener,
        OffShelfTryHoFragment.OffShelfTryHoListener,
        OffShelfActivationVoucherCodeFragment.OffShelfVoucherHost,
        OffShelfMNPFragment.OffShelfMNPHost,
        OffShelfThirdPartyFragment.InteractionListener,
        OffShelfConvergenzaFragment.Navigator,
        OffShelfRegistrationFragment.InteractionListener,
        OffShelfRegistrationAutoCheckFiscalCodeFragment.InteractionListener,
        OffShelfCalculateFiscalCodeFragment.InteractionListener,
        GeneralUsageConditionsFragment.GeneralUsageConditionsListener,
        OffShelfStepTwoAddressFragment.OffShelfStepTwoAddressListener,
        OffShelfNewContactFragment.ContactHost,
        OffShelfDocumentAttachFragment.DocumentAttachListener,
        OffShelfDocumentDetailFragment.DocumentDetailListener,
        OffShelfDocumentExpirationFragment.ExpirationListener,
        OffShelfStepFourPreCameraFragment.OffShelfStepFourPreCameraListener,
        OffShelfCameraFragment.OffShelfCameraButtonListener,
        OffShelfDocumentLoadingFragment.OffShelfCameraDocumentLoadingListener,
        OffShelfLoadDocumentCompletedFragment.LoadDocumentCompletedListener,
        OffShelfLoadDocumentError.OffShelfLoadDocumentErrorListener,
        OffShelfSpidInfoFragment.OffShelfSpidInfoListener,
        SpidWebViewFragment.OffShelfSpidInfoListener,
        OffShelfSpidConfirmDataFragment.OffShelfSpidConfirmDataListener,
        OffShelfSpidModifyDataFragment.OffShelfSpidModifyDataListener,
        SpidValidationCompleteFragment.SpidValidationCompleteListener,
        SpidErrorFragment.SpidErrorListener,
        SpidFlowFinishFragment.SpidFlowFinishListener,
        SpidTabaccaiThankYouPage.TabaccaiTYPListener,
        SpidCancelDialog.ConfirmListener,
        OffShelfSpidMNPCodeFragment.OffShelfSpidMNPCodeListener,
        OffShelfSpidMNPSigningFragment.OffShelfSpidMNPSigningListener,
        OldSimPhotoUploadFragment.OldSimPhotoUploadListener,
        OldSimUploadedFragment.OldSimUploadedListener,
        OffShelfActivationTypeFragment.ActivationTypeListener,
        OffShelfStoreLocatorFragment.StoreLocatorListener,
        OffShelfStoreCompleteFragment.StoreCompleteListener,
        OffShelfKioskChooseCompleted.ChooseCompletedListener,
        OffShelfTabaccaiChooseCompleted.TabaccaiChooseCompletedListener,
        OffShelfAutorechargeConsentFragment.OffShelfAutorechargeConsentListener,
        OffShelfPaymentCompleted.PaymentCompletedListener,
        OffShelfPaymentError.PaymentErrorListener,
        OffShelfPaymentExpired.PaymentExpiredListener,
        OffShelfGenericErrorPage.ErrorPageListener,
        VideoCallStartingFragment.VideoCallStartingListener {

    // Intent extras read in onCreate. EXTRA_FROM_LOGGED_IN is always read. Of the resume ICCID,
    // the customer check and the identification, the first one present decides the entry.
    private static final String EXTRA_FROM_LOGGED_IN = "EXTRA_FROM_LOGGED_IN";
    private static final String EXTRA_RESUME_ICCID = "EXTRA_RESUME_ICCID";
    private static final String EXTRA_CAN_ACTIVE = "EXTRA_CAN_ACTIVE";
    private static final String EXTRA_CUSTOMER_ID = "EXTRA_CUSTOMER_ID";
    private static final String EXTRA_COD_TRANS_STATUS = "EXTRA_COD_TRANS_STATUS";
    private static final String EXTRA_IDENTIFIED = "EXTRA_IDENTIFIED";
    // Keys of the saved instance state. Only flowKey, iccid, spid and offers are kept this way.
    // conditionsAccepted, the SPID data and signerPin start over after recreation.
    private static final String STATE_FLOW_KEY = "STATE_FLOW_KEY";
    private static final String STATE_ICCID = "STATE_ICCID";
    private static final String STATE_SPID = "STATE_SPID";
    private static final String STATE_OFFERS = "STATE_OFFERS";
    // Preferences name used as flowKey until showOffShelfData replaces it with the ICCID. It is
    // also the fallback when the saved state has no key.
    private static final String FLOW_PREFS = "offshelf_flow";
    // One tag shared by every info page shown through showDialogFragment.
    private static final String DIALOG_TAG = "OFF_SHELF_DIALOG";
    // Page tags. showNext compares the finished page's tag with these strings, and getSaveData
    // reads each page's saved data by them. A page is recognized only when it is shown and saved
    // under the same string.
    private static final String FIVE_STEPS = "ACTIVATION_OFFSHELF_FIVE_STEPS";
    private static final String OPERATOR = "OFF_SHELF_OPERATOR_SELECTION_FRAG";
    private static final String OFFERS = "OFF_SHELF_OFFER_SELECTION_FRAG";
    private static final String CONSENTS = "ACTIVATION_THIRD_PARTY_ALL_FRAG";
    private static final String DOCUMENT_TYPE = "ACTIVATION_DOCUMENT_FRAG";
    private static final String DOCUMENT_NUMBER = "ACTIVATION_DOCUMENT_DETAIL_FRAG";
    private static final String DOCUMENT_EXPIRY = "ACTIVATION_DOCUMENT_EXP_FRAG";

    CoordinatorLayout rootViewGroup;
    ImageView backBtn;
    ImageView closeBtn;
    ProgressBar simActivationProgress;
    TextView pageTitle;
    FrameLayout fragmentContainer;

    SimActivationPresenter presenter;

    // Fixed at five steps. setCurrentMetroStep always writes a status for each of them.
    private final MetroIndicatorController controller = new MetroIndicatorController(5);
    // Progress value of the identification step last shown by showStep, and 0 until then.
    // onBackPressed compares it with the scanner's progress to choose between presenter.onBack and
    // finish.
    private Integer currentStep = 0;
    private String flowKey = FLOW_PREFS;
    // Set from the resume extra, from a typed barcode or by showMessage. It becomes flowKey and is
    // sent with the SPID user, MNP code and autorecharge calls.
    private String iccid;
    // Whether the identity goes through SPID. onNext sets it from the choice page,
    // openSpidActivation sets it to true and onSecondAction sets it to false. showNext and several
    // page factories read it.
    private boolean spid = false;
    // setConditionsAccepted and setConditionsChecked write this one flag, and both getters read
    // it.
    private boolean conditionsAccepted = false;
    private boolean fromLoggedIn = false;
    // Latest offer list from the presenter or a page. The offer selector is built from it, so the
    // list must be stored before showNext opens that page.
    private List<TariffInfo> offers;
    private SpidUserData spidUserData;
    private GetSpidUserResponseDTO.SpidDocumentDataDTO spidDocumentData;
    // Kept by onPinConfirmed and cleared by onPinCleared.
    private String signerPin;

    // With no other extras, onCreate falls through to presenter.start().
    public static void startFromLoggedIn(Context context, boolean fromLoggedIn) {
        Intent intent = new Intent(context, SimActivationActivity.class);
        intent.putExtra(EXTRA_FROM_LOGGED_IN, fromLoggedIn);
        context.startActivity(intent);
    }

    // NEW_TASK with CLEAR_TASK removes the activities of the existing task, so this screen starts
    // with nothing under it.
    public static void startFromLoggedInNewTask(Context context, boolean fromLoggedIn) {
        Intent intent = new Intent(context, SimActivationActivity.class);
        intent.putExtra(EXTRA_FROM_LOGGED_IN, fromLoggedIn);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the flow on the SIM of a reservation: its ICCID is looked up straight away.
     */
    public static void startResumeReservation(Context context, String iccid) {
        // Uses the same task flags as startFromLoggedInNewTask, so the resumed flow also has
        // nothing under it.
        Intent intent = new Intent(context, SimActivationActivity.class);
        intent.putExtra(EXTRA_RESUME_ICCID, iccid);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Opened by the 403 check of the activation area with the customer check's result.
     */
    public static void start(Context context, CheckEndUserByFiscalcodeResponseDTO check) {
        // All three fields of the check travel as extras. onCreate hands them to
        // openAfterCustomerCheck.
        Intent intent = new Intent(context, SimActivationActivity.class);
        intent.putExtra(EXTRA_CAN_ACTIVE, check.isCanActive());
        intent.putExtra(EXTRA_CUSTOMER_ID, check.getCustomerId());
        intent.putExtra(EXTRA_COD_TRANS_STATUS, check.getCodTransStatus());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Back from a successful video identification: the flow goes on with the conditions and payment.
     */
    public static void launch(Context context) {
        // With CLEAR_TOP and SINGLE_TOP, an instance already in the task receives the intent in
        // onNewIntent and keeps its fields. A new instance sees EXTRA_IDENTIFIED in onCreate
        // instead. Either way the activation type page opens.
        Intent intent = new Intent(context, SimActivationActivity.class);
        intent.putExtra(EXTRA_IDENTIFIED, true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The component is built before the layout and before any presenter call below.
        DaggerSimActivationComponent.builder()
                .setModule(new SimActivationModule(this))
                .setAppComponent(VodafoneLeanApp.getInstance(this).getDataSource())
                .build()
                .inject(this);
        setContentView(R.layout.activity_sim_activation);
        // Runs on each resumed page to keep a single current step in the indicator. Child
        // fragments are not included, because recursive is false.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentResumed(FragmentManager manager, Fragment page) {
                showOneCurrentStep(page);
            }
        }, false);
        // Read before the saved-state check, so it is also set on recreation.
        fromLoggedIn = getIntent().getBooleanExtra(EXTRA_FROM_LOGGED_IN, false);
        // On recreation the fields come back and the method returns. The entry branches below,
        // which open pages or start requests, run only on the first creation.
        if (savedInstanceState != null) {
            flowKey = savedInstanceState.getString(STATE_FLOW_KEY, FLOW_PREFS);
            iccid = savedInstanceState.getString(STATE_ICCID);
            spid = savedInstanceState.getBoolean(STATE_SPID, false);
            offers = savedInstanceState.getParcelableArrayList(STATE_OFFERS);
            return;
        }
        Intent intent = getIntent();
        if (intent.hasExtra(EXTRA_RESUME_ICCID)) {
            iccid = intent.getStringExtra(EXTRA_RESUME_ICCID);
            // iccid is stored first because showOffShelfData turns it into flowKey.
            presenter.getSimDataWithOffShelfCheck(iccid);
        } else if (intent.hasExtra(EXTRA_CAN_ACTIVE)) {
            openAfterCustomerCheck(intent);
        } else if (intent.getBooleanExtra(EXTRA_IDENTIFIED, false)) {
            openActivationType();
        } else {
            // With no entry extra, the presenter decides the first page.
            presenter.start();
        }
    }

    @Override
    protected void onSaveInstanceState(android.os.Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_FLOW_KEY, flowKey);
        outState.putString(STATE_ICCID, iccid);
        outState.putBoolean(STATE_SPID, spid);
        // A null list is not written, so getParcelableArrayList returns null on restore. The copy
        // is made because the bundle accepts only an ArrayList.
        if (offers != null) {
            outState.putParcelableArrayList(STATE_OFFERS, new java.util.ArrayList<>(offers));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the identification result is handled here. getIntent() still returns the first
        // intent, because setIntent is not called.
        if (intent.getBooleanExtra(EXTRA_IDENTIFIED, false)) {
            openActivationType();
        }
    }

    private void openAfterCustomerCheck(Intent intent) {
        // There are three outcomes. A customer who cannot activate gets the max-SIM dialog. A
        // NOT_VALID status opens the expired-payment page with no back stack entry. Anything else
        // opens the registration. A missing status counts as valid, because equals is called on
        // the literal.
        if (!intent.getBooleanExtra(EXTRA_CAN_ACTIVE, false)) {
            showActivationAllowed(false);
        } else if ("NOT_VALID".equals(intent.getStringExtra(EXTRA_COD_TRANS_STATUS))) {
            showFragment(OffShelfPaymentExpired.newInstance(), OffShelfPaymentExpired.TAG, false);
        } else {
            openRegistration();
        }
    }

    @Override
    protected boolean isSideMenuEnabled() {
        return false;
    }

    @Override
    protected ViewGroup getRootContainer() {
        return rootViewGroup;
    }

    @Override
    protected void initViews() {
        // showStep sets the bar to a step's progress value, so the expiration-date step fills it.
        simActivationProgress.setMax(SimActivationProgressEnum.DOCUMENT_ID_EXPIRATION_DATE.getProgress());
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that comes before presenter was set.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    void onBackClick() {
        onBackPressed();
    }

    void onCloseClick() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // The checks run in order. An end page finishes. A page on the back stack is popped. An
        // identification step past the scanner goes back through the presenter. Only after all of
        // these does Back finish the activity.
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.login_fragment_container);
        if (shown instanceof SpidFlowFinishFragment || shown instanceof SpidTabaccaiThankYouPage || shown instanceof OffShelfStoreCompleteFragment) {
            finish(); // the activation is sent: Back on its end page closes it, nothing of the sent flow comes back
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            closePage();
        } else if (currentStep != null && currentStep > SimActivationProgressEnum.BARCODE_SCANNER.getProgress()) {
            presenter.onBack();
        } else {
            finish();
        }
    }

    /** Takes the top page away; the page under it shows its own title again. */
    private void closePage() {
        // The immediate pop matters, because findFragmentById on the next line must already see
        // the page underneath. With an asynchronous pop it would still find the page being
        // removed.
        getSupportFragmentManager().popBackStackImmediate();
        showTitleOf(getSupportFragmentManager().findFragmentById(R.id.login_fragment_container));
    }

    private void showFragment(Fragment fragment, String tag, boolean addToBackStack) {
        // The title comes from the new page object before the commit. commitAllowingStateLoss lets
        // a callback that arrives after onSaveInstanceState still change the page, but such a
        // change may be lost if the activity is recreated.
        showTitleOf(fragment);
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.login_fragment_container, fragment, tag);
        if (addToBackStack) {
            // Pages added with true are popped by Back and by closePage. Pages added with false
            // replace the current one and leave the back stack as it was.
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
    }

    /** The page title of the page shown, when the page gives one. */
    private void showTitleOf(Fragment fragment) {
        if (fragment instanceof CountProvider && pageTitle != null) {
            int title = ((CountProvider) fragment).getTitleRes();
            // A title of 0 leaves the previous title in place. Only a page that is not a
            // CountProvider clears it.
            if (title != 0) {
                pageTitle.setText(title);
            }
        } else if (pageTitle != null) {
            pageTitle.setText(null); // a page with no title shows none
        }
    }

    /**
     * The info pages are plain screens over the current one; closeDialog takes them away.
     */
    private void showDialogFragment(Fragment dialog) {
        // Put on the back stack under DIALOG_TAG, so closePage removes the info page and restores
        // the title of the page beneath.
        showFragment(dialog, DIALOG_TAG, true);
    }

    private SharedPreferences flowPreferences() {
        // Named by flowKey, so the same tag reads different data before and after showOffShelfData
        // changes the key.
        return getSharedPreferences(flowKey, Context.MODE_PRIVATE);
    }

    // region ActivationFlowHost

    @Override
    public String getFlowKey() {
        return flowKey;
    }

    @Override
    public OffShelfSaveDataModel getSaveData(String tag, String flowKey) {
        // Uses the flowKey argument, not the field, so a caller can read another flow's
        // preferences.
        return presenter.loadOffShelfData(tag, flowKey, getSharedPreferences(flowKey, Context.MODE_PRIVATE));
    }

    /**
     * The new values win over what the tag held before; the step indicator moves to step.
     */
    @Override
    public void saveAndNavigate(OffShelfSaveDataModel data, String tag, int step) {
        SharedPreferences preferences = flowPreferences();
        // The merged data is saved before navigateAfter runs. showNext reads saved data, such as
        // the landing's activation type or the document type, so navigating first would let it see
        // the old values.
        OffShelfSaveDataModel previous = presenter.loadOffShelfData(tag, flowKey, preferences);
        if (previous != null) {
            data.merge(previous);
        }
        presenter.saveOffShelfData(data, tag, step, preferences);
        // Called after every save, whether or not the flow was marked before.
        presenter.markOffShelfDataInitialized(preferences, flowKey);
        setCurrentMetroStep(step);
        navigateAfter(tag, data);
    }

    /**
     * The screens that only save their data go on here; the others name the page they leave to showNext.
     */
    private void navigateAfter(String tag, OffShelfSaveDataModel data) {
        // && binds tighter than ||. The number landing navigates here only for MNP, while the
        // three document pages always do. For a new number, navigation is left to other callbacks
        // such as onOffersLoaded.
        if (OffShelfMnpOrNewNumberFragment.landingFragmentTag.equals(tag) && data.getActivationType() == ActivationTypeEnum.MNP
                || DOCUMENT_TYPE.equals(tag) || DOCUMENT_NUMBER.equals(tag) || DOCUMENT_EXPIRY.equals(tag)) {
            showNext(tag);
        }
    }

    /**
     * The step order, in one place: the page tagged done is complete and the page after it opens.
     * Identified SIM, how to identify (SPID or document), number (new, or kept from an operator), offer,
     * code; personal data, address, consents, contacts (MNP: the number to port); under SPID (MNP: the number
     * to port) its consents; where to pay and the payment (in the app: the payment page, then its confirmation,
     * under SPID the identity, once its data are confirmed the porting's signature (MNP), then the submit; at a
     * kiosk or tobacconist's: the autorecharge consent where the offer takes codes, then the kiosk or the
     * document, under SPID the identity as in the app); the document and its pictures, the upload with the submit;
     * the outcome.
     */
    private void showNext(String done) {
        // Read on every call. With no saved landing, mnp is false, so the new-number route is
        // taken.
        OffShelfSaveDataModel landing = landingData();
        boolean mnp = landing != null && landing.getActivationType() == ActivationTypeEnum.MNP;
        // The first matching branch wins, so the order decides tags that appear more than once.
        // For example, CONSENTS with spid set and an MNP landing opens the activation type page,
        // because the spid check comes before the MNP one.
        if (FIVE_STEPS.equals(done)) {
            showFragment(new ActivationOffshelfChooseFragment(), ActivationOffshelfChooseFragment.Companion.getClassName(), true);
        } else if (ActivationOffshelfChooseFragment.Companion.getClassName().equals(done)) {
            showFragment(OffShelfMnpOrNewNumberFragment.newInstance(spid), OffShelfMnpOrNewNumberFragment.landingFragmentTag, true);
        } else if (OffShelfMnpOrNewNumberFragment.landingFragmentTag.equals(done) && mnp) {
            showFragment(OffShelfOperatorSelectionFragment.newInstance(), OPERATOR, true);
        } else if (OffShelfMnpOrNewNumberFragment.landingFragmentTag.equals(done) || OPERATOR.equals(done)) {
            // Reached for a non-MNP landing or after the operator. The selector is built from the
            // offers field as it stands.
            showFragment(OffShelfOfferSelectorFragment.newInstance(offers), OFFERS, true);
        } else if (OFFERS.equals(done)) {
            showFragment(spidFlow(OffShelfActivationVoucherCodeFragment.newInstance()), OffShelfActivationVoucherCodeFragment.TAG, true);
        } else if (OffShelfActivationVoucherCodeFragment.TAG.equals(done)) {
            // The auto-check page is shown under OffShelfRegistrationFragment.TAG, so its
            // completion is matched as the registration being done.
            showFragment(OffShelfRegistrationAutoCheckFiscalCodeFragment.newInstance(spid), OffShelfRegistrationFragment.TAG, true);
        } else if (OffShelfRegistrationFragment.TAG.equals(done)) {
            showFragment(OffShelfStepTwoAddressFragment.newInstance(), OffShelfStepTwoAddressFragment.TAG, true);
        } else if (OffShelfStepTwoAddressFragment.TAG.equals(done)) {
            showFragment(OffShelfThirdPartyFragment.newInstance(spid), CONSENTS, true);
        } else if (CONSENTS.equals(done) && spid) {
            openActivationType();
        } else if (CONSENTS.equals(done) && mnp) {
            showFragment(OffShelfMNPFragment.newInstance(spid), OffShelfMNPFragment.TAG, true);
        } else if (CONSENTS.equals(done)) {
            showFragment(OffShelfNewContactFragment.newInstance(), OffShelfNewContactFragment.activationContactsFragTag, true);
        } else if (OffShelfNewContactFragment.activationContactsFragTag.equals(done) || OffShelfMNPFragment.TAG.equals(done)) {
            openActivationType();
        } else if (OffShelfAutorechargeConsentFragment.TAG.equals(done) && getPurchaseType().equals(ActivationWhereEnum.KIOSK.name())) {
            proceedKiosk();
        } else if ((OffShelfAutorechargeConsentFragment.TAG.equals(done) || OffShelfActivationTypeFragment.TAG.equals(done)) && spid) {
            openSpidInfo();
        } else if (OffShelfAutorechargeConsentFragment.TAG.equals(done) || OffShelfActivationTypeFragment.TAG.equals(done)) {
            openDocumentStep();
        } else if (OffShelfPaymentWebViewFragment.TAG.equals(done)) {
            showFragment(OffShelfPaymentCompleted.newInstance(spid), OffShelfPaymentCompleted.TAG, false);
        } else if (OffShelfPaymentCompleted.TAG.equals(done) && spid) {
            openSpidInfo();
        } else if (SpidValidationCompleteFragment.Companion.getTAG().equals(done) && mnp) {
            showFragment(new OffShelfSpidMNPSigningFragment(), OffShelfSpidMNPSigningFragment.Companion.getTag(), true);
        } else if (SpidValidationCompleteFragment.Companion.getTAG().equals(done) || OffShelfSpidMNPCodeFragment.Companion.getTag().equals(done)) {
            // The answer to the submit arrives in showSubmitResult.
            presenter.submit(spidSubmitRequest());
        } else if (OffShelfPaymentCompleted.TAG.equals(done)) {
            openDocumentStep();
        } else if (DOCUMENT_TYPE.equals(done)) {
            // The document type is read back from what the type page saved. saveAndNavigate stores
            // it before navigateAfter calls this method, so it is present on this route.
            OffShelfSaveDataModel document = getSaveData(DOCUMENT_TYPE, flowKey);
            showFragment(OffShelfDocumentDetailFragment.newInstance(document.getDocumentType()), DOCUMENT_NUMBER, true);
        } else if (DOCUMENT_NUMBER.equals(done)) {
            OffShelfSaveDataModel document = getSaveData(DOCUMENT_TYPE, flowKey);
            showFragment(OffShelfDocumentExpirationFragment.newInstance(document.getDocumentType()), DOCUMENT_EXPIRY, true);
        } else if (DOCUMENT_EXPIRY.equals(done)) {
            // onContinueRequested passes the same literal tag, so the two must stay equal.
            showFragment(OffShelfStepFourPreCameraFragment.newInstance(), "ACTIVATION_PRE_CAMERA_FRAG", true);
        } else if ("ACTIVATION_PRE_CAMERA_FRAG".equals(done)) {
            showFragment(OffShelfCameraFragment.newInstance(), OffShelfCameraFragment.TAG, true);
        } else if (OffShelfCameraFragment.TAG.equals(done)) {
            // The loading page is shown without a back stack entry.
            showFragment(new OffShelfDocumentLoadingFragment(), OffShelfDocumentLoadingFragment.TAG, false);
        } else if (OffShelfDocumentLoadingFragment.TAG.equals(done)) {
            showFinal();
        }
    }

    /**
     * Under SPID the identity stands for the documents: the flow's saved steps (the code step's code and the
     * consents too), with the SPID user's and document data, make the request; the e-mail and phone confirmed on
     * the SPID data page stand where none was saved. showSubmitResult opens its outcome.
     */
    private SubmitRequestDTO spidSubmitRequest() {
        OffShelfSaveDataModel data = landingData();
        // The landing data is the base, and each listed tag's saved data is merged into it in list
        // order. Tags with nothing saved are skipped.
        for (String tag : new String[]{OFFERS, OPERATOR, OffShelfMNPFragment.TAG, OffShelfRegistrationFragment.TAG,
                OffShelfActivationTypeFragment.TAG, ClassNames.CLASS_NAME, "ACTIVATION_OTS_LANDING_FRAG", CONSENTS}) {
            OffShelfSaveDataModel step = getSaveData(tag, flowKey);
            if (step != null) {
                data.merge(step);
            }
        }
        // TextUtils.isEmpty covers both null and an empty string, so the SPID values fill only
        // fields the flow left blank.
        if (spidUserData != null && TextUtils.isEmpty(data.getEmail())) {
            data.setEmail(spidUserData.getEmail());
        }
        if (spidUserData != null && TextUtils.isEmpty(data.getNumber())) {
            data.setNumber(spidUserData.getPhoneNumber());
        }
        // spidDocumentData is what showSpidUser stored, and it is null if that call never came.
        // The MNP flag and the where-to-pay choice come from the merged data.
        return new SubmitRequestFactory(null, null, null, flowKey, null, null, null, null, null, data, data.isMNP(), false,
                spidDocumentData, data.getActivationWhere(), spidUserData, data.getCodTrans(), false).buildSubmitRequest();
    }

    private void setCurrentMetroStep(int step) {
        MetroIndicatorController.Status[] statuses = new MetroIndicatorController.Status[5];
        // Steps below the given one are complete, the given one is current and the rest are idle.
        // For step 3, i=0 and i=1 give COMPLETE, i=2 gives CURRENT, and i=3 and i=4 give IDLE. A
        // step of 0 leaves all idle, and 6 or more marks all complete.
        for (int i = 0; i < 5; i++) {
            statuses[i] = i + 1 < step ? MetroIndicatorController.Status.COMPLETE
                    : i + 1 == step ? MetroIndicatorController.Status.CURRENT : MetroIndicatorController.Status.IDLE;
        }
        controller.setStep1Status(statuses[0]).setStep2Status(statuses[1]).setStep3Status(statuses[2])
                .setStep4Status(statuses[3]).setStep5Status(statuses[4]);
    }

    /**
     * A page sets only some of the steps, so a step an earlier page left current stayed current beside its own:
     * once the page has set its steps, the first current one is its step, those before it done, those after to do.
     * A page may have drawn its bar before storing its last steps, so the bar is drawn again whenever the page has one.
     */
    private void showOneCurrentStep(Fragment page) {
        // indexOf returns -1 when no step is current, which makes step 0 and skips the reset. For
        // [COMPLETE, CURRENT, IDLE, CURRENT, IDLE], the first current is at index 1. Step 2 is
        // then set, and the later CURRENT becomes IDLE.
        int step = controller.getStatuses().indexOf(MetroIndicatorController.Status.CURRENT) + 1;
        if (step > 0) {
            setCurrentMetroStep(step);
        }
        // getView is null before the page's view exists. Only pages whose layout has the first
        // metro view are bound and redrawn.
        if (page.getView() != null
                && page.getView().findViewById(R.id.metro_lottie_step_1) != null) {
            controller.bindFragment(page).refreshViews();
        }
    }

    @Override
    public MetroIndicatorController getController() {
        return controller;
    }

    // endregion

    // region tracking

    private OffShelfSaveDataModel landingData() {
        // Null when the number landing has saved nothing under the current flowKey.
        return getSaveData(OffShelfMnpOrNewNumberFragment.landingFragmentTag, flowKey);
    }

    @Override
    public String getPurchaseChannel() {
        return "app";
    }

    @Override
    public String getActivationType() {
        // Both getters return the same value.
        return getActivationType2();
    }

    @Override
    public String getActivationType2() {
        OffShelfSaveDataModel data = landingData();
        // The enum name, or an empty string when nothing is saved.
        return data != null && data.getActivationType() != null ? data.getActivationType().name() : "";
    }

    @Override
    public String getPreviousOperatorId() {
        // The literal is the same string as OPERATOR.
        OffShelfSaveDataModel data = getSaveData("OFF_SHELF_OPERATOR_SELECTION_FRAG", flowKey);
        return data != null && data.getOloId() != null ? String.valueOf(data.getOloId()) : "";
    }

    @Override
    public String getPurchaseFlow() {
        return spid ? "spid" : "document";
    }

    @Override
    public String getPurchaseType() {
        OffShelfSaveDataModel data = getSaveData(OffShelfActivationTypeFragment.TAG, flowKey);
        // The name of the saved where-to-pay choice. showNext and showSubmitResult compare it with
        // KIOSK and TABACCAI.
        return data != null && data.getActivationWhere() != null ? data.getActivationWhere().name() : "";
    }

    @Override
    public String getProducts() {
        // The literal is the same string as OFFERS.
        OffShelfSaveDataModel data = getSaveData("OFF_SHELF_OFFER_SELECTION_FRAG", flowKey);
        return data != null && data.getProductId() != null ? String.valueOf(data.getProductId()) : "";
    }

    // endregion

    // region SIM identification (scanner, typed ICCID)

    @Override
    public void onBarcodeScanned(String barcode) {
        presenter.onBarcodeRead(barcode);
    }

    @Override
    public void onManualInsertRequested() {
        presenter.onManualInsertClick();
    }

    @Override
    public void onBarcodeSubmitted(String barCode) {
        // The typed code becomes iccid before the lookup, so showOffShelfData can use it as
        // flowKey.
        iccid = barCode;
        presenter.getSimDataWithOffShelfCheck(barCode);
    }

    @Override
    public void onBarcodeChanged(String barCode) {
        presenter.validateIccid(barCode);
    }

    @Override
    public void onSerialNumberConfirmed(String serialNumber) {
        // The serial number goes to getSimData without the off-shelf check and does not change
        // iccid.
        presenter.getSimData(serialNumber);
    }

    @Override
    public void onSerialNumberChanged(String serialNumber) {
        presenter.validateIccid(serialNumber);
    }

    @Override
    public void onOperatorSelected(OloOperatorModel operator) {
        presenter.onOperatorSelected(operator);
    }

    @Override
    public void onOperatorConfirmed(OloOperatorModel operator) {
        presenter.onOperatorConfirmed(operator);
    }

    @Override
    public void onOperatorChanged(OloOperatorModel operator) {
        // A change is handled as a selection. Only onOperatorConfirmed confirms.
        presenter.onOperatorSelected(operator);
    }

    @Override
    public void onKeepNumber() {
        // Keeping the number opens the phone confirmation. A new number skips straight to the
        // document type.
        showStep(SimActivationProgressEnum.PHONE_NUMBER_CONFIRM.getProgress());
    }

    @Override
    public void onNewNumber() {
        showStep(SimActivationProgressEnum.DOCUMENT_ID_TYPE.getProgress());
    }

    @Override
    public void onDocumentTypeConfirmed(DocumentIdTypeEnum documentType) {
        presenter.confirmDocumentIdType(documentType);
    }

    @Override
    public void onDocumentTypeChanged(DocumentIdTypeEnum documentType) {
        presenter.selectDocumentIdType(documentType);
    }

    @Override
    public void onDocumentIdChanged(String id) {
        // Next is enabled only for a non-null, non-empty id.
        setButtonEnabled(id != null && !id.isEmpty());
    }

    @Override
    public void onDocumentIdConfirmed(String id) {
        presenter.onDocumentIdNumberInserted(id);
    }

    @Override
    public void onExpirationDateConfirmed(Date date) {
        presenter.onExpirationDateSelected(date);
    }

    @Override
    public void onExpirationDateChanged(Date date) {
        setButtonEnabled(date != null);
    }

    @Override
    public void onPhoneNumberConfirmed(String phoneNumber) {
        // This variant never asks for the balance transfer.
        presenter.setMnpPhoneNumber(phoneNumber, null, Boolean.FALSE);
    }

    @Override
    public void onPhoneNumberConfirmed(String phone, boolean sendBalance, boolean autoTransferBalance) {
        // The transfer flag is true when either box is checked. For example, sendBalance false and
        // autoTransferBalance true send TRUE.
        presenter.setMnpPhoneNumber(phone, null, sendBalance || autoTransferBalance);
    }

    @Override
    public void onPhoneNumberChanged(String phoneNumber) {
        setButtonEnabled(phoneNumber != null && !phoneNumber.isEmpty());
    }

    @Override
    public void onRechargeableChanged(Boolean rechargeState) {
    }

    // endregion

    // region off-shelf: landing, SPID or document, number and offer (step 1)

    @Override
    public void showOffShelfData(SimActivationData offShelfData) {
        showProgress(false);
        // From here on flowKey is the ICCID, so getSaveData calls that pass flowKey no longer read
        // what was saved under FLOW_PREFS.
        flowKey = iccid;
        // A non-empty customer name sends the SIM to the video identification page. A null or
        // empty name opens the five-steps landing.
        if (offShelfData.getCustomerName() != null && !offShelfData.getCustomerName().isEmpty()) {
            openVideoIdentification();
        } else {
            showFragment(OffShelfStepsFiveLandingFragment.newInstance(), FIVE_STEPS, false);
        }
    }

    /**
     * The SIM's lookup names a video-recognition page (kept as the activation's customer name): its identification is by video call.
     */
    private void openVideoIdentification() {
        showFragment(VideoCallStartingFragment.newInstance(), "VIDEOCALL_STARTING_FRAG", false);
    }

    @Override
    public void onNextClicked() {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.login_fragment_container);
        // The tobacconist's completed page shares this callback. On that page Next opens the
        // autorecharge consent, and on any other page it opens the SPID or document choice.
        if (current instanceof OffShelfTabaccaiChooseCompleted) {
            openAutorecharge();
        } else {
            showNext(FIVE_STEPS);
        }
    }

    @Override
    public void openNextStep() {
        // Does the same as the general case of onNextClicked.
        showNext(FIVE_STEPS);
    }

    @Override
    public void showInfoDialog(String title, SpannableStringBuilder message) {
        showDialog(title, message);
    }

    @Override
    public void showDialog(String title, SpannableStringBuilder message) {
        // Shown as a page on the back stack and closed by closeDialog.
        showDialogFragment(OffShelfDialogFragment.newInstance(title, message, null, null, null));
    }

    // closeDialog, close and closeTutorial all pop the top page.
    public void closeDialog() {
        closePage();
    }

    public void close() {
        closePage();
    }

    public void closeTutorial() {
        closePage();
    }

    @Override
    public void showInfo(int descriptionId) {
        // The app name is used as the title.
        showDialog(getString(R.string.app_name), new SpannableStringBuilder(getString(descriptionId)));
    }

    @Override
    public void onBack() {
        onBackPressed();
    }

    @Override
    public void onNext(boolean selectedOption) {
        // Stored before showNext so that the number page is built with the choice.
        spid = selectedOption;
        showNext(ActivationOffshelfChooseFragment.Companion.getClassName());
    }

    @Override
    public void onDismiss() {
        closePage();
    }

    @Override
    public void resetStepState() {
        // After the reset, step 1 is marked current.
        controller.reset();
        setCurrentMetroStep(1);
    }

    @Override
    public void onOffersLoaded(List<TariffInfo> offers) {
        // The offers are stored first because showNext may open the selector, which is built from
        // them. For MNP it opens the operator selection instead.
        this.offers = offers;
        showNext(OffShelfMnpOrNewNumberFragment.landingFragmentTag);
    }

    @Override
    public void onOperatorsSelected(List<TariffInfo> result) {
        // The operator's offers replace the list before the selector opens.
        this.offers = result;
        showNext(OPERATOR);
    }

    @Override
    public void onOfferConfirmed() {
        showNext(OFFERS);
    }

    @Override
    public void onAmazonVoucherClicked() {
        showFragment(OffShelfAmazonDiscountDetailFragment.newInstance(), "OFF_SHELF_AMAZON_DISCOUNT", true);
    }

    @Override
    public void onProvaHoSelected(OffShelfOfferSelectorFragment.ProvaHoTypeEnum provaHoType, TariffInfo selectedOffer) {
        showDialogFragment(OffShelfTryHoDialogFragment.newInstance(provaHoType, selectedOffer));
    }

    @Override
    public void onContinue() {
        // Continuing from the try page confirms the offer, which opens the code step.
        onOfferConfirmed();
    }

    @Override
    public void onDefaultNext() {
        // The default route and the kiosk route both open the registration next.
        showNext(OffShelfActivationVoucherCodeFragment.TAG);
    }

    @Override
    public void onKioskNext() {
        showNext(OffShelfActivationVoucherCodeFragment.TAG);
    }

    @Override
    public void onAppNext(String returnUrl) {
        openUrl(returnUrl);
    }

    /**
     * Under SPID the consents come first (step 1); the payment, then the identity, follow.
     */
    @Override
    public void goNextSpid() {
        // Bypasses showNext and builds the consents page with true even when spid is false. The
        // page's own completion then goes through showNext(CONSENTS), which branches on the field.
        showFragment(OffShelfThirdPartyFragment.newInstance(true), CONSENTS, true);
    }

    private void openSpidInfo() {
        showFragment(new OffShelfSpidInfoFragment(), OffShelfSpidInfoFragment.Companion.getCLASS_NAME(), true);
    }

    @Override
    public void openOperatorSelection() {
        showFragment(OffShelfOperatorSelectionFragment.newInstance(), OPERATOR, true);
    }

    @Override
    public void selectProduct(CatalogProductDTO catalogProductDTO) {
        showFragment(OffShelfConvergenzaFragment.newInstance(catalogProductDTO), OffShelfConvergenzaFragment.TAG, true);
    }

    @Override
    public void goToPayment() {
        // Both callbacks end the contacts step, so the activation type page opens.
        showNext(OffShelfNewContactFragment.activationContactsFragTag);
    }

    @Override
    public void goToOldCustomerFlow() {
        showNext(OffShelfNewContactFragment.activationContactsFragTag);
    }

    @Override
    public void goToNewCustomerFlow() {
        // New customers go straight to the address page.
        showFragment(OffShelfStepTwoAddressFragment.newInstance(), OffShelfStepTwoAddressFragment.TAG, true);
    }

    @Override
    public void openMoreInfo() {
        showDialogFragment(OffShelfConvergenzaMoreInfoFragment.newInstance());
    }

    @Override
    public void openCustomization() {
        showFragment(new OffShelfThirdPartyCustomFragment(), "ACTIVATION_THIRD_PARTY_CUSTOM_FRAG", true);
    }

    /**
     * The consents are given (all, or as customized); the contacts of the new number follow (under SPID, where to pay).
     */
    @Override
    public void openNewNumberFlow() {
        // Both routes go through showNext(CONSENTS). The branch is chosen by spid and the saved
        // landing, not by which of the two callbacks came.
        showNext(CONSENTS);
    }

    @Override
    public void openMnpFlow() {
        showNext(CONSENTS);
    }

    @Override
    public void showError(int title, int message) {
        showErrorMessage(title, message);
    }

    // endregion

    // region personal data and address (step 2)

    private void openRegistration() {
        // Goes through showNext with the code step's tag, which opens the registration auto-check
        // page.
        showNext(OffShelfActivationVoucherCodeFragment.TAG);
    }

    @Override
    public void onOffersReceived(List<TariffInfo> offers) {
        // Replaces the list without navigating.
        this.offers = offers;
    }

    @Override
    public void saveOffers(List<TariffInfo> offers) {
        this.offers = offers;
    }

    @Override
    public void goToNextStep() {
        // From the store locator, the document step opens. From any other page, this ends the
        // registration and opens the address.
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.login_fragment_container);
        if (current instanceof OffShelfStoreLocatorFragment) {
            openDocumentStep(); // the kiosk chosen, the document and the submit follow (its answer names the kiosk's code)
        } else {
            showNext(OffShelfRegistrationFragment.TAG);
        }
    }

    // Step changes, completions and place choices are all shown as messages.
    @Override
    public void onStepChanged(int title, int message) {
        showErrorMessage(title, message);
    }

    @Override
    public void onStepCompleted(int title, int message) {
        showErrorMessage(title, message);
    }

    @Override
    public void onPlaceSelected(int title, int msg) {
        showErrorMessage(title, msg);
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        setLoading(visible);
    }

    @Override
    public void setConditionsAccepted(boolean isAccepted) {
        // Accepted and checked are the same flag, so setting either one changes both getters.
        conditionsAccepted = isAccepted;
    }

    @Override
    public boolean isConditionsAccepted() {
        return conditionsAccepted;
    }

    @Override
    public boolean isConditionsChecked() {
        return conditionsAccepted;
    }

    @Override
    public void setConditionsChecked(boolean isChecked) {
        conditionsAccepted = isChecked;
    }

    @Override
    public void onGeneralConditionsAccepted() {
        conditionsAccepted = true;
        // Unlike closePage, this pops asynchronously and leaves the title as it is.
        getSupportFragmentManager().popBackStack();
    }

    /**
     * The personal data are saved and no reminder is shown (or it was dismissed): the residence step follows.
     */
    @Override
    public void skipReminder() {
        showNext(OffShelfRegistrationFragment.TAG);
    }

    @Override
    public void openSpidActivation() {
        // spid is set before the landing is read, so the MNP page or the consents page is built
        // for SPID.
        spid = true;
        OffShelfSaveDataModel landing = landingData();
        if (landing != null && landing.getActivationType() == ActivationTypeEnum.MNP) {
            showFragment(OffShelfMNPFragment.newInstance(spid), OffShelfMNPFragment.TAG, true);
        } else {
            goNextSpid();
        }
    }

    @Override
    public void showSpidInfo(int titleId) {
        Fragment page = new ActivationOffshelfSpidDescriptionFragment();
        android.os.Bundle arguments = new android.os.Bundle();
        // The description page reads its title from the TITLE argument.
        arguments.putInt("TITLE", titleId);
        page.setArguments(arguments);
        showFragment(page, ActivationOffshelfSpidDescriptionFragment.Companion.getClassName(), true);
    }

    /**
     * The "calculate fiscal code" link: the names typed so far go to the calculation page.
     */
    @Override
    public void saveNameAndSurname(String name, String surname) {
        // Saved under the registration tag as step 2. navigateAfter has no branch for that tag, so
        // the calculation page below is the only page opened.
        saveAndNavigate(new OffShelfSaveDataModel.OffShelfSaveDataModelBuilder().withNameUser(name).withSurnameUser(surname).build(),
                OffShelfRegistrationFragment.TAG, 2);
        showFragment(OffShelfCalculateFiscalCodeFragment.newInstance(name, surname), "OFF_SHELF_CALCULATE_FISCAL_CODE", true);
    }

    @Override
    public void setNavigationEnabled(boolean isEnabled) {
        // Only the two toolbar buttons are toggled. System Back still reaches onBackPressed.
        backBtn.setEnabled(isEnabled);
        closeBtn.setEnabled(isEnabled);
    }

    /**
     * No fiscal code could be calculated: the personal data are entered in full.
     */
    @Override
    public void onProceedWithoutFiscalCode() {
        // The full form is shown under its own tag, which differs from the registration tag.
        showFragment(OffShelfRegistrationFragment.newInstance(), "OFF_SHELF_REGISTRATION_FULL", true);
    }

    @Override
    public void onFiscalCodeCalculated() {
        // Pops the calculation page and returns to the registration page beneath.
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onAddressValidated() {
        // A valid address ends step 2 and opens the consents.
        showNext(OffShelfStepTwoAddressFragment.TAG);
    }

    // endregion

    // region identity: document (step 4), SPID, video call

    private void openDocumentStep() {
        // Put on the back stack under DOCUMENT_TYPE. Saving from this page makes navigateAfter
        // open the document number page.
        showFragment(OffShelfDocumentAttachFragment.newInstance(), DOCUMENT_TYPE, true);
    }

    /**
     * A type picked in the spinner only enables Next; the step saves its type when Next is pressed.
     */
    @Override
    public void setDocumentTypeSelection(DocumentIdTypeEnum documentType) {
        // Both callbacks only forward the type to the presenter.
        presenter.selectDocumentIdType(documentType);
    }

    @Override
    public void updateDocumentType(DocumentIdTypeEnum documentType) {
        presenter.selectDocumentIdType(documentType);
    }

    @Override
    public void onFragmentResumed() {
        // A resumed document page marks step 4 as current and the first three as complete.
        setCurrentMetroStep(4);
    }

    /**
     * The number step saves its number itself (saveAndNavigate follows this call).
     */
    @Override
    public void setDocumentNumber(String documentNumber) {
    }

    @Override
    public void openDocumentTutorial(int documentType) {
        showFragment(OffShelfDocumentTutorialFragment.newInstance(documentType), OffShelfDocumentTutorialFragment.TAG, true);
    }

    @Override
    public void onExpiryDateChanged(Date date) {
        setButtonEnabled(date != null);
    }

    @Override
    public void onDatePickerRequested() {
    }

    @Override
    public void onBeforeSave() {
    }

    @Override
    public void onContinueRequested() {
        // Uses the same literal tag as showNext, which opens the camera next.
        showNext("ACTIVATION_PRE_CAMERA_FRAG");
    }

    @Override
    public void onAllPagesCaptured() {
        // Once all pages are captured, the loading page follows.
        showNext(OffShelfCameraFragment.TAG);
    }

    @Override
    public void setTitle(int title) {
        pageTitle.setText(title);
    }

    @Override
    public void persistImage(String key) {
    }

    /**
     * Submitted for a kiosk: its end page shows the code, the total to pay and the kiosk's address.
     */
    @Override
    public void onStoreFinished() {
        // Shown without a back stack entry. onBackPressed finishes the activity on this page.
        showFragment(OffShelfStoreCompleteFragment.newInstance(), "OFF_SHELF_STORE_COMPLETE_FRAGMENT", false);
    }

    /**
     * Paid in the app or at the tobacconist's, the activation is submitted: its outcome page shows.
     */
    @Override
    public void onFinishFlow() {
        // The loading page's tag leads showNext to showFinal.
        showNext(OffShelfDocumentLoadingFragment.TAG);
    }

    @Override
    public void showError() {
        showFragment(OffShelfLoadDocumentError.newInstance(), OffShelfLoadDocumentError.TAG, false);
        // Set after showFragment, because showFragment first sets the title from the page itself.
        pageTitle.setText(R.string.load_document_error_page_title);
    }

    @Override
    public void trackLoadCompleted() {
    }

    @Override
    public void openActivationFlow(Integer customerId) {
        openActivationType();
    }

    @Override
    public void openHomeScreen() {
        finish();
    }

    @Override
    public void onRetry() {
        // Retry depends on the page showing. A document error reopens the document step, a SPID
        // error reopens the SPID info page, and anything else restarts the presenter.
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.login_fragment_container);
        if (current instanceof OffShelfLoadDocumentError) {
            openDocumentStep();
        } else if (current instanceof SpidErrorFragment) {
            openSpidInfo();
        } else {
            presenter.start();
        }
    }

    @Override
    public void onFirstAction() {
        // The first action opens the SPID login web page.
        showFragment(new SpidWebViewFragment(), SpidWebViewFragment.Companion.getClassName(), true);
    }

    @Override
    public void onSecondAction() {
        // Clearing spid sends the later showNext branches through the document route.
        spid = false;
        openDocumentStep();
    }

    @Override
    public void onSpidLoginSuccess(String token, String id) {
        // The SPID login result is sent along with the ICCID.
        presenter.getSpidUser(token, id, iccid);
    }

    @Override
    public void onSpidBack() {
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onSpidError(SpidErrorTypeEnum errorTypeEnum) {
        showDialogError(errorTypeEnum);
    }

    /**
     * The data page's edit button hands its data to the edit page; the edit page hands back the edited data.
     */
    @Override
    public void onUserInfoConfirmed(SpidUserData userInfo) {
        // The data is kept first, so both the edit page and the later submit see the latest
        // version.
        spidUserData = userInfo;
        if (getSupportFragmentManager().findFragmentById(R.id.login_fragment_container) instanceof OffShelfSpidModifyDataFragment) {
            onConfirmNext();
        } else {
            showFragment(withKeptNumber(new OffShelfSpidModifyDataFragment()), OffShelfSpidModifyDataFragment.Companion.getTAG(), true);
        }
    }

    @Override
    public void onConfirmNext() {
        // The validation page is added to the back stack.
        showFragment(new SpidValidationCompleteFragment(), SpidValidationCompleteFragment.Companion.getTAG(), true);
    }

    @Override
    public SpidUserData getUserInfo() {
        return spidUserData;
    }

    @Override
    public void onBackRequested() {
        getSupportFragmentManager().popBackStack();
    }

    /**
     * The identity's data confirmed: the porting's signature (MNP) or the submit follows.
     */
    @Override
    public void onSpidValidationConfirmed() {
        // For MNP the signing page opens next. Otherwise the request is submitted.
        showNext(SpidValidationCompleteFragment.Companion.getTAG());
    }

    @Override
    public void onHelp() {
        openUrl(getString(R.string.spid_help_url));
    }

    // The end pages' buttons all finish the activity.
    @Override
    public void onFinishClick() {
        finish();
    }

    @Override
    public void onProceed() {
        finish();
    }

    @Override
    public void onConfirm() {
        finish();
    }

    /**
     * The signature's code goes to the number being ported; showSpidLogin opens its page once sent.
     */
    @Override
    public void onSignConfirmed() {
        // The number comes from the MNP page's saved data and is null when nothing was saved
        // there.
        presenter.sendActivationOtp(portedNumber());
    }

    private String portedNumber() {
        OffShelfSaveDataModel number = getSaveData(OffShelfMNPFragment.TAG, flowKey);
        return number != null ? number.getNumber() : null;
    }

    /**
     * The SPID data pages show the number being kept, not the identity's own, when the flow keeps one.
     */
    private Fragment withKeptNumber(Fragment page) {
        OffShelfSaveDataModel landing = landingData();
        // Only an MNP landing sets arguments. The page then shows the number being ported instead
        // of the SPID one.
        if (landing != null && landing.getActivationType() == ActivationTypeEnum.MNP) {
            android.os.Bundle arguments = new android.os.Bundle();
            arguments.putBoolean("isMnp", true);
            arguments.putString("mnpNumber", portedNumber());
            page.setArguments(arguments);
        }
        return page;
    }

    /**
     * The code is checked and the porting sent to the activation; showNextStep follows.
     */
    @Override
    public void onPinConfirmed(String pin) {
        signerPin = pin;
        // The operator's saved data must exist here. setMnpData runs before verifyMnpCode, so the
        // presenter holds the operator and the number when the code check starts.
        OffShelfSaveDataModel operator = getSaveData("OFF_SHELF_OPERATOR_SELECTION_FRAG", flowKey);
        presenter.setMnpData(operator.getOloId(), operator.getOperator(), operator.getOloValue(), portedNumber());
        presenter.verifyMnpCode(pin, iccid);
    }

    @Override
    public void onPinCleared() {
        signerPin = null;
    }

    @Override
    public String getSignerName() {
        // SPID data take precedence. Otherwise the registration names are used, and with neither
        // an empty string is returned.
        if (spidUserData != null) {
            return spidUserData.getName() + " " + spidUserData.getSurname();
        }
        OffShelfSaveDataModel data = getSaveData(OffShelfRegistrationFragment.TAG, flowKey);
        return data != null ? data.getNameUser() + " " + data.getSurnameUser() : "";
    }

    @Override
    public void onPhotoUploadRequested() {
        // After the upload request the uploaded page opens. Confirming it opens the activation
        // type page.
        showFragment(new OldSimUploadedFragment(), OldSimUploadedFragment.Companion.getTAG(), true);
    }

    @Override
    public void onOldSimUploadedConfirmed() {
        openActivationType();
    }

    @Override
    public void onStartVideoCall() {
        VideoCallActivity.start(this, null);
    }

    // endregion

    // region where and how to pay (step 5)

    private void openActivationType() {
        // Wrapped by spidFlow so the page knows whether SPID was chosen.
        showFragment(spidFlow(OffShelfActivationTypeFragment.newInstance()), OffShelfActivationTypeFragment.TAG, true);
    }

    /**
     * A step that has its own SPID form (step 2 of the SPID flow) is told whether SPID was chosen.
     */
    private Fragment spidFlow(Fragment fragment) {
        // Writes into the page's own arguments, so each page's newInstance must create it with a
        // non-null Bundle.
        fragment.getArguments().putBoolean("isSpid", spid);
        return fragment;
    }

    private void openAutorecharge() {
        OffShelfSaveDataModel person = getSaveData(OffShelfRegistrationFragment.TAG, flowKey);
        // The registration's customer id is narrowed to an int with intValue. It is null when no
        // registration data or id was saved.
        Integer customerId = person != null && person.getCustomerId() != null ? person.getCustomerId().intValue() : null;
        showFragment(OffShelfAutorechargeConsentFragment.newInstance(customerId, spid, Boolean.TRUE), OffShelfAutorechargeConsentFragment.TAG, true);
    }

    @Override
    public void proceedKiosk() {
        showFragment(OffShelfStoreLocatorFragment.newInstance(), OffShelfStoreLocatorFragment.TAG, true);
    }

    /**
     * Paying in the app hands on the payment page's URL: the page opens on it.
     */
    @Override
    public void proceedVoucher(String voucherCode) {
        // The payment URL is passed as the page's argument.
        showFragment(OffShelfPaymentWebViewFragment.newInstance(voucherCode), OffShelfPaymentWebViewFragment.TAG, true);
    }

    /**
     * Back from the payment page its code is checked; paying at the tobacconist's there is none, and the flow goes on.
     */
    @Override
    public void proceedToPayment() {
        OffShelfSaveDataModel data = getSaveData(ClassNames.CLASS_NAME, flowKey);
        // A saved payment code is checked by the presenter, which answers through
        // showDocumentScreen or showOperatorList. With no code, the activation type step is
        // treated as done.
        if (data != null && data.getCodTrans() != null) {
            presenter.checkCodTransValidity(data.getCodTrans());
        } else {
            showNext(OffShelfActivationTypeFragment.TAG);
        }
    }

    @Override
    public void proceedTabaccai() {
        showFragment(OffShelfTabaccaiChooseCompleted.newInstance(), OffShelfTabaccaiChooseCompleted.TAG, true);
    }

    /**
     * Called with the payment page's URL when paying in the app, with null from the kiosk choice.
     */
    @Override
    public void proceedMgmVoucher(String customerCode) {
        // A non-null value opens the payment page, and null opens the autorecharge consent.
        if (customerCode != null) {
            proceedVoucher(customerCode);
        } else {
            openAutorecharge();
        }
    }

    /**
     * The kiosk's end page is on show: the activation is submitted, the page stays.
     */
    @Override
    public void onFlowResumed() {
    }

    @Override
    public void onChooseCompleted() {
        // Once the kiosk choice is completed, the autorecharge consent follows.
        openAutorecharge();
    }

    /**
     * Only a yes is sent (the request names the customer who consents); the presenter then reads the
     * SIM again, and its answer (afterSimRead) lets the flow go on. A no goes on at once.
     */
    @Override
    public void onConsentSelected(Integer id, boolean autoRecharge) {
        if (autoRecharge) {
            // A yes goes to the presenter with the ICCID and the customer id. The flow continues
            // when the SIM read comes back through showActivationError or hideLoader.
            presenter.setAutorechargeConsent(iccid, id);
        } else {
            showNext(OffShelfAutorechargeConsentFragment.TAG);
        }
    }

    /**
     * The SIM read again after the consent is the off-shelf SIM being activated (the data layer flags it
     * active): the flow goes on. Elsewhere an active SIM is an error.
     */
    private boolean afterSimRead() {
        // True only while the consent page is shown. In that case the progress is hidden and
        // showNext continues past the consent, so the callers skip their usual handling.
        boolean consentGiven = getSupportFragmentManager().findFragmentById(R.id.login_fragment_container) instanceof OffShelfAutorechargeConsentFragment;
        if (consentGiven) {
            showProgress(false);
            showNext(OffShelfAutorechargeConsentFragment.TAG);
        }
        return consentGiven;
    }

    @Override
    public void onPaymentCompleted() {
        // Passes the completed page's tag, so showNext opens the SPID info with spid set, or the
        // document step without it.
        showNext(OffShelfPaymentCompleted.TAG);
    }

    /** The payment site sent the user back to the refused payment's address. */
    @Override
    public void showPaymentError() {
        // Shown without a back stack entry. onPaymentErrorDismissed reopens the activation type
        // page.
        showFragment(OffShelfPaymentError.newInstance(), OffShelfPaymentError.TAG, false);
    }

    @Override
    public void onPaymentErrorDismissed() {
        openActivationType();
    }

    @Override
    public void onPaymentExpiredNext() {
        openActivationType();
    }

    // endregion

    // region SimActivationView

    @Override
    public void onResult(SimActivationPresenter presenter) {
        // The presenter passed here replaces the field.
        this.presenter = presenter;
    }

    @Override
    public Integer getCurrentStep() {
        return currentStep;
    }

    /**
     * The steps of the SIM identification, by their progress value.
     */
    @Override
    public void showStep(int stepCode) {
        // currentStep and the bar change before the page is chosen. A code that matches no branch
        // still updates both but shows no page.
        currentStep = stepCode;
        simActivationProgress.setProgress(stepCode);
        if (stepCode == SimActivationProgressEnum.BARCODE_SCANNER.getProgress()) {
            showFragment(new BarCodeScannerFragment(), "BARCODE_SCANNER_FRAG", false);
        } else if (stepCode == SimActivationProgressEnum.BARCODE_INSERT.getProgress()) {
            // Prefilled with the current iccid, which may be null.
            showFragment(BarCodeInsertFragment.newInstance(iccid), "BARCODE_INSERT_FRAG", false);
        } else if (stepCode == SimActivationProgressEnum.PHONE_NUMBER_CONFIRM.getProgress()) {
            showFragment(ConfirmPhoneNumberFragment.newInstance(null, getString(R.string.confirm_phonenumber_title), spid, Boolean.TRUE), "CONFIRM_PHONE_NUMBER_FRAG", false);
        } else if (stepCode == SimActivationProgressEnum.TELEPHONE_OPERATOR.getProgress()) {
            showFragment(new SelectTelephoneOperatorFragment(), "TELEPHONE_OPERATOR_FRAG", false);
        } else if (stepCode == SimActivationProgressEnum.SIM_SERIAL.getProgress()) {
            showFragment(SimSerialNumberFragment.newInstance(null, true, R.drawable.ic_sim_black_generic), "SIM_SERIAL_FRAG", false);
        } else if (stepCode == SimActivationProgressEnum.DOCUMENT_ID_TYPE.getProgress()) {
            showFragment(DocumentAttachFragment.newInstance(), "DOCUMENT_ATTACH_FRAG", false);
        }
    }

    @Override
    public void showMessage(String message) {
        // The message text is stored as iccid and is not displayed.
        iccid = message;
    }

    @Override
    public void showDocumentType(DocumentIdTypeEnum documentType) {
        // These identification pages replace the current one without a back stack entry.
        showFragment(DocumentDetailFragment.newInstance(documentType), "DOCUMENT_DETAIL_FRAG", false);
    }

    @Override
    public void showDocumentChoice(DocumentIdTypeEnum docType) {
        showFragment(DocumentExpirationFragment.newInstance(docType), "DOCUMENT_EXPIRATION_FRAG", false);
    }

    @Override
    public void showProgress(boolean visible) {
        setLoading(visible);
        // the shown page's button back from its progress, as AccountActivity.setSwipeEnabled does
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.login_fragment_container);
        CircularProgressButton button = shown instanceof ProgressButtonProvider ? ((ProgressButtonProvider) shown).getProgressButton() : null;
        // Only hiding reverts the button. Showing leaves it animating as the page set it.
        if (!visible && button != null) {
            button.stopAnimation();
            button.revertAnimation();
        }
    }

    @Override
    public void showMessageRes(int messageRes, int duration) {
        showErrorMessage(messageRes, duration);
    }

    @Override
    public void showSnackbar(int errorMessageRes, int repeatTextRes, int snackbarDuration, MessageSnackbar.ActionListener actionListener) {
        showSnackbarWithAction(errorMessageRes, -1, repeatTextRes, actionListener);
    }

    @Override
    public void showPhoneNumberError(String message) {
        // Shown as a long toast, not a snackbar.
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * The presenter's answer to a payment code that is not (or not yet) valid: the payment is offered again.
     */
    @Override
    public void showOperatorList() {
        showFragment(OffShelfPaymentExpired.newInstance(), OffShelfPaymentExpired.TAG, false);
    }

    @Override
    public void showPhoneSelection() {
        // Both go through showStep with their progress value.
        showStep(SimActivationProgressEnum.PHONE_NUMBER_CONFIRM.getProgress());
    }

    @Override
    public void showTelephoneOperatorStep() {
        showStep(SimActivationProgressEnum.TELEPHONE_OPERATOR.getProgress());
    }

    /**
     * The porting is signed: the activation is submitted.
     */
    @Override
    public void showNextStep() {
        // The code page's tag leads showNext to the submit.
        showNext(OffShelfSpidMNPCodeFragment.Companion.getTag());
    }

    @Override
    public void showSummary() {
        openActivationType();
    }

    @Override
    public void showDocumentDetails(SpidUserData spidUser) {
        spidUserData = spidUser;
        // The SPID user is kept before the confirm page opens, so getUserInfo returns it there.
        showFragment(withKeptNumber(new OffShelfSpidConfirmDataFragment()), OffShelfSpidConfirmDataFragment.Companion.getCLASS_NAME(), true);
    }

    /**
     * The porting signature's code was sent: the page to type it opens.
     */
    @Override
    public void showSpidLogin() {
        showFragment(new OffShelfSpidMNPCodeFragment(), OffShelfSpidMNPCodeFragment.Companion.getTag(), true);
    }

    @Override
    public void showSpidUser(GetSpidUserResponseDTO spidUserDTO) {
        // Only the document data is kept here. showDocumentDetails brings the user data.
        spidDocumentData = spidUserDTO.getDocumentData();
    }

    @Override
    public void showDialogError(String serialNumber, int simTypeResId, String string) {
        showErrorMessage(simTypeResId, -1);
    }

    @Override
    public void showDialogError(SpidErrorTypeEnum spidErrorTypeEnum) {
        showFragment(new SpidErrorFragment().newInstance(spidErrorTypeEnum), "SPID_ERROR_FRAG", true);
    }

    @Override
    public void showFinal() {
        // Shown without a back stack entry, and onBackPressed finishes the activity on this page.
        // The title is set after showFragment, which would otherwise leave the page's own title.
        showFragment(new SpidFlowFinishFragment(), "SPID_FLOW_FINISH", false);
        pageTitle.setText(R.string.activation_sent_page_title);
    }

    @Override
    public void showAddress(String carrier, String loggedType, Long idSession) {
        showFragment(OffShelfStepTwoAddressFragment.newInstance(), OffShelfStepTwoAddressFragment.TAG, true);
    }

    /**
     * The payment's code is valid: the payment is confirmed.
     */
    @Override
    public void showDocumentScreen() {
        showNext(OffShelfPaymentWebViewFragment.TAG);
    }

    @Override
    public void showSubmitResult(SubmitResponseDTO submitResponseDTO) {
        // A null status counts as a failure. With an OK status, TABACCAI opens the tobacconist
        // page, and any other purchase type opens the final page.
        if (submitResponseDTO.getOperationStatus() != null && submitResponseDTO.getOperationStatus().isOk()) {
            if (ActivationWhereEnum.TABACCAI.name().equals(getPurchaseType())) {
                showTabaccaiThankYou(submitResponseDTO);
            } else {
                showFinal();
            }
        } else {
            showFragment(OffShelfGenericErrorPage.newInstance(), OffShelfGenericErrorPage.TAG, false);
        }
    }

    /**
     * Under SPID at the tobacconist's: the new number and the top-up to make come from the submit's answer, the
     * costs from the chosen offer (a missing one reads 0, as OffShelfFormatter reads them).
     */
    private void showTabaccaiThankYou(SubmitResponseDTO submitted) {
        OffShelfSaveDataModel offer = getSaveData(OFFERS, flowKey);
        // The offer step's data is needed here. For example, an activation recharge cost of 5.0
        // gives FIRST_RECHARGE_COST 5.0 and IS_FREE_RECHARGE false, while a null cost gives 0 and
        // true.
        float firstRecharge = offer.getActivationRechargeCost() != null ? offer.getActivationRechargeCost() : 0f;
        android.os.Bundle arguments = new android.os.Bundle();
        arguments.putString("PHONE_NUMBER", submitted.getPhoneNumber());
        arguments.putFloat("ACTIVATION_COST", offer.getActivationCost() != null ? offer.getActivationCost() : 0f);
        arguments.putFloat("SIM_COST", offer.getSimCost() != null ? offer.getSimCost() : 0f);
        arguments.putFloat("FIRST_RECHARGE_COST", firstRecharge);
        arguments.putInt("RECHARGE_THRESHOLD_KEY", submitted.getRechargeThreshold());
        arguments.putBoolean("IS_FREE_RECHARGE", firstRecharge == 0f);
        Fragment page = new SpidTabaccaiThankYouPage();
        page.setArguments(arguments);
        showFragment(page, SpidTabaccaiThankYouPage.getClassName(), false);
    }

    @Override
    public void setSpinnerVisible(boolean visible) {
        // INVISIBLE keeps the bar's space in the layout.
        simActivationProgress.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showActivationError() {
        // During the autorecharge consent, the active-SIM answer is the expected one, so the flow
        // goes on and no error is shown.
        if (afterSimRead()) {
            return;
        }
        showErrorMessage(R.string.activation_error_msg_sim_already_active_title, R.string.activation_error_msg_sim_already_active);
    }

    @Override
    public void showNetworkError() {
        showErrorMessage(R.string.error_title_generic, -1);
    }

    @Override
    public void setFormEnabled(boolean visible) {
        setButtonEnabled(visible);
    }

    @Override
    public void closeView() {
        finish();
    }

    @Override
    public void setButtonEnabled(boolean enabled) {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.login_fragment_container);
        // Only pages that provide a non-null progress button are affected. Others ignore the call.
        if (current instanceof it.renriza.vodafonelean.commons.ProgressButtonProvider
                && ((it.renriza.vodafonelean.commons.ProgressButtonProvider) current).getProgressButton() != null) {
            ((it.renriza.vodafonelean.commons.ProgressButtonProvider) current).getProgressButton().setEnabled(enabled);
        }
    }

    @Override
    public void setSubmitEnabled(Boolean result) {
        // A null result counts as false.
        setButtonEnabled(Boolean.TRUE.equals(result));
    }

    @Override
    public void showCustomerDetails(SpidUserData submitData, Long idSession, CustomerTypeByFiscalCodeEnum customerType) {
        // The SPID data is stored first, and then the customer id and type are saved through
        // showCustomerType.
        spidUserData = submitData;
        showCustomerType(idSession, customerType);
    }

    @Override
    public void showEmptyState() {
        // With nothing found, the progress is hidden and the typed ICCID page opens.
        showProgress(false);
        showStep(SimActivationProgressEnum.BARCODE_INSERT.getProgress());
    }

    @Override
    public void showTerms() {
        // Put on the back stack, where onGeneralConditionsAccepted pops it.
        showFragment(new GeneralUsageConditionsFragment(), GeneralUsageConditionsFragment.Companion.getTAG(), true);
    }

    /**
     * The porting signature's code is being sent: the signing page stays until showSpidLogin.
     */
    @Override
    public void showSimSelection() {
    }

    @Override
    public void showCustomerType(Long idSession, CustomerTypeByFiscalCodeEnum customerType) {
        // Saved under the registration tag as step 2. navigateAfter does not navigate for this
        // tag, so no page changes here.
        saveAndNavigate(new OffShelfSaveDataModel.OffShelfSaveDataModelBuilder().withCustomerId(idSession).withFiscalCodeTypeEnum(customerType).build(),
                OffShelfRegistrationFragment.TAG, 2);
    }

    @Override
    public void showLoginRedirect() {
        goToLogin();
    }

    @Override
    public void goBack() {
        onBackPressed();
    }

    @Override
    public void showSuccess() {
        openActivationType();
    }

    @Override
    public void showCancelDialog() {
        new SpidCancelDialog(this, R.style.AppTheme, false).show();
    }

    @Override
    public void hideLoader() {
        setLoading(false);
        // Hiding the loader also lets a pending autorecharge consent go on.
        afterSimRead();
    }

    @Override
    public void showStepIndicator() {
        simActivationProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void showActivationAllowed(boolean allowed) {
        // Only a refusal shows the dialog. true does nothing.
        if (!allowed) {
            new MaxSimErrorDialog(this, R.style.AppTheme, this).show();
        }
    }

    @Override
    public void showCustomerNotActivable() {
        showActivationAllowed(false);
    }

    @Override
    public void showCustomerReady(CustomerFormData customer, Long customerId, CustomerTypeByFiscalCodeEnum customerType) {
        // Only the customer id and type are saved.
        showCustomerType(customerId, customerType);
    }

    @Override
    public void showDetails(SubscriptionDetails details) {
    }

    @Override
    public void showEmailError(Boolean alreadyUsed) {
        // The dialog flag is the negation of alreadyUsed, with null read as false. So null or
        // FALSE give true, and TRUE gives false.
        new SpidEmailErrorDialog(this, R.style.AppTheme, !Boolean.TRUE.equals(alreadyUsed), this).show();
    }

    @Override
    public void showInfo() {
        // The info page uses the app name as its title and shows the MNP question text.
        showInfoDialog(getString(R.string.app_name), new SpannableStringBuilder(getString(R.string.mnp_welcome_page_sim_question)));
    }

    @Override
    public void showRetry() {
    }

    @Override
    public void showUploadError() {
        // Upload errors show the same document error page as showError.
        showError();
    }

    // endregion
}
