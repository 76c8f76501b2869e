/*
 * Binds the contact fragment's views by id into its fields and wires text watchers on the three
 * edit fields to the fragment's handlers. The number and confirm email fields call
 * onTextChangedEmail, and the email field calls onInputEmailTextChanged. Each watched view and its
 * watcher are kept, so unbind can detach exactly those listeners. unbind clears every bound field
 * and works once; a second call throws.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import it.homobile.ho.R;

public class OffShelfNewContactFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bindings; unbind sets it to null, which marks the bindings as
   * cleared.
   */
  private OffShelfNewContactFragment                                                                      target;

  /**
   * Kept beside its watcher so unbind can remove the listener from the same view it was added to.
   */
  private View                                                                                            editEmailView;

  private TextWatcher                                                                                     editEmailTextWatcher;

  private View                                                                                            editConfirmEmailView;

  private TextWatcher                                                                                     editConfirmEmailTextWatcher;

  private View                                                                                            editNumberView;

  private TextWatcher                                                                                     editNumberTextWatcher;

  /**
   * Looks up each view in source; a missing id makes the lookup fail with the given field
   * description. Each watcher is added as soon as its edit field is bound.
   */
  public OffShelfNewContactFragment_ViewBinding(final OffShelfNewContactFragment target, View source) {
    this.target = target;

    View view;
    target.layoutNumber = Utils.findRequiredViewAsType(source, R.id.ots_contact_telephone_number, "field 'layoutNumber'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.login_userid_edit, "field 'editNumber' and method 'onTextChangedEmail'");
    target.editNumber = Utils.castView(view, R.id.login_userid_edit, "field 'editNumber'", EditText.class);
    editNumberView = view;
    // Only onTextChanged forwards to the fragment; the before and after callbacks do nothing.
    editNumberTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedEmail();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(editNumberTextWatcher);
    // The email watcher calls a different handler, which also re-checks the confirm field.
    target.layoutEmail = Utils.findRequiredViewAsType(source, R.id.ots_contact_email, "field 'layoutEmail'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.ots_constact_input_email, "field 'editEmail' and method 'onInputEmailTextChanged'");
    target.editEmail = Utils.castView(view, R.id.ots_constact_input_email, "field 'editEmail'", EditText.class);
    editEmailView = view;
    editEmailTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onInputEmailTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(editEmailTextWatcher);
    target.layoutConfirmEmail = Utils.findRequiredViewAsType(source, R.id.ots_contact_email_confirm, "field 'layoutConfirmEmail'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.ots_constact_input_confirm_email, "field 'editConfirmEmail' and method 'onTextChangedEmail'");
    target.editConfirmEmail = Utils.castView(view, R.id.ots_constact_input_confirm_email, "field 'editConfirmEmail'", EditText.class);
    editConfirmEmailView = view;
    editConfirmEmailTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedEmail();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(editConfirmEmailTextWatcher);
    // The button and the error labels need no listeners, so only their fields are set.
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next_contact_fragment, "field 'btnNext'", CircularProgressButton.class);
    target.emailErrorLabelTv = Utils.findRequiredViewAsType(source, R.id.email_error_text_message, "field 'emailErrorLabelTv'", AppCompatTextView.class);
    target.emailConfirmErrorLabelTv = Utils.findRequiredViewAsType(source, R.id.email_confirm_error_text_message, "field 'emailConfirmErrorLabelTv'", AppCompatTextView.class);
    target.telephoneNumberErrorLabelTv = Utils.findRequiredViewAsType(source, R.id.telephone_number_error_text_message, "field 'telephoneNumberErrorLabelTv'", AppCompatTextView.class);
  }

  /**
   * Nulls target first, so a repeated call hits the IllegalStateException; then it clears the
   * fields and removes each watcher from its view.
   */
  @Override
  public void unbind() {
    OffShelfNewContactFragment target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views that are being torn down.
    target.layoutNumber = null;
    target.editNumber = null;
    target.layoutEmail = null;
    target.editEmail = null;
    target.layoutConfirmEmail = null;
    target.editConfirmEmail = null;
    target.btnNext = null;
    target.emailErrorLabelTv = null;
    target.emailConfirmErrorLabelTv = null;
    target.telephoneNumberErrorLabelTv = null;

    ((TextView) editNumberView).removeTextChangedListener(editNumberTextWatcher);
    // Each watcher is removed before its references are dropped; otherwise the view would keep
    // calling into the fragment after unbinding.
    editNumberTextWatcher = null;
    editNumberView = null;
    ((TextView) editEmailView).removeTextChangedListener(editEmailTextWatcher);
    editEmailTextWatcher = null;
    editEmailView = null;
    ((TextView) editConfirmEmailView).removeTextChangedListener(editConfirmEmailTextWatcher);
    editConfirmEmailTextWatcher = null;
    editConfirmEmailView = null;
  }
}
