/*
 * Lets the user change the account e-mail address. It shows the current address and two
 * confirmation fields, and forwards every edit, each resume and the save tap to the hosting
 * activity, which must implement AccountChangeEmailListener. The host decides what is valid: it
 * receives both confirmation values on each change and controls whether saving is enabled. The
 * save button is also exposed as a progress button through ProgressButtonProvider. setEmail fills
 * in the current address and moves focus to the first confirmation field.
 */
package it.renriza.vodafonelean.account.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.CountProvider;
import it.renriza.vodafonelean.commons.ProgressButtonProvider;
import it.renriza.vodafonelean.commons.ui.button.CircularProgressButtonCustom;

/**
 * Fragment that lets the user change the account e-mail address.
 */
public class AccountChangeEmailFragment extends BaseFragment implements CountProvider,
    ProgressButtonProvider {
  @BindView(R.id.account_email_edit)
  TextInputEditText emailEdit;


  @BindView(R.id.account_email_confirm_editlayout)
  TextInputLayout emailConfirmEditLayout;

  @BindView(R.id.account_email_confirm_edit)
  TextInputEditText emailConfirmEdit;

  @BindView(R.id.account_email_sec_confirm_editlayout)
  TextInputLayout emailSecConfirmEditLayout;

  @BindView(R.id.account_email_sec_confirm_edit)
  TextInputEditText emailSecConfirmEdit;

  @BindView(R.id.next_btn)
  CircularProgressButtonCustom nextButton;


  private AccountChangeEmailListener listener;

  public AccountChangeEmailFragment() {
    // Required empty public constructor
  }


  @Override
  protected String getTrackingPageName() {
    return "Lean:GestioneAccount:CambioMail";
  }

  @Override
  public int getTitleRes() {
    return R.string.change_email;
  }

  @Override
  public CircularProgressButton getProgressButton() {
    return nextButton;
  }

  @Override
  protected void initViews() {
    trackAdformPage("GestioneProfilo-email");
    // All three fields use an e-mail keyboard without suggestions, so autocorrect does not alter
    // typed addresses.
    emailEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    emailConfirmEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    emailSecConfirmEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);


  }

  public void setEmail(String email) {
    // setText triggers onEmailTextChanged, so the host also receives the prefilled address through
    // onEmailEntered.
    emailEdit.setText(email);
    emailConfirmEdit.requestFocus();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof AccountChangeEmailListener) {
      listener = (AccountChangeEmailListener) context;
    } else {
      throw new RuntimeException(context.toString()
              + " must implement AccountChangeEmailInteractionListener");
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
    return super.inflateAndBind(inflater, container, savedInstanceState,
        R.layout.fragment_account_change_email);
  }

  @Override
  public void onDetach() {
    super.onDetach();
    listener = null;
  }


  @OnTextChanged(R.id.account_email_confirm_edit)
  public void onEmailConfirmTextChanged(CharSequence s) {
    // The changed field's value always comes first. Typing in the first confirmation field sends
    // (first, second); typing in the second sends (second, first). With "x" in the first field and
    // "y" typed in the second, the host gets ("y", "x").
    listener.onEmailsChanged(emailConfirmEdit.getText().toString(),
            emailSecConfirmEdit.getText().toString());
  }

  @OnTextChanged(R.id.account_email_sec_confirm_edit)
  public void onEmailSecConfirmTextChanged(CharSequence s) {
    listener.onEmailsChanged(emailSecConfirmEdit.getText().toString(),
            emailConfirmEdit.getText().toString());
  }

  @OnTextChanged(R.id.account_email_edit)
  public void onEmailTextChanged(CharSequence s) {
    // Passes the edited text itself instead of reading the field again.
    listener.onEmailEntered(s.toString());
  }

  @Override
  public void onResume() {
    super.onResume();
    // The host is notified at once. One second later the host is asked to enable saving, whatever
    // the fields contain.
    listener.onScreenResumed();

    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        // The fragment may have been detached before the delay ran out
        if (listener != null) {
          listener.setSaveEnabled(true);
        }
      }
    }, 1000L);
  }

  @OnClick(R.id.next_btn)
  public void onSaveBtnClick() {
    // Only the first confirmation field is sent; matching it against the second is left to the
    // host through onEmailsChanged.
    listener.onSaveEmail(emailConfirmEdit.getText().toString());
  }

  public interface AccountChangeEmailListener {

    void onScreenResumed();

    void onEmailsChanged(String email1, String email2);

    void setSaveEnabled(boolean enabled);

    void onSaveEmail(String email);

    void onEmailEntered(String email);
  }
}
