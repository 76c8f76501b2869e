/*
 * Connects LoginNameFragment to its inflated layout. The constructor looks up the name field and
 * next button, stores them in the fragment's fields, and attaches a TextWatcher that calls
 * onNameTextChanged on every text change. unbind reverses this once, nulling the fragment's fields
 * and removing that same watcher.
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

public class LoginNameFragment_ViewBinding implements Unbinder {
  private LoginNameFragment target;

  /**
   * Kept together with the watcher so unbind can remove exactly the listener added here.
   */
  private View nameEditView;

  private TextWatcher nameEditTextWatcher;

  public LoginNameFragment_ViewBinding(final LoginNameFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, using this description to name
    // the field and method that need the view.
    view = Utils.findRequiredView(source, R.id.login_name_edit, "field 'nameEditText' and method 'onNameTextChanged'");
    target.nameEditText = Utils.castView(view, R.id.login_name_edit, "field 'nameEditText'", TextInputEditText.class);
    nameEditView = view;
    nameEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onNameTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(nameEditTextWatcher);
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'nextButton'", CircularProgressButton.class);
  }

  @Override
  public void unbind() {
    LoginNameFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEditText = null;
    target.nextButton = null;

    ((TextView) nameEditView).removeTextChangedListener(nameEditTextWatcher);
    nameEditTextWatcher = null;
    nameEditView = null;
  }
}
