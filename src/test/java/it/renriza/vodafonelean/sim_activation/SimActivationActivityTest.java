package it.renriza.vodafonelean.sim_activation;

import static it.renriza.vodafonelean.login.LoginScreens.sent;
import static it.renriza.vodafonelean.login.LoginScreens.shows;
import static it.renriza.vodafonelean.login.LoginScreens.tap;
import static it.renriza.vodafonelean.login.LoginScreens.type;
import static it.renriza.vodafonelean.sim_activation.SimActivationFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieTask;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStandIn;

import it.homobile.ho.R;
import it.renriza.vodafonelean.AppScreens;
import it.renriza.vodafonelean.login.LoginScreens;
import it.renriza.vodafonelean.sim_activation.ui.ActivationOffshelfChooseFragment;
import it.renriza.vodafonelean.sim_activation.ui.BarCodeInsertFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfActivationTypeFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfActivationVoucherCodeFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfCalculateFiscalCodeFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfMNPFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfNewContactFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfOfferSelectorFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfOperatorSelectionFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfRegistrationAutoCheckFiscalCodeFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfRegistrationFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfStepTwoAddressFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfStepsFiveLandingFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfThirdPartyCustomFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfThirdPartyFragment;

/** The off-shelf flow, each test from the login's "Activate a new SIM" (one from the side menu's "Add a number") through the steps before it. */
@RunWith(RobolectricTestRunner.class)
public class SimActivationActivityTest {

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

    @Test
    public void typedIccidFindsTheSimAndOpensTheFiveSteps() {
        SimActivationActivity activity = openFromMenu();
        AppScreens.inReadingOrder(activity, R.id.zxing_barcode_scanner, R.id.barcode_manually_insert); // the link keeps its row under the scanner
        AppScreens.tapWhereItStands(activity, R.id.barcode_manually_insert);
        assertTrue(current(activity) instanceof BarCodeInsertFragment);
        // the prefix and the field under their label, then Next
        assertEquals(activity.getString(R.string.activation_barcode_code_label), ((TextView) view(activity, R.id.code_label)).getText().toString());
        AppScreens.inReadingOrder(activity, R.id.code_label, R.id.precompiled_barcode, R.id.manually_insert_barcode, R.id.next_btn);

        // a malformed ICCID (one digit short after the printed prefix)
        EditText digits = (EditText) view(activity, R.id.manually_insert_barcode);
        digits.setText("000000000011");
        assertFalse(view(activity, R.id.next_btn).isEnabled());

        // a SIM already active: the app's own message for it, which leads to the login
        digits.setText("0000000000128");
        tap(activity, R.id.next_btn);
        waitForBackend();
        assertTrue(shows(activity, R.string.activation_error_msg_sim_already_active));
        AppScreens.tapWhereItStands(activity, R.id.close_image); // the message closed by its X

        // a serial the stand-in doesn't know: refused, and Next back to its word for a corrected one
        digits.setText("0000000000995");
        LoginScreens.waitFor(() -> false, 1100); // the button takes one tap a second
        AppScreens.tapWhereItStands(activity, R.id.next_btn);
        waitForBackend();
        assertTrue("Next sends nothing after a refusal", sent(backend, "activation/recoverSimInfoV4", "8939100000000000995"));
        assertTrue(shows(activity, R.string.activation_error_msg_iccid_notvalid));
        assertEquals(activity.getString(R.string.binding_next_btn), ((TextView) view(activity, R.id.next_btn)).getText().toString());
        AppScreens.tapWhereItStands(activity, R.id.close_image);

        digits.setText(ICCID.substring(6));
        LoginScreens.waitFor(() -> false, 1100); // the button takes one tap a second
        AppScreens.tapWhereItStands(activity, R.id.next_btn);
        waitForBackend();
        assertTrue(sent(backend, "activation/recoverSimInfoV4", ICCID));
        assertTrue(current(activity) instanceof OffShelfStepsFiveLandingFragment);
        // the five steps, each with what it asks for
        for (int word : new int[]{R.string.metro_step_1, R.string.ofs_title_step1, R.string.ofs_title_step2, R.string.ots_title_step3, R.string.ots_title_step4, R.string.metro_step_5, R.string.ofs_title_step5}) {
            assertTrue(shows(activity, word));
        }
        proceedFromTheFiveSteps(activity);
        assertTrue(shows(activity, R.string.binding_gigapassiquestionone)); // SPID's "how does it work", which opens its answer
    }

