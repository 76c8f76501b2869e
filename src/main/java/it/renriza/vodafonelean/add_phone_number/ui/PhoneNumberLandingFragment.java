/*
 * First screen of the flow. It has a phone-number field whose every text change is forwarded to
 * the hosting activity, and a next button whose taps forward the current text as a submission. The
 * host must implement LandingListener or attaching fails, and the listener is dropped on detach.
 * Input is limited to phone-style entries of at most 10 characters, and the keyboard is raised
 * each time the screen resumes.
 */
package it.renriza.vodafonelean.add_phone_number.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.google.android.material.textfield.TextInputEditText;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.CountProvider;
import it.renriza.vodafonelean.commons.ProgressButtonProvider;

import java.util.concurrent.TimeUnit;

public class PhoneNumberLandingFragment extends BaseFragment implements ProgressButtonProvider, CountProvider {


    /**
     * Exposes the next button for ProgressButtonProvider. The field is set by the view binding and
     * nulled by its unbind.
     */
    @Override
    public CircularProgressButton getProgressButton() {
        return nextBtn;
    }

    public interface LandingListener {
        void onPhoneNumberChanged(String phoneNumber);
        void onPhoneNumberSubmitted(String phoneNumber);
    }

    /**
     * Set only in onAttach and cleared in onDetach; the text and click callbacks assume it is set.
     */
    private LandingListener listener;
    @BindView(R.id.next_btn)
    CircularProgressButton nextBtn;
    @BindView(R.id.phone_number_edit)
    TextInputEditText phoneNumberEditLayout;


    public PhoneNumberLandingFragment() { }


    @Override protected String getTrackingPageName() {
        return "Lean:GestioneAccount:AggiungoNumero";
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }

    }


    /**
     * Called through the TextWatcher in the view binding with the full current text on each edit.
     * For example, typing 3, 4, 7 gives three calls with "3", "34" and "347".
     */
    @OnTextChanged(R.id.phone_number_edit)
    public void onPhoneNumberTextChanged(CharSequence phoneNumber)
    {
        listener.onPhoneNumberChanged(phoneNumber.toString());
    }



    @Override
    protected void initViews() {

        phoneNumberEditLayout.setInputType(InputType.TYPE_CLASS_PHONE | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        // Input that would push the text past 10 characters is cut: pasting 12 digits into an
        // empty field keeps the first 10.
        phoneNumberEditLayout.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});

        // throttleFirst passes a tap and ignores the others for the next 1000 ms. Taps at 0, 400
        // and 1200 ms give two submissions, from the first and third tap.
        RxView.clicks(nextBtn)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        listener.onPhoneNumberSubmitted(phoneNumberEditLayout.getText().toString());
                    }
                });

    }



    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.inflateAndBind(inflater, container, savedInstanceState,R.layout.fragment_phone_number_landing);
    }

    /**
     * Fails fast with a RuntimeException when the host activity does not implement
     * LandingListener.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof LandingListener) {
            listener = (LandingListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement PhoneNumberLandingFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }


    /**
     * Focus comes first so the keyboard request has a target. SHOW_IMPLICIT marks the request as
     * not made directly by the user.
     */
    @Override
    public void onResume() {
        super.onResume();
        phoneNumberEditLayout.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(phoneNumberEditLayout, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public int getTitleRes() {
        return R.string.add_number_title;
    }
}
