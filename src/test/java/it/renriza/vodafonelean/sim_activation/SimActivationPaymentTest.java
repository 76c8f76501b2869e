package it.renriza.vodafonelean.sim_activation;

import static it.renriza.vodafonelean.sim_activation.SimActivationFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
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

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import backend.BackendStandIn;

import it.homobile.ho.R;
import it.renriza.vodafonelean.data.sim_activation.ActivationTypeEnum;
import it.renriza.vodafonelean.data.sim_activation.OffShelfSaveDataModel;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfDocumentDetailFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfDocumentExpirationFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfSpidConfirmDataFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfSpidInfoFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfSpidMNPCodeFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfStepFourPreCameraFragment;
import it.renriza.vodafonelean.sim_activation.ui.SpidErrorFragment;
import it.renriza.vodafonelean.sim_activation.ui.SpidFlowFinishFragment;
import it.renriza.vodafonelean.sim_activation.ui.SpidValidationCompleteFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfActivationTypeFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfAutorechargeConsentFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfDocumentAttachFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfMnpOrNewNumberFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfPaymentExpired;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfPaymentWebViewFragment;

/** Jobs 84–89 of the off-shelf flow: identity (document, SPID), porting signature, payment, autorecharge and the submitted activation. */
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
        Shadows.shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS, true);
        view(activity, R.id.radio_app).performClick();
        view(activity, R.id.proceed_cta).performClick();
        waitForBackend();
        return activity;
    }

    /** The browser's work on the payment page: the payment site answers with a redirect, which the page's web view is offered. */
    private void browsePaymentPage(SimActivationActivity activity) throws Exception {
        WebView web = (WebView) view(activity, R.id.webview);
        HttpURLConnection page = (HttpURLConnection) new URL(Shadows.shadowOf(web).getLastLoadedUrl()).openConnection();
        page.setInstanceFollowRedirects(false);
        assertEquals(302, page.getResponseCode());
        Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, page.getHeaderField("Location"));
        waitForBackend();
    }

    @Test
    public void unpaidReturnFromThePaymentPageShowsItExpired() throws Exception {
        SimActivationActivity activity = payingInTheApp();
        assertEquals(1, backend.requests("createCustomer").size());
        assertEquals(9.97, backend.requests("paymentAPI/getIframeParams").get(0).json().get("amount").getAsDouble(), 0.001);
        assertTrue(current(activity) instanceof OffShelfPaymentWebViewFragment);

        // back from the payment page without paying (paid, it leads on: documentUploadedAndActivationSubmitted)
        browsePaymentPage(activity);
        assertTrue(current(activity) instanceof OffShelfPaymentExpired);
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
        backend.setPaymentsPaid(true);
        browsePaymentPage(activity);
        view(activity, R.id.btn_next_data_entry_completed).performClick();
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
        assertTrue(current(activity) instanceof SpidFlowFinishFragment);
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
        view(activity, R.id.ots_confirm_data_next_button).performClick();
        assertTrue(current(activity) instanceof SpidValidationCompleteFragment);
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
