/*
 * Screen that asks for a phone number and reports it to its host activity through
 * PhoneNumberListener. onCreate reads an optional prefill from the arguments and initViews writes
 * it into the field. Each keystroke is forwarded as onPhoneNumberChanged, and the number is
 * confirmed either from the keyboard action or from the throttled next button. The host must
 * implement the listener, and views are bound through inflateAndBind.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import com.jakewharton.rxbinding2.view.RxView;
import android.content.Context;
import android.os.Bundle;
import com.google.android.material.textfield.TextInputEditText;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import io.reactivex.functions.Consumer;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.ProgressButtonProvider;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import java.util.concurrent.TimeUnit;

public class AcceptConditionsPhoneNumberFragment extends BaseFragment implements ProgressButtonProvider {

    /**
     * Argument key read in onCreate to prefill the phone field.
     */
    private static final String ARG_OTP_PHONE_NUMBER = "ARG_OTP_PHONE_NUMBER";

    /**
     * Valid only between onAttach and onDetach; every callback below calls it without a null
     * check.
     */
    private PhoneNumberListener listener;
    private String phoneNumber;

    @BindView(R.id.phone_textinputedittext)
    TextInputEditText phoneEdit;

    @BindView(R.id.next_btn)
    CircularProgressButton nextBtn;

    public AcceptConditionsPhoneNumberFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, phoneNumber stays null and the field starts empty.
        if (getArguments() != null) {
            phoneNumber = getArguments().getString(ARG_OTP_PHONE_NUMBER);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_accept_condition_phone_number);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement PhoneNumberListener, otherwise attaching fails at once
        // with a RuntimeException.
        if (context instanceof PhoneNumberListener) {
            listener = (PhoneNumberListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement PhoneNumber4OTPFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    protected void initViews() {
        // OR-ing the flag keeps the input type set in the layout and only adds the no-suggestions
        // bit.
        phoneEdit.setInputType(phoneEdit.getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        if (phoneNumber != null) {
            phoneEdit.setText(phoneNumber);
            // Puts the cursor after the prefilled text so typing continues from the end.
            phoneEdit.setSelection(phoneEdit.getText().length());
        }

        // throttleFirst lets the first click in each 1000 ms window through and drops the rest.
        // For example, taps at 0, 300 and 1200 ms confirm twice, at 0 and 1200.
        com.jakewharton.rxbinding2.view.RxView.clicks(nextBtn)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        listener.onPhoneNumberConfirmed(phoneEdit.getText().toString());
                    }
                });
    }

    /**
     * Fires on any editor action and is not throttled. Returning true tells the TextView the
     * action was handled.
     */
    @OnEditorAction(R.id.phone_textinputedittext)
    public boolean onNextKeyboardClick() {
        listener.onPhoneNumberConfirmed(phoneEdit.getText().toString());
        return true;
    }

    /**
     * Wired through the TextWatcher in the view binding, so it runs on each edit, including the
     * setText prefill in initViews.
     */
    @OnTextChanged(R.id.phone_textinputedittext)
    public void onPhoneNumberTextChanged(CharSequence s) {
        listener.onPhoneNumberChanged(s.toString());
    }

    public interface PhoneNumberListener {
        void onPhoneNumberConfirmed(String phoneNumber);
        void onPhoneNumberChanged(String phoneNumber);
    }

    /**
     * Hands the next button to ProgressButtonProvider callers so they can show progress on it.
     */
    @Override
    public CircularProgressButton getProgressButton() {
        return nextBtn;
    }
}
