/*
 * Fragment where the user types a new password, sees three requirement rows, and toggles
 * remember-me and masking. The host activity must implement InteractionListener, and every text
 * edit is forwarded to onPasswordChanged. The public update methods, called from outside, switch
 * each row between a dot and a check. Submission comes either from the throttled login button or
 * from the keyboard action, and both send the current text and the remember-me flag to
 * onPasswordSubmitted. The flux, passed as an enum ordinal in the arguments, only decides the
 * title.
 */
package it.renriza.vodafonelean.login.ui;

import com.jakewharton.rxbinding2.view.RxView;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.google.android.material.textfield.TextInputEditText;

import io.reactivex.functions.Consumer;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.ProgressButtonProvider;
import it.renriza.vodafonelean.data.account.RegistrationFluxEnum;

import java.util.concurrent.TimeUnit;

public class LoginCreatePasswordFragment extends BaseFragment implements ProgressButtonProvider {

  @BindView(R.id.login_btn)
  CircularProgressButton loginButton;
  @BindView(R.id.login_createpwd_title)
  TextView createPwdTitle;
  @BindView(R.id.password_has_char_textView)
  TextView password_has_char_text;
  @BindView(R.id.password_has_char_textView_bold)
  TextView password_has_char_text_bold;
  @BindView(R.id.password_has_length_textView)
  TextView password_has_length_text;
  @BindView(R.id.password_has_length_textView_bold)
  TextView password_has_length_text_bold;
  @BindView(R.id.password_has_number_textView)
  TextView password_has_num_text;
  @BindView(R.id.password_has_number_textView_bold)
  TextView password_has_num_text_bold;
  @BindView(R.id.password_has_char_imageView)
  ImageView password_has_char_image;
  @BindView(R.id.password_has_length_imageView)
  ImageView password_has_length_image;
  @BindView(R.id.password_has_number_imageView)
  ImageView password_has_num_image;
  @BindView(R.id.ricordami_image)
  ImageView ricordamiImage;
  @BindView(R.id.show_password_imageview)
  ImageView show_password;
  @BindView(R.id.show_password_container)
  FrameLayout show_password_container;
  @BindView(R.id.login_password_edit)
  TextInputEditText passwordEdit;
  /**
   * Host activity, set in onAttach and cleared in onDetach.
   */
  private InteractionListener listener;
  private RegistrationFluxEnum flux;
  /**
   * Starts true. onRicordmiLayoutClick picks the icon for the new state before it flips this flag.
   */
  private boolean rememberMeChecked = true;
  /**
   * With the starting value true, the first tap in onShowPasswordClick removes the mask and shows
   * the eye icon, then sets this flag to false.
   */
  private boolean passwordVisible = true;

