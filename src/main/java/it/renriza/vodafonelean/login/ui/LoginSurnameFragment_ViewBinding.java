/*
 * Binds LoginSurnameFragment's surname field and next button from the inflated view. It also
 * attaches a TextWatcher that calls onSurnameTextChanged on each edit. unbind may run only once;
 * it nulls those fragment fields and removes the watcher through the stored view and watcher
 * references, so later edits no longer reach the fragment.
 */
package it.renriza.vodafonelean.login.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import it.homobile.ho.R;

public class LoginSurnameFragment_ViewBinding implements Unbinder {
  private LoginSurnameFragment target;

  private View viewSurnameEdit;
  /**
   * Must be the same instance that was added, because removeTextChangedListener needs it to find
   * and drop the watcher.
   */
  private TextWatcher viewSurnameEditTextWatcher;

  public LoginSurnameFragment_ViewBinding(final LoginSurnameFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.login_surname_edit, "field 'surnameEditText' and method 'onSurnameTextChanged'");
    target.surnameEditText = Utils.castView(view, R.id.login_surname_edit, "field 'surnameEditText'", TextInputEditText.class);
    viewSurnameEdit = view;
    viewSurnameEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The fragment's handler takes no argument and reads the field itself, so the changed text
        // is not passed on.
        target.onSurnameTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewSurnameEditTextWatcher);
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'nextButton'", CircularProgressButton.class);
  }

  @Override
  public void unbind() {
    LoginSurnameFragment target = this.target;
    // A cleared target marks a finished unbind, so repeat calls fail loudly instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surnameEditText = null;
    target.nextButton = null;

    ((TextView) viewSurnameEdit).removeTextChangedListener(viewSurnameEditTextWatcher);
    viewSurnameEditTextWatcher = null;
    viewSurnameEdit = null;
  }
}