    /** A number kept, from the activation's start; the donor operator's offers, the personal data page with the porting notice, then (after address and consents) the number to port. */
    @Test
    public void keptNumberGoesOnWithTheDonorOperatorPicked() {
        SimActivationActivity activity = identified();
        tap(activity, R.id.activation_mnp_old_number_check);
        tap(activity, R.id.proceed_cta);
        waitForBackend();
        assertTrue(current(activity) instanceof OffShelfOperatorSelectionFragment);
        assertFalse(view(activity, R.id.btn_next).isEnabled()); // no donor operator picked yet

        // the picked operator's name edited away drops the choice
        RecyclerView operators = (RecyclerView) view(activity, R.id.activation_offshelf_operator_results);
        operators.getChildAt(1).performClick();
        EditText search = (EditText) view(activity, R.id.activation_offshelf_operator_search);
        assertEquals("Operatore B", search.getText().toString());
        search.setText("Operatore");
        assertFalse(view(activity, R.id.btn_next).isEnabled());

        operators.getChildAt(1).performClick();
        assertTrue(view(activity, R.id.btn_next).isEnabled());
        tap(activity, R.id.btn_next);
        waitForBackend();
        assertEquals(2, backend.requests("CatalogService/getCatalog").get(0).json().get("oloId").getAsInt());
        assertTrue(current(activity) instanceof OffShelfOfferSelectorFragment);

        tap(activity, R.id.ots_offer_selection_next);
        tap(activity, R.id.btn_next);
        waitForBackend();
        assertTrue(current(activity) instanceof OffShelfRegistrationAutoCheckFiscalCodeFragment);
        assertTrue(AppScreens.texts(activity).contains(activity.getString(R.string.ots_bottomsheet_mnp_title)));
        AppScreens.tapWhereItStands(activity, R.id.close_image); // the keep-your-number notice closed by its X, as it else stays over the next pages' bottom (the address page's Next)

        // personal data, address and consents as the main path has them: then the number to port and the contact e-mail
        ((EditText) view(activity, R.id.activation_offshelf_step_two_nameAutoFc)).setText("Giulia");
        ((EditText) view(activity, R.id.activation_offshelf_step_two_surnameAutoFc)).setText("Neri");
        AppScreens.tapWhereItStands(activity, R.id.condition_check);
        ((EditText) view(activity, R.id.activation_offshelf_step_two_birth_fiscal_code_textAutoFc)).setText("NREGLI90B41H501F");
        AppScreens.tapWhereItStands(activity, R.id.activation_offshelf_step_two_birth_buttonAutoFc);
        waitForBackend();
        fillAddress(activity, "00184");
        sendAddress(activity);
        view(activity, R.id.button_accept_all_thrid_party).performClick();
        assertTrue(current(activity) instanceof OffShelfMNPFragment);

        EditText number = (EditText) view(activity, R.id.fragment_mnp_number_edit_text);
        number.setText("3401");
        leave(number);
        assertEquals(activity.getString(R.string.error_telephone_number_too_short),
                ((TextView) view(activity, R.id.telephone_number_error_text_message)).getText().toString());
        number.setText("3401234567");
        leave(number);
        ((EditText) view(activity, R.id.fragment_mnp_input_email)).setText("giulia.neri@mail.example");
        EditText confirm = (EditText) view(activity, R.id.fragment_mnp_input_confirm_email);
        confirm.setText("giulia.neri@mail.example");
        leave(confirm);
        AppScreens.inReadingOrder(activity, R.id.fragment_mnp_number_edit_text, R.id.fragment_mnp_input_email, R.id.fragment_mnp_input_confirm_email, R.id.btn_next_MNP); // Next after the fields it sends
        assertEquals(activity.getString(R.string.binding_next_btn), ((TextView) view(activity, R.id.btn_next_MNP)).getText().toString());
        view(activity, R.id.btn_next_MNP).performClick();
        waitForBackend();
        assertEquals("giulia.neri@mail.example", backend.requests("restAPI/checkEmail").get(0).json().get("inputEmail").getAsString());
        assertTrue(current(activity) instanceof OffShelfActivationTypeFragment);
        assertEquals("done, done, current, to do, to do", stepBar(activity)); // step 3, activation and payment
    }

