/*
 * Collects a phone number in a length-limited field and hands it to the host activity through
 * InsertPhoneNumberListener. The number is submitted either by the next button or by the
 * keyboard's editor action, and each path reads the field's text at that moment. Every text change
 * is also forwarded to the host, and onResume asks the host to act when autoSubmit is set. The
 * host must implement the listener: onAttach casts the context to it and throws otherwise, and the
 * reference is held until onDetach. The next button also serves as the progress button that
 * callers reach through ProgressButtonProvider.
 */
package it.renriza.vodafonelean.mnp_after.ui;

import com.jakewharton.rxbinding2.view.RxView;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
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

public class InsertPhoneNumberFragment extends BaseFragment implements ProgressButtonProvider {

    /**
     * Bundle key under which newInstance stores autoSubmit and onCreate reads it back.
     */
    private static final String ARG_AUTO_SUBMIT = "autoSubmit";

    private InsertPhoneNumberListener listener;

    @BindView(R.id.login_phone_edit)
    TextInputEditText phoneEdit;

    @BindView(R.id.next_btn)
    CircularProgressButton nextBtn;

    /**
     * Set by newInstance and kept in the arguments. When true, every onResume calls
     * onResumeRequested on the host.
     */
    boolean autoSubmit;

    /**
     * Current cap on typed characters, applied through a LengthFilter; it starts at 14 and
     * updatePhoneMaxLength changes it.
     */
    private Integer maxLength = 14;

    /**
     * Implemented by the host activity; every callback goes to the context given to onAttach.
     */
    public interface InsertPhoneNumberListener {
        void submitPhoneNumber(String phoneNumber);

        void onPhoneNumberChanged(String phoneNumber);

        void onResumeRequested();
    }

    public static InsertPhoneNumberFragment newInstance(boolean autoSubmit) {
        InsertPhoneNumberFragment fragment = new InsertPhoneNumberFragment();
        Bundle args = new Bundle();
        // The field is set directly as well as in the arguments, so it holds before onCreate runs;
        // onCreate reads the stored value back, which also covers a fragment rebuilt from its
        // arguments.
        fragment.autoSubmit = autoSubmit;
        args.putBoolean(ARG_AUTO_SUBMIT, autoSubmit);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public CircularProgressButton getProgressButton() {
        return nextBtn;
    }

    @Override
    protected void initViews() {
        // ORs the no-suggestions flag into the input type the layout already set, keeping its
        // other bits.
        phoneEdit.setInputType(phoneEdit.getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        // setFilters replaces any earlier filters, so the field starts capped at 14 characters.
        phoneEdit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(this.maxLength)});
        phoneEdit.setLongClickable(false);

        // throttleFirst passes the first click and drops any further clicks for one second, so a
        // quick double tap submits once.
        RxView.clicks(nextBtn).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                listener.submitPhoneNumber(phoneEdit.getText().toString());
            }
        });
    }

    // Adjusts the maximum length to the Italian prefix typed, if any
    public void updatePhoneMaxLength() {
        // Re-applies the no-suggestions flag before the length is adjusted.
        this.phoneEdit.setInputType(phoneEdit.getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        // An empty field keeps the previous cap and filter.
        if(this.phoneEdit.getText().toString().length() > 0)
        {
            // Each cap fits the prefix plus ten digits: "+39" gives 3 + 10 = 13, "0039" gives 4 +
            // 10 = 14, and with neither prefix the number alone gets 10.
            if(this.phoneEdit.getText().toString().startsWith("+39"))
            {
                this.maxLength = 13;
            }
            else if (this.phoneEdit.getText().toString().startsWith("0039"))
            {
                this.maxLength = 14;
            }
            else
            {
                this.maxLength = 10;
            }

            // A new LengthFilter is built because the constructor takes the limit as an int, so
            // the old filter keeps its old cap.
            phoneEdit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(this.maxLength)});
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time if the host lacks the listener, since every callback below goes
        // through this reference.
        if (!(context instanceof InsertPhoneNumberListener)) {
            throw new RuntimeException(context.toString()
                    + " must implement InsertPhoneNumberFragmentListener");
        }
        listener = (InsertPhoneNumberListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The current field value is the default, so a missing key keeps what newInstance set.
            autoSubmit = getArguments().getBoolean(ARG_AUTO_SUBMIT, autoSubmit);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.inflateAndBind(inflater, container, savedInstanceState,
                R.layout.fragment_mnp_insert_phonenumber);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the activity after detaching.
        listener = null;
    }

    /**
     * Runs for any editor action on the field and submits the current text; returning true marks
     * the action as handled.
     */
    @OnEditorAction(R.id.login_phone_edit)
    public boolean onNextKeyboardClick() {
        listener.submitPhoneNumber(phoneEdit.getText().toString());
        return true;
    }

    @OnTextChanged(R.id.login_phone_edit)
    public void onPhoneNumberTextChanged(CharSequence phoneNumber) {
        // Forwards every edit, down to each single character typed, to the host.
        listener.onPhoneNumberChanged(phoneNumber.toString());
    }

    @Override
    public void onResume() {
        super.onResume();
        // With autoSubmit false, resuming does nothing beyond the base class.
        if (this.autoSubmit) {
            listener.onResumeRequested();
        }
    }

    @Override
    protected String getTrackingPageName() {
        return "Lean:MnpPostumaVecchioNumero";
    }
}
