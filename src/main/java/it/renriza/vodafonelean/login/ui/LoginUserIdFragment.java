/*
 * Collects the user id at the start of the login flow and forwards it to the host activity. The
 * host must implement LoginUserNameInteractionListener and is held between onAttach and onDetach.
 * Each text change is reported trimmed through onUserIdChanged, and both the keyboard action and
 * the next button submit the trimmed text through onUserIdSubmitted. A separate link reports
 * onSimActivationClicked, and setMaxLengthEnabled lets the host cap the field's length.
 */
package it.renriza.vodafonelean.login.ui;

import com.jakewharton.rxbinding2.view.RxView;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.ProgressButtonProvider;

import java.util.concurrent.TimeUnit;

public class LoginUserIdFragment extends BaseFragment implements ProgressButtonProvider {

  @BindView(R.id.login_userid_edit)
  EditText userIdEdit;
  @BindView(R.id.next_btn)
  CircularProgressButton nextBtn;
  @BindView(R.id.login_sim_activation_link)
  TextView simActivationText;

  private LoginUserNameInteractionListener listener;

  @Override
  public CircularProgressButton getProgressButton() {
    return nextBtn;
  }

  @Override
  protected void initViews() {
    // The email-address variation with suggestions turned off stops the keyboard from
    // autocorrecting or autocompleting the id.
    userIdEdit.setInputType (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

    // The SIM link is throttled to one click per second. The next button is instead bound through
    // @OnClick.
    RxView.clicks(simActivationText).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(o -> onSimActivationClick(o));
  }

  private void onSimActivationClick(Object o) {
    listener.onSimActivationClicked();
  }

  /**
   * Replaces the whole filter array, so any other filters on the field are dropped in both
   * branches. Enabling caps input at 10 characters, and disabling removes every limit.
   */
  public void setMaxLengthEnabled(boolean enabled) {
    if (enabled) {
      userIdEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
    } else {
      userIdEdit.setFilters(new InputFilter[0]);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof LoginUserNameInteractionListener) {
      listener = (LoginUserNameInteractionListener) context;
    } else {
      throw new RuntimeException(context.toString()
          + " must implement LoginUserNameInteractionListener");
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    trackAdformPage("Login");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    return super.inflateAndBind(inflater, container, savedInstanceState,
        R.layout.fragment_login_userid);
  }

  @Override
  public void onDetach() {
    super.onDetach();
    listener = null;
  }

  @OnEditorAction(R.id.login_userid_edit)
  public boolean onNextKeyboardClick() {
    // Returning true consumes the editor action, so the keyboard does not also run its default
    // handling.
    listener.onUserIdSubmitted(userIdEdit.getText().toString().trim());
    return true;
  }

  @OnTextChanged(R.id.login_userid_edit)
  public void onUserIdTextChanged(CharSequence text) {
    // Trimmed the same way as at submit, so the host sees the same form in both callbacks; for
    // example, " abc " arrives as "abc".
    listener.onUserIdChanged(text.toString().trim());
  }

  @OnClick(R.id.next_btn)
  public void onNextClick() {
    listener.onUserIdSubmitted(userIdEdit.getText().toString().trim());
  }

  @Override
  protected String getTrackingPageName() {
    return "Lean:accessPage";
  }

  public interface LoginUserNameInteractionListener {
    void onUserIdSubmitted(String userId);
    void onUserIdChanged(String userId);
    void onSimActivationClicked();
  }
}