    @Test
    public void offerChosenAndVoucherCodeVerified() {
        SimActivationActivity activity = identified();
        TextView title = (TextView) activity.findViewById(R.id.page_title);
        assertEquals(activity.getString(R.string.ofs_title_step1), title.getText().toString());
        // Back: the identification choice page and the five steps, which have no title, show none; and so on reaching the choice page again
        AppScreens.tapWhereItStands(activity, R.id.back_btn);
        assertTrue(current(activity) instanceof ActivationOffshelfChooseFragment);
        assertEquals("", title.getText().toString());
        AppScreens.tapWhereItStands(activity, R.id.back_btn);
        assertTrue(current(activity) instanceof OffShelfStepsFiveLandingFragment);
        assertEquals("", title.getText().toString());
        tap(activity, R.id.btn_next);
        assertTrue(current(activity) instanceof ActivationOffshelfChooseFragment);
        assertEquals("", title.getText().toString());
        tap(activity, R.id.ci_radio);
        tap(activity, R.id.next_btn);
        assertEquals(activity.getString(R.string.ofs_title_step1), title.getText().toString());
        tap(activity, R.id.activation_mnp_new_number_check);
        tap(activity, R.id.proceed_cta);
        waitForBackend();
        assertTrue(current(activity) instanceof OffShelfOfferSelectorFragment);
        // offer 501: renewal 7,99 + SIM 0,99 (offer detail) + activation 0,99 (catalog)
        assertEquals("9,97EUR", ((TextView) view(activity, R.id.ots_total_value)).getText().toString());
        // each amount under its label, then Next
        List<String> texts = AppScreens.texts(activity);
        assertEquals(Arrays.asList(activity.getString(R.string.ots_sim_and_activation_label), "1,98EUR", activity.getString(R.string.ho_for_home_offer_detail_first_recharge_label), "7,99EUR",
                "Of which 7,99€ for the offer", activity.getString(R.string.binding_total_label), "9,97EUR", activity.getString(R.string.binding_next_btn)),
                texts.subList(texts.size() - 8, texts.size()));
        // the offers' cards, then "Discover", the amounts and Next, each within reach
        AppScreens.inReadingOrder(activity, R.id.activation_offer_selector_view_pager, R.id.activation_offer_selector_discover, R.id.ots_offert_activation_title, R.id.ots_offert_activation_value,
                R.id.ots_offert_first_recharege_title, R.id.ots_offert_first_recharge_value, R.id.ots_offert_total_title, R.id.ots_total_value, R.id.ots_offer_selection_next);
        // the offer's card, scaled up by the pager: its first line and its EUR lie whole in the pager, its price "7,99 EUR" on one row
        View pager = view(activity, R.id.activation_offer_selector_view_pager), card = ((ViewGroup) pager).getChildAt(0);
        for (int[] end : new int[][]{{R.id.pager_activation_offer_qty, 0}, {R.id.pager_activation_offer_price_currency, pager.getHeight() - 1}}) { // the pager's top, then its bottom, scrolled to
            View line = card.findViewById(end[0]);
            pager.requestRectangleOnScreen(new Rect(0, end[1], 1, end[1] + 1), true);
            ShadowLooper.idleMainLooper();
            Rect seen = new Rect();
            assertTrue(activity.getResources().getResourceEntryName(end[0]), line.getGlobalVisibleRect(seen) && seen.height() >= (int) (line.getHeight() * card.getScaleY()));
        }
        int[] whole = new int[2], cents = new int[2], currency = new int[2];
        card.findViewById(R.id.pager_activation_offer_price).getLocationOnScreen(whole);
        card.findViewById(R.id.pager_activation_offer_price_cents).getLocationOnScreen(cents);
        card.findViewById(R.id.pager_activation_offer_price_currency).getLocationOnScreen(currency);
        assertTrue(whole[0] < cents[0] && cents[0] < currency[0] && whole[1] == currency[1]);
        // "Discover": the offer's info page, its words apart; its X brings the offers page back under its own title
        AppScreens.tapWhereItStands(activity, R.id.activation_offer_selector_discover);
        String conditions = ((TextView) view(activity, R.id.activation_offshelf_underage_textview2)).getText().toString();
        assertTrue(conditions, conditions.contains("general conditions of the contract."));
        // its X (a finger's size) at the top, then its title, then its body
        closeAtTheTop(activity, R.id.activation_offshelf_underage_textview1);
        AppScreens.inReadingOrder(activity, R.id.activation_offshelf_underage_textview1, R.id.activation_offshelf_underage_textview2);
        AppScreens.tapWhereItStands(view(activity, R.id.toolbar_close_ic)); // the page's own X, not the activation's
        assertTrue(current(activity) instanceof OffShelfOfferSelectorFragment);
        assertEquals(activity.getString(R.string.ofs_title_step1), title.getText().toString());

        tap(activity, R.id.ots_offer_selection_next);
        assertTrue(current(activity) instanceof OffShelfActivationVoucherCodeFragment);
        assertEquals("done, done, current, to do, to do", stepBar(activity)); // the promo code, as step 3

        // a friend code may not start with "#ho.": refused before any request
        type(activity, R.id.codeEdit, "#ho.mario");
        tap(activity, R.id.btn_verify);
        assertEquals(activity.getString(R.string.voucher_code_not_verified_title),
                ((TextView) view(activity, R.id.voucherCodeVerifyTitle)).getText().toString());
        assertTrue(backend.requests("buySim/verifyCode").isEmpty());

        // a friend's code
        type(activity, R.id.codeEdit, "#mario");
        tap(activity, R.id.btn_verify);
        assertTrue(sent(backend, "buySim/verifyCode", "#mario"));
        waitForBackend();
        assertEquals(activity.getString(R.string.voucher_code_verified_title_hashtag),
                ((TextView) view(activity, R.id.voucherCodeVerifyTitle)).getText().toString());

        // a customer's own hashtag, as the invite screen stored it
        type(activity, R.id.codeEdit, "#luca.v");
        tap(activity, R.id.btn_verify);
        waitForBackend();
        assertEquals(activity.getString(R.string.voucher_code_verified_title_hashtag),
                ((TextView) view(activity, R.id.voucherCodeVerifyTitle)).getText().toString());

        type(activity, R.id.codeEdit, "HOHO-123456-PROMO5");
        tap(activity, R.id.btn_verify);
        assertTrue(sent(backend, "buySim/verifyCode", "HOHO-123456-PROMO5"));
        waitForBackend();
        String codeTitle = ((TextView) activity.findViewById(R.id.page_title)).getText().toString();
        tap(activity, R.id.btn_next);
        assertTrue(current(activity) instanceof OffShelfRegistrationAutoCheckFiscalCodeFragment);
        assertEquals(activity.getString(R.string.ots_phase_two_cf_title), ((TextView) activity.findViewById(R.id.page_title)).getText().toString());
        AppScreens.tapWhereItStands(activity, R.id.back_btn); // Back: the code's page again, under its own title
        assertTrue(current(activity) instanceof OffShelfActivationVoucherCodeFragment);
        assertEquals(codeTitle, ((TextView) activity.findViewById(R.id.page_title)).getText().toString());
    }

