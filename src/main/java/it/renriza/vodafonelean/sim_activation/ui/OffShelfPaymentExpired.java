/*
 * Shows the payment expired screen and passes a tap on its next button to the host through
 * PaymentExpiredListener. The host must implement that interface, which also brings in
 * ActivationFlowHost; otherwise attaching throws. This fragment sets no title resource and no
 * tracking data.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import com.jakewharton.rxbinding2.view.RxView;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;


import io.reactivex.functions.Consumer;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;

import java.util.concurrent.TimeUnit;

public class OffShelfPaymentExpired extends BaseFragment {

    public static final String TAG = OffShelfPaymentExpired.class.getName();
    @BindView(R.id.btn_next)
    Button btnNext;
    PaymentExpiredListener listener;

    public OffShelfPaymentExpired() {
        // Required empty public constructor
    }

    /**
     * Sets an empty arguments bundle; the screen takes no parameters.
     */
    public static OffShelfPaymentExpired newInstance() {
        Bundle args = new Bundle();
        OffShelfPaymentExpired fragment = new OffShelfPaymentExpired();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.inflateAndBind(inflater, container, savedInstanceState,
            R.layout.fragment_activation_payment_expired);
    }

    /**
     * Repeated taps within 1000 ms of the first are dropped, so onPaymentExpiredNext runs once per
     * burst.
     */
    @Override
    protected void initViews() {
        RxView
            .clicks(btnNext)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) {
                    listener.onPaymentExpiredNext();
                }
            });
    }

    /**
     * Fails at attach time with a RuntimeException if the host lacks the listener, so listener is
     * set before any click can arrive.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PaymentExpiredListener) {
            listener = (PaymentExpiredListener) context;
        } else {
            throw new RuntimeException(
                context.toString() + " must implement OffShelfPaymentExpiredListener");
        }
    }

    public interface PaymentExpiredListener extends ActivationFlowHost {
        void onPaymentExpiredNext();
    }
}
