/*
 * Shows the phone number to confirm in a field the user cannot edit. It asks whether the line is
 * rechargeable and, if so, whether the remaining credit should be transferred, and reports each
 * choice to the host activity. The host must implement ConfirmPhoneNumberInteractionListener:
 * onAttach captures it, and the click handlers, the confirm button and the tracking event all call
 * it, so they only work while the fragment is attached. onCreate reads the arguments from
 * newInstance; initViews fills the views, requests READ_PHONE_STATE, sends the page view and sets
 * the step bar; onResume sets the step bar again for the current flow. The selection flags outlive
 * the view, so initViews can redraw the check images from them.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import com.jakewharton.rxbinding2.view.RxView;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.google.android.material.textfield.TextInputEditText;

import androidx.core.util.Pair;

import io.reactivex.functions.Consumer;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.CountProvider;
import it.renriza.vodafonelean.commons.ProgressButtonProvider;
import it.renriza.vodafonelean.util.analytics.AnalyticsTracker;
import it.renriza.vodafonelean.widgets.MetroIndicatorController;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Fragment used to confirm phone number
 */

public class ConfirmPhoneNumberFragment extends BaseFragment
        implements ProgressButtonProvider, CountProvider{

    /**
     * Besides these callbacks, the host must also supply the activation and tracking values that
     * buildTrackingEvent reads.
     */
    public interface ConfirmPhoneNumberInteractionListener extends ActivationFlowHost, ActivationTrackingListener {

        /**
         * phone is the field text; sendBalance is rechargeSelected and autoTransferBalance is
         * requestCreditTransfer, both taken at the moment of the confirm action.
         */
        void onPhoneNumberConfirmed(String phone, boolean sendBalance, boolean autoTransferBalance);
        void onRechargeableChanged(Boolean rechargeState);
        void onPhoneNumberChanged(String changedPhoneNumber);
    }

    @BindView(R.id.login_phone_edit)
    TextInputEditText phoneEdit;
    @BindView(R.id.next_btn)
    CircularProgressButton nextBtn;
    @BindView(R.id.phone_number_title)
    TextView titleTxt;
    @BindView(R.id.request_credit_left)
    LinearLayout requestCreditContainer;
    @BindView(R.id.rechargebale_image)
    ImageView rechargeble_image;
    @BindView(R.id.request_credit_left_image)
    ImageView request_credit_left_image;
    @BindView(R.id.not_rechargebale_image)
    ImageView not_rechargeble_image;
    @BindView(R.id.step_bar_phonenumber)
    ViewGroup stepBar;


    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached.
     */
    private ConfirmPhoneNumberInteractionListener listener;
    private String title;
    private String phoneNumber;
    private Boolean spid;
    /**
     * Both come from the arguments; in onResume buySim hides the step bar and spid chooses which
     * step statuses are set.
     */
    private Boolean buySim;
    /**
     * Reflects the credit transfer tick box: choosing rechargeable sets it to true, choosing not
     * rechargeable sets it to false, and clicking the box flips it.
     */
    private boolean requestCreditTransfer = false;
    /**
     * Once either option has been clicked, exactly one of rechargeSelected and notRechargeSelected
     * is true; before that both are false.
     */
    private boolean rechargeSelected = false;
    private boolean notRechargeSelected = false;
    /**
     * Becomes true on the first rechargeable or not-rechargeable click and is never reset; it
     * turns on text change forwarding and the check image redraw in initViews.
     */
    private boolean optionChosen = false;
    /**
     * Limits the permission dialog to one request per fragment instance, even when initViews runs
     * again after the view is recreated.
     */
    private boolean permissionRequested = false;


    /**
     * Pairs the page name with the analytics context map, whose flow values come from the
     * listener, so this must run after onAttach.
     */
    @NonNull
    private Pair<String, Map<String, Object>> buildTrackingEvent() {
        Map<String, Object> data = new HashMap<>();
        data.put("page_section", "Attivazione");
        data.put("page_subsection", "Conferma vecchio numero");
        data.put("activation_type", listener.getActivationType2());
        data.put("purchase_channel", listener.getPurchaseChannel());
        data.put("visitor_previous_operator_id", listener.getPreviousOperatorId());
        data.put("purchase_flow", listener.getPurchaseFlow());
        data.put("purchase_type", listener.getPurchaseType());
        data.put("&&products",listener.getProducts());

        return new Pair<>("Lean:Attivo la SIM:Conferma numero MNP", data);
    }

    /**
     * Stores the values in the arguments Bundle so they survive fragment recreation; putBoolean
     * takes a primitive, so spid and buySim must not be null.
     */
    public static ConfirmPhoneNumberFragment newInstance(String phoneNumber, String title, Boolean spid, Boolean buySim) {
        ConfirmPhoneNumberFragment fragment = new ConfirmPhoneNumberFragment();
        Bundle args = new Bundle();
        args.putString("ARG_PHONE_NUMBER", phoneNumber);
        args.putString("ARG_TITLE", title);
        args.putBoolean("ARG_SPID", spid);
        args.putBoolean("ARGS_BUY_SIM", buySim);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Empty public constructor, which the framework uses when it recreates the fragment.
     */
    public ConfirmPhoneNumberFragment() {
    }


    @Override
    public CircularProgressButton getProgressButton() {
        return nextBtn;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initViews() {

        // ORs the no-suggestions flag into the input type set by the layout instead of replacing
        // it.
        phoneEdit.setInputType(phoneEdit.getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        if (phoneNumber != null) {
            phoneEdit.setText(phoneNumber);
            // Puts the cursor after the last character; a null Editable falls back to position 0.
            phoneEdit.setSelection(phoneEdit.getText() != null ? phoneEdit.getText().length() : 0);
        }
        // The number is shown for confirmation only, so the user cannot edit it.
        phoneEdit.setEnabled(false);

        titleTxt.setText(title);

        // The request is made on the activity, so the result arrives in the activity's permission
        // callback with request code 300, not in this fragment.
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED){

            if (!permissionRequested) {
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.READ_PHONE_STATE},
                        300);

                permissionRequested = true;
            }

        }

        // Restores the check images when the view is rebuilt: the not-rechargeable image is always
        // the opposite of rechargeSelected, and the credit row is shown only for a rechargeable
        // line.
        if (optionChosen){
            rechargeble_image.setImageDrawable(getResources().getDrawable(rechargeSelected ? R.drawable.check_true : R.drawable.check));
            not_rechargeble_image.setImageDrawable(getResources().getDrawable(rechargeSelected ? R.drawable.check : R.drawable.check_true));
            requestCreditContainer.setVisibility(rechargeSelected ? View.VISIBLE : View.GONE);
        }

        // throttleFirst lets only the first click in each one-second window through. Taps at 0 ms,
        // 400 ms and 1200 ms confirm twice, at 0 and 1200 ms.
        RxView.clicks(nextBtn)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o)  {
                        listener.onPhoneNumberConfirmed(phoneEdit.getText().toString(), rechargeSelected, requestCreditTransfer);
                    }
                });

        AnalyticsTracker.instance.trackViewWithData(buildTrackingEvent());

        // Marks steps 1 to 3 complete and step 4 current here; onResume runs afterwards and
        // replaces these statuses according to spid and buySim.
        if (getActivity() instanceof MetroIndicatorController.ControllerProvider) {
            stepBar.setVisibility(View.VISIBLE);
            MetroIndicatorController controller =
                    ((MetroIndicatorController.ControllerProvider) getActivity()).getController();
            controller.rebind(stepBar);
            controller.setStep1Status(MetroIndicatorController.Status.COMPLETE);
            controller.setStep2Status(MetroIndicatorController.Status.COMPLETE);
            controller.setStep3Status(MetroIndicatorController.Status.COMPLETE);
            controller.updateStep4(MetroIndicatorController.Status.CURRENT);
            controller.refreshViews();
        }
    }




    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time if the host lacks the listener, since every callback in this
        // fragment goes through it.
        if (context instanceof ConfirmPhoneNumberFragment.ConfirmPhoneNumberInteractionListener) {
            listener = (ConfirmPhoneNumberFragment.ConfirmPhoneNumberInteractionListener) context;

        }
        else {
            throw new RuntimeException(context.toString()
                    + " must implement ConfirmPhoneNumberInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, phoneNumber and title stay null, so the field starts empty and the
        // title is blank.
        if (getArguments() != null) {
            phoneNumber = getArguments().getString("ARG_PHONE_NUMBER");
            title = getArguments().getString("ARG_TITLE");
            spid = getArguments().getBoolean("ARG_SPID");
            buySim = getArguments().getBoolean("ARGS_BUY_SIM");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_sim_activation_phonenumber);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @OnEditorAction(R.id.login_phone_edit)
    public boolean onNextKeyboardClick(){
        listener.onPhoneNumberConfirmed(phoneEdit.getText().toString(), rechargeSelected, requestCreditTransfer);
        return true;
    }

    @OnTextChanged(R.id.login_phone_edit)
    public  void onPhoneNumberTextChanged(CharSequence s) {
        if (optionChosen) {
            listener.onPhoneNumberChanged(s.toString());
        }
    }

    @OnClick(R.id.rechargebale_layout)
    public void onRechargebleaClick() {

        listener.onRechargeableChanged(true);

        if (!optionChosen) {

            rechargeble_image.setImageDrawable(getResources().getDrawable(R.drawable.check_true));
            not_rechargeble_image.setImageDrawable(getResources().getDrawable(R.drawable.check));
            rechargeSelected = true;
        }

        if (notRechargeSelected){

            rechargeble_image.setImageDrawable(getResources().getDrawable(R.drawable.check_true));
            not_rechargeble_image.setImageDrawable(getResources().getDrawable(R.drawable.check));
            notRechargeSelected = false;
            rechargeSelected = true;

        }

        // Choosing rechargeable always ticks the credit transfer and shows its row, even if the
        // user had unticked it before.
        request_credit_left_image.setImageDrawable(getResources().getDrawable(R.drawable.check_true));
        requestCreditTransfer = true;

        requestCreditContainer.setVisibility(View.VISIBLE);

        optionChosen = true;

        // Sends the current number, or an empty string for a null Editable, so the host gets it
        // together with the new rechargeable state.
        listener.onPhoneNumberChanged(phoneEdit.getText() != null ? phoneEdit.getText().toString() : "");
    }

    @OnClick(R.id.not_rechargebale_layout)
    public void onNotRechargeableClick() {

        listener.onRechargeableChanged(false);

        if (! optionChosen) {

            not_rechargeble_image.setImageDrawable(getResources().getDrawable(R.drawable.check_true));
            rechargeble_image.setImageDrawable(getResources().getDrawable(R.drawable.check));
            notRechargeSelected = true;

        }

        if (rechargeSelected){

            not_rechargeble_image.setImageDrawable(getResources().getDrawable(R.drawable.check_true));
            rechargeble_image.setImageDrawable(getResources().getDrawable(R.drawable.check));
            notRechargeSelected = true;
            rechargeSelected = false;
        }

        request_credit_left_image.setImageDrawable(getResources().getDrawable(R.drawable.check));
        requestCreditTransfer = false;

        requestCreditContainer.setVisibility(View.GONE);

        optionChosen = true;

        listener.onPhoneNumberChanged(phoneEdit.getText() != null ? phoneEdit.getText().toString() : "");
    }


    @OnClick(R.id.request_credit_left)
    public void onRequestCreditTransferClick(){

        requestCreditTransfer = !(requestCreditTransfer);

        if (requestCreditTransfer) {
            request_credit_left_image.setImageDrawable(getResources().getDrawable(R.drawable.check_true));
        }
        else{
            request_credit_left_image.setImageDrawable(getResources().getDrawable(R.drawable.check));
        }

    }

    @Override
    public void onResume() {

        if (getActivity() instanceof MetroIndicatorController.ControllerProvider) {

            if (buySim) {
                stepBar.setVisibility(View.GONE);
            }
            else {

                stepBar.setVisibility(View.VISIBLE);

                MetroIndicatorController.ControllerProvider activity = (MetroIndicatorController.ControllerProvider) getActivity();

                // With spid, steps 1 to 3 become complete and steps 4 and 5 are both set to
                // current before a single refresh.
                if (spid) {


                    MetroIndicatorController controller = activity.getController();
                    controller.rebind(stepBar);
                    controller.setStep1Status(MetroIndicatorController.Status.COMPLETE);
                    controller.setStep2Status(MetroIndicatorController.Status.COMPLETE);
                    controller.setStep3Status(MetroIndicatorController.Status.COMPLETE);
                    controller.setStep4Status(MetroIndicatorController.Status.CURRENT);
                    controller.setStep5Status(MetroIndicatorController.Status.CURRENT);
                    controller.refreshViews();


                } else {

                    // Without spid, steps 1 to 3 are set and refreshed first; then step 4 is
                    // updated to complete and step 5 to current, after that refresh.
                    MetroIndicatorController controller = activity.getController();
                    controller.rebind(stepBar);
                    controller.setStep1Status(MetroIndicatorController.Status.COMPLETE);
                    controller.setStep2Status(MetroIndicatorController.Status.COMPLETE);
                    controller.setStep3Status(MetroIndicatorController.Status.COMPLETE);
                    controller.refreshViews();
                    controller.updateStep4(MetroIndicatorController.Status.COMPLETE);
                    controller.updateStep5(MetroIndicatorController.Status.CURRENT);

                }

            }
        }

        super.onResume();
    }

    /**
     * Supplies the title string resource for this screen, overriding the base fragment.
     */
    @Override
    public int getTitleRes() {
        return R.string.ofs_title_step5;
    }
}
