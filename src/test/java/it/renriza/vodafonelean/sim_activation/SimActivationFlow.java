package it.renriza.vodafonelean.sim_activation;

import static it.renriza.vodafonelean.login.LoginScreens.tap;
import static it.renriza.vodafonelean.login.LoginScreens.type;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieTask;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import backend.BackendStandIn;

import it.homobile.ho.R;
import it.renriza.vodafonelean.AppScreens;
import it.renriza.vodafonelean.login.LoginScreens;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfCameraFragment;

/** The activation flow as its user goes through it, from the login's "Activate a new SIM": each helper fills a step's screens and goes on. */
public final class SimActivationFlow {

    static final String ICCID = "8939100000000000110";

    private SimActivationFlow() {
    }

    /** As the login's "Activate a new SIM" starts it. */
    static SimActivationActivity open() {
        Activity login = LoginScreens.openLogin();
        tap(login, R.id.btn_activate_sim);
        return (SimActivationActivity) LoginScreens.open(LoginScreens.nextScreen());
    }

    /** As a logged-in customer starts it: the side menu's "Add a number". */
    static SimActivationActivity openFromMenu() {
        Activity home = LoginScreens.open(LoginScreens.logIn(LoginScreens.openLogin()));
        tap(home, R.id.toolbar_menu_ic);
        tap(home, R.id.accordion_layout); // the line's accordion opens on its numbers and "Add a number"
        tap(home, R.id.sidemenu_item_addnumber);
        return (SimActivationActivity) LoginScreens.open(LoginScreens.nextScreen());
    }

    static Fragment current(SimActivationActivity activity) {
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(R.id.login_fragment_container);
    }

    public static void waitForBackend() {
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10); // the backend answers on the io threads, in real time
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    static View view(SimActivationActivity activity, int id) {
        return current(activity).requireView().findViewById(id);
    }

    /** The current page's own X (the activation's top bar has one too, so it is read from the page): at least 48dp each way, standing above the view with the given id. */
    static void closeAtTheTop(SimActivationActivity activity, int under) {
        View close = view(activity, R.id.toolbar_close_ic), next = view(activity, under);
        AppScreens.fingerSized(close, "the page's X");
        int[] x = new int[2], below = new int[2];
        close.getLocationOnScreen(x);
        next.getLocationOnScreen(below);
        org.junit.Assert.assertTrue("the page's X (top " + x[1] + ") does not stand above " + activity.getResources().getResourceEntryName(under) + " (top " + below[1] + ")", x[1] + close.getHeight() <= below[1]);
    }

    /** The dots' drawings load as on a phone, after the page that asks for them has started (a warm loader can else answer within the page's own call); returns the loader to put back. */
    static Executor loadDrawingsAfterThePage() {
        Executor loader = LottieTask.EXECUTOR;
        LottieTask.EXECUTOR = new Handler(Looper.getMainLooper())::post;
        return loader;
    }

