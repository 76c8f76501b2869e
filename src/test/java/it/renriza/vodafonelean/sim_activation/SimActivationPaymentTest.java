package it.renriza.vodafonelean.sim_activation;

import static it.renriza.vodafonelean.login.LoginScreens.sent;
import static it.renriza.vodafonelean.login.LoginScreens.shows;
import static it.renriza.vodafonelean.login.LoginScreens.tap;
import static it.renriza.vodafonelean.login.LoginScreens.waitFor;
import static it.renriza.vodafonelean.sim_activation.SimActivationFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import com.airbnb.lottie.LottieTask;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import backend.BackendStandIn;

import it.homobile.ho.R;
import it.renriza.vodafonelean.AppScreens;
import it.renriza.vodafonelean.data.sim_activation.ActivationTypeEnum;
import it.renriza.vodafonelean.data.sim_activation.OffShelfSaveDataModel;
import it.renriza.vodafonelean.login.LoginScreens;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfCameraFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfDocumentExpirationFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfStoreCompleteFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfLoadDocumentError;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfSpidConfirmDataFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfSpidInfoFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfSpidMNPCodeFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfPaymentCompleted;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfStoreLocatorFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfThirdPartyFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfTabaccaiChooseCompleted;
import it.renriza.vodafonelean.sim_activation.ui.SpidErrorFragment;
import it.renriza.vodafonelean.sim_activation.ui.SpidFlowFinishFragment;
import it.renriza.vodafonelean.sim_activation.ui.SpidTabaccaiThankYouPage;
import it.renriza.vodafonelean.sim_activation.ui.SpidValidationCompleteFragment;
import it.renriza.vodafonelean.sim_activation.ui.ActivationOffshelfSpidDescriptionFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfRegistrationAutoCheckFiscalCodeFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfActivationTypeFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfAutorechargeConsentFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfDocumentAttachFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfMnpOrNewNumberFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfPaymentCompleted;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfPaymentError;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfPaymentExpired;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfPaymentWebViewFragment;

/** The off-shelf flow, from the login's "Activate a new SIM": identity (document, SPID), porting signature, payment, autorecharge and the submitted activation. */
@RunWith(RobolectricTestRunner.class)
public class SimActivationPaymentTest {

    private BackendStandIn backend;
    private Executor lottieLoader;

    @Before
    public void setUp() {
        backend = BackendStandIn.startForApp();
        lottieLoader = loadDrawingsAfterThePage();
    }

    @After
    public void tearDown() {
        backend.stop();
        LottieTask.EXECUTOR = lottieLoader;
    }

    /** Paying in the app is chosen, which creates the customer and opens the payment page. */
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

        // back from the payment page without paying: the site refused it, and the page says the payment failed
        browsePaymentPage(activity);
        assertTrue(current(activity) instanceof OffShelfPaymentError);
        assertEquals(activity.getString(R.string.payment_error_title), ((TextView) activity.findViewById(R.id.page_title)).getText().toString());
        assertEquals(activity.getString(R.string.payment_error_button), ((TextView) view(activity, R.id.btn_next_payment_error)).getText().toString());
        AppScreens.tapWhereItStands(activity, R.id.btn_next_payment_error);
        assertTrue(current(activity) instanceof OffShelfActivationTypeFragment); // the choice of how to pay

        // the retry: the customer now exists, so only the payment is asked for again
        payAt(activity, R.id.radio_app);
        assertEquals(1, backend.requests("createCustomer").size());
        assertEquals(2, backend.requests("paymentAPI/getIframeParams").size());
        assertTrue(current(activity) instanceof OffShelfPaymentWebViewFragment);