    @Test
    public void personalDataNeedAMatchingFiscalCode() {
        SimActivationActivity activity = offerChosen(null);
        assertEquals("done, current, to do, to do, to do", stepBar(activity)); // step 2, your details
        type(activity, R.id.activation_offshelf_step_two_nameAutoFc, "Giulia");
        type(activity, R.id.activation_offshelf_step_two_surnameAutoFc, "Neri");
        AppScreens.tapWhereItStands(activity, R.id.condition_check);
        assertEquals(activity.getString(R.string.registration_accept_condition_check), view(activity, R.id.condition_check).getContentDescription().toString()); // the tick says what it does

        // the link to calculate the code from the birth data
        assertEquals(activity.getString(R.string.calculate_fiscal_code),
                ((TextView) view(activity, R.id.activation_offshelf_step_two_calculate_fisacal_codeAutoFc)).getText().toString());
        AppScreens.tapWhereItStands(activity, R.id.activation_offshelf_step_two_calculate_fisacal_codeAutoFc);
        waitForBackend();
        assertTrue(current(activity) instanceof OffShelfCalculateFiscalCodeFragment);

        // born abroad in a country the service has no code for (Italia, picked from the countries): the app says so, and Proceed on its message opens the full form with what she gave
        pickBirthDate(activity);
        AppScreens.tapWhereItStands(activity, R.id.activation_offshelf_step_two_birth_sex_female_manuallyCf);
        pick(activity, R.id.activation_offshelf_step_two_birth_country_manuallyCf, 2);
        pick(activity, R.id.activation_offshelf_step_two_birth_state_manuallyCf, 1);
        AppScreens.tapWhereItStands(activity, R.id.activation_offshelf_step_two_birth_button_manuallyCf);
        waitForBackend();
        assertTrue(shows(activity, R.string.proceed_with_manually_insert_fc));
        AppScreens.tapWhereItStands(activity, R.id.button_left); // the message's Proceed
        waitForBackend();
        assertTrue(current(activity) instanceof OffShelfRegistrationFragment);
        // each field under its label, the tick beside the conditions, Proceed last, all within reach
        assertEquals(Arrays.asList(activity.getString(R.string.birth_name), "Giulia", activity.getString(R.string.birth_surname), "Neri", activity.getString(R.string.birth_date),
                activity.getString(R.string.birth_day), "01", activity.getString(R.string.birth_month), "02", activity.getString(R.string.birth_year), "1990",
                activity.getString(R.string.birth_sex), activity.getString(R.string.birth_sex_male), activity.getString(R.string.birth_sex_female),
                activity.getString(R.string.birth_where_title), "Abroad", activity.getString(R.string.birth_state_aboard), "Italia", activity.getString(R.string.birth_nationality), "Italia",
                activity.getString(R.string.birth_fiscal_code), activity.getString(R.string.registration_accept_condition), activity.getString(R.string.proceed)), tail(activity, 23));
        AppScreens.inReadingOrder(activity, R.id.activation_offshelf_step_two_name, R.id.activation_offshelf_step_two_surname, R.id.activation_offshelf_step_two_birth_day,
                R.id.activation_offshelf_step_two_birth_month, R.id.activation_offshelf_step_two_birth_year, R.id.activation_offshelf_step_two_birth_sex_male,
                R.id.activation_offshelf_step_two_birth_sex_female, R.id.activation_offshelf_step_two_birth_country, R.id.activation_offshelf_step_two_birth_state,
                R.id.activation_offshelf_step_two_birth_district, R.id.activation_offshelf_step_two_birth_fiscal_code_text, R.id.condition_check,
                R.id.activation_offshelf_step_two_birth_fiscal_note, R.id.activation_offshelf_step_two_birth_button);
        AppScreens.tapWhereItStands(activity, R.id.back_btn); // Back: the calculation page, then the personal data page again
        AppScreens.tapWhereItStands(activity, R.id.back_btn);
        assertTrue(current(activity) instanceof OffShelfRegistrationAutoCheckFiscalCodeFragment);

        // wrong check character
        type(activity, R.id.activation_offshelf_step_two_birth_fiscal_code_textAutoFc, "NREGLI90B41H501X");
        assertEquals(activity.getString(R.string.error_cf_not_valid),
                ((TextView) view(activity, R.id.fiscalCodeAutoFc_error_text_message)).getText().toString());
        assertFalse(view(activity, R.id.activation_offshelf_step_two_birth_buttonAutoFc).isEnabled());

        // a customer's code under another surname (Rossi's code fits "Rossa" too): the app says why
        type(activity, R.id.activation_offshelf_step_two_nameAutoFc, "Mario");
        type(activity, R.id.activation_offshelf_step_two_surnameAutoFc, "Rossa");
        type(activity, R.id.activation_offshelf_step_two_birth_fiscal_code_textAutoFc, "RSSMRA80A01H501U");
        AppScreens.tapWhereItStands(activity, R.id.activation_offshelf_step_two_birth_buttonAutoFc);
        waitForBackend();
        assertTrue(shows(activity, R.string.error_title_customer_found_different_name_surname));
        AppScreens.tapWhereItStands(activity, R.id.close_image); // the message closed by its X, as it else stays over Proceed
        assertTrue(current(activity) instanceof OffShelfRegistrationAutoCheckFiscalCodeFragment);

        // a valid code of someone born in a town the lookup can't complete (Abano Terme): the app says so and stays
        type(activity, R.id.activation_offshelf_step_two_nameAutoFc, "Giulia");
        type(activity, R.id.activation_offshelf_step_two_surnameAutoFc, "Neri");
        type(activity, R.id.activation_offshelf_step_two_birth_fiscal_code_textAutoFc, "NREGLI90B41A001M");
        LoginScreens.waitFor(() -> false, 1100); // the button takes one tap a second
        AppScreens.tapWhereItStands(activity, R.id.activation_offshelf_step_two_birth_buttonAutoFc);
        waitForBackend();
        assertTrue(shows(activity, R.string.error_fiscal_code));
        AppScreens.tapWhereItStands(activity, R.id.close_image); // the message closed by its X, as it else stays over Proceed
        assertTrue(current(activity) instanceof OffShelfRegistrationAutoCheckFiscalCodeFragment);

        type(activity, R.id.activation_offshelf_step_two_birth_fiscal_code_textAutoFc, "NREGLI90B41B354H"); // born in Cagliari
        LoginScreens.waitFor(() -> false, 1100); // the button takes one tap a second
        AppScreens.tapWhereItStands(activity, R.id.activation_offshelf_step_two_birth_buttonAutoFc);
        waitForBackend();
        assertTrue(sent(backend, "reverseFiscalCode", "NREGLI90B41B354H"));
        assertTrue(sent(backend, "checkEndUserByFiscalcode", "NREGLI90B41B354H")); // her birthplace found, the code goes on to the customer check
        assertTrue(current(activity) instanceof OffShelfStepTwoAddressFragment);
    }

