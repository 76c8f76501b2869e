/*
 * Shows a screen where the user types a SIM serial number, and passes each edit and the final
 * confirmation to the hosting activity, which must implement SimSerialNumberInteractionListener.
 * newInstance packs the operator name, icon and step-bar flag into arguments. onCreate reads them
 * back into fields, and initViews applies them to the bound views. Confirmation comes from either
 * the throttled next button or the keyboard action, and both end in onNextClick. The listener
 * reference is held from onAttach until onDetach.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Pair;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.BindView;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.google.android.material.textfield.TextInputEditText;
import com.jakewharton.rxbinding2.view.RxView;

import it.homobile.ho.R;
import it.renriza.vodafonelean.VodafoneLeanApp;
import it.renriza.vodafonelean.base.BaseActivity;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.ProgressButtonProvider;
import it.renriza.vodafonelean.data.sim_activation.SimActivationData;
import it.renriza.vodafonelean.sim_activation.SimActivationActivity;
import it.renriza.vodafonelean.widgets.MetroIndicatorController;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SimSerialNumberFragment extends BaseFragment implements ProgressButtonProvider {

    private static final String ARG_OPERATOR_STRING = "ARG_OPERATOR_STRING";
    private static final String ARG_OPERATOR_ENUM = "ARG_OPERATOR_ENUM";
    private static final String ARG_SIM_ICON = "ARG_SIM_ICON";
    private static final String ARG_SHOW_STEPBAR = "ARG_SHOW_STEPBAR";

    /**
     * Set in onAttach and cleared in onDetach. The text and confirm callbacks call it with no null
     * check, so they rely on running while the fragment is attached.
     */
    private SimSerialNumberInteractionListener interactionListener;

    @BindView(R.id.next_btn)
    protected CircularProgressButton nextBtn;

    @BindView(R.id.sim_serial_edit)
    protected TextInputEditText simSerialEdit;

    @BindView(R.id.sim_serial_title)
    protected TextView simSerialTitle;

    @BindView(R.id.sim_illustration)
    ImageView simIcon;

    @BindView(R.id.step_bar_simserial)
    ViewGroup stepBar;

    @BindView(R.id.fullscreen_content)
    ConstraintLayout contentBody;

    protected String operatorName;

    /**
     * These defaults stand whenever the arguments lack the matching key, for example when the
     * fragment is built with the no-argument constructor.
     */
    private boolean showStepBar = false;
    private int simIconRes = R.drawable.ic_sim_generic;

    public SimSerialNumberFragment() {
    }

    /**
     * A null operator name or a zero icon id leaves its key out, so onCreate keeps the field
     * defaults: the generic SIM icon and the title as laid out. The step-bar flag is always
     * stored.
     */
    public static SimSerialNumberFragment newInstance(String operatorName, boolean showStepBar, int iconResource) {
        SimSerialNumberFragment fragment = new SimSerialNumberFragment();
        Bundle args = new Bundle();
        if (operatorName != null) {
            args.putString(ARG_OPERATOR_STRING, operatorName);
        }
        if (iconResource != 0) {
            args.putInt(ARG_SIM_ICON, iconResource);
        }
        args.putBoolean(ARG_SHOW_STEPBAR, showStepBar);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public CircularProgressButton getProgressButton() {
        return nextBtn;
    }

    /**
     * Returns no pair outside SimActivationActivity. Without the step bar only a page name is
     * sent. With it, the map also carries the activation type and the donor operator from the
     * session's activation data, or an empty string when the activation, its MNP part or the donor
     * is null.
     */
    @Override
    protected Pair<String, Map<String, Object>> getTrackingMap() {
        if (getActivity() instanceof SimActivationActivity) {
            if (!showStepBar) return new Pair<>("Attivazione:SerialeMnp", null);
            BaseActivity activity = (SimActivationActivity) getActivity();
            Map<String, Object> trackingData = new HashMap<>();
            trackingData.put("tipologia_attivazione", "MNP");
            SimActivationData data = VodafoneLeanApp.getInstance(activity).getDataSource().getSessionRepository().getActivation();
            if (data != null && data.getMnp() != null && data.getMnp().getDonorOperator() != null) {
                trackingData.put("visitor_previous_operator", data.getMnp().getDonorOperator());
            } else {
                trackingData.put("visitor_previous_operator", "");
            }
            return new Pair<>("Lean:OTS:Seriale vecchia SIM", trackingData);
        }
        return null;
    }

    @Override
    protected void initViews() {
        // Adds the no-suggestions flag to the existing input type with a bitwise OR, so the type
        // set in the layout is kept.
        simSerialEdit.setInputType(simSerialEdit.getInputType()| InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        if (operatorName != null) {
            simSerialTitle.setText(getResources().getString(R.string.sim_serial_title, operatorName));
        }
        // Caps the field at 19 characters. Disabling long click also keeps the text-selection menu
        // from opening on it.
        simSerialEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(19)});
        simSerialEdit.setLongClickable(false);

        // Ignore repeated taps within one second
        RxView.clicks(nextBtn).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(aVoid -> onNextClick());
        simIcon.setImageResource(simIconRes);

        // The step bar is shown only when requested and when the host can supply a
        // MetroIndicatorController. The content's top margin is then zeroed, and the controller is
        // rebound to this fragment's bar and redrawn.
        if (showStepBar && (getActivity() instanceof MetroIndicatorController.MetroIndicatorHost)) {
            stepBar.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams layout = (ConstraintLayout.LayoutParams) contentBody.getLayoutParams();
            layout.topMargin = 0;
            contentBody.setLayoutParams(layout);
            MetroIndicatorController metroIndicatorController = ((MetroIndicatorController.MetroIndicatorHost) getActivity()).getController();
            metroIndicatorController.rebind(stepBar);
            metroIndicatorController.refreshViews();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time if the host does not implement the listener, rather than on the
        // first keystroke.
        if (context instanceof SimSerialNumberInteractionListener) {
            interactionListener = (SimSerialNumberInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement SimSerialNumberInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The operator string is read after the ordinal, so when both keys are present the
            // string wins. The ordinal indexes R.array.telephone_operator and must lie within its
            // bounds.
            if (getArguments().containsKey(ARG_OPERATOR_ENUM)) {
                int operatorOrdinal = getArguments().getInt(ARG_OPERATOR_ENUM);
                operatorName = getResources().getStringArray(R.array.telephone_operator)[operatorOrdinal];
            }
            if (getArguments().containsKey(ARG_OPERATOR_STRING)) {
                operatorName = getArguments().getString(ARG_OPERATOR_STRING);
            }
            if (getArguments().containsKey(ARG_SHOW_STEPBAR)) {
                showStepBar = getArguments().getBoolean(ARG_SHOW_STEPBAR);
            }
            if (getArguments().containsKey(ARG_SIM_ICON)) {
                simIconRes = getArguments().getInt(ARG_SIM_ICON);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_activation_simserialnumber);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        interactionListener = null;
    }

    /**
     * Sends the current text as it stands, which may be empty. This method does no validation of
     * its own.
     */
    public void onNextClick() {
        interactionListener.onSerialNumberConfirmed(simSerialEdit.getText().toString());
    }

    @OnEditorAction(R.id.sim_serial_edit)
    public boolean onNextKeyboardClick() {
        onNextClick();
        return true;
    }

    @OnTextChanged(R.id.sim_serial_edit)
    public void onPhoneNumberTextChanged(CharSequence text) {
        interactionListener.onSerialNumberChanged(text.toString());
    }

    /**
     * Contract the host activity implements: one call per edit and one call per confirmation.
     */
    public interface SimSerialNumberInteractionListener {
        void onSerialNumberConfirmed(String serialNumber);
        void onSerialNumberChanged(String serialNumber);
    }
}
