/*
 * Second screen: a PIN entry for the OTP, a next button and a resend text. A completed PIN enables
 * next and reports the code to the host at once. Tapping next reports the current text again.
 * Tapping inviaTextView asks the host for a new code unless setResendEnabled(false) was called.
 * The host activity must implement OtpListener, and the listener is held only between attach and
 * detach.
 */
package it.renriza.vodafonelean.add_phone_number.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.alimuzaffar.lib.pin.PinEntryEditText;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.CountProvider;
import it.renriza.vodafonelean.commons.ProgressButtonProvider;

import java.util.concurrent.TimeUnit;

public class PhoneNumberOtpFragment extends BaseFragment implements ProgressButtonProvider, CountProvider {



    @Override
    public CircularProgressButton getProgressButton() {
        return nextBtn;
    }

    public interface OtpListener {
        void onOtpEntered(String otp);
        void onResendRequested();
    }

    private OtpListener listener;
    @BindView(R.id.txt_pin_entry)
    PinEntryEditText otpEditText;
    @BindView(R.id.next_btn)
    CircularProgressButton nextBtn;
    @BindView(R.id.invia_text)
    TextView inviaTextView;

    public PhoneNumberOtpFragment() { }

    /**
     * Gate read by onInviaClick. It starts true, so resend works before setResendEnabled is ever
     * called.
     */
    private boolean inviaEnabled = true;

    /**
     * Changes only the text colour and the gate flag. The view stays clickable, so a tap while
     * disabled still reaches onInviaClick and is ignored there. The views must be bound, since
     * inviaTextView is used directly.
     */
    public void setResendEnabled(boolean enabled)
    {
        if(enabled){
            inviaTextView.setTextColor(getResources().getColor(R.color.black_light));
        } else {
            inviaTextView.setTextColor(getResources().getColor(R.color.gray_light));
        }
        inviaEnabled = enabled;
    }
    @OnClick(R.id.invia_text)
    public void onInviaClick()
    {
        Log.d("PHONE_NUMBER_OTP_FRAG","OnInviaClick");
        if(inviaEnabled)
            listener.onResendRequested();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }

    }


    @Override
    protected void initViews() {


        // Fires when the PIN is complete; next is enabled here and the code is sent without
        // waiting for a tap.
        otpEditText.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
            @Override
            public void onPinEntered(CharSequence str) {
                nextBtn.setEnabled(true);
                listener.onOtpEntered(str.toString());
            }
        });

        otpEditText.requestFocus();
        // Throttled to one report per 1000 ms. A tap reports the field's text even if the PIN
        // listener has already reported it.
        RxView.clicks(nextBtn)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        listener.onOtpEntered(otpEditText.getText().toString());
                    }
                });


    }


    /**
     * Requires the views to be bound, since otpEditText is null before binding and after unbind.
     */
    public void setOtpText(String otp)
    {
        this.otpEditText.setText(otp);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.inflateAndBind(inflater, container, savedInstanceState,R.layout.fragment_phone_number_otp);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OtpListener) {
            listener = (OtpListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement PhoneNumberFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }


    @Override
    public int getTitleRes() {
        return R.string.insert_otp_escape;
    }
}