    /** "Calculate the fiscal code" from her birth data, once born abroad (a nation), then born in Italy (her town, its province with it); the stand-in calculates each, and the personal data page shows it and goes on. */
    @Test
    public void fiscalCodeCalculatedFromBirthData() {
        SimActivationActivity activity = offerChosen(null);
        type(activity, R.id.activation_offshelf_step_two_nameAutoFc, "Giulia");
        type(activity, R.id.activation_offshelf_step_two_surnameAutoFc, "Neri");
        AppScreens.tapWhereItStands(activity, R.id.condition_check);
        // the personal data page: each field under its label, the link, the tick beside the conditions, then SPID's way, Proceed last, all within reach
        assertEquals(Arrays.asList(activity.getString(R.string.birth_name), "Giulia", activity.getString(R.string.birth_surname), "Neri", activity.getString(R.string.birth_fiscal_code),
                activity.getString(R.string.calculate_fiscal_code), activity.getString(R.string.registration_accept_condition), activity.getString(R.string.binding_go_to_spid_button),
                activity.getString(R.string.ots_what_is_spid), activity.getString(R.string.proceed)), tail(activity, 10));
        AppScreens.inReadingOrder(activity, R.id.activation_offshelf_step_two_nameAutoFc, R.id.activation_offshelf_step_two_surnameAutoFc, R.id.activation_offshelf_step_two_birth_fiscal_code_textAutoFc,
                R.id.activation_offshelf_step_two_calculate_fisacal_codeAutoFc, R.id.condition_check, R.id.activation_offshelf_step_two_birth_fiscal_noteAutoFc, R.id.go_to_spid_button,
                R.id.what_is_spid_button, R.id.activation_offshelf_step_two_birth_buttonAutoFc);
        AppScreens.tapWhereItStands(activity, R.id.activation_offshelf_step_two_calculate_fisacal_codeAutoFc);
        waitForBackend();
        assertTrue(current(activity) instanceof OffShelfCalculateFiscalCodeFragment);
        assertFalse(backend.requests("province.json").isEmpty()); // the nations read, the provinces asked for next
        pickBirthDate(activity);
        AppScreens.tapWhereItStands(activity, R.id.activation_offshelf_step_two_birth_sex_female_manuallyCf);
        View proceed = view(activity, R.id.activation_offshelf_step_two_birth_button_manuallyCf);

        // born abroad: the country of birth picked (her nationality follows it)
        pick(activity, R.id.activation_offshelf_step_two_birth_country_manuallyCf, 2);
        assertFalse(proceed.isEnabled()); // no country yet
        assertEquals(activity.getString(R.string.birth_nationality), firstRow(activity, R.id.activation_offshelf_step_two_birth_district_manuallyCf)); // the nationality list's first row says what to choose
        pick(activity, R.id.activation_offshelf_step_two_birth_state_manuallyCf, 2);
        assertEquals(Arrays.asList(activity.getString(R.string.birth_where_title), "Abroad", activity.getString(R.string.birth_state_aboard), "Francia",
                activity.getString(R.string.birth_nationality), "Francia", activity.getString(R.string.proceed)), tail(activity, 7));
        AppScreens.tapWhereItStands(activity, R.id.activation_offshelf_step_two_birth_button_manuallyCf);
        waitForBackend();
        assertEquals("Francia", backend.requests("calculateFiscalCode").get(0).json().get("country").getAsString());
        assertTrue(current(activity) instanceof OffShelfRegistrationAutoCheckFiscalCodeFragment);
        assertEquals("NREGLI90B41Z110M", ((TextView) view(activity, R.id.activation_offshelf_step_two_birth_fiscal_code_textAutoFc)).getText().toString());

        // born in Romania, Romanian: her code, and Proceed goes on as for someone born in Italy
        AppScreens.tapWhereItStands(activity, R.id.activation_offshelf_step_two_calculate_fisacal_codeAutoFc);
        waitForBackend();
        pick(activity, R.id.activation_offshelf_step_two_birth_state_manuallyCf, 4);
        assertEquals(Arrays.asList("Abroad", activity.getString(R.string.birth_state_aboard), "Romania", activity.getString(R.string.birth_nationality), "Romania",
                activity.getString(R.string.proceed)), tail(activity, 6));
        AppScreens.tapWhereItStands(activity, R.id.activation_offshelf_step_two_birth_button_manuallyCf);
        waitForBackend();
        assertEquals("NREGLI90B41Z129H", ((TextView) view(activity, R.id.activation_offshelf_step_two_birth_fiscal_code_textAutoFc)).getText().toString());
        AppScreens.tapWhereItStands(activity, R.id.activation_offshelf_step_two_birth_buttonAutoFc);
        waitForBackend();
        assertTrue(sent(backend, "checkEndUserByFiscalcode", "NREGLI90B41Z129H")); // her birthplace found, the code goes on to the customer check
        assertTrue(current(activity) instanceof OffShelfStepTwoAddressFragment);
        AppScreens.tapWhereItStands(activity, R.id.back_btn);
        assertTrue(current(activity) instanceof OffShelfRegistrationAutoCheckFiscalCodeFragment);

        // a man born in France with Italian nationality: France's code in his
        AppScreens.tapWhereItStands(activity, R.id.activation_offshelf_step_two_calculate_fisacal_codeAutoFc);
        waitForBackend();
        type(activity, R.id.activation_offshelf_step_two_name_manuallyCf, "Luca");
        AppScreens.tapWhereItStands(activity, R.id.activation_offshelf_step_two_birth_sex_male_manuallyCf);
        pick(activity, R.id.activation_offshelf_step_two_birth_state_manuallyCf, 2);
        pick(activity, R.id.activation_offshelf_step_two_birth_district_manuallyCf, 1);
        assertEquals(Arrays.asList("Abroad", activity.getString(R.string.birth_state_aboard), "Francia", activity.getString(R.string.birth_nationality), "Italia",
                activity.getString(R.string.proceed)), tail(activity, 6));
        AppScreens.tapWhereItStands(activity, R.id.activation_offshelf_step_two_birth_button_manuallyCf);
        waitForBackend();
        JsonObject his = backend.requests("calculateFiscalCode").get(2).json();
        assertEquals("born in Francia, Italia", "born in " + his.get("country").getAsString() + ", " + his.get("nationality").getAsString());
        assertTrue(current(activity) instanceof OffShelfRegistrationAutoCheckFiscalCodeFragment);
        assertEquals("NRELCU90B01Z110A", ((TextView) view(activity, R.id.activation_offshelf_step_two_birth_fiscal_code_textAutoFc)).getText().toString());

        // born in Rome: each field under its label, Proceed last, all within reach
        AppScreens.tapWhereItStands(activity, R.id.activation_offshelf_step_two_calculate_fisacal_codeAutoFc);
        waitForBackend();
        type(activity, R.id.activation_offshelf_step_two_name_manuallyCf, "Giulia");
        AppScreens.tapWhereItStands(activity, R.id.activation_offshelf_step_two_birth_sex_female_manuallyCf);
        pick(activity, R.id.activation_offshelf_step_two_birth_country_manuallyCf, 1);
        assertFalse(view(activity, R.id.activation_offshelf_step_two_birth_button_manuallyCf).isEnabled()); // no town yet
        assertEquals(activity.getString(R.string.birth_city), firstRow(activity, R.id.activation_offshelf_step_two_birth_district_manuallyCf)); // the province list's first row says what to choose
        type(activity, R.id.activation_offshelf_step_two_birth_city_manuallyCf, "Roma");
        waitForBackend();
        assertEquals(Arrays.asList(activity.getString(R.string.birth_name), "Giulia", activity.getString(R.string.birth_surname), "Neri", activity.getString(R.string.birth_date),
                activity.getString(R.string.birth_day), "01", activity.getString(R.string.birth_month), "02", activity.getString(R.string.birth_year), "1990",
                activity.getString(R.string.birth_sex), activity.getString(R.string.birth_sex_male), activity.getString(R.string.birth_sex_female),
                activity.getString(R.string.birth_where_title), "Italy", activity.getString(R.string.birth_district), "Roma", activity.getString(R.string.birth_city), "RM",
                activity.getString(R.string.proceed)), tail(activity, 21));
        AppScreens.inReadingOrder(activity, R.id.activation_offshelf_step_two_name_manuallyCf, R.id.activation_offshelf_step_two_surname_manuallyCf,
                R.id.activation_offshelf_step_two_birth_day_manuallyCf, R.id.activation_offshelf_step_two_birth_month_manuallyCf, R.id.activation_offshelf_step_two_birth_year_manuallyCf,
                R.id.activation_offshelf_step_two_birth_sex_male_manuallyCf, R.id.activation_offshelf_step_two_birth_sex_female_manuallyCf, R.id.activation_offshelf_step_two_birth_country_manuallyCf,
                R.id.activation_offshelf_step_two_birth_city_manuallyCf, R.id.activation_offshelf_step_two_birth_district_manuallyCf, R.id.activation_offshelf_step_two_birth_button_manuallyCf);
        AppScreens.tapWhereItStands(activity, R.id.activation_offshelf_step_two_birth_button_manuallyCf);
        waitForBackend();
        JsonObject request = backend.requests("calculateFiscalCode").get(3).json();
        assertEquals("1990-02-01 F Roma RM", request.get("birthDate").getAsString() + " " + request.get("gender").getAsString() + " " + request.get("cityName").getAsString() + " " + request.get("cityProvinceSign").getAsString());
        assertEquals("NREGLI90B41H501F", ((TextView) view(activity, R.id.activation_offshelf_step_two_birth_fiscal_code_textAutoFc)).getText().toString());
        AppScreens.tapWhereItStands(activity, R.id.activation_offshelf_step_two_birth_buttonAutoFc);
        waitForBackend();
        assertTrue(sent(backend, "checkEndUserByFiscalcode", "NREGLI90B41H501F"));
        assertTrue(current(activity) instanceof OffShelfStepTwoAddressFragment);
    }

