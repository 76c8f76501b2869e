/*
 * Shows a PIN entry box for a one-time code and reports user actions to the host activity. The
 * host must implement AccountOtpInteractionListener, or attaching the fragment throws. The PIN
 * length and an optional title come from the fragment arguments in onCreate and are applied to the
 * bound views in initViews. A completed PIN is sent up through onOtpEntered. A tap on the send
 * text is forwarded through onSendClicked only while sending is enabled.
 */
package it.renriza.vodafonelean.account.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alimuzaffar.lib.pin.PinEntryEditText;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.CustomPinEntryEditText;

public class AccountOtpFragment extends BaseFragment {

    @BindView(R.id.login_otp_title)
    TextView otpTitleTxt;
    @BindView(R.id.invia_text)
    TextView inviaTextView;
    @BindView(R.id.txt_pin_entry)
    CustomPinEntryEditText otpEditText;

    private AccountOtpInteractionListener interactionListener;

    /**
     * Default PIN length; it is replaced by the argument value in onCreate when arguments exist.
     */
    private int pinLength = 4;
    /**
     * Optional title from the arguments; null keeps the title text defined by the layout.
     */
    private String otpTitle = null;
    /**
     * Gate checked by onInviaClick; it is changed only through setSendButtonEnabled.
     */
    private boolean sendEnabled = true;

    public AccountOtpFragment() {
        // Required empty public constructor
    }

    /**
     * Greys out or restores the send text and records the state for the click handler. It touches
     * inviaTextView, so it needs the views to be bound.
     */
    public void setSendButtonEnabled(boolean enabled) {
        if (enabled) {
            inviaTextView.setTextColor(getResources().getColor(R.color.black));
        } else {
            inviaTextView.setTextColor(getResources().getColor(R.color.disabled_color));
        }
        sendEnabled = enabled;
    }

    /**
     * Uses the bound fields, so it needs the layout to be bound first. It ends by telling the host
     * that the view is ready.
     */
    @Override
    protected void initViews() {
        // Set the length of the pin only if it's specified and different from the default
        if (pinLength != 4) {
            otpEditText.setPinMaxLength(pinLength);
        }
        otpEditText.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
            @Override
            public void onPinEntered(CharSequence charSequence) {
                // The listener is non-null only between onAttach and onDetach.
                interactionListener.onOtpEntered(charSequence.toString());
            }
        });

        if (otpTitle != null) {
            otpTitleTxt.setText(otpTitle);
        }

        // Send event to parent activity
        interactionListener.onViewReady();

    }

    /**
     * Empties the current text in place.
     */
    public void clearOtp() {
        otpEditText.getText().clear();
    }

    public void setOtp(String otp) {
        otpEditText.setText(otp);
    }

    @OnClick(R.id.invia_text)
    public void onInviaClick() {
        Log.d("ACCOUNT_OTP_FRAG", "OnInviaClick");
        // When sending is disabled, the tap is only logged.
        if (sendEnabled) {
            interactionListener.onSendClicked();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast when the host context does not implement the listener, so the listener calls
        // elsewhere can assume it is present.
        if (context instanceof AccountOtpInteractionListener) {
            interactionListener = (AccountOtpInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement AccountOtpInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Reads the PIN length from this key and falls back to 4 when the key is absent.
            pinLength = getArguments().getInt("OFFER_RESUME_ARG", 4);
            if (getArguments().containsKey("ARG_TITLE_OTP")) {
                otpTitle = getArguments().getString("ARG_TITLE_OTP");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_account_otp);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the fragment holds no reference to the activity after it is detached.
        interactionListener = null;
    }

    /**
     * Callbacks the host activity must provide: the entered code, a send tap, and the moment the
     * views are set up.
     */
    public interface AccountOtpInteractionListener {
        void onOtpEntered(String otpValue);

        void onSendClicked();

        void onViewReady();
    }
}
