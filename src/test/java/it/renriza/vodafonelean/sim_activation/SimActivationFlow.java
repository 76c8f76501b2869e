package it.renriza.vodafonelean.sim_activation;

import it.renriza.vodafonelean.AppScreens;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import it.homobile.ho.R;
import it.renriza.vodafonelean.data.account.CustomerTypeByFiscalCodeEnum;
import it.renriza.vodafonelean.data.sim_activation.ActivationTypeEnum;
import it.renriza.vodafonelean.data.sim_activation.OffShelfSaveDataModel;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfMnpOrNewNumberFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfRegistrationFragment;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfStepTwoAddressFragment;

/** The activation flow as the tests reach it: opened from the menu, and the steps before a job saved as their screens save them. */
final class SimActivationFlow {

    private SimActivationFlow() {
    }

    /** As the menu header's "activate SIM" starts it. */
    static SimActivationActivity open() {
        SimActivationActivity.startFromLoggedIn(Robolectric.buildActivity(android.app.Activity.class).setup().get(), false);
        Intent started = Shadows.shadowOf((android.app.Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SimActivationActivity activity = (SimActivationActivity) AppScreens.start(started);
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static Fragment current(SimActivationActivity activity) {
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(R.id.login_fragment_container);
    }

    static void waitForBackend() {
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
    static SimActivationActivity identified() {
        SimActivationActivity activity = open();
        activity.onBarcodeSubmitted("8939100000000000110");
        waitForBackend();
        return activity;
    }

    static View view(SimActivationActivity activity, int id) {
        return current(activity).requireView().findViewById(id);
    }

    static void leave(View field) {
        field.getOnFocusChangeListener().onFocusChange(field, false);
    }

    static OffShelfSaveDataModel saved(SimActivationActivity activity, String tag) {
        return activity.getSaveData(tag, activity.getFlowKey());
    }

    /** What the steps before the address save: new number, offer 501 with no code, a new customer. */
    static SimActivationActivity uptoAddress() {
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
    static SimActivationActivity uptoContacts() {
        SimActivationActivity activity = uptoAddress();
        activity.saveAndNavigate(new OffShelfSaveDataModel.OffShelfSaveDataModelBuilder()
                .withResidenceAddress("Via Roma").withResidenceHouseNumber("1").withResidenceZipCode("00184")
                .withResidenceCity("ROMA").withResidenceProvinceSig("RM").build(), OffShelfStepTwoAddressFragment.TAG, 2);
        return activity;
    }

    /** Job 83's path: valid contact data sent on, which leads to the choice of where to pay. */
    static SimActivationActivity uptoPayment() {
        SimActivationActivity activity = uptoContacts();
        activity.onAddressValidated();
        view(activity, R.id.button_accept_all_thrid_party).performClick();
        ((EditText) view(activity, R.id.login_userid_edit)).setText("3331234567");
        ((EditText) view(activity, R.id.ots_constact_input_email)).setText("giulia.neri@mail.example");
        EditText confirm = (EditText) view(activity, R.id.ots_constact_input_confirm_email);
        confirm.setText("giulia.neri@mail.example");
        leave(confirm);
        view(activity, R.id.btn_next_contact_fragment).performClick();
        waitForBackend();
        return activity;
    }

    /**
     * From the activation's start (the menu's "activate SIM") as the user goes: the SIM's ICCID typed, the five steps read,
     * SPID or the document chosen, a number kept or new, the first offer, no code: the personal data page.
     */
    static SimActivationActivity toPersonalData(boolean spidChosen, boolean keepNumber) {
        SimActivationActivity activity = open();
        view(activity, R.id.barcode_manually_insert).performClick();
        ((EditText) view(activity, R.id.manually_insert_barcode)).setText("0000000000110");
        view(activity, R.id.next_btn).performClick();
        waitForBackend();
        view(activity, R.id.btn_next).performClick();
        view(activity, spidChosen ? R.id.spid_radio_container : R.id.ci_radio_container).performClick();
        view(activity, R.id.next_btn).performClick();
        view(activity, keepNumber ? R.id.activation_mnp_old_number_check : R.id.activation_mnp_new_number_check).performClick();
        view(activity, R.id.proceed_cta).performClick();
        waitForBackend();
        if (keepNumber) {
            ((RecyclerView) view(activity, R.id.activation_offshelf_operator_results)).getChildAt(1).performClick();
            view(activity, R.id.btn_next).performClick();
            waitForBackend();
        }
        view(activity, R.id.ots_offer_selection_next).performClick();
        view(activity, R.id.btn_next).performClick();
        waitForBackend();
        return activity;
    }
}
