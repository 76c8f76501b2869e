package it.renriza.vodafonelean.sim_activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import com.google.gson.JsonElement;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import backend.BackendStandIn;
import it.homobile.ho.R;
import it.renriza.vodafonelean.data.account.CustomerTypeByFiscalCodeEnum;
import it.renriza.vodafonelean.data.sim_activation.ActivationTypeEnum;
import it.renriza.vodafonelean.data.sim_activation.OffShelfSaveDataModel;
import it.renriza.vodafonelean.sim_activation.ui.BarCodeInsertFragment;
import it.renriza.vodafonelean.sim_activation.ui.ClassNames;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfDocumentDetailFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfDocumentExpirationFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfSpidConfirmDataFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfSpidInfoFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfSpidMNPCodeFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfStepFourPreCameraFragment;
import it.renriza.vodafonelean.sim_activation.ui.SpidErrorFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfActivationTypeFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfActivationVoucherCodeFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfAutorechargeConsentFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfDocumentAttachFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfMnpOrNewNumberFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfNewContactFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfOfferSelectorFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfOperatorSelectionFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfPaymentExpired;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfRegistrationFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfStepTwoAddressFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfStepsFiveLandingFragment;

/** Jobs 78–89 of the off-shelf flow, each from the step the flow reaches it by, and the step order. */
@RunWith(RobolectricTestRunner.class)
public class SimActivationActivityTest {

    private BackendStandIn backend;

