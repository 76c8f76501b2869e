/*
 * Connects LoginPasswordFragment to its layout. It assigns the eight bound view fields and
 * attaches five listeners: an editor-action listener and a TextWatcher on the password field, plus
 * debounced click listeners on the show-password container, the forgot-password text and the
 * ricordami container. Each listener only forwards to the matching fragment method. The ricordami
 * container is looked up just for its click and is not stored on the fragment. unbind nulls the
 * fragment fields, removes every listener, and throws if called twice.
 */
package it.renriza.vodafonelean.login.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import it.homobile.ho.R;

public class LoginPasswordFragment_ViewBinding implements Unbinder {
  private LoginPasswordFragment target;

  /**
   * The views holding listeners are kept so unbind can detach from exactly these instances.
   */
  private View passwordEditView;

  private TextWatcher passwordEditTextWatcher;

  private View showPasswordContainerView;

  private View passwordForgotView;

  private View ricordamiContainerView;

  public LoginPasswordFragment_ViewBinding(final LoginPasswordFragment target, View source) {
    this.target = target;

    View view;
    // The login button gets no listener here, since the fragment observes its clicks through
    // RxView.
    target.loginButtonLoader = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'loginButtonLoader'", CircularProgressButton.class);
    // This view serves three bindings, so it is looked up once, cast once, and reused for the
    // editor-action listener and the watcher.
    view = Utils.findRequiredView(source, R.id.login_password_edit, "field 'passwordEdit', method 'onNextKeyboardClick', and method 'onTextChanged'");
    target.passwordEdit = Utils.castView(view, R.id.login_password_edit, "field 'passwordEdit'", TextInputEditText.class);
    passwordEditView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The fragment returns true, which tells TextView the action was handled.
        return target.onNextKeyboardClick();
      }
    });
    passwordEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Fires on every change to the characters; the fragment reads the full text from the field
        // instead of using p0.
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(passwordEditTextWatcher);
    target.show_password = Utils.findRequiredViewAsType(source, R.id.show_password_imageview, "field 'show_password'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.show_password_container, "field 'show_password_container' and method 'onShowPasswordClick'");
    target.show_password_container = Utils.castView(view, R.id.show_password_container, "field 'show_password_container'", FrameLayout.class);
    showPasswordContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowPasswordClick();
      }
    });
    target.ricordamiImage = Utils.findRequiredViewAsType(source, R.id.ricordami_image, "field 'ricordamiImage'", ImageView.class);
    target.insertPwdTitle = Utils.findRequiredViewAsType(source, R.id.login_title, "field 'insertPwdTitle'", TextView.class);
    target.insertPwdSubTitle = Utils.findRequiredViewAsType(source, R.id.login_subtitle, "field 'insertPwdSubTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.password_forgot, "field 'passwordForgotImg' and method 'onPasswordForgottenClick'");
    target.passwordForgotImg = Utils.castView(view, R.id.password_forgot, "field 'passwordForgotImg'", TextView.class);
    passwordForgotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPasswordForgottenClick();
      }
    });
    // Only a method is bound to this id, so no fragment field is assigned.
    view = Utils.findRequiredView(source, R.id.ricordami_container, "method 'onRicordmiLayoutClick'");
    ricordamiContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRicordmiLayoutClick();
      }
    });
  }

  @Override
  public void unbind() {
    LoginPasswordFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginButtonLoader = null;
    target.passwordEdit = null;
    target.show_password = null;
    target.show_password_container = null;
    target.ricordamiImage = null;
    target.insertPwdTitle = null;
    target.insertPwdSubTitle = null;
    target.passwordForgotImg = null;

    ((TextView) passwordEditView).setOnEditorActionListener(null);
    ((TextView) passwordEditView).removeTextChangedListener(passwordEditTextWatcher);
    // Cleared only after removeTextChangedListener has used it, because a TextView can hold
    // several watchers and removal needs this exact instance.
    passwordEditTextWatcher = null;
    passwordEditView = null;
    // Clearing the click listeners releases the anonymous listeners that capture target.
    showPasswordContainerView.setOnClickListener(null);
    showPasswordContainerView = null;
    passwordForgotView.setOnClickListener(null);
    passwordForgotView = null;
    ricordamiContainerView.setOnClickListener(null);
    ricordamiContainerView = null;
  }
}
