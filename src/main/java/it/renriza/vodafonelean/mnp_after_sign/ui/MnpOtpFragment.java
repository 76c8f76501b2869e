/*
 * Collects the one-time code and hands it to the host through OtpListener. Two paths submit the
 * code: completing the pin field, and tapping nextBtn, which is throttled to one tap per second.
 * Both call onOtpEntered with the field's current text. The resend text asks for a new code while
 * canResend is true. onViewCreated tells the host the view is ready, after which the host can fill
 * or empty the field with setOtp and clearOtp.
 */
package it.renriza.vodafonelean.mnp_after_sign.ui;

import com.jakewharton.rxbinding2.view.RxView;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.alimuzaffar.lib.pin.PinEntryEditText;

import io.reactivex.functions.Consumer;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.CountProvider;
import it.renriza.vodafonelean.commons.ProgressButtonProvider;

import java.util.concurrent.TimeUnit;

/**
 * OTP entry step. The host must implement OtpListener. getTitleRes returns a string resource id, not
 * a number of items.
 */
public class MnpOtpFragment extends BaseFragment implements ProgressButtonProvider, CountProvider {

    @BindView(R.id.txt_pin_entry)
    PinEntryEditText otpEditText;

    @BindView(R.id.next_btn)
    CircularProgressButton nextBtn;

    @BindView(R.id.invia_text)
    TextView inviaTextView;

    @BindView(R.id.storeMessage)
    TextView storeMessage;

    private OtpListener listener;
    private boolean canResend = true;

    /**
     * Sets an empty argument bundle; the fragment takes no parameters.
     */
    public static MnpOtpFragment newInstance() {
        MnpOtpFragment fragment = new MnpOtpFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public CircularProgressButton getProgressButton() {
        return nextBtn;
    }

    /**
     * Reached through the click binding; it forwards to the host only while canResend is true.
     */
    @OnClick(R.id.invia_text)
    public void onInviaClick() {
        Log.d("MNP_OTP_FRAG", "OnInviaClick");
        if (canResend) {
            listener.onResendRequested();
        }
    }

    @Override
    protected void initViews() {
        storeMessage.setText(getResources().getString(R.string.mnp_store_message));
        // Fires once the pin is complete: it enables nextBtn and submits the code at once, so a
        // later tap on nextBtn sends the same code a second time.
        otpEditText.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
            @Override
            public void onPinEntered(CharSequence str) {
                nextBtn.setEnabled(true);
                listener.onOtpEntered(str.toString());
            }
        });
        otpEditText.requestFocus();
        otpEditText.setLongClickable(false);

        //Listener del click sul bottone di MnpOtpFragment(bottone nextBtn)
        RxView.clicks(nextBtn).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                listener.onOtpEntered(otpEditText.getText().toString());
            }
        });
    }


    /**
     * Empties the field in place through its Editable; needs the views bound, so it works only
     * after onCreateView.
     */
    public void clearOtp() {
        otpEditText.getText().clear();
    }

    /**
     * Replaces the field's text; like clearOtp, it needs the bound view.
     */
    public void setOtp(String otp) {
        otpEditText.setText(otp);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at once if the host lacks OtpListener, because the click handlers call the
        // listener without a null check.
        if (context instanceof OtpListener) {
            listener = (OtpListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement PhoneNumberFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_mnp_otp);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached fragment keeps no reference to the activity.
        listener = null;
    }

    @Override
    protected String getTrackingPageName() {
        return "Lean:MnpPostumaOTP";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tells the host the layout now exists, so setOtp and clearOtp have a field to work on.
        if (listener != null) {
            listener.onOtpViewReady();
        }
    }

    /**
     * onOtpViewReady follows view creation, onOtpEntered carries the field text, and
     * onResendRequested comes from the resend text.
     */
    public interface OtpListener {
        void onOtpViewReady();

        void onOtpEntered(String otp);

        void onResendRequested();
    }

    @Override
    public int getTitleRes() {
        return R.string.insert_otp_escape;
    }
}
