/*
 * A phone number step. Each text change is passed to the host as a string. Both the keyboard
 * editor action and a throttled tap on the next button submit the current number together with the
 * isForOtp flag. isForOtp comes from the arguments set by newInstance and is read in onCreate,
 * defaulting to false when absent. The host must implement LoginPhoneNumberInteractionListener,
 * which onAttach checks, and it is released in onDetach.
 */
package it.renriza.vodafonelean.login.ui;

import com.jakewharton.rxbinding2.view.RxView;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.BindView;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.google.android.material.textfield.TextInputEditText;

import io.reactivex.functions.Consumer;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.ProgressButtonProvider;

import java.util.concurrent.TimeUnit;

public class LoginPhoneNumberFragment extends BaseFragment implements ProgressButtonProvider {

    private LoginPhoneNumberInteractionListener interactionListener;

    /**
     * Set only in onCreate and passed unchanged with every submitPhoneNumber call.
     */
    private boolean isForOtp;

    @BindView(R.id.next_btn)
    CircularProgressButton nextBtn;


    @BindView(R.id.login_phone_edit)
    TextInputEditText phoneEdit;

    @Override
    public CircularProgressButton getProgressButton() {
        return nextBtn;
    }

    public static LoginPhoneNumberFragment newInstance(boolean isForOtp) {
        LoginPhoneNumberFragment fragment = new LoginPhoneNumberFragment();
        Bundle args = new Bundle();
        args.putBoolean("ARG_IS_FOR_OTP", isForOtp);
        fragment.setArguments(args);
        return fragment;
    }

    public LoginPhoneNumberFragment() {
        // Required empty public constructor
    }

    @OnTextChanged(R.id.login_phone_edit)
    public void onPhoneNumberTextChanged(CharSequence newPhoneNumber) {
        interactionListener.phoneNumberChanged(newPhoneNumber.toString());
    }

    @OnEditorAction(R.id.login_phone_edit)
    @SuppressWarnings("unused")
    /*
     * Called whenever the user clicks the 'Next' button of the keyboard
     * displayed after the phone number input edittext gains focus.
     */
    public boolean onNextKeyboardClick() {
        // Returns true to consume the action whatever its id, so the keyboard's default handling
        // for that action does not run.
        interactionListener.submitPhoneNumber(phoneEdit.getText().toString(), isForOtp);
        return true;
    }

    @Override
    protected void initViews() {

        // OR-ing the flag keeps the layout's input type and only adds
        // TYPE_TEXT_FLAG_NO_SUGGESTIONS.
        phoneEdit.setInputType(phoneEdit.getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        // throttleFirst keeps the first tap and drops any tap within the next 1000 ms: taps at 0,
        // 300 and 1100 ms submit at 0 and 1100.
        RxView.clicks(nextBtn)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        interactionListener.submitPhoneNumber(phoneEdit.getText().toString(), isForOtp);
                    }
                });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof LoginPhoneNumberInteractionListener) {
            interactionListener = (LoginPhoneNumberInteractionListener) context;
        } else {
            // Fails at attach time rather than at the first callback.
            throw new RuntimeException(context.toString() + " must implement LoginPhoneNumberInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key gives false, the same as a fragment built without arguments.
            isForOtp = getArguments().getBoolean("ARG_IS_FOR_OTP", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_login_phonenumber);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        interactionListener = null;
    }


    /**
     * submitPhoneNumber receives the isForOtp flag given to newInstance, and phoneNumberChanged
     * receives every intermediate value.
     */
    public interface LoginPhoneNumberInteractionListener {

        void submitPhoneNumber(String phoneNumber, boolean isForOtp);

        void phoneNumberChanged(String newPhoneNumber);
    }
}
