/*
 * Shows the auto-recharge consent step, where the user picks either "activate" or "no thanks"
 * before continuing. The Next button stays disabled until one option is chosen. Next then passes
 * the activation id and the choice to the host through OffShelfAutorechargeConsentListener, which
 * onAttach requires the host context to implement. The activation id and the spid and buy-sim
 * flags travel in the arguments bundle, and onCreateView reads them back before inflating.
 * initViews uses buySimFlow to show or hide the step indicator, and onResume uses spidFlow to mark
 * which indicator steps are complete or current. The listener's getters also supply the analytics
 * values in getTrackingMap.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.util.Pair;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.CountProvider;
import it.renriza.vodafonelean.util.TextFormatUtils;
import it.renriza.vodafonelean.widgets.MetroIndicatorController;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class OffShelfAutorechargeConsentFragment extends BaseFragment implements CountProvider {
    /**
     * Uses the fully qualified class name, so it is unique across packages.
     */
    public static final String TAG = OffShelfAutorechargeConsentFragment.class.getName();

    @BindView(R.id.next_btn)
    CircularProgressButton nextButton;

    @BindView(R.id.terms_condition_link)
    TextView terms_condition_link;

    @BindView(R.id.description)
    TextView description;

    @BindView(R.id.metro_indicator)
    FrameLayout metroIndicator;

    @BindView(R.id.radioButton_activate)
    RadioButton radioButton_activate;

    @BindView(R.id.radioButton_no_thanks)
    RadioButton radioButton_no_thanks;

    @BindView(R.id.radio_activate_layout)
    ViewGroup radio_activate_layout;

    @BindView(R.id.radio_no_thanks_layout)
    ViewGroup radio_no_thanks_layout;

    /**
     * The three flow fields are boxed and start as null; newInstance or onCreateView must set them
     * before initViews and onResume unbox spidFlow and buySimFlow.
     */
    private Boolean spidFlow;
    private Boolean buySimFlow;
    private Integer activationId;
    /**
     * Holds the host context cast in onAttach; it stays null before attach, so every callback and
     * getTrackingMap depend on the fragment being attached.
     */
    private OffShelfAutorechargeConsentListener listener;

    /**
     * Extending the flow-host and tracking interfaces lets one host reference supply both the
     * consent callbacks and the getters used for analytics.
     */
    public interface OffShelfAutorechargeConsentListener extends ActivationFlowHost, ActivationTrackingListener {
        /**
         * auto_recharge is true only when the "activate" radio button was checked at the moment
         * Next was tapped.
         */
        void onConsentSelected(Integer id, boolean auto_recharge);
        void openUrl(String url);
    }

    /**
     * Assigns the fields directly and also stores them in arguments, which onCreateView reads
     * back when the fragment is recreated.
     */
    public static OffShelfAutorechargeConsentFragment newInstance(final Integer activationId, final Boolean spidFlow, final Boolean buySimFlow) {
        OffShelfAutorechargeConsentFragment fragment = new OffShelfAutorechargeConsentFragment();
        fragment.activationId = activationId;
        fragment.buySimFlow = buySimFlow;
        fragment.spidFlow = spidFlow;
        // These keys must match the ones onCreateView reads; renaming one on only one side
        // silently loses that value on recreation.
        Bundle args = new Bundle();
        args.putSerializable("activationId", activationId);
        args.putSerializable("isSpid", spidFlow);
        args.putSerializable("isBuySimFlow", buySimFlow);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Pair<String, Map<String, Object>> getTrackingMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("page_section", "Attivazione");
        map.put("page_subsection", "Autoricarica");
        map.put("activation_type", listener.getActivationType2());
        map.put("purchase_channel", listener.getPurchaseChannel());
        map.put("visitor_previous_operator_id", listener.getPreviousOperatorId());
        map.put("purchase_flow", listener.getPurchaseFlow());
        map.put("purchase_type", listener.getPurchaseType());
        // The "&&products" key is passed through exactly as written, including the leading
        // ampersands.
        map.put("&&products", listener.getProducts());
        return new Pair<>("Lean:Attivo la SIM:Step Attivazione:Autoricarica", map);
    }

    /**
     * CheckResult is suppressed because the Disposable returned by each subscribe call below is
     * not kept.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void initViews() {
        // When buySimFlow is true the step indicator is hidden (GONE, so it also takes no space);
        // otherwise it is shown.
        if (buySimFlow) {
            metroIndicator.setVisibility(View.GONE);
        } else {
            metroIndicator.setVisibility(View.VISIBLE);
        }
        description.setText(TextFormatUtils.styleBoldText(getContext(), getString(R.string.ots_autorecharge_description)));
        // Next starts disabled and is enabled only by one of the four selection handlers below, so
        // it cannot fire without a choice.
        nextButton.setEnabled(false);

        // Tapping the whole "activate" row selects that option. throttleFirst passes the first
        // click and drops any others for 1000 ms; for example, taps at 0, 400 and 1200 ms pass at
        // 0 and 1200 only.
        RxView.clicks(radio_activate_layout)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(final Object o) {
                        // Both buttons are set explicitly, so exactly one of the two is checked
                        // after any selection.
                        radioButton_activate.setChecked(true);
                        radioButton_no_thanks.setChecked(false);
                        nextButton.setEnabled(true);
                    }
                });

        RxView.clicks(radio_no_thanks_layout)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(final Object o) {
                        radioButton_activate.setChecked(false);
                        radioButton_no_thanks.setChecked(true);
                        nextButton.setEnabled(true);
                    }
                });

        // A direct tap on the radio button is handled like a tap on its row, so the other button
        // is cleared here as well.
        RxView.clicks(radioButton_activate)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(final Object o) {
                        radioButton_activate.setChecked(true);
                        radioButton_no_thanks.setChecked(false);
                        nextButton.setEnabled(true);
                    }
                });

        RxView.clicks(radioButton_no_thanks)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(final Object o) {
                        radioButton_activate.setChecked(false);
                        radioButton_no_thanks.setChecked(true);
                        nextButton.setEnabled(true);
                    }
                });

        // The underline flag is OR-ed into the existing paint flags, so the other flags are kept.
        terms_condition_link.setPaintFlags(terms_condition_link.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        RxView.clicks(terms_condition_link)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(final Object o) {
                        // Hands a fixed terms page address to the host instead of opening it from
                        // the fragment.
                        listener.openUrl("https://www.carrier.example/condizioni-generali.html#condizioniGeneraliDellAutoricarica");
                    }
                });

        RxView.clicks(nextButton)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(final Object o) {
                        // Starts the button's progress animation, then reports the choice. Because
                        // Next is enabled only after a selection, isChecked() being false means
                        // "no thanks" was picked.
                        nextButton.startAnimation();
                        listener.onConsentSelected(activationId, radioButton_activate.isChecked());
                    }
                });
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Fails at attach time with a RuntimeException naming the context, rather than failing
        // later on the first listener call.
        if (!(context instanceof OffShelfAutorechargeConsentListener)) {
            throw new RuntimeException(context.toString() + " must implement OffShelfAutorechargeConsentListener");
        }
        listener = (OffShelfAutorechargeConsentListener) context;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Restores the values from arguments. getBoolean returns false when a key is missing or
        // was stored as null, while activationId keeps its current value unless the key is
        // present.
        Bundle bundle = getArguments();
        if (bundle != null) {
            spidFlow = bundle.getBoolean("isSpid");
            buySimFlow = bundle.getBoolean("isBuySimFlow");
            if (bundle.containsKey("activationId")) {
                activationId = (Integer) bundle.getSerializable("activationId");
            }
        }
        // Inflates and binds the consent layout through the base class after the fields are
        // restored.
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_autorecharge_consent);
    }

    @Override
    public void onResume() {
        // Updates the step indicator only when the activity provides a controller; other hosts
        // skip it.
        if (getActivity() instanceof MetroIndicatorController.ControllerProvider) {
            MetroIndicatorController.ControllerProvider controllerProvider = (MetroIndicatorController.ControllerProvider) getActivity();
            // In the spid flow step 3 is marked complete and steps 4 and 5 current; otherwise step
            // 4 is complete and step 5 current. Each branch binds this fragment and refreshes the
            // views before it changes any step.
            if (spidFlow) {
                MetroIndicatorController controller = controllerProvider.getController();
                controller.bindFragment(this);
                controller.refreshViews();
                controller.updateStep3(MetroIndicatorController.Status.COMPLETE);
                controller.updateStep4(MetroIndicatorController.Status.CURRENT);
                controller.updateStep5(MetroIndicatorController.Status.CURRENT);
            } else {
                MetroIndicatorController controller = controllerProvider.getController();
                controller.bindFragment(this);
                controller.refreshViews();
                controller.updateStep4(MetroIndicatorController.Status.COMPLETE);
                controller.updateStep5(MetroIndicatorController.Status.CURRENT);
            }
        }
        // The base onResume runs only after the indicator has been updated.
        super.onResume();
    }

    @Override
    public int getTitleRes() {
        // Supplies the string resource used as this step's title.
        return R.string.ofs_title_step5_1;
    }
}