        // a return to the OK address with the code of a payment the site did not take: the check finds it not valid, the time to pay ran out
        Uri unpaid = Uri.parse(paymentSiteRedirect(activity));
        assertEquals("KO", unpaid.getQueryParameter("esito"));
        returnToTheApp(activity, backend.requests("paymentAPI/getIframeParams").get(1).json().get("redirectUrlOk").getAsString()
                + "&codTrans=" + unpaid.getQueryParameter("codTrans") + "&esito=OK");
        assertTrue(sent(backend, "checkCodTransValidity", "\"codTrans\":\"" + unpaid.getQueryParameter("codTrans") + "\""));
        assertTrue(current(activity) instanceof OffShelfPaymentExpired);
        // the page's words, read by position above Next: the time to pay ran out, and what Next does
        AppScreens.inReadingOrder(activity, R.id.btn_next);
        int[] next = new int[2], at = new int[2];
        view(activity, R.id.btn_next).getLocationOnScreen(next);
        StringBuilder above = new StringBuilder();
        ViewGroup page = (ViewGroup) current(activity).requireView();
        for (int i = 0; i < page.getChildCount(); i++) {
            View shown = page.getChildAt(i);
            shown.getLocationOnScreen(at);
            if (shown instanceof TextView && !(shown instanceof android.widget.Button) && shown.isShown() && at[1] + shown.getHeight() <= next[1]) above.append(((TextView) shown).getText());
        }
        assertEquals(activity.getString(R.string.payment_expired_message), above.toString());
        AppScreens.tapWhereItStands(activity, R.id.btn_next);
        assertTrue(current(activity) instanceof OffShelfActivationTypeFragment);
    }

    /** Paying at a kiosk, an offer that takes codes asks for the autorecharge consent first; then a kiosk near the phone is picked on the map, the document's upload submits the activation unpaid, and the line waits for the payment at the kiosk. */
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
        assertEquals("done, done, current, to do, to do", stepBar(activity)); // step 3, where to pay; none left current by the top-up page
        assertFalse(view(activity, R.id.store_detail_container).isShown()); // no kiosk tapped yet
        assertEquals(activity.getString(R.string.store_locator_search_hint), ((TextView) view(activity, R.id.input_search_city)).getHint().toString());

        // the phone's position allowed: the kiosks around it are asked for and shown
        assertTrue(AppScreens.allowRequestedPermissions(activity));
        LocationManager lm = (LocationManager) AppScreens.app().getSystemService(Context.LOCATION_SERVICE);
        assertTrue(waitFor(() -> !Shadows.shadowOf(lm).getLocationUpdateListeners().isEmpty(), 8000));
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(41.8902);
        here.setLongitude(12.4922);
        Shadows.shadowOf(lm).simulateLocation(here);
        waitForBackend();
        assertTrue(sent(backend, "DealerInfo/getKioskList", "\"latitude\":41.8902"));
        assertFalse(view(activity, R.id.next_btn).isEnabled());
        ViewGroup map = (ViewGroup) view(activity, R.id.map);
        assertEquals(3, map.getChildCount()); // the phone and the two kiosks in Rome; Naples' and Milan's are too far
        map.getChildAt(1).performClick(); // the kiosk's marker, after the phone's own
        assertTrue(view(activity, R.id.store_detail_container).isShown());
        assertEquals("Via Roma 1", ((TextView) view(activity, R.id.tv_address_store)).getText().toString());
        tap(activity, R.id.next_btn);
        attachDocument(activity); // unpaid: the end page gives the code to pay with at the kiosk
        assertTrue(sent(backend, "restAPI/submit", "\"kioskId\":\"K1\""));
        assertTrue(current(activity) instanceof OffShelfStoreCompleteFragment);
        // the code to pay with and each amount, under its label
        List<String> texts = AppScreens.texts(activity);
        int code = texts.indexOf("SR-" + ICCID);
        assertEquals(Arrays.asList(activity.getString(R.string.ots_store_code_label), "SR-" + ICCID, activity.getString(R.string.ots_sim_and_activation_label), "1,98EUR",
                activity.getString(R.string.ho_for_home_offer_detail_first_recharge_label), "7,99EUR", "Of which for the offer: 7,99EUR", activity.getString(R.string.binding_total_label), "9,97EUR"),
                texts.subList(code - 1, code + 8));
        assertTrue(((TextView) view(activity, R.id.ots_store_address)).getText().toString().startsWith("Via Roma 1"));
        AppScreens.inReadingOrder(activity, R.id.ots_store_activation_code, R.id.ots_store_activation_value, R.id.ots_store_first_recharge_value, R.id.ots_store_total_title, R.id.ots_store_total_value, R.id.ots_store_address);
        assertEquals("PREACTIVE", newLine(backend).get("status").getAsString());
        backend.setPaymentsPaid(true); // paid at the kiosk
        assertEquals("ACTIVE", newLine(backend).get("status").getAsString());
    }

    /** A kiosk picked on the map, then a city typed and its suggestion picked: the kiosk is dropped, and Next with it. */
    @Test
    @Config(shadows = NaplesGeocoder.class)
    public void citySuggestionPickedAfterAKioskTurnsNextOff() {
        SimActivationActivity activity = uptoPayment();
        payAt(activity, R.id.radio_kiosk);
        tap(activity, R.id.radio_activate_layout);
        tap(activity, R.id.next_btn);
        waitForBackend();
        AppScreens.denyRequestedPermissions(activity); // the kiosks around Rome
        waitForBackend();
        ((ViewGroup) view(activity, R.id.map)).getChildAt(0).performClick();
        assertTrue(view(activity, R.id.next_btn).isEnabled());

        AutoCompleteTextView city = (AutoCompleteTextView) view(activity, R.id.input_search_city);
        ReflectionHelpers.callInstanceMethod(city.getViewRootImpl(), "handleAppVisibility", ReflectionHelpers.ClassParameter.from(boolean.class, true)); // the screen on top is shown and holds the window focus, as on a phone: its suggestions show only then
        ((ShadowViewRootImpl) Shadow.extract(city.getViewRootImpl())).callWindowFocusChanged(true);
        ShadowLooper.idleMainLooper();
        AppScreens.tapWhereItStands(city);
        LoginScreens.type(activity, R.id.input_search_city, "Napol"); // letter by letter: each letter lists what the one before found
        LoginScreens.type(activity, R.id.input_search_city, "Napoli");
        assertTrue(waitFor(city::isPopupShowing, 8000));
        AppScreens.tapWhereItStands(openListRows(activity).get(0)); // "Napoli NA, Italia", where it stands in the list's window
        waitForBackend();
        assertTrue(sent(backend, "DealerInfo/getKioskList", "\"latitude\":40.8522")); // the kiosks around Naples
        assertFalse(view(activity, R.id.store_detail_container).isShown());
        assertFalse(view(activity, R.id.next_btn).isEnabled());
    }

    /** What each Geocoder the app makes finds for a name: Naples. */
    @Implements(Geocoder.class)
    public static class NaplesGeocoder {
        @Implementation
        protected List<Address> getFromLocationName(String locationName, int maxResults) {
            Address naples = new Address(Locale.ITALY);
            naples.setCountryCode("IT");
            naples.setAddressLine(0, "Napoli NA, Italia");
            naples.setLatitude(40.8522);
            naples.setLongitude(14.2681);
            return List.of(naples);
        }
    }

    /** Paying at the tobacconist's: the choice is confirmed, the consent refused, and the document follows. */
    @Test
    public void autorechargeRefusedSendsNoConsent() {
        SimActivationActivity activity = uptoPayment();
        payAt(activity, R.id.radio_tabaccai);
        assertTrue(current(activity) instanceof OffShelfTabaccaiChooseCompleted);
        tap(activity, R.id.btn_next);
        assertTrue(shows(activity, R.string.ots_autorecharge_activate) && shows(activity, R.string.ots_autorecharge_no_thanks));
        tap(activity, R.id.radio_no_thanks_layout);
        tap(activity, R.id.next_btn);
        waitForBackend();
        assertTrue(backend.requests("setAutoRechargeConsent").isEmpty());
        assertTrue(current(activity) instanceof OffShelfDocumentAttachFragment);
    }

    /** At the tobacconist's: the SIM is paid at the shop; unpaid, the submit ends on the error page, paid, the retry activates, and Back on its end page closes the activation. */
    @Test
    public void tobacconistActivationIsSubmittedOncePaidAtTheShop() throws Exception {
        SimActivationActivity activity = uptoPayment();
        payAt(activity, R.id.radio_tabaccai);
        tap(activity, R.id.btn_next);
        tap(activity, R.id.radio_no_thanks_layout);
        tap(activity, R.id.next_btn);
        waitForBackend();
        attachDocument(activity);
        assertTrue(sent(backend, "restAPI/submit", "\"pdvId\":1"));
        assertTrue(current(activity) instanceof OffShelfLoadDocumentError);
        assertTrue(shows(activity, R.string.load_document_error_title) && shows(activity, R.string.load_document_error_message));
        assertEquals(activity.getString(R.string.load_document_error_page_title), ((TextView) activity.findViewById(R.id.page_title)).getText().toString());
        assertNull(newLine(backend));

        backend.setPaymentsPaid(true);
        tap(activity, R.id.load_document_error_button);
        attachDocument(activity);
        assertTrue(current(activity) instanceof SpidFlowFinishFragment);
        assertEquals("ACTIVE", newLine(backend).get("status").getAsString());
        AppScreens.tapWhereItStands(activity, R.id.back_btn); // sent: Back closes the activation, as Proceed does
        assertTrue(activity.isFinishing());
    }

    /** Paid in the app, the document described and photographed; the upload submits the activation. */
    @Test
    public void activationPaidInTheAppIsSubmittedWithItsDocument() throws Exception {
        SimActivationActivity activity = payingInTheApp();
        backend.setPaymentsPaid(true);
        browsePaymentPage(activity);
        assertTrue(current(activity) instanceof OffShelfPaymentCompleted);
        tap(activity, R.id.btn_next_data_entry_completed);
        assertTrue(current(activity) instanceof OffShelfDocumentAttachFragment);
        assertEquals("done, done, done, current, to do", stepBar(activity)); // step 4, your documents
        assertTrue(shows(activity, R.string.binding_ots_spid_document_title_label)); // the document type's label, before one is picked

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
        pickExpiry(activity);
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
        assertEquals(activity.getString(R.string.activation_sent_page_title), ((TextView) activity.findViewById(R.id.page_title)).getText().toString());
        tap(activity, R.id.proceed_cta);
        assertTrue(activity.isFinishing());

        // the new line, with the offer chosen (501; the SIM came with 502) and the consents given
        JsonObject line = newLine(backend);
        assertEquals(501, line.get("productId").getAsInt());
        assertTrue(line.getAsJsonObject("consents").get("commercial").getAsBoolean());
    }

    /** The identity provider's page redirects to the app's login address; the web view hands on its session. */
    private void redirectFromIdentityProvider(SimActivationActivity activity, String query) {
        view(activity, R.id.ots_spid_info_next_button).performClick();
        logInOnTheProviderPage(activity, query);
    }

    /** A login on the identity provider's page shown: it redirects to the app's login address with its session. */
    private void logInOnTheProviderPage(SimActivationActivity activity, String query) {
        WebView web = (WebView) view(activity, R.id.spid_webview);
        WebViewClient client = Shadows.shadowOf(web).getWebViewClient();
        client.shouldOverrideUrlLoading(web, "https://www.carrier.example/spidLogin.html?" + query);
        waitForBackend();
    }

    /** SPID chosen at the start, a friend's code applied; the consents asked, the payment made, then the identity's data are shown to confirm (the e-mail edited), and no document is asked. */
    @Test
    public void spidUserConfirmsTheIdentitysDataAndPaysWithoutDocuments() throws Exception {
        SimActivationActivity activity = toPersonalData(true, false, "#mario");
        // "What is SPID?": its page under the title this page gives; its X, then its button, bring this page back under its own title
        String personalData = activity.getString(R.string.ots_phase_two_cf_title);
        assertEquals(personalData, ((TextView) LoginScreens.find(activity, R.id.page_title)).getText().toString());
        for (int close : new int[]{R.id.toolbar_close_ic, R.id.understand_cta}) {
            AppScreens.tapWhereItStands(activity, R.id.what_is_spid_button);
            assertTrue(current(activity) instanceof ActivationOffshelfSpidDescriptionFragment);
            assertEquals(activity.getString(R.string.ots_spid_activation_type_with_spid_question_how_it_works), ((TextView) view(activity, R.id.screen_title)).getText().toString());
            // its title and X (a finger's size) at the top, then each section's heading before its text, then its button
            closeAtTheTop(activity, R.id.first_text_title);
            AppScreens.inReadingOrder(activity, R.id.screen_title, R.id.first_text_title, R.id.first_text_subtitle, R.id.second_text_title, R.id.second_text_subtitle,
                    R.id.third_text_title, R.id.third_text_subtitle, R.id.understand_cta);
            AppScreens.tapWhereItStands(view(activity, close)); // the page's own, not the activation's X
            assertTrue(current(activity) instanceof OffShelfRegistrationAutoCheckFiscalCodeFragment);
            assertEquals(personalData, ((TextView) LoginScreens.find(activity, R.id.page_title)).getText().toString());
        }
        view(activity, R.id.go_to_spid_button).performClick();

        // the consents page, customized: only the commercial one given
        assertTrue(current(activity) instanceof OffShelfThirdPartyFragment);
        view(activity, R.id.buttom_customize_third_party).performClick();
        view(activity, R.id.ots_third_party_check_1).performClick();
        view(activity, R.id.button_accept_all_thrid_party).performClick();
        assertTrue(current(activity) instanceof OffShelfActivationTypeFragment);

        // paid (under SPID, step 2): the identity with SPID follows, nothing is submitted yet
        payInTheApp(activity, backend);
        assertEquals("done, current, to do, to do, to do", stepBar(activity));
        tap(activity, R.id.btn_next_data_entry_completed);
        waitForBackend();
        assertTrue(current(activity) instanceof OffShelfSpidInfoFragment);
        assertTrue(shows(activity, R.string.ots_what_is_spid));
        assertTrue(backend.requests("restAPI/submit").isEmpty());

        // the redirect lacks the session key
        redirectFromIdentityProvider(activity, "sessionid=s-1");
        assertTrue(current(activity) instanceof SpidErrorFragment);
        assertTrue(backend.requests("spid/getSpidUser").isEmpty());
        assertFalse(view(activity, R.id.spid_data_container).isShown()); // no SPID data to show, no upload
        assertFalse(view(activity, R.id.spid_upload_documents_cta).isShown());
        assertTrue(view(activity, R.id.spid_error_retry_cta).isShown());

        view(activity, R.id.spid_error_retry_cta).performClick();
        redirectFromIdentityProvider(activity, "sessionid=s-1&sessionkey=k-1");
        assertTrue(current(activity) instanceof OffShelfSpidConfirmDataFragment);
        // the device's Back: the provider's page again, where a new login brings the data page back
        activity.onBackPressed();
        logInOnTheProviderPage(activity, "sessionid=s-1&sessionkey=k-1");
        assertEquals(2, backend.requests("spid/getSpidUser").size());
        assertTrue(current(activity) instanceof OffShelfSpidConfirmDataFragment);
        assertEquals("NREGLI90B41H501F", ((TextView) view(activity, R.id.spid_user_fiscal_code_value)).getText().toString());
        assertTrue(((TextView) view(activity, R.id.spid_user_address_value)).getText().toString().contains("Via Roma 1"));
        // the data page scrolls: its headings, each label before its value, then Edit data and Next
        AppScreens.inReadingOrder(activity, R.id.ots_spid_data_title, R.id.ots_spid_data_subtitle,
                R.id.spid_user_address_label, R.id.spid_user_address_value, R.id.spid_user_email_label, R.id.spid_user_email_value,
                R.id.spid_user_number_label, R.id.spid_user_number_value, R.id.spid_user_document_label, R.id.spid_user_document_value,
                R.id.spid_user_expiration_label, R.id.spid_user_expiration_value, R.id.spid_user_dob_label, R.id.spid_user_dob_value,
                R.id.spid_user_fiscal_code_label, R.id.spid_user_fiscal_code_value, R.id.spid_user_name_label, R.id.spid_user_name_value,
                R.id.spid_user_surname_label, R.id.spid_user_surname_value, R.id.ots_spid_edit_data_button, R.id.ots_confirm_data_next_button);
        AppScreens.tapWhereItStands(activity, R.id.ots_spid_edit_data_button);
        waitForBackend(); // the nations and the provinces
        // the edit page: one top row, the host's (Back and the page's title), not the page's own
        AppScreens.topBarInOneRow(activity, R.id.back_btn, R.id.page_title);
        assertFalse(view(activity, R.id.appbar_activation_modify).isShown());
        assertEquals(activity.getString(R.string.ots_title_step4_spid), ((TextView) LoginScreens.find(activity, R.id.page_title)).getText().toString());
        // why the data cannot be changed: closed on arrival, opened by its (i), closed by its X
        assertFalse(view(activity, R.id.spid_registry_data_info).isShown());
        AppScreens.inReadingOrder(activity, R.id.ots_spid_data_title, R.id.ots_spid_data_subtitle, R.id.ots_spid_address_label,
                R.id.spid_user_address_label, R.id.spid_user_address_value, R.id.spid_user_address_number_label, R.id.spid_user_address_number_value,
                R.id.spid_user_cap_label, R.id.spid_user_cap_value, R.id.spid_user_city_label, R.id.spid_user_city_value,
                R.id.spid_user_province_label, R.id.spid_user_data_spinner, R.id.spid_spinner_arrow, R.id.ots_spid_contact_data_label,
                R.id.spid_user_email_label, R.id.spid_user_email_value, R.id.spid_user_number_label, R.id.spid_user_number_value,
                R.id.cannot_modify_data_title, R.id.ic_open_info_dialog, R.id.ots_spid_document_title_label,
                R.id.spid_user_document_label, R.id.spid_user_document_value, R.id.spid_user_surname_label, R.id.spid_user_surname_value,
                R.id.ots_spid_edit_data_button, R.id.ots_confirm_data_next_button);
        AppScreens.tapWhereItStands(activity, R.id.ic_open_info_dialog);
        AppScreens.inReadingOrder(activity, R.id.ic_open_info_dialog, R.id.title, R.id.description, R.id.ic_close_info_dialog, R.id.ots_spid_document_title_label);
        AppScreens.tapWhereItStands(activity, R.id.ic_close_info_dialog);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the panel fades out
        assertFalse(view(activity, R.id.spid_registry_data_info).isShown());
        // the edit page's first button goes back to the data page, and says so
        assertEquals("Back to your data", ((TextView) view(activity, R.id.ots_spid_edit_data_button)).getText().toString());
        // the province list, its arrow beside it, shows her province; a finger opens it and picks another
        AppScreens.onOneRow(activity, R.id.spid_user_data_spinner, R.id.spid_spinner_arrow);
        TextView province = (TextView) ((Spinner) view(activity, R.id.spid_user_data_spinner)).getSelectedView();
        assertEquals("RM", province.getText().toString());
        AppScreens.tapWhereItStands(activity, R.id.spid_user_data_spinner);
        List<TextView> rows = openListRows(activity);
        List<String> words = new ArrayList<>();
        for (TextView row : rows) words.add(row.getText().toString());
        assertEquals(Arrays.asList(activity.getString(R.string.district), "RM", "MI", "TO"), words.subList(0, 4)); // its word, then the provinces
        AppScreens.tapWhereItStands(rows.get(2)); // a finger's tap on the row, where it stands in the drop-down's window
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("MI", ((TextView) ((Spinner) view(activity, R.id.spid_user_data_spinner)).getSelectedView()).getText().toString());
        ((EditText) view(activity, R.id.spid_user_email_value)).setText("giulia@mail.example");
        AppScreens.tapWhereItStands(activity, R.id.ots_confirm_data_next_button);
        assertTrue(current(activity) instanceof SpidValidationCompleteFragment);
        assertEquals("done, done, done, current, to do", stepBar(activity));
        identityVerifiedNext(activity);
        waitForBackend();
        assertTrue(backend.requests("createCustomer").isEmpty());
        // the identity's document stands for the photographed one: the submit activates the line for her
        assertTrue(sent(backend, "restAPI/submit", "\"documentNumber\":\"CA7654321\""));
        JsonObject chosen = backend.requests("restAPI/submit").get(0).json().getAsJsonObject("simRequest");
        assertEquals("#mario", chosen.get("mgmInvitingCode").getAsString());
        assertEquals(31, chosen.get("mgmCampaignId").getAsInt());
        assertEquals("giulia@mail.example", chosen.get("contactEmail").getAsString());
        assertEquals("MI", chosen.getAsJsonObject("address").get("province").getAsString());
        assertEquals("3331234567", chosen.get("phoneNumber").getAsString());
        assertEquals("Y", chosen.get("commercialAssent").getAsString());
        assertEquals("N", chosen.get("habitsAssent").getAsString());
        assertTrue(current(activity) instanceof SpidFlowFinishFragment);
        // the end page reads its title, its words, then Proceed, which a finger taps where it stands: the activation closes
        AppScreens.inReadingOrder(activity, R.id.spid_finish_title, R.id.spid_finish_desc, R.id.proceed_cta);
        assertEquals(activity.getString(R.string.activation_sent_description), ((TextView) view(activity, R.id.spid_finish_desc)).getText().toString());
        AppScreens.tapWhereItStands(activity, R.id.proceed_cta);
        assertTrue(activity.isFinishing());
        assertTrue(backend.requests("uploadDocumentToSession").isEmpty());
        JsonObject line = newLine(backend);
        assertEquals("ACTIVE", line.get("status").getAsString());
        assertEquals("NO_MNP", line.getAsJsonObject("mnp").get("statusMNP").getAsString());
    }

    /** Under SPID at the tobacconist's: the identity with SPID follows (no document), the submit is sent, and the end page gives the new number and the top-up the submit's answer asks for. */
    @Test
    public void spidUserPayingAtTheTobacconistEndsOnItsOwnPage() throws Exception {
        SimActivationActivity activity = toPersonalData(true, false, null);
        view(activity, R.id.go_to_spid_button).performClick();
        view(activity, R.id.button_accept_all_thrid_party).performClick();
        payAt(activity, R.id.radio_tabaccai);
        AppScreens.tapWhereItStands(activity, R.id.btn_next); // the tobacconist's choice confirmed
        AppScreens.tapWhereItStands(activity, R.id.radio_no_thanks_layout);
        AppScreens.tapWhereItStands(activity, R.id.next_btn);
        waitForBackend();
        assertTrue(current(activity) instanceof OffShelfSpidInfoFragment);
        backend.setPaymentsPaid(true); // paid at the shop
        redirectFromIdentityProvider(activity, "sessionid=s-1&sessionkey=k-1");
        AppScreens.tapWhereItStands(activity, R.id.ots_confirm_data_next_button);
        identityVerifiedNext(activity);
        waitForBackend();
        assertTrue(sent(backend, "restAPI/submit", "\"documentNumber\":\"CA7654321\""));
        assertTrue(current(activity) instanceof SpidTabaccaiThankYouPage);
        // its title and words, the new number, each price beside its label, then Proceed, which closes the activation
        AppScreens.inReadingOrder(activity, R.id.spid_tabaccai_typ_title, R.id.spid_tabaccai_typ_subtitle, R.id.spid_tabaccai_typ_description,
                R.id.spid_tabaccai_typ_your_number_title, R.id.spid_tabaccai_typ_your_number, R.id.spid_tabaccai_typ_activation_info, R.id.spid_tabaccai_typ_activation_price,
                R.id.spid_tabaccai_typ_sim_info, R.id.spid_tabaccai_typ_sim_price, R.id.spid_tabaccai_typ_recharge_info, R.id.spid_tabaccai_typ_recharge_price,
                R.id.spid_tabaccai_typ_total_info, R.id.spid_tabaccati_typ_total_price, R.id.spid_tabaccai_typ_proceed);
        assertEquals("351 0000011", ((TextView) view(activity, R.id.spid_tabaccai_typ_your_number)).getText().toString());
        assertTrue(((TextView) view(activity, R.id.spid_tabaccai_typ_subtitle)).getText().toString().startsWith("Top up at least 10€ at a tobacconist by "));
        AppScreens.tapWhereItStands(activity, R.id.spid_tabaccai_typ_proceed);
        assertTrue(activity.isFinishing());
    }

    /** The rows the open drop-down list shows, top to bottom. */
    private static List<TextView> openListRows(SimActivationActivity activity) {
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        List<TextView> rows = new ArrayList<>();
        collectRows(windows.get(windows.size() - 1), rows);
        return rows;
    }

    private static void collectRows(View view, List<TextView> rows) {
        if (view instanceof TextView && view.isShown()) {
            rows.add((TextView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectRows(((ViewGroup) view).getChildAt(i), rows);
        }
    }

    /** A SPID user keeping a number pays, identifies with SPID and signs its porting with the code sent to it; the porting reaches the activation. */
    @Test
    public void portingSignedWithTheCodeSentToTheNumber() throws Exception {
        SimActivationActivity activity = toPersonalData(true, true, "HOHO-123456-PROMO5");
        AppScreens.tapWhereItStands(activity, R.id.close_image); // the keep-your-number notice closed by its X, as it else stays over the next pages' bottom (the data page's Next)
        view(activity, R.id.go_to_spid_button).performClick();
        ((EditText) view(activity, R.id.fragment_mnp_number_edit_text)).setText("3401234567");
        view(activity, R.id.btn_next_MNP).performClick();
        view(activity, R.id.button_accept_all_thrid_party).performClick(); // every consent given
        paidInTheApp(activity, backend);
        redirectFromIdentityProvider(activity, "sessionid=s-1&sessionkey=k-1");
        // the data page's mobile number is the number being kept, not the identity's own
        AppScreens.inReadingOrder(activity, R.id.spid_user_number_label, R.id.spid_user_number_value);
        assertEquals("3401234567", ((TextView) view(activity, R.id.spid_user_number_value)).getText().toString());
        // the edit page shows it fixed, with its note, and offers no field for it; its first button goes back
        AppScreens.tapWhereItStands(activity, R.id.ots_spid_edit_data_button);
        assertFalse(view(activity, R.id.spid_user_number_value).isShown());
        AppScreens.inReadingOrder(activity, R.id.spid_user_number_label, R.id.spid_user_number_fixed, R.id.spid_user_number_error_mnp, R.id.cannot_modify_data_title);
        assertEquals("3401234567", ((TextView) view(activity, R.id.spid_user_number_fixed)).getText().toString());
        AppScreens.tapWhereItStands(activity, R.id.ots_spid_edit_data_button);
        assertTrue(current(activity) instanceof OffShelfSpidConfirmDataFragment);
        AppScreens.tapWhereItStands(activity, R.id.ots_confirm_data_next_button); // the data page's Next, scrolled to
        identityVerifiedNext(activity);

        assertEquals("done, done, done, current, to do", stepBar(activity)); // the signature, step 4 as the identity's
        // only one of the two contracts accepted
        view(activity, R.id.radio_signing_contract).performClick();
        assertFalse(view(activity, R.id.proceed_button).isEnabled());
        view(activity, R.id.radio_portability_contract).performClick();
        view(activity, R.id.proceed_button).performClick();
        waitForBackend();
        assertEquals("3401234567", backend.requests("spid/sendSpidRecognitionOtp").get(0).json().get("phoneNumber").getAsString());
        assertTrue(current(activity) instanceof OffShelfSpidMNPCodeFragment);
        assertTrue(((TextView) view(activity, R.id.sub_title)).getText().toString().contains("Giulia Neri"));
        assertEquals("done, done, done, current, to do", stepBar(activity));

        EditText code = (EditText) view(activity, R.id.code_container);
        code.setText("1234");
        waitForBackend(); // the pin view confirms once its pop-in animation ends
        assertTrue(backend.requests("activation/updateMNPInfo").isEmpty());
        assertTrue(current(activity) instanceof OffShelfSpidMNPCodeFragment);

        assertTrue(shows(activity, R.string.mnp_code_type_again));
        tap(activity, R.id.send_again); // clears the wrong code
        assertEquals("", code.getText().toString());
        code.setText("4321");
        waitForBackend();
        JsonElement porting = backend.requests("activation/updateMNPInfo").get(0).json();
        assertEquals("3401234567", porting.getAsJsonObject().get("phoneNumberIn").getAsString());
        assertEquals(2, porting.getAsJsonObject().get("oloCodeId").getAsInt());

        // signed, the activation is submitted with its porting, in progress on the new line
        assertTrue(current(activity) instanceof SpidFlowFinishFragment);
        JsonObject mnp = newLine(backend).getAsJsonObject("mnp");
        assertEquals("IN_PROGRESS", mnp.get("statusMNP").getAsString());
        assertEquals("3401234567", mnp.get("msisdnMNP").getAsString());
        JsonObject chosen = backend.requests("restAPI/submit").get(0).json().getAsJsonObject("simRequest");
        assertEquals("HOHO-123456-PROMO5", chosen.get("voucherCode").getAsString());
        assertEquals("giulia.neri@mail.example", chosen.get("contactEmail").getAsString());
        assertEquals("Y", chosen.get("thirdPartiesAssent").getAsString());
    }

    /** The phone turned twice on the page that says the payment is completed keeps that page, and Next still goes on to the document. */
    @Test
    public void paymentCompletedPageKeptWhenThePhoneTurns() throws Exception {
        SimActivationActivity activity = payingInTheApp();
        backend.setPaymentsPaid(true);
        browsePaymentPage(activity);
        SimActivationActivity turned = turnThePhone(turnThePhone(activity));
        assertEquals(turned.getString(R.string.payment_completed_description), ((TextView) view(turned, R.id.data_entry_completed_title)).getText().toString());
        tap(turned, R.id.btn_next_data_entry_completed);
        assertTrue(current(turned) instanceof OffShelfDocumentAttachFragment);
    }
}
