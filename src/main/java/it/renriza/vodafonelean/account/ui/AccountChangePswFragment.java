/*
 * Drives the change-password screen. Its three password fields report every edit to a listener
 * supplied by the host activity, and Save passes the old and new password to that same listener.
 * The setPassword*State methods tick or untick each rule line and are public for that listener's
 * side to call. The listener is taken in onAttach and dropped in onDetach. After the layout is
 * bound, initViews loads the two typefaces and reports the empty fields once.
 */
package it.renriza.vodafonelean.account.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.material.textfield.TextInputEditText;

import it.homobile.ho.R;
import it.renriza.vodafonelean.VodafoneLeanApp;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.CountProvider;
import it.renriza.vodafonelean.commons.ProgressButtonProvider;

public class AccountChangePswFragment extends BaseFragment implements ProgressButtonProvider, CountProvider {

    /**
     * This is the host activity, cast in onAttach. It is null from onDetach until the next attach,
     * so every handler that calls it assumes the fragment is attached.
     */
    private AccountChangePswInteractionListener listener;

    @BindView(R.id.account_psw_edit)
    TextInputEditText oldPwdEdit;

    @BindView(R.id.account_psw_confirm_edit)
    TextInputEditText newPwdEdit;

    @BindView(R.id.account_psw_sec_confirm_edit)
    TextInputEditText newPwdConfirmEdit;

    @BindView(R.id.password_has_number_imageView)
    ImageView password_has_num_image;

    @BindView(R.id.password_has_number_textView)
    TextView password_has_num_text;

    @BindView(R.id.password_has_length_imageView)
    ImageView password_has_length_image;

    @BindView(R.id.password_has_length_textView)
    TextView password_has_length_text;

    @BindView(R.id.password_has_char_imageView)
    ImageView password_has_char_image;

    @BindView(R.id.password_has_char_textView)
    TextView password_has_char_text;

    @BindView(R.id.next_btn)
    CircularProgressButton circularProgressButton;

    /**
     * Assigned only in initViews from the application's fonts. The medium font marks a met rule
     * and the book font an unmet one, so the state setters are meant to run after initViews.
     */
    private Typeface uncheckedTypeface;
    private Typeface checkedTypeface;

    public AccountChangePswFragment() {
    }

    @OnClick(R.id.next_btn)
    public void onSavePasswordClick() {
        // Only the old password and the first new field are sent. The confirmation field reaches
        // the listener only through onNewPasswordsChanged.
        listener.savePassword(oldPwdEdit.getText().toString(), newPwdEdit.getText().toString());
    }

    @OnTextChanged(R.id.account_psw_edit)
    public void onOldPswChanged(){
        listener.onOldPasswordChanged(oldPwdEdit.getText().toString());
    }

    @OnTextChanged(R.id.account_psw_confirm_edit)
    public void onNewPswChanged(){
        // Both new-password handlers send the same pair, so a change in either field lets the
        // listener check the two together. For example, typing in the confirmation field still
        // reports the first field's current value.
        listener.onNewPasswordsChanged(newPwdEdit.getText().toString(), newPwdConfirmEdit.getText().toString());
    }

    @OnTextChanged(R.id.account_psw_sec_confirm_edit)
    public void onNewSecPswChanged(){
        listener.onNewPasswordsChanged(newPwdEdit.getText().toString(), newPwdConfirmEdit.getText().toString());
    }

    /**
     * When ok, shows the check icon and the medium font; otherwise shows the dot icon and the book
     * font. The length and char setters below follow the same pattern for their own rule line.
     */
    public void setPasswordHasNumberState(boolean ok) {
        if (ok) {
            password_has_num_image.setImageDrawable(getResources().getDrawable(R.drawable.pwd_check_black));
            password_has_num_text.setTypeface(checkedTypeface);
        } else {
            password_has_num_image.setImageDrawable(getResources().getDrawable(R.drawable.pwd_dot_black));
            password_has_num_text.setTypeface(uncheckedTypeface);
        }
    }

    public void setPasswordHasLengthState(boolean ok) {
        if (ok) {
            password_has_length_image.setImageDrawable(getResources().getDrawable(R.drawable.pwd_check_black));
            password_has_length_text.setTypeface(checkedTypeface);
        } else {
            password_has_length_image.setImageDrawable(getResources().getDrawable(R.drawable.pwd_dot_black));
            password_has_length_text.setTypeface(uncheckedTypeface);
        }
    }

    public void setPasswordHasCharState(boolean ok) {
        if (ok) {
            password_has_char_image.setImageDrawable(getResources().getDrawable(R.drawable.pwd_check_black));
            password_has_char_text.setTypeface(checkedTypeface);
        } else {
            password_has_char_image.setImageDrawable(getResources().getDrawable(R.drawable.pwd_dot_black));
            password_has_char_text.setTypeface(uncheckedTypeface);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener interface. Any other context fails here at attach
        // time rather than at the first edit.
        if (context instanceof AccountChangePswInteractionListener) {
            listener = (AccountChangePswInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement AccountChangePswInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout passed here must contain every id named in the @BindView fields, because
        // binding each of them is required.
        return super.inflateAndBind(inflater, container, savedInstanceState,
                R.layout.fragment_account_change_psw);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume puts focus back on the old-password field and reports the fields again,
        // so Save follows the rule.
        oldPwdEdit.requestFocus();
        onOldPswChanged();
        onNewPswChanged();
    }

    @Override
    public CircularProgressButton getProgressButton() {
        // Hands the Save button to code holding this fragment as a ProgressButtonProvider.
        return circularProgressButton;
    }

    @Override
    public int getTitleRes() {
        return R.string.change_password;
    }

    @Override
    protected void initViews() {

        trackAdformPage("GestioneProfilo-password");

        // per evitare input password come dizionario
        oldPwdEdit.setInputType(oldPwdEdit.getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        // OR-ing the flag keeps the text class and password variation already set on each field
        // and only adds the no-suggestions bit.
        newPwdEdit.setInputType(newPwdEdit.getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        newPwdConfirmEdit.setInputType(newPwdConfirmEdit.getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        // The activity's Application must be VodafoneLeanApp, or this cast throws
        // ClassCastException.
        VodafoneLeanApp app = (VodafoneLeanApp) getActivity().getApplication();
        checkedTypeface = app.getMediumFont();
        uncheckedTypeface = app.getBookFont();
        // the handlers report the empty fields once, so Save and the rule lines start as the rule decides
        onOldPswChanged();
        onNewPswChanged();
    }

    @Override
    protected String getTrackingPageName() {
        return "Lean:GestioneAccount:CambioPassword";
    }

    /**
     * Implemented by the host activity. This fragment calls savePassword on Save and the two
     * change callbacks on every edit, each with the current text of the relevant fields.
     */
    public interface AccountChangePswInteractionListener {

        void savePassword(String oldPwd, String newPwd);

        void setSaveEnabled(boolean enabled);

        void onOldPasswordChanged(String oldPwd);

        void onNewPasswordsChanged(String newPwd1, String newPwd2);
    }
}