    @Before
    public void setUp() {
        backend = BackendStandIn.startForApp();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** As the menu header's "activate SIM" starts it. */
    private SimActivationActivity open() {
        SimActivationActivity.startFromLoggedIn(Robolectric.buildActivity(android.app.Activity.class).setup().get(), false);
        Intent started = Shadows.shadowOf((android.app.Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SimActivationActivity activity = Robolectric.buildActivity(SimActivationActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static Fragment current(SimActivationActivity activity) {
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(R.id.login_fragment_container);
    }

    private void waitForBackend() {
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10); // the backend answers on the io threads, in real time
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Job 78's path: the SIM is identified by its typed ICCID. */
    private SimActivationActivity identified() {
        SimActivationActivity activity = open();
        activity.onBarcodeSubmitted("8939100000000000110");
        waitForBackend();
        return activity;
    }

    private static View view(SimActivationActivity activity, int id) {
        return current(activity).requireView().findViewById(id);
    }

    private static void leave(View field) {
        field.getOnFocusChangeListener().onFocusChange(field, false);
    }

    private OffShelfSaveDataModel saved(SimActivationActivity activity, String tag) {
        return activity.getSaveData(tag, activity.getFlowKey());
    }

    /** What the steps before the address save: new number, offer 501 with no code, a new customer. */
    private SimActivationActivity uptoAddress() {
        SimActivationActivity activity = identified();
        activity.saveAndNavigate(new OffShelfSaveDataModel.OffShelfSaveDataModelBuilder()
                .withActivationType(ActivationTypeEnum.GA).build(), OffShelfMnpOrNewNumberFragment.landingFragmentTag, 1);
        activity.saveAndNavigate(new OffShelfSaveDataModel.OffShelfSaveDataModelBuilder().withOloId(1).build(), "OFF_SHELF_OPERATOR_SELECTION_FRAG", 1);
        activity.saveAndNavigate(new OffShelfSaveDataModel.OffShelfSaveDataModelBuilder()
                .withProductId(501).withCanShowVoucherCode(false).withPaymentAmount(9.97f).build(), "OFF_SHELF_OFFER_SELECTION_FRAG", 2);
        activity.saveAndNavigate(new OffShelfSaveDataModel.OffShelfSaveDataModelBuilder().withVoucherCode(null).build(), "ACTIVATION_OTS_LANDING_FRAG", 1);
        activity.saveAndNavigate(new OffShelfSaveDataModel.OffShelfSaveDataModelBuilder()
                .withFiscalCodeTypeEnum(CustomerTypeByFiscalCodeEnum.NEW_CUSTOMER).withNameUser("Giulia").withSurnameUser("Neri")
                .withFiscalCodeUser("NREGLI90B41H501F").withBirthDayDateUser(new Date(633830400000L)).withUserIsMan(false).withUserIsAbroadState(false)
                .withBirthCommunOrStateUser("ROMA").withBirthProvinceSig("RM").build(), OffShelfRegistrationFragment.TAG, 2);
        return activity;
    }

    /** ... and her residence address. */
    private SimActivationActivity uptoContacts() {
        SimActivationActivity activity = uptoAddress();
        activity.saveAndNavigate(new OffShelfSaveDataModel.OffShelfSaveDataModelBuilder()
                .withResidenceAddress("Via Roma").withResidenceHouseNumber("1").withResidenceZipCode("00184")
                .withResidenceCity("ROMA").withResidenceProvinceSig("RM").build(), OffShelfStepTwoAddressFragment.TAG, 2);
        return activity;
    }

    /** Job 83's path: valid contact data sent on, which leads to the choice of where to pay. */
    private SimActivationActivity uptoPayment() {
        SimActivationActivity activity = uptoContacts();
        activity.onAddressValidated();
        ((EditText) view(activity, R.id.login_userid_edit)).setText("3331234567");
        ((EditText) view(activity, R.id.ots_constact_input_email)).setText("giulia.neri@mail.example");
        EditText confirm = (EditText) view(activity, R.id.ots_constact_input_confirm_email);
        confirm.setText("giulia.neri@mail.example");
        leave(confirm);
        view(activity, R.id.btn_next_contact_fragment).performClick();
        waitForBackend();
        return activity;
    }

    @Test
    public void typedIccidFindsTheSimAndOpensTheFiveSteps() {
        SimActivationActivity activity = open();
        activity.onManualInsertRequested();
        assertTrue(current(activity) instanceof BarCodeInsertFragment);

        // a malformed ICCID (one digit short) never reaches the backend
        activity.onBarcodeSubmitted("893910000000000011");
        waitForBackend();
        assertTrue(backend.requests("activation/recoverSimInfoV4").isEmpty());

        activity.onBarcodeSubmitted("8939100000000000110");
        waitForBackend();
        assertEquals(1, backend.requests("activation/recoverSimInfoV4").size());
        assertTrue(current(activity) instanceof OffShelfStepsFiveLandingFragment);
    }

    @Test
    public void keepingTheNumberLeadsToTheDonorOperator() {
        SimActivationActivity activity = open();
        activity.onNext(false);
        assertTrue(current(activity) instanceof OffShelfMnpOrNewNumberFragment);

        activity.saveAndNavigate(new OffShelfSaveDataModel.OffShelfSaveDataModelBuilder()
                .withActivationType(ActivationTypeEnum.MNP).build(), OffShelfMnpOrNewNumberFragment.landingFragmentTag, 1);

        assertTrue(current(activity) instanceof OffShelfOperatorSelectionFragment);
        assertEquals(ActivationTypeEnum.MNP, activity.getSaveData(OffShelfMnpOrNewNumberFragment.landingFragmentTag, activity.getFlowKey()).getActivationType());
        assertEquals("MNP", activity.getActivationType2());
    }

    @Test
    public void laterSavesKeepEarlierValuesOfTheSameStep() {
        SimActivationActivity activity = open();
        String tag = "OFF_SHELF_OPERATOR_SELECTION_FRAG";
        assertNull(activity.getSaveData(tag, activity.getFlowKey()));

        activity.saveAndNavigate(new OffShelfSaveDataModel.OffShelfSaveDataModelBuilder().withOloId(3).build(), tag, 1);
        activity.saveAndNavigate(new OffShelfSaveDataModel.OffShelfSaveDataModelBuilder().withOloValue("TIM").build(), tag, 1);

        OffShelfSaveDataModel saved = activity.getSaveData(tag, activity.getFlowKey());
        assertNotNull(saved);
        assertEquals(Integer.valueOf(3), saved.getOloId());
        assertEquals("TIM", saved.getOloValue());
    }

    @Test
    public void offerChosenAndVoucherCodeVerified() {
        SimActivationActivity activity = identified();
        activity.onNext(false);
        view(activity, R.id.activation_mnp_new_number_check).performClick();
        view(activity, R.id.proceed_cta).performClick();
        waitForBackend();
        assertTrue(current(activity) instanceof OffShelfOfferSelectorFragment);
        // offer 501: renewal 7,99 + SIM 0,99 (offer detail) + activation 0,99 (catalog)
        assertEquals("9,97EUR", ((TextView) view(activity, R.id.ots_total_value)).getText().toString());

        view(activity, R.id.ots_offer_selection_next).performClick();
        assertEquals(Integer.valueOf(501), saved(activity, "OFF_SHELF_OFFER_SELECTION_FRAG").getProductId());
        assertTrue(current(activity) instanceof OffShelfActivationVoucherCodeFragment);

        // a friend code may not start with "#ho.": refused before any request
        EditText code = (EditText) view(activity, R.id.codeEdit);
        code.setText("#ho.mario");
        view(activity, R.id.btn_verify).performClick();
        assertEquals(activity.getString(R.string.voucher_code_not_verified_title),
                ((TextView) view(activity, R.id.voucherCodeVerifyTitle)).getText().toString());
        assertTrue(backend.requests("buySim/verifyCode").isEmpty());

        code.setText("HOHO-123456-PROMO5");
        view(activity, R.id.btn_verify).performClick();
        waitForBackend();
        assertEquals(1, backend.requests("buySim/verifyCode").size());
        assertEquals("HOHO-123456-PROMO5", saved(activity, "ACTIVATION_OTS_LANDING_FRAG").getVoucherCode());
    }

    @Test
    public void personalDataNeedAMatchingFiscalCode() {
        SimActivationActivity activity = identified();
        activity.saveAndNavigate(new OffShelfSaveDataModel.OffShelfSaveDataModelBuilder()
                .withActivationType(ActivationTypeEnum.GA).build(), OffShelfMnpOrNewNumberFragment.landingFragmentTag, 1);
        activity.saveAndNavigate(new OffShelfSaveDataModel.OffShelfSaveDataModelBuilder().withProductId(501).build(), "OFF_SHELF_OFFER_SELECTION_FRAG", 2);
        activity.onDefaultNext();
        ((EditText) view(activity, R.id.activation_offshelf_step_two_nameAutoFc)).setText("Giulia");
        ((EditText) view(activity, R.id.activation_offshelf_step_two_surnameAutoFc)).setText("Neri");
        view(activity, R.id.condition_check).performClick();

        // wrong check character
        EditText fiscalCode = (EditText) view(activity, R.id.activation_offshelf_step_two_birth_fiscal_code_textAutoFc);
        fiscalCode.setText("NREGLI90B41H501X");
        assertEquals(activity.getString(R.string.error_cf_not_valid),
                ((TextView) view(activity, R.id.fiscalCodeAutoFc_error_text_message)).getText().toString());
        assertFalse(view(activity, R.id.activation_offshelf_step_two_birth_buttonAutoFc).isEnabled());

        fiscalCode.setText("NREGLI90B41H501F");
        View next = view(activity, R.id.activation_offshelf_step_two_birth_buttonAutoFc);
        assertTrue(next.isEnabled());
        next.performClick();
        waitForBackend();
        assertEquals(1, backend.requests("reverseFiscalCode").size());
        OffShelfSaveDataModel person = saved(activity, OffShelfRegistrationFragment.TAG);
        assertEquals("NREGLI90B41H501F", person.getFiscalCodeUser());
        assertEquals(CustomerTypeByFiscalCodeEnum.NEW_CUSTOMER, person.getFiscalCodeTypeEnum());
        assertTrue(current(activity) instanceof OffShelfStepTwoAddressFragment);
    }

    @Test
    public void residenceAddressNeedsAFiveDigitCap() {
        SimActivationActivity activity = uptoAddress();
        activity.goToNewCustomerFlow();
        waitForBackend();
        ((EditText) view(activity, R.id.activation_offshelf_address_street_textview)).setText("Via Roma");
        ((EditText) view(activity, R.id.activation_offshelf_address_house_number_textview)).setText("1");
        ((Spinner) view(activity, R.id.activation_offshelf_address_house_province)).setSelection(1);

        // one digit short
        EditText cap = (EditText) view(activity, R.id.activation_offshelf_address_zip_code_text);
        cap.setText("0018");
        leave(cap);
        assertEquals(activity.getString(R.string.error_number_too_short_five),
                ((TextView) view(activity, R.id.address_zip_error_text_message)).getText().toString());

        cap.setText("00184");
        ((EditText) view(activity, R.id.activation_offshelf_address_town_textview)).setText("ROMA");
        waitForBackend();
        View next = view(activity, R.id.activation_offshelf_address_button);
        assertTrue(next.isEnabled());
        next.performClick();
        waitForBackend();
        assertTrue(current(activity) instanceof OffShelfNewContactFragment);
        OffShelfSaveDataModel address = saved(activity, OffShelfStepTwoAddressFragment.TAG);
        assertEquals("00184", address.getResidenceZipCode());
        assertEquals("RM", address.getResidenceProvinceSig());
    }

    @Test
    public void contactEmailsMustMatchBeforeTheCheck() {
        SimActivationActivity activity = uptoContacts();
        activity.onAddressValidated();
        ((EditText) view(activity, R.id.login_userid_edit)).setText("3331234567");
        ((EditText) view(activity, R.id.ots_constact_input_email)).setText("giulia.neri@mail.example");
        EditText confirm = (EditText) view(activity, R.id.ots_constact_input_confirm_email);
        confirm.setText("giulia.nero@mail.example");
        leave(confirm);
        assertEquals(activity.getString(R.string.error_email_not_equal),
                ((TextView) view(activity, R.id.email_confirm_error_text_message)).getText().toString());
        assertFalse(view(activity, R.id.btn_next_contact_fragment).isEnabled());

        confirm.setText("giulia.neri@mail.example");
        leave(confirm);
        assertTrue(view(activity, R.id.btn_next_contact_fragment).isEnabled());
        view(activity, R.id.btn_next_contact_fragment).performClick();
        waitForBackend();
        assertEquals(1, backend.requests("restAPI/checkEmail").size());
        assertEquals("giulia.neri@mail.example", saved(activity, OffShelfNewContactFragment.activationContactsFragTag).getEmail());
        assertTrue(current(activity) instanceof OffShelfActivationTypeFragment);
    }

    /** Job 87's path: paying in the app is chosen, which creates the customer and opens a payment. */
    private SimActivationActivity payingInTheApp() {
        SimActivationActivity activity = uptoPayment();
        Shadows.shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS, true);
        view(activity, R.id.radio_app).performClick();
        view(activity, R.id.proceed_cta).performClick();
        waitForBackend();
        return activity;
    }

    /** The user pays on the payment page (a browser's work): the stand-in redirects back. */
    private void pay() throws Exception {
        backend.setPaymentsPaid(true);
        HttpURLConnection page = (HttpURLConnection) new URL(backend.url() + "leanfe/paymentAPI/pay?id=1").openConnection();
        page.setInstanceFollowRedirects(false);
        assertEquals(302, page.getResponseCode());
    }

    /** Back from the payment page, which keeps its transaction code where the flow reads it. */
    private void backFromPayment(SimActivationActivity activity) {
        activity.saveAndNavigate(new OffShelfSaveDataModel.OffShelfSaveDataModelBuilder().withCodTrans("1").build(), ClassNames.CLASS_NAME, 3);
        activity.proceedToPayment();
        waitForBackend();
    }

    @Test
    public void paymentInTheAppCountsOnlyOncePaid() throws Exception {
        SimActivationActivity activity = payingInTheApp();
        assertEquals(1, backend.requests("createCustomer").size());
        assertEquals(9.97, backend.requests("paymentAPI/getIframeParams").get(0).json().get("amount").getAsDouble(), 0.001);
        assertTrue(current(activity) instanceof OffShelfAutorechargeConsentFragment);

        // back from the payment page without paying
        backFromPayment(activity);
        assertTrue(current(activity) instanceof OffShelfPaymentExpired);

        pay();
        backFromPayment(activity);
        assertTrue(current(activity) instanceof OffShelfDocumentAttachFragment);
    }

    @Test
    public void autorechargeConsentNeedsAChoice() {
        SimActivationActivity activity = uptoPayment();
        activity.onChooseCompleted();
        assertTrue(current(activity) instanceof OffShelfAutorechargeConsentFragment);
        assertFalse(view(activity, R.id.next_btn).isEnabled());

        view(activity, R.id.radio_activate_layout).performClick();
        assertTrue(view(activity, R.id.next_btn).isEnabled());
        view(activity, R.id.next_btn).performClick();
        waitForBackend();
        assertEquals(1, backend.requests("setAutoRechargeConsent").size());
    }

    @Test
    public void documentUploadedAndActivationSubmitted() throws Exception {
        SimActivationActivity activity = payingInTheApp();
        pay();
        // what the consents step and the payment page's return save
        activity.saveAndNavigate(new OffShelfSaveDataModel.OffShelfSaveDataModelBuilder().build(), "ACTIVATION_THIRD_PARTY_ALL_FRAG", 2);
        backFromPayment(activity);
        assertTrue(current(activity) instanceof OffShelfDocumentAttachFragment);

        ((Spinner) view(activity, R.id.document_type_spinner)).setSelection(3);
        ShadowLooper.idleMainLooper();
        view(activity, R.id.next_btn).performClick();
        assertTrue(current(activity) instanceof OffShelfDocumentDetailFragment);

        // a document number of three characters
        EditText number = (EditText) view(activity, R.id.document_number_edit);
        number.setText("AB1");
        leave(number);
        assertEquals(activity.getString(R.string.error_document_not_valid),
                ((TextView) view(activity, R.id.document_number_error_text_message)).getText().toString());
        assertFalse(view(activity, R.id.next_btn).isEnabled());
        number.setText("AB1234567");
        view(activity, R.id.next_btn).performClick();
        assertTrue(current(activity) instanceof OffShelfDocumentExpirationFragment);

        view(activity, R.id.document_expiry_edit).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2035, 2, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        view(activity, R.id.next_btn).performClick();
        assertTrue(current(activity) instanceof OffShelfStepFourPreCameraFragment);

        // the camera (a device) leaves one picture per side in the app's files
        for (String side : new String[]{"imageFront", "imageBack"}) {
            try (FileOutputStream out = new FileOutputStream(new File(activity.getFilesDir(), side + ".jpg"))) {
                out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
            }
        }
        activity.onAllPagesCaptured();
        waitForBackend();
        assertEquals(1, backend.requests("uploadDocumentToSession").size());
        assertEquals(1, backend.requests("storeDocuments").size());
        assertEquals(1, backend.requests("restAPI/submit").size());
        assertTrue(activity.isFinishing());
        boolean activated = false;
        for (JsonElement sim : backend.state().getAsJsonArray("sims")) {
            if ("8939100000000000110".equals(sim.getAsJsonObject().get("iccid").getAsString())) {
                activated = sim.getAsJsonObject().has("activatedOn");
            }
        }
        assertTrue(activated);
    }

    /** The identity provider's page redirects to the app's login address; the web view hands on its session. */
    private void redirectFromIdentityProvider(SimActivationActivity activity, String query) {
        view(activity, R.id.ots_spid_info_next_button).performClick();
        WebView web = (WebView) view(activity, R.id.spid_webview);
        WebViewClient client = Shadows.shadowOf(web).getWebViewClient();
        client.shouldOverrideUrlLoading(web, "https://www.carrier.example/spidLogin.html?" + query);
        waitForBackend();
    }

    @Test
    public void spidLoginNeedsSessionIdAndKey() {
        SimActivationActivity activity = uptoAddress();
        activity.openSpidActivation();
        assertTrue(current(activity) instanceof OffShelfSpidInfoFragment);

        // the redirect lacks the session key
        redirectFromIdentityProvider(activity, "sessionid=s-1");
        assertTrue(current(activity) instanceof SpidErrorFragment);
        assertTrue(backend.requests("spid/getSpidUser").isEmpty());

        view(activity, R.id.spid_error_retry_cta).performClick();
        assertTrue(current(activity) instanceof OffShelfSpidInfoFragment);
        redirectFromIdentityProvider(activity, "sessionid=s-1&sessionkey=k-1");
        assertEquals(1, backend.requests("spid/getSpidUser").size());
        assertTrue(current(activity) instanceof OffShelfSpidConfirmDataFragment);
    }

    @Test
    public void portingRequestSignedWithBothConsentsAndAFourDigitCode() {
        SimActivationActivity activity = uptoAddress();
        activity.saveAndNavigate(new OffShelfSaveDataModel.OffShelfSaveDataModelBuilder()
                .withActivationType(ActivationTypeEnum.MNP).build(), OffShelfMnpOrNewNumberFragment.landingFragmentTag, 1);
        activity.onSpidValidationConfirmed();

        // only one of the two contracts accepted
        view(activity, R.id.radio_signing_contract).performClick();
        assertFalse(view(activity, R.id.proceed_button).isEnabled());
        view(activity, R.id.radio_portability_contract).performClick();
        assertTrue(view(activity, R.id.proceed_button).isEnabled());
        view(activity, R.id.proceed_button).performClick();
        assertTrue(current(activity) instanceof OffShelfSpidMNPCodeFragment);
        assertTrue(((TextView) view(activity, R.id.sub_title)).getText().toString().contains("Giulia Neri"));

        EditText code = (EditText) view(activity, R.id.code_container);
        code.setText("12");
        waitForBackend();
        assertTrue(current(activity) instanceof OffShelfSpidMNPCodeFragment);
        code.setText("1234");
        waitForBackend(); // the pin view confirms once its pop-in animation ends
        assertTrue(current(activity) instanceof OffShelfActivationTypeFragment);
    }
}