  public static LoginCreatePasswordFragment newInstance(RegistrationFluxEnum flux) {

    LoginCreatePasswordFragment fragment = new LoginCreatePasswordFragment();
    Bundle args = new Bundle();
    // Stores the ordinal, so flux must be non-null, and the mapping depends on the enum's
    // declaration order staying the same between save and restore.
    args.putInt("FLUX_ENUM", flux.ordinal());
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public CircularProgressButton getProgressButton() {
    return loginButton;
  }

  @Override
  protected void initViews() {
    // OR-ing keeps the existing input type bits and only adds the no-suggestions flag.
    passwordEdit.setInputType(passwordEdit.getInputType()
        | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    passwordEdit.setTransformationMethod(new PasswordTransformationMethod());

    passwordEdit.requestFocus();
    // Raises the toggle container above its overlapping siblings in drawing order, so it stays
    // visible and tappable.
    show_password_container.bringToFront();
    // Only FORGOTTEN_PASSWORD replaces the title; every other flux keeps the layout's text.
    if (flux.equals(RegistrationFluxEnum.FORGOTTEN_PASSWORD)) {
      createPwdTitle.setText(R.string.login_title_password_create_new);
    }

    // clicks on the login button, throttled to one per second
    RxView.clicks(loginButton).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(
        new Consumer<Object>() {
          @Override
          public void accept(Object o) {
            // The field is read at click time. throttleFirst passes the first click and drops the
            // rest for 1000 ms, so clicks at 0, 400 and 1200 ms submit twice.
            listener.onPasswordSubmitted(passwordEdit.getText().toString(), rememberMeChecked);
          }
        });
  }

  /**
   * When accepted, the row shows the check icon and the bold text; otherwise it shows the dot icon
   * and the plain text, so exactly one text view is visible. The other two update methods follow
   * the same pattern.
   */
  public void updateCharRequirement(boolean isAccepted) {
    if (isAccepted) {
      password_has_char_image.setImageDrawable(getResources().getDrawable(R.drawable.pwd_check));
      password_has_char_text.setVisibility(View.GONE);
      password_has_char_text_bold.setVisibility(View.VISIBLE);
    } else {
      password_has_char_image.setImageDrawable(getResources().getDrawable(R.drawable.pwd_dot));
      password_has_char_text.setVisibility(View.VISIBLE);
      password_has_char_text_bold.setVisibility(View.GONE);
    }
  }

  public void updateLengthRequirement(boolean isAccepted) {
    if (isAccepted) {
      password_has_length_image.setImageDrawable(getResources().getDrawable(R.drawable.pwd_check));
      password_has_length_text.setVisibility(View.GONE);
      password_has_length_text_bold.setVisibility(View.VISIBLE);
    } else {
      password_has_length_image.setImageDrawable(getResources().getDrawable(R.drawable.pwd_dot));
      password_has_length_text.setVisibility(View.VISIBLE);
      password_has_length_text_bold.setVisibility(View.GONE);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Failing here at attach time stops later callbacks from running without a host to receive
    // them.
    if (context instanceof InteractionListener) {
      listener = (InteractionListener) context;
    } else {
      throw new RuntimeException(
          context.toString() + " must implement LoginCreatePasswordInteractionListener");
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      int arg = getArguments().getInt("FLUX_ENUM");
      // Guards the array index. A missing key reads as 0 and so maps to the first constant, while
      // an out-of-range value leaves flux null.
      if (arg >= 0 && arg < RegistrationFluxEnum.values().length) {
        flux = RegistrationFluxEnum.values()[getArguments().getInt("FLUX_ENUM")];
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_login_createpwd);
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Drops the activity reference so the detached fragment no longer holds it.
    listener = null;
  }

  @OnEditorAction(R.id.login_password_edit)
  public boolean onNextKeyboardClick() {
    listener.onPasswordSubmitted(passwordEdit.getText().toString(), rememberMeChecked);
    return true;
  }

  @OnClick(R.id.ricordami_linearLayout)
  public void onRicordmiLayoutClick() {
    if (!rememberMeChecked) {
      ricordamiImage.setImageDrawable(getResources().getDrawable(R.drawable.check_true));
    } else {
      ricordamiImage.setImageDrawable(getResources().getDrawable(R.drawable.check));
    }
    rememberMeChecked = !rememberMeChecked;
  }

  @OnClick(R.id.show_password_container)
  public void onShowPasswordClick() {
    // Both branches put the cursor back at the end of the text after the transformation is
    // swapped.
    if (passwordVisible) {
      show_password.setImageDrawable(getResources().getDrawable(R.drawable.eye));
      passwordEdit.setTransformationMethod(null);
      passwordEdit.setSelection(passwordEdit.getText().length());
    } else {
      show_password.setImageDrawable(getResources().getDrawable(R.drawable.eye_hide));
      passwordEdit.setTransformationMethod(new PasswordTransformationMethod());
      passwordEdit.setSelection(passwordEdit.getText().length());
    }
    passwordVisible = !passwordVisible;
  }

  @OnTextChanged(R.id.login_password_edit)
  public void onTextChanged() {
    // Sends the whole current text on each change, including every typed or deleted character.
    listener.onPasswordChanged(passwordEdit.getText().toString());
  }

  public void updateNumberRequirement(boolean isAccepted) {
    if (isAccepted) {
      password_has_num_image.setImageDrawable(getResources().getDrawable(R.drawable.pwd_check));
      password_has_num_text.setVisibility(View.GONE);
      password_has_num_text_bold.setVisibility(View.VISIBLE);
    } else {
      password_has_num_image.setImageDrawable(getResources().getDrawable(R.drawable.pwd_dot));
      password_has_num_text.setVisibility(View.VISIBLE);
      password_has_num_text_bold.setVisibility(View.GONE);
    }
  }

  /**
   * Listener for the password entered in this fragment.
   */
  public interface InteractionListener {

    /**
     * rememberMe is boxed, but callers in this fragment pass the primitive rememberMeChecked,
     * which autoboxes and is never null.
     */
    void onPasswordSubmitted(String password, Boolean rememberMe);

    void onPasswordChanged(String password);
  }
}
