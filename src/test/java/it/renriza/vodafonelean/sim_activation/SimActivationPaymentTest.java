package it.renriza.vodafonelean.sim_activation;

import static it.renriza.vodafonelean.login.LoginScreens.sent;
import static it.renriza.vodafonelean.login.LoginScreens.shows;
import static it.renriza.vodafonelean.login.LoginScreens.tap;
import static it.renriza.vodafonelean.sim_activation.SimActivationFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.HttpURLConnection;
import java.net.URL;

import backend.BackendStandIn;

import it.homobile.ho.R;
import it.renriza.vodafonelean.data.sim_activation.ActivationTypeEnum;
import it.renriza.vodafonelean.data.sim_activation.OffShelfSaveDataModel;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfCameraFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfDocumentExpirationFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfSpidConfirmDataFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfSpidInfoFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfSpidMNPCodeFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfPaymentCompleted;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfStoreLocatorFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfTabaccaiChooseCompleted;
import it.renriza.vodafonelean.sim_activation.ui.SpidErrorFragment;
import it.renriza.vodafonelean.sim_activation.ui.SpidFlowFinishFragment;
import it.renriza.vodafonelean.sim_activation.ui.SpidValidationCompleteFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfActivationTypeFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfAutorechargeConsentFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfDocumentAttachFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfMnpOrNewNumberFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfPaymentCompleted;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfPaymentExpired;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfPaymentWebViewFragment;

/** Jobs 84–89 of the off-shelf flow, from the login's "Activate a new SIM": identity (document, SPID), porting signature, payment, autorecharge and the submitted activation. */
@RunWith(RobolectricTestRunner.class)
public class SimActivationPaymentTest {

    private BackendStandIn backend;

