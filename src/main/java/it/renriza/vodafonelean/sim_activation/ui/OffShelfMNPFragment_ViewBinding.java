/*
 * Binds the fragment's annotated fields to the views in its inflated layout and wires the
 * text-change handlers, in the ButterKnife binding style. The constructor looks up each id in the
 * source view, casts it, assigns it into the fragment's package-private fields and adds a
 * TextWatcher that forwards onTextChanged to the fragment. It keeps the three text views and their
 * watchers so unbind can remove exactly those listeners. unbind then clears every field it set.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import it.homobile.ho.R;
import it.renriza.vodafonelean.commons.ui.button.CircularProgressButtonCustom;

public class OffShelfMNPFragment_ViewBinding implements Unbinder {

  /**
   * Non-null from construction until the first unbind call, which uses it to detect a second call.
   */
  private OffShelfMNPFragment target;

  /**
   * The edit-text views and watchers are kept in pairs so each watcher can be removed from the
   * view it was added to.
   */
  private View phoneTextView;

  private TextWatcher phoneTextWatcher;

  private View mailTextView;

  private TextWatcher mailTextWatcher;

  private View confirmMailTextView;

  private TextWatcher confirmMailTextWatcher;

  @UiThread
  public OffShelfMNPFragment_ViewBinding(final OffShelfMNPFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or of another type, and the quoted
    // description names the field in that error.
    target.fragmentTitle = Utils.findRequiredViewAsType(source, R.id.fragment_mnp_title, "field 'fragmentTitle'", TextView.class);
    target.componentMNP = Utils.findRequiredViewAsType(source, R.id.fragment_mnp_component, "field 'componentMNP'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next_MNP, "field 'btnNext'", CircularProgressButtonCustom.class);
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.fragment_mnp_number_in_ho, "field 'phoneLayout'", TextInputLayout.class);
    target.emailLayout = Utils.findRequiredViewAsType(source, R.id.fragment_mnp_email, "field 'emailLayout'", TextInputLayout.class);
    target.confirmEmailLayout = Utils.findRequiredViewAsType(source, R.id.fragment_mnp_confirm_email, "field 'confirmEmailLayout'", TextInputLayout.class);
    // Found once as a plain View so the same instance can be cast for the field and have the
    // watcher attached.
    view = Utils.findRequiredView(source, R.id.fragment_mnp_number_edit_text, "field 'phoneText' and method 'onTextChangedEmail'");
    target.phoneText = Utils.castView(view, R.id.fragment_mnp_number_edit_text, "field 'phoneText'", EditText.class);
    phoneTextView = view;
    // Only onTextChanged forwards, once per edit, including programmatic setText; the other two
    // callbacks stay empty.
    phoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The phone field shares onTextChangedEmail with the confirm field, so both refresh the
        // Next button.
        target.onTextChangedEmail();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(phoneTextWatcher);
    view = Utils.findRequiredView(source, R.id.fragment_mnp_input_email, "field 'mailText' and method 'onInputEmailTextChanged'");
    target.mailText = Utils.castView(view, R.id.fragment_mnp_input_email, "field 'mailText'", EditText.class);
    mailTextView = view;
    mailTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The first email field alone calls onInputEmailTextChanged, which also re-checks the
        // confirm field.
        target.onInputEmailTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(mailTextWatcher);
    view = Utils.findRequiredView(source, R.id.fragment_mnp_input_confirm_email, "field 'confirmMailText' and method 'onTextChangedEmail'");
    target.confirmMailText = Utils.castView(view, R.id.fragment_mnp_input_confirm_email, "field 'confirmMailText'", EditText.class);
    confirmMailTextView = view;
    confirmMailTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangedEmail();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(confirmMailTextWatcher);
    target.emailErrorLabelTv = Utils.findRequiredViewAsType(source, R.id.email_error_text_message, "field 'emailErrorLabelTv'", AppCompatTextView.class);
    target.emailConfirmErrorLabelTv = Utils.findRequiredViewAsType(source, R.id.email_confirm_error_text_message, "field 'emailConfirmErrorLabelTv'", AppCompatTextView.class);
    target.telephoneNumberErrorLabelTv = Utils.findRequiredViewAsType(source, R.id.telephone_number_error_text_message, "field 'telephoneNumberErrorLabelTv'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OffShelfMNPFragment target = this.target;
    // A second call fails here, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the discarded view hierarchy be freed while the
    // fragment lives on.
    target.fragmentTitle = null;
    target.componentMNP = null;
    target.btnNext = null;
    target.phoneLayout = null;
    target.emailLayout = null;
    target.confirmEmailLayout = null;
    target.phoneText = null;
    target.mailText = null;
    target.confirmMailText = null;
    target.emailErrorLabelTv = null;
    target.emailConfirmErrorLabelTv = null;
    target.telephoneNumberErrorLabelTv = null;

    ((TextView) phoneTextView).removeTextChangedListener(phoneTextWatcher);
    phoneTextWatcher = null;
    phoneTextView = null;
    ((TextView) mailTextView).removeTextChangedListener(mailTextWatcher);
    mailTextWatcher = null;
    mailTextView = null;
    ((TextView) confirmMailTextView).removeTextChangedListener(confirmMailTextWatcher);
    confirmMailTextWatcher = null;
    confirmMailTextView = null;
  }
}