    /** The birth date picked in the date dialog that a tap on the day opens: 1 February 1990. */
    private static void pickBirthDate(SimActivationActivity activity) {
        AppScreens.tapWhereItStands(activity, R.id.activation_offshelf_step_two_birth_day_manuallyCf);
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1990, 1, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A list's item picked (its position after the list's prompt). */
    private static void pick(SimActivationActivity activity, int list, int position) {
        ((Spinner) view(activity, list)).setSelection(position);
        ShadowLooper.idleMainLooper();
    }

    /** The row a list shows before a pick: its prompt. */
    private static String firstRow(SimActivationActivity activity, int list) {
        return ((TextView) ((Spinner) view(activity, list)).getSelectedView()).getText().toString();
    }

    /** The page's last texts, in the order a screen reader reads them. */
    private static List<String> tail(SimActivationActivity activity, int count) {
        List<String> texts = AppScreens.texts(activity);
        return texts.subList(Math.max(0, texts.size() - count), texts.size());
    }

    @Test
    public void residenceAddressNeedsAFiveDigitCap() {
        SimActivationActivity activity = uptoAddress();
        // the province list shows its word before a pick
        assertEquals(activity.getString(R.string.district), ((TextView) ((Spinner) view(activity, R.id.activation_offshelf_address_house_province)).getSelectedView()).getText().toString());
        // one digit short
        fillAddress(activity, "0018");
        assertEquals(activity.getString(R.string.error_number_too_short_five),
                ((TextView) view(activity, R.id.address_zip_error_text_message)).getText().toString());

        // her residence in Turin: Via Garibaldi 8, 10121, TORINO, its province chosen from the list
        fillAddress(activity, "Via Garibaldi", "8", "TO", "10121", "TORINO");
        assertTrue(view(activity, R.id.activation_offshelf_address_button).isEnabled());
        sendAddress(activity);
        assertTrue(current(activity) instanceof OffShelfThirdPartyFragment);
        // the consents one by one: the page names itself, each box shows its word and a tap on the word ticks it
        tap(activity, R.id.buttom_customize_third_party);
        assertTrue(current(activity) instanceof OffShelfThirdPartyCustomFragment);
        assertTrue(shows(activity, R.string.oft_third_party_custom_title));
        for (int word : new int[]{R.string.binding_data_label_privacy, R.string.binding_habits_label, R.string.binding_gps_label, R.string.binding_third_parties_label}) {
            assertTrue(shows(activity, word));
        }
        tap(activity, R.id.ots_third_party_check_3_text);
        assertTrue(((CheckBox) view(activity, R.id.ots_third_party_check_3)).isChecked());
        tap(activity, R.id.button_accept_all_thrid_party);
        assertTrue(current(activity) instanceof OffShelfNewContactFragment);
    }

