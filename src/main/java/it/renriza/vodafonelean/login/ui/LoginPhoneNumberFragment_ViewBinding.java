/*
 * Connects a LoginPhoneNumberFragment to its inflated layout. The constructor finds the phone
 * field and the next button in the source view and stores them in the fragment's fields. It also
 * sends the field's editor actions and text changes to the fragment's handlers. unbind undoes all
 * of this, and the stored view and watcher references exist only so unbind can remove exactly what
 * was attached.
 */
package it.renriza.vodafonelean.login.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import it.homobile.ho.R;

public class LoginPhoneNumberFragment_ViewBinding implements Unbinder {
  private LoginPhoneNumberFragment target;

  private View viewPhoneEdit;

  /**
   * Kept so unbind can pass this same instance to removeTextChangedListener; a new watcher would
   * not match, and the old one would keep firing into the fragment.
   */
  private TextWatcher viewPhoneEditTextWatcher;

  public LoginPhoneNumberFragment_ViewBinding(final LoginPhoneNumberFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.login_phone_edit, "field 'phoneEdit', method 'onNextKeyboardClick', and method 'onPhoneNumberTextChanged'");
    target.phoneEdit = Utils.castView(view, R.id.login_phone_edit, "field 'phoneEdit'", TextInputEditText.class);
    viewPhoneEdit = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The fragment's return value goes straight back to the editor, so true marks the action
        // as consumed.
        return target.onNextKeyboardClick();
      }
    });
    viewPhoneEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onPhoneNumberTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewPhoneEditTextWatcher);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'nextBtn'", CircularProgressButton.class);
  }

  @Override
  public void unbind() {
    LoginPhoneNumberFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEdit = null;
    target.nextBtn = null;

    ((TextView) viewPhoneEdit).setOnEditorActionListener(null);
    ((TextView) viewPhoneEdit).removeTextChangedListener(viewPhoneEditTextWatcher);
    viewPhoneEditTextWatcher = null;
    viewPhoneEdit = null;
  }
}