    @Before
    public void setUp() {
        backend = BackendStandIn.startForApp();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Job 87's path: paying in the app is chosen, which creates the customer and opens the payment page. */
    private SimActivationActivity payingInTheApp() {
        SimActivationActivity activity = uptoPayment();
        payAt(activity, R.id.radio_app);
        return activity;
    }

    @Test
    public void unpaidReturnFromThePaymentPageOffersItAgain() throws Exception {
        SimActivationActivity activity = payingInTheApp();
        assertTrue(sent(backend, "createCustomer", "NREGLI90B41H501F"));
        assertTrue(sent(backend, "CustomerDataService/setCustomerReminder", ICCID));
        assertEquals(9.97, backend.requests("paymentAPI/getIframeParams").get(0).json().get("amount").getAsDouble(), 0.001);
        assertTrue(current(activity) instanceof OffShelfPaymentWebViewFragment);

        // back from the payment page without paying
        browsePaymentPage(activity);
        assertTrue(current(activity) instanceof OffShelfPaymentExpired);

        // the retry: the customer now exists, so only the payment is asked for again
        tap(activity, R.id.btn_next);
        payAt(activity, R.id.radio_app);
        assertEquals(1, backend.requests("createCustomer").size());
        assertEquals(2, backend.requests("paymentAPI/getIframeParams").size());
        assertTrue(current(activity) instanceof OffShelfPaymentWebViewFragment);
    }

    /** Paying at a kiosk, an offer that takes codes asks for the autorecharge consent first; then the kiosk is picked on the map, and the document's upload submits the activation. */
    @Test
    public void kioskPickedOnTheMapAfterTheAutorechargeConsent() throws Exception {
        SimActivationActivity activity = uptoPayment();
        payAt(activity, R.id.radio_kiosk);
        assertTrue(current(activity) instanceof OffShelfAutorechargeConsentFragment);
        assertFalse(view(activity, R.id.next_btn).isEnabled());

        tap(activity, R.id.radio_activate_layout);
        assertTrue(view(activity, R.id.next_btn).isEnabled());
        tap(activity, R.id.next_btn);
        assertTrue(sent(backend, "setAutoRechargeConsent", "\"customerId\":")); // the customer just created
        waitForBackend();
        assertFalse(shows(activity, R.string.activation_error_msg_sim_already_active));
        assertTrue(current(activity) instanceof OffShelfStoreLocatorFragment);

        // the phone's position refused: the kiosks around the map's default place (Rome's centre) are asked for and shown
        deny(activity);
        waitForBackend();
        assertTrue(sent(backend, "DealerInfo/getKioskList", "\"latitude\":41.90"));
        assertFalse(view(activity, R.id.next_btn).isEnabled());
        ViewGroup map = (ViewGroup) view(activity, R.id.map);
        map.getChildAt(0).performClick(); // the kiosk's marker
        assertEquals("Via Roma 1", ((TextView) view(activity, R.id.tv_address_store)).getText().toString());
        tap(activity, R.id.next_btn);
        photographDocument(activity, describeDocument(activity));
        assertTrue(sent(backend, "restAPI/submit", "\"iccid\":\"" + ICCID + "\""));
    }

    /** Paying at the tobacconist's: the choice is confirmed, the consent refused, and the document follows. */
    @Test
    public void autorechargeRefusedSendsNoConsent() {
        SimActivationActivity activity = uptoPayment();
        payAt(activity, R.id.radio_tabaccai);
        assertTrue(current(activity) instanceof OffShelfTabaccaiChooseCompleted);
        tap(activity, R.id.btn_next);
        tap(activity, R.id.radio_no_thanks_layout);
        tap(activity, R.id.next_btn);
        waitForBackend();
        assertTrue(backend.requests("setAutoRechargeConsent").isEmpty());
        assertTrue(current(activity) instanceof OffShelfDocumentAttachFragment);
    }

    /** Jobs 84 and 89: paid in the app, the document described and photographed; the upload submits the activation. */
    @Test
    public void activationPaidInTheAppIsSubmittedWithItsDocument() throws Exception {
        SimActivationActivity activity = payingInTheApp();
        backend.setPaymentsPaid(true);
        browsePaymentPage(activity);
        assertTrue(current(activity) instanceof OffShelfPaymentCompleted);
        tap(activity, R.id.btn_next_data_entry_completed);
        assertTrue(current(activity) instanceof OffShelfDocumentAttachFragment);

        ((Spinner) view(activity, R.id.document_type_spinner)).setSelection(3);
        ShadowLooper.idleMainLooper();
        tap(activity, R.id.next_btn);
        // a document number of three characters
        EditText number = (EditText) view(activity, R.id.document_number_edit);
        number.setText("AB1");
        leave(number);
        assertEquals(activity.getString(R.string.error_document_not_valid),
                ((TextView) view(activity, R.id.document_number_error_text_message)).getText().toString());
        assertFalse(view(activity, R.id.next_btn).isEnabled());
        number.setText("AB1234567");
        tap(activity, R.id.next_btn);
        assertTrue(current(activity) instanceof OffShelfDocumentExpirationFragment);

        // no expiry date yet
        assertFalse(view(activity, R.id.next_btn).isEnabled());
        tap(activity, R.id.document_expiry_edit);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2035, 2, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(); // the dialog hands on the date from its handler
        tap(activity, R.id.next_btn);
        tap(activity, R.id.activation_offshelf_step_four_precamera_button);
        assertTrue(current(activity) instanceof OffShelfCameraFragment);
        assertTrue(shows(activity, R.string.camera_shutter)); // before a shot: the shutter, not the shot's Use / Retake
        assertFalse(shows(activity, R.string.photo_is_readable) || shows(activity, R.string.photo_shoot_again));

        photographDocument(activity, (OffShelfCameraFragment) current(activity));
        assertTrue(sent(backend, "uploadDocumentToSession", "AB1234567"));
        assertEquals(1, backend.requests("storeDocuments").size());
        assertTrue(sent(backend, "restAPI/submit", "\"iccid\":\"" + ICCID + "\""));
        assertTrue(current(activity) instanceof SpidFlowFinishFragment);
        tap(activity, R.id.proceed_cta);
        assertTrue(activity.isFinishing());

        // the new line, with the offer chosen (501; the SIM came with 502) and the consents given
        JsonObject line = null;
        for (JsonElement l : backend.state().getAsJsonArray("lines")) {
            if (ICCID.equals(l.getAsJsonObject().get("iccid").getAsString())) {
                line = l.getAsJsonObject();
            }
        }
        assertEquals(501, line.get("productId").getAsInt());
        assertTrue(line.getAsJsonObject("consents").get("commercial").getAsBoolean());
    }

    /** The identity provider's page redirects to the app's login address; the web view hands on its session. */
    private void redirectFromIdentityProvider(SimActivationActivity activity, String query) {
        view(activity, R.id.ots_spid_info_next_button).performClick();
        WebView web = (WebView) view(activity, R.id.spid_webview);
        WebViewClient client = Shadows.shadowOf(web).getWebViewClient();
        client.shouldOverrideUrlLoading(web, "https://www.carrier.example/spidLogin.html?" + query);
        waitForBackend();
    }

    /** Job 85: SPID chosen at the start; the identity's data are shown to confirm, and once paid no document is asked. */
    @Test
    public void spidUserConfirmsTheIdentitysDataAndPaysWithoutDocuments() throws Exception {
        SimActivationActivity activity = toPersonalData(true, false);
        view(activity, R.id.go_to_spid_button).performClick();
        assertTrue(current(activity) instanceof OffShelfSpidInfoFragment);

        // the redirect lacks the session key
        redirectFromIdentityProvider(activity, "sessionid=s-1");
        assertTrue(current(activity) instanceof SpidErrorFragment);
        assertTrue(backend.requests("spid/getSpidUser").isEmpty());

        view(activity, R.id.spid_error_retry_cta).performClick();
        redirectFromIdentityProvider(activity, "sessionid=s-1&sessionkey=k-1");
        assertTrue(current(activity) instanceof OffShelfSpidConfirmDataFragment);
        assertEquals("NREGLI90B41H501F", ((TextView) view(activity, R.id.spid_user_fiscal_code_value)).getText().toString());
        assertTrue(((TextView) view(activity, R.id.spid_user_address_value)).getText().toString().contains("Via Roma 1"));
        view(activity, R.id.ots_confirm_data_next_button).performClick();
        assertTrue(current(activity) instanceof SpidValidationCompleteFragment);
        view(activity, R.id.ots_confirm_data_next_button).performClick();
        assertTrue(current(activity) instanceof OffShelfActivationTypeFragment);

        Shadows.shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS, true);
        view(activity, R.id.radio_app).performClick();
        view(activity, R.id.proceed_cta).performClick();
        waitForBackend();
        assertTrue(backend.requests("createCustomer").isEmpty());
        backend.setPaymentsPaid(true);
        browsePaymentPage(activity);
        assertTrue(current(activity) instanceof OffShelfPaymentCompleted);
        view(activity, R.id.btn_next_data_entry_completed).performClick();
        assertTrue(current(activity) instanceof SpidFlowFinishFragment);
        assertTrue(backend.requests("uploadDocumentToSession").isEmpty());
    }