    @Test
    public void contactEmailsMustMatchBeforeTheCheck() {
        SimActivationActivity activity = uptoContacts();
        fillContacts(activity, "giulia.nero@mail.example");
        assertEquals(activity.getString(R.string.error_email_not_equal),
                ((TextView) view(activity, R.id.email_confirm_error_text_message)).getText().toString());
        assertFalse(view(activity, R.id.btn_next_contact_fragment).isEnabled());

        fillContacts(activity, "giulia.neri@mail.example");
        assertTrue(view(activity, R.id.btn_next_contact_fragment).isEnabled());
        tap(activity, R.id.btn_next_contact_fragment);
        assertTrue(sent(backend, "restAPI/checkEmail", "giulia.neri@mail.example"));
        waitForBackend();
        assertTrue(current(activity) instanceof OffShelfActivationTypeFragment);
        // each place to pay shows its word
        for (int word : new int[]{R.string.ots_pay_by_app, R.string.ots_pay_by_kiosk, R.string.ots_pay_by_tabaccai}) {
            assertTrue(shows(activity, word));
        }
        // the step bar: each step with its word, in order
        assertTrue(Collections.indexOfSubList(AppScreens.texts(activity), Arrays.asList("Step 1", "Step 2", "Step 3", "Step 4", "Step 5")) >= 0);
    }