    /** The page's step bar as its user sees it, once its dots are drawn: each step "done" (its dot full), "current" (its dot empty) or "to do" (its word greyed). */
    static String stepBar(SimActivationActivity activity) {
        int[] words = {R.id.metro_text_step_1, R.id.metro_text_step_2, R.id.metro_text_step_3, R.id.metro_text_step_4, R.id.metro_text_step_5};
        int[] dots = {R.id.metro_lottie_step_1, R.id.metro_lottie_step_2, R.id.metro_lottie_step_3, R.id.metro_lottie_step_4, R.id.metro_lottie_step_5};
        StringBuilder bar = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            LottieAnimationView dot = (LottieAnimationView) view(activity, dots[i]);
            LoginScreens.waitFor(() -> dot.getComposition() != null && !dot.isAnimating(), 8000); // the dot's drawing loads in the background
            bar.append(i > 0 ? ", " : "").append(!view(activity, words[i]).isEnabled() ? "to do" : dot.getProgress() > 0 ? "done" : "current");
        }
        return bar.toString();
    }

    static void leave(View field) {
        field.getOnFocusChangeListener().onFocusChange(field, false);
    }


    /** The scanner's camera refused, the ICCID's digits after the printed prefix typed and sent. */
    static void typeIccid(SimActivationActivity activity, String digits) {
        AppScreens.denyRequestedPermissions(activity);
        ShadowLooper.idleMainLooper();
        tap(activity, R.id.barcode_manually_insert);
        type(activity, R.id.manually_insert_barcode, digits);
        tap(activity, R.id.next_btn);
        waitForBackend();
    }

    /** The five-steps page: Proceed whole, after the steps and last on the page (nothing shown under it), tapped where it stands. */
    static void proceedFromTheFiveSteps(SimActivationActivity activity) {
        AppScreens.inReadingOrder(activity, R.id.metro_text_step_3, R.id.metro_step_description_3, R.id.metro_text_step_4,
                R.id.metro_step_description_4, R.id.metro_text_step_5, R.id.btn_next);
        View proceed = view(activity, R.id.btn_next);
        Rect at = new Rect(), other = new Rect();
        proceed.getGlobalVisibleRect(at);
        for (View shown : leaves(current(activity).requireView())) {
            if (shown != proceed && shown.getGlobalVisibleRect(other) && other.bottom > at.top) {
                throw new AssertionError(shown + " stands under Proceed " + at + ": " + other);
            }
        }
        AppScreens.tapWhereItStands(activity, R.id.btn_next);
    }

    private static List<View> leaves(View view) {
        List<View> out = new ArrayList<>();
        if (!(view instanceof ViewGroup)) {
            if (view.isShown()) out.add(view);
            return out;
        }
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(leaves(((ViewGroup) view).getChildAt(i)));
        return out;
    }

    /** The SIM identified, then identity by document chosen. */
    static SimActivationActivity identified() {
        SimActivationActivity activity = open();
        typeIccid(activity, ICCID.substring(6));
        proceedFromTheFiveSteps(activity);
        tap(activity, R.id.ci_radio);
        tap(activity, R.id.next_btn);
        return activity;
    }

    /** A new number, the first offer, the code given (verified) or skipped (null). */
    static SimActivationActivity offerChosen(String code) {
        SimActivationActivity activity = identified();
        tap(activity, R.id.activation_mnp_new_number_check);
        tap(activity, R.id.proceed_cta);
        waitForBackend();
        tap(activity, R.id.ots_offer_selection_next);
        if (code != null) {
            type(activity, R.id.codeEdit, code);
            tap(activity, R.id.btn_verify);
            waitForBackend();
        }
        tap(activity, R.id.btn_next);
        return activity;
    }

    /** Giulia Neri's names and fiscal code, conditions accepted. */
    static SimActivationActivity uptoAddress() {
        SimActivationActivity activity = offerChosen(null);
        type(activity, R.id.activation_offshelf_step_two_nameAutoFc, "Giulia");
        type(activity, R.id.activation_offshelf_step_two_surnameAutoFc, "Neri");
        tap(activity, R.id.condition_check);
        type(activity, R.id.activation_offshelf_step_two_birth_fiscal_code_textAutoFc, "NREGLI90B41H501F");
        tap(activity, R.id.activation_offshelf_step_two_birth_buttonAutoFc);
        waitForBackend();
        return activity;
    }

    /** The address fields: street, number, province, town and CAP. */
    static void fillAddress(SimActivationActivity activity, String cap) {
        fillAddress(activity, "Via Roma", "1", "RM", cap, "ROMA");
    }

    /** Her residence typed in, its province picked from the list by its sign (the list's first row is its prompt). */
    static void fillAddress(SimActivationActivity activity, String street, String number, String province, String cap, String town) {
        type(activity, R.id.activation_offshelf_address_street_textview, street);
        type(activity, R.id.activation_offshelf_address_house_number_textview, number);
        Spinner provinces = (Spinner) view(activity, R.id.activation_offshelf_address_house_province);
        for (int i = 0; i < provinces.getCount(); i++) if (province.equals(provinces.getItemAtPosition(i))) provinces.setSelection(i + 1);
        EditText zip = (EditText) view(activity, R.id.activation_offshelf_address_zip_code_text);
        zip.setText(cap);
        leave(zip);
        type(activity, R.id.activation_offshelf_address_town_textview, town);
        waitForBackend();
    }

    /** The address page read by position (street, number, the province list with its arrow beside it, town, CAP, Next) and Next tapped where it stands. */
    static void sendAddress(SimActivationActivity activity) {
        AppScreens.inReadingOrder(activity, R.id.activation_offshelf_address_street_textview, R.id.activation_offshelf_address_house_number_textview,
                R.id.activation_offshelf_address_house_province, R.id.activation_offshelf_addresss_spinner_arrow,
                R.id.activation_offshelf_address_town_textview, R.id.activation_offshelf_address_zip_code_text, R.id.activation_offshelf_address_button);
        AppScreens.tapWhereItStands(activity, R.id.activation_offshelf_address_button);
        waitForBackend();
    }

    /** The identity-verified page read by position (its title and sentence, then Next) and Next tapped where it stands. */
    static void identityVerifiedNext(SimActivationActivity activity) {
        AppScreens.inReadingOrder(activity, R.id.ots_spid_completed_title, R.id.ots_spid_completed_subtitle, R.id.ots_confirm_data_next_button);
        AppScreens.tapWhereItStands(activity, R.id.ots_confirm_data_next_button);
    }

    /** ... her residence sent on, and every consent accepted. */
    static SimActivationActivity uptoContacts() {
        SimActivationActivity activity = uptoAddress();
        fillAddress(activity, "00184");
        sendAddress(activity);
        tap(activity, R.id.button_accept_all_thrid_party);
        return activity;
    }

    /** The contact fields: phone, e-mail and its confirmation. */
    static void fillContacts(SimActivationActivity activity, String confirmation) {
        type(activity, R.id.login_userid_edit, "3331234567");
        type(activity, R.id.ots_constact_input_email, "giulia.neri@mail.example");
        type(activity, R.id.ots_constact_input_confirm_email, confirmation);
        leave(view(activity, R.id.ots_constact_input_confirm_email));
    }

    /** Valid contact data sent on, which leads to the choice of where to pay. */
    static SimActivationActivity uptoPayment() {
        SimActivationActivity activity = uptoContacts();
        fillContacts(activity, "giulia.neri@mail.example");
        tap(activity, R.id.btn_next_contact_fragment);
        waitForBackend();
        return activity;
    }

    /** Where to pay chosen (the phone has an autofocus camera, which paying in the app needs). */
    static void payAt(SimActivationActivity activity, int radio) {
        Shadows.shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS, true);
        tap(activity, radio);
        tap(activity, R.id.proceed_cta);
        waitForBackend();
    }

    /** An identity card, its number and expiry; the camera page opens. */
    static OffShelfCameraFragment describeDocument(SimActivationActivity activity) {
        ((Spinner) view(activity, R.id.document_type_spinner)).setSelection(3);
        ShadowLooper.idleMainLooper();
        tap(activity, R.id.next_btn);
        type(activity, R.id.document_number_edit, "AB1234567");
        tap(activity, R.id.next_btn);
        pickExpiry(activity);
        tap(activity, R.id.next_btn);
        tap(activity, R.id.activation_offshelf_step_four_precamera_button);
        return (OffShelfCameraFragment) current(activity);
    }

    /** The camera's part (a device without frames here): each confirmed side saved in the app's files, as its save task reports it; the upload follows. */
    static void photographDocument(SimActivationActivity activity, OffShelfCameraFragment camera) throws IOException {
        for (String side : new String[]{"imageFront", "imageBack"}) {
            try (FileOutputStream out = new FileOutputStream(new File(activity.getFilesDir(), side + ".jpg"))) {
                out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
            }
            camera.onImageReady(null);
        }
        waitForBackend();
    }

    /** The browser's work on the payment page: the payment site answers with a redirect, which the page's web view is offered. */
    static void browsePaymentPage(SimActivationActivity activity) throws Exception {
        returnToTheApp(activity, paymentSiteRedirect(activity));
    }

    /** The payment site's answer to the page the web view loaded: the address it sends the browser back to (OK if paid, else KO, with codTrans and esito). */
    static String paymentSiteRedirect(SimActivationActivity activity) throws Exception {
        WebView web = (WebView) view(activity, R.id.webview);
        HttpURLConnection page = (HttpURLConnection) new URL(Shadows.shadowOf(web).getLastLoadedUrl()).openConnection();
        page.setInstanceFollowRedirects(false);
        if (page.getResponseCode() != 302) {
            throw new AssertionError("payment page answered " + page.getResponseCode());
        }
        return page.getHeaderField("Location");
    }

    /** An address the payment page's web view is offered, as the browser offers it a redirect. */
    static void returnToTheApp(SimActivationActivity activity, String address) {
        WebView web = (WebView) view(activity, R.id.webview);
        Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, address);
        waitForBackend();
    }

    /** The phone turned: the controller that built the screen recreates it, as the system does. */
    static SimActivationActivity turnThePhone(SimActivationActivity activity) throws Exception {
        return (SimActivationActivity) it.renriza.vodafonelean.AppScreens.turnThePhone(activity);
    }

    /** The expiry date picked in the date dialog. */
    static void pickExpiry(SimActivationActivity activity) {
        tap(activity, R.id.document_expiry_edit);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2035, 2, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(); // the dialog hands on the date from its handler
    }

    /** An identity card (the spinner's fourth type), its number and expiry, both sides photographed; the upload submits. */
    static void attachDocument(SimActivationActivity activity) throws IOException {
        photographDocument(activity, describeDocument(activity));
    }

    /** Under SPID, paid in the app: the test sets payments paid, and the confirmation goes on to the submit. */
    static void paidInTheApp(SimActivationActivity activity, BackendStandIn backend) throws Exception {
        payInTheApp(activity, backend);
        tap(activity, R.id.btn_next_data_entry_completed);
        waitForBackend();
    }

    /** Pays in the app on the payment page: the page that says the payment is completed. */
    static void payInTheApp(SimActivationActivity activity, BackendStandIn backend) throws Exception {
        payAt(activity, R.id.radio_app);
        backend.setPaymentsPaid(true);
        browsePaymentPage(activity);
    }

    /** The line the stand-in holds for the activated SIM, or null. */
    static JsonObject newLine(BackendStandIn backend) {
        for (JsonElement l : backend.state().getAsJsonArray("lines")) {
            if (ICCID.equals(l.getAsJsonObject().get("iccid").getAsString())) {
                return l.getAsJsonObject();
            }
        }
        return null;
    }

    /** SPID or the document chosen, a number kept (the second operator) or new, the first offer, the code given (verified) or skipped (null): the personal data page. */
    static SimActivationActivity toPersonalData(boolean spidChosen, boolean keepNumber, String code) {
        SimActivationActivity activity = open();
        typeIccid(activity, ICCID.substring(6));
        proceedFromTheFiveSteps(activity);
        tap(activity, spidChosen ? R.id.spid_radio : R.id.ci_radio);
        tap(activity, R.id.next_btn);
        tap(activity, keepNumber ? R.id.activation_mnp_old_number_check : R.id.activation_mnp_new_number_check);
        tap(activity, R.id.proceed_cta);
        waitForBackend();
        if (keepNumber) {
            ((RecyclerView) view(activity, R.id.activation_offshelf_operator_results)).getChildAt(1).performClick();
            tap(activity, R.id.btn_next);
            waitForBackend();
        }
        tap(activity, R.id.ots_offer_selection_next);
        org.junit.Assert.assertEquals(spidChosen ? "done, current, to do, to do, to do" : "done, done, current, to do, to do", stepBar(activity)); // the code's page: step 2 under SPID
        if (code != null) {
            type(activity, R.id.codeEdit, code);
            tap(activity, R.id.btn_verify);
            waitForBackend();
        }
        tap(activity, R.id.btn_next);
        waitForBackend();
        return activity;
    }
}