    /** Job 86: a SPID user keeping a number signs its porting with the code sent to it; the porting reaches the activation. */
    @Test
    public void portingSignedWithTheCodeSentToTheNumber() {
        SimActivationActivity activity = toPersonalData(true, true);
        view(activity, R.id.go_to_spid_button).performClick();
        ((EditText) view(activity, R.id.fragment_mnp_number_edit_text)).setText("3401234567");
        view(activity, R.id.btn_next_MNP).performClick();
        redirectFromIdentityProvider(activity, "sessionid=s-1&sessionkey=k-1");
        view(activity, R.id.ots_confirm_data_next_button).performClick();
        view(activity, R.id.ots_confirm_data_next_button).performClick();

        // only one of the two contracts accepted
        view(activity, R.id.radio_signing_contract).performClick();
        assertFalse(view(activity, R.id.proceed_button).isEnabled());
        view(activity, R.id.radio_portability_contract).performClick();
        view(activity, R.id.proceed_button).performClick();
        waitForBackend();
        assertEquals("3401234567", backend.requests("spid/sendSpidRecognitionOtp").get(0).json().get("phoneNumber").getAsString());
        assertTrue(current(activity) instanceof OffShelfSpidMNPCodeFragment);
        assertTrue(((TextView) view(activity, R.id.sub_title)).getText().toString().contains("Giulia Neri"));

        EditText code = (EditText) view(activity, R.id.code_container);
        code.setText("1234");
        waitForBackend(); // the pin view confirms once its pop-in animation ends
        assertTrue(backend.requests("activation/updateMNPInfo").isEmpty());
        assertTrue(current(activity) instanceof OffShelfSpidMNPCodeFragment);

        code.setText("");
        code.setText("4321");
        waitForBackend();
        JsonElement porting = backend.requests("activation/updateMNPInfo").get(0).json();
        assertEquals("3401234567", porting.getAsJsonObject().get("phoneNumberIn").getAsString());
        assertEquals(2, porting.getAsJsonObject().get("oloCodeId").getAsInt());
        assertTrue(current(activity) instanceof OffShelfActivationTypeFragment);
    }
}