    /** The phone turned on the offers page keeps the page with its offers, and Next still goes on to the code. */
    @Test
    public void offersPageKeepsItsOffersWhenThePhoneTurns() throws Exception {
        SimActivationActivity activity = identified();
        tap(activity, R.id.activation_mnp_new_number_check);
        tap(activity, R.id.proceed_cta);
        waitForBackend();
        SimActivationActivity turned = turnThePhone(activity);
        assertEquals("9,97EUR", ((TextView) view(turned, R.id.ots_total_value)).getText().toString());
        tap(turned, R.id.ots_offer_selection_next);
        assertTrue(current(turned) instanceof OffShelfActivationVoucherCodeFragment);
    }

    /** SPID chosen, then the phone turned on the number's page: the code's page still counts as SPID's step 2. */
    @Test
    public void turnedPhoneKeepsTheSpidChoice() {
        tap(LoginScreens.openLogin(), R.id.btn_activate_sim);
        org.robolectric.android.controller.ActivityController<SimActivationActivity> flow =
                org.robolectric.Robolectric.buildActivity(SimActivationActivity.class, LoginScreens.nextScreen()).setup();
        LoginScreens.waitFor(() -> false, 1100);
        typeIccid(flow.get(), ICCID.substring(6));
        proceedFromTheFiveSteps(flow.get());
        tap(flow.get(), R.id.spid_radio);
        tap(flow.get(), R.id.next_btn);
        SimActivationActivity turned = flow.recreate().get();
        tap(turned, R.id.activation_mnp_new_number_check);
        tap(turned, R.id.proceed_cta);
        waitForBackend();
        tap(turned, R.id.ots_offer_selection_next);
        assertEquals("done, current, to do, to do, to do", stepBar(turned));
    }

    /** The ICCID's digits typed, then sent by the keyboard's own Next key instead of the button. */
    @Test
    public void typedIccidSentByTheKeyboard() {
        SimActivationActivity activity = open();
        AppScreens.denyRequestedPermissions(activity);
        tap(activity, R.id.barcode_manually_insert);
        type(activity, R.id.manually_insert_barcode, ICCID.substring(6));
        ((EditText) view(activity, R.id.manually_insert_barcode)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_NEXT);
        waitForBackend();
        assertTrue(current(activity) instanceof OffShelfStepsFiveLandingFragment);
    }

    /** A new number chosen, then Back from its offers: the choice is asked again, and Proceed starts no flow before it. */
    @Test
    public void backToTheWayInAsksForItAgain() {
        SimActivationActivity activity = identified();
        tap(activity, R.id.activation_mnp_new_number_check);
        tap(activity, R.id.proceed_cta);
        waitForBackend();
        AppScreens.tapWhereItStands(activity, R.id.back_btn);
        LoginScreens.waitFor(() -> false, 1100); // the button takes one tap a second
        AppScreens.tapWhereItStands(activity, R.id.proceed_cta);
        waitForBackend();
        assertTrue("Proceed started a flow nobody chose", current(activity) instanceof it.renriza.vodafonelean.sim_activation.ui.OffShelfMnpOrNewNumberFragment);
    }
}
