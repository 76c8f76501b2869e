/*
 * Butter Knife view binding for AcceptConditionsPhoneNumberFragment. The constructor finds the
 * phone field and next button in the inflated layout and assigns them to the fragment. It also
 * attaches an editor action listener and a TextWatcher that forward to the fragment's handlers.
 * unbind reverses all of this and may run only once per binding.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import com.google.android.material.textfield.TextInputEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class AcceptConditionsPhoneNumberFragment_ViewBinding implements Unbinder {
  private AcceptConditionsPhoneNumberFragment target;

  /**
   * The view and watcher are kept so unbind can detach exactly the listeners added here.
   */
  private View phoneEditView;
  private TextWatcher phoneTextWatcher;

  public AcceptConditionsPhoneNumberFragment_ViewBinding(AcceptConditionsPhoneNumberFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the string names the members
    // that need it and is used only in that error message.
    view = Utils.findRequiredView(source, R.id.phone_textinputedittext, "field 'phoneEdit', method 'onNextKeyboardClick', and method 'onPhoneNumberTextChanged'");
    target.phoneEdit = Utils.castView(view, R.id.phone_textinputedittext, "field 'phoneEdit'", TextInputEditText.class);
    phoneEditView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The editor action's result is the fragment's return value, which decides whether the
        // keyboard action counts as handled.
        return target.onNextKeyboardClick();
      }
    });
    // Only onTextChanged is forwarded; the before and after callbacks are left empty.
    phoneTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(phoneTextWatcher);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'nextBtn'", CircularProgressButton.class);
  }

  @Override
  public void unbind() {
    AcceptConditionsPhoneNumberFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes that double-unbind check work even if a later step fails.
    this.target = null;

    target.phoneEdit = null;
    target.nextBtn = null;

    ((TextView) phoneEditView).setOnEditorActionListener(null);
    ((TextView) phoneEditView).removeTextChangedListener(phoneTextWatcher);
    // Listeners are removed before these references are dropped, so the field keeps no callbacks
    // into the unbound fragment.
    phoneTextWatcher = null;
    phoneEditView = null;
  }
}
