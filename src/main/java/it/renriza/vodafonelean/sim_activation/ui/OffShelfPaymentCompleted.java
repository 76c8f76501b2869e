/*
 * Shows the screen confirming that a payment was authorized and forwards the next button tap to
 * the host. The isSpidPayment flag chooses the subtitle text and which step of the metro indicator
 * is marked current. The flag is stored in the arguments by newInstance and read back in onCreate,
 * so a recreated fragment keeps it. Tracking data for the page is read from the host through
 * ActivationTrackingListener.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import com.jakewharton.rxbinding2.view.RxView;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import androidx.core.util.Pair;


import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.CountProvider;
import it.renriza.vodafonelean.widgets.MetroIndicatorController;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class OffShelfPaymentCompleted extends BaseFragment implements CountProvider {

    /**
     * Fully qualified class name, available to callers as a tag for this fragment.
     */
    public static final String TAG = OffShelfPaymentCompleted.class.getName();
    private static final String ARG_IS_SPID_PAYMENT = "is_spid_payment";
    @BindView(R.id.btn_next_data_entry_completed)
    Button btnNext;
    @BindView(R.id.data_entry_completed_title)
    TextView subtitle;
    PaymentCompletedListener listener;
    /**
     * Boxed, and unboxed in initViews and onResume, so it must be non-null by then; a fragment
     * created through the empty constructor without arguments would leave it null.
     */
    Boolean isSpidPayment;

    public OffShelfPaymentCompleted() {
        // Required empty constructor
    }

    /**
     * Sets the field directly and also writes the flag to the arguments. putBoolean unboxes the
     * value, so a null argument throws here.
     */
    public static OffShelfPaymentCompleted newInstance(Boolean isSpidPayment) {
        Bundle args = new Bundle();
        OffShelfPaymentCompleted fragment = new OffShelfPaymentCompleted();
        fragment.isSpidPayment = isSpidPayment;
        args.putBoolean(ARG_IS_SPID_PAYMENT, isSpidPayment);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Every purchase value comes from the host listener at tracking time, so onAttach must have
     * run; the payments entry is always the string "1".
     */
    @Override
    protected Pair<String, Map<String, Object>> getTrackingMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("page_section", "Attivazione");
        map.put("page_subsection", "Pagamento autorizzato");
        map.put("activation_type", listener.getActivationType2());
        map.put("purchase_channel", listener.getPurchaseChannel());
        map.put("visitor_previous_operator_id", listener.getPreviousOperatorId());
        map.put("purchase_flow", listener.getPurchaseFlow());
        map.put("purchase_type", listener.getPurchaseType());
        map.put("sales_event.payments", "1");
        map.put("&&products", listener.getProducts());
        return new Pair<>("Lean:Scelgo pagamento:Pagamento autorizzato", map);
    }

    /**
     * The arguments are the copy that survives recreation, so the flag is read back here whenever
     * the key is present.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null && args.containsKey(ARG_IS_SPID_PAYMENT)) {
            isSpidPayment = args.getBoolean(ARG_IS_SPID_PAYMENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.inflateAndBind(inflater, container, savedInstanceState,
            R.layout.fragment_activation_payment_completed);
    }

    /**
     * Only the first tap in each 1000 ms window reaches onPaymentCompleted, so a double tap
     * notifies the host once.
     */
    @Override
    protected void initViews() {
        RxView
            .clicks(btnNext)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe(new io.reactivex.functions.Consumer<Object>() {
                @Override
                public void accept(Object o) {
                    listener.onPaymentCompleted();
                }
            });

        // The SPID flag picks between two subtitle strings.
        if (isSpidPayment) {
            subtitle.setText(getString(R.string.spid_payment_completed_description));
        } else {
            subtitle.setText(getString(R.string.payment_completed_description));
        }
    }

    /**
     * Hosts without PaymentCompletedListener fail at attach time, which guarantees listener for
     * tracking and the click handler.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PaymentCompletedListener) {
            listener = (PaymentCompletedListener) context;
        } else {
            throw new RuntimeException(
                context.toString() + " must implement OffShelfPaymentCompletedListener");
        }
    }

    /**
     * The indicator is updated only when the host provides one. For a SPID payment, step 1 is
     * complete and step 2 is current. Otherwise steps 1 and 2 are complete and step 3 is current.
     * refreshViews runs after the statuses are set so the indicator draws them.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof MetroIndicatorController.ControllerProvider) {

            MetroIndicatorController.ControllerProvider controllerProvider =
                (MetroIndicatorController.ControllerProvider) getActivity();

            if (isSpidPayment) {
                MetroIndicatorController controller = controllerProvider.getController();
                controller.bindFragment(this);
                controller.setStep1Status(MetroIndicatorController.Status.COMPLETE);
                controller.setStep2Status(MetroIndicatorController.Status.CURRENT);

                controller.refreshViews();
            } else {
                MetroIndicatorController controller = controllerProvider.getController();
                controller.bindFragment(this);
                controller.setStep1Status(MetroIndicatorController.Status.COMPLETE);
                controller.setStep2Status(MetroIndicatorController.Status.COMPLETE);
                controller.setStep3Status(MetroIndicatorController.Status.CURRENT);
                controller.refreshViews();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public int getTitleRes() {
        return R.string.ofs_payment_completed;
    }

    /**
     * Combines the flow host and tracking contracts with the single callback fired by the next
     * button.
     */
    public interface PaymentCompletedListener extends ActivationFlowHost, ActivationTrackingListener {
        void onPaymentCompleted();
    }
}
