/*
 * Shows the payment error screen; its single button tells the host, through PaymentErrorListener,
 * that the user dismissed the error. The host must implement that interface or attaching fails.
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
import it.renriza.vodafonelean.commons.CountProvider;

import java.util.concurrent.TimeUnit;

public class OffShelfPaymentError extends BaseFragment implements CountProvider {

    public static final String TAG = OffShelfPaymentError.class.getName();
    @BindView(R.id.btn_next_payment_error)
    Button button;
    private PaymentErrorListener listener;

    public OffShelfPaymentError() {
        // Required empty constructor
    }

    /**
     * No arguments bundle is set, since the screen shows only fixed layout content.
     */
    public static OffShelfPaymentError newInstance() {
        return new OffShelfPaymentError();
    }

    /**
     * throttleFirst passes only the first click in each 1000 ms window, so the host is notified
     * once per rapid series of taps.
     */
    @Override
    protected void initViews() {
        RxView
            .clicks(button)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) {
                    listener.onPaymentErrorDismissed();
                }
            });
    }

    /**
     * The cast is checked at attach time, so the click handler can call listener without a null
     * check.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PaymentErrorListener) {
            listener = (PaymentErrorListener) context;
        } else {
            throw new RuntimeException(
                context.toString() + " must implement OffShelfPaymentError");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.inflateAndBind(inflater, container, savedInstanceState,
            R.layout.fragment_activation_offshelf_payment_error);
    }

    @Override
    public int getTitleRes() {
        return R.string.payment_error_title;
    }

    /**
     * Unlike the other payment screens' listeners, this one declares only the dismiss callback and
     * extends no flow host interface.
     */
    public interface PaymentErrorListener {
        void onPaymentErrorDismissed();
    }
}
