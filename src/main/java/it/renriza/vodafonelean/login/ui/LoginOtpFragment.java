/*
 * An OTP entry step. A completed pin from the pin field enables the next button and is submitted
 * to the host. The next button submits whatever text is present, and the invia text asks the host
 * for a new code only while resending is enabled. pinLength and an optional title are read from
 * the arguments in onCreate and applied to the views in initViews. The public clearOtp, setOtpText
 * and setResendEnabled methods work on bound views, so they need the fragment's view to exist.
 */
package it.renriza.vodafonelean.login.ui;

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

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.CustomPinEntryEditText;
import it.renriza.vodafonelean.commons.ProgressButtonProvider;

public class LoginOtpFragment extends BaseFragment implements ProgressButtonProvider {

    private LoginOtpInteractionListener interactionListener;

    @BindView(R.id.next_btn)
    CircularProgressButton nextBtn;

    @BindView(R.id.invia_text)
    TextView inviaTextView;

    @BindView(R.id.txt_pin_entry)
    CustomPinEntryEditText otpEditText;

    @BindView(R.id.login_otp_title)
    TextView otpTitleTxt;

    /**
     * Defaults to 6; initViews changes the pin field's maximum length only when the arguments
     * carried a different value.
     */
    private int pinLength = 6;
    /**
     * Stays null unless the arguments contain ARG_TITLE_OTP, in which case initViews puts it in
     * place of the layout's title text.
     */
    private String titleText = null;
    /**
     * Gates onInviaClick; setResendEnabled keeps it in step with the text colour.
     */
    private boolean resendEnabled = true;

    /**
     * submitOtp can be called twice for one code, once when the pin is completed and again if the
     * next button is pressed.
     */
    public interface LoginOtpInteractionListener {

        void submitOtp(String otp);

        void resendOtp();
    }


    @Override
    public CircularProgressButton getProgressButton() {
        return nextBtn;
    }

    /**
     * Changes only the text colour, white when enabled and disabled_color otherwise; the click
     * stays wired and onInviaClick ignores it while the flag is false.
     */
    public void setResendEnabled(boolean resendEnabled) {
        if (resendEnabled) {
            inviaTextView.setTextColor(getResources().getColor(R.color.white));
        } else {
            inviaTextView.setTextColor(getResources().getColor(R.color.disabled_color));

        }
        this.resendEnabled = resendEnabled;
    }

    public LoginOtpFragment() {
        // Required empty public constructor
    }

    /** An OTP step whose pin has pinLength digits. */
    public static LoginOtpFragment newInstance(int pinLength) {
        LoginOtpFragment fragment = new LoginOtpFragment();
        Bundle args = new Bundle();
        // Stored under the key OFFER_RESUME_ARG, which onCreate reads back, so newInstance(4)
        // yields a pinLength of 4.
        args.putInt("OFFER_RESUME_ARG", pinLength);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initViews() {

        if (pinLength != 6) {
            otpEditText.setPinMaxLength(pinLength);

        }

        // Defers to onPinEntered, so a completed pin is submitted without pressing next.
        otpEditText.setOnPinEnteredListener(str -> onPinEntered(str));

        if (titleText != null)
            otpTitleTxt.setText(titleText);
    }

    public void clearOtp() {
        otpEditText.getText().clear();
    }

    public void setOtpText(String otpCode) {
        otpEditText.setText(otpCode);
    }

    private void onPinEntered(CharSequence otp) {
        nextBtn.setEnabled(true);
        interactionListener.submitOtp(otp.toString());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof LoginOtpInteractionListener) {
            interactionListener = (LoginOtpInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement LoginOtpInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Falls back to 6 when the key is missing from the arguments.
            pinLength = getArguments().getInt("OFFER_RESUME_ARG", 6);
            if (getArguments().containsKey("ARG_TITLE_OTP"))
                titleText = getArguments().getString("ARG_TITLE_OTP");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_login_otp);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        interactionListener = null;
    }

    @OnClick(R.id.invia_text)
    public void onInviaClick() {
        Log.d("LOGIN_OTP_FRAG", "OnInviaClick");

        // Clicks while resend is disabled are still logged but never reach the host.
        if (resendEnabled)
            interactionListener.resendOtp();
    }

    @OnClick(R.id.next_btn)
    public void onNextClick() {
        // Sends the raw text, which may be shorter than pinLength.
        String otp = otpEditText.getText().toString();
        interactionListener.submitOtp(otp);
    }
}
