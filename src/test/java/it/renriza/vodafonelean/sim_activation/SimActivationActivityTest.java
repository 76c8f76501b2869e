package it.renriza.vodafonelean.sim_activation;

import static it.renriza.vodafonelean.sim_activation.SimActivationFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;

import it.homobile.ho.R;
import it.renriza.vodafonelean.AppScreens;
import it.renriza.vodafonelean.data.account.CustomerTypeByFiscalCodeEnum;
import it.renriza.vodafonelean.data.sim_activation.ActivationTypeEnum;
import it.renriza.vodafonelean.data.sim_activation.OffShelfSaveDataModel;
import it.renriza.vodafonelean.sim_activation.ui.BarCodeInsertFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfActivationTypeFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfActivationVoucherCodeFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfMNPFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfMnpOrNewNumberFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfNewContactFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfOfferSelectorFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfOperatorSelectionFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfRegistrationAutoCheckFiscalCodeFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfRegistrationFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfStepTwoAddressFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfStepsFiveLandingFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfThirdPartyFragment;

/** Jobs 78–83 of the off-shelf flow: the SIM, the number, the offer, personal data, address and contacts, each from the step the flow reaches it by. */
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

    @Test
    public void typedIccidFindsTheSimAndOpensTheFiveSteps() {
        SimActivationActivity activity = open();
        view(activity, R.id.barcode_manually_insert).performClick();
        assertTrue(current(activity) instanceof BarCodeInsertFragment);

        // a malformed ICCID (one digit short after the printed prefix)
        EditText digits = (EditText) view(activity, R.id.manually_insert_barcode);
        digits.setText("000000000011");
        assertFalse(view(activity, R.id.next_btn).isEnabled());

        digits.setText("0000000000110");
        assertTrue(view(activity, R.id.next_btn).isEnabled());
        view(activity, R.id.next_btn).performClick();
        waitForBackend();
        assertEquals(1, backend.requests("activation/recoverSimInfoV4").size());
        assertTrue(current(activity) instanceof OffShelfStepsFiveLandingFragment);
    }

    /** As the deep link of a reserved SIM opens it. */
    @Test
    public void resumedReservationLooksUpItsSim() {
        SimActivationActivity.startResumeReservation(RuntimeEnvironment.getApplication(), "8939100000000000110");
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SimActivationActivity activity = Robolectric.buildActivity(SimActivationActivity.class, started).setup().get();
        waitForBackend();
        assertEquals("8939100000000000110", backend.requests("activation/recoverSimInfoV4").get(0).json().get("iccid").getAsString());
        assertTrue(current(activity) instanceof OffShelfStepsFiveLandingFragment);
    }

    /** Job 80: a number kept, from the activation's start; the donor operator's offers, then the personal data page with the porting notice. */
    @Test
    public void keptNumberGoesOnWithTheDonorOperatorPicked() {
        SimActivationActivity activity = toPersonalData(false, true);
        assertEquals(2, backend.requests("CatalogService/getCatalog").get(0).json().get("oloId").getAsInt());
        assertTrue(current(activity) instanceof OffShelfRegistrationAutoCheckFiscalCodeFragment);
        assertTrue(AppScreens.texts(activity).contains(activity.getString(R.string.ots_bottomsheet_mnp_title)));

        // personal data, address and consents as the main path has them: then the number to port and the contact e-mail
        ((EditText) view(activity, R.id.activation_offshelf_step_two_nameAutoFc)).setText("Giulia");
        ((EditText) view(activity, R.id.activation_offshelf_step_two_surnameAutoFc)).setText("Neri");
        view(activity, R.id.condition_check).performClick();
        ((EditText) view(activity, R.id.activation_offshelf_step_two_birth_fiscal_code_textAutoFc)).setText("NREGLI90B41H501F");
        view(activity, R.id.activation_offshelf_step_two_birth_buttonAutoFc).performClick();
        waitForBackend();
        ((EditText) view(activity, R.id.activation_offshelf_address_street_textview)).setText("Via Roma");
        ((EditText) view(activity, R.id.activation_offshelf_address_house_number_textview)).setText("1");
        ((Spinner) view(activity, R.id.activation_offshelf_address_house_province)).setSelection(1);
        ((EditText) view(activity, R.id.activation_offshelf_address_zip_code_text)).setText("00184");
        ((EditText) view(activity, R.id.activation_offshelf_address_town_textview)).setText("ROMA");
        waitForBackend();
        view(activity, R.id.activation_offshelf_address_button).performClick();
        waitForBackend();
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
        view(activity, R.id.btn_next_MNP).performClick();
        waitForBackend();
        assertEquals("giulia.neri@mail.example", backend.requests("restAPI/checkEmail").get(0).json().get("inputEmail").getAsString());
        assertTrue(current(activity) instanceof OffShelfActivationTypeFragment);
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
        assertTrue(current(activity) instanceof OffShelfThirdPartyFragment);
        OffShelfSaveDataModel address = saved(activity, OffShelfStepTwoAddressFragment.TAG);
        assertEquals("00184", address.getResidenceZipCode());
        assertEquals("RM", address.getResidenceProvinceSig());
    }

    @Test
    public void contactEmailsMustMatchBeforeTheCheck() {
        SimActivationActivity activity = uptoContacts();
        activity.onAddressValidated();
        view(activity, R.id.button_accept_all_thrid_party).performClick();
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
}
