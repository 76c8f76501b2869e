/*
 * Connects PhoneNumberLandingFragment to its inflated layout. It looks up the phone field and next
 * button by id and stores them in the fragment's fields. It also installs a TextWatcher that
 * forwards each onTextChanged to onPhoneNumberTextChanged. unbind reverses all of this and may run
 * only once per binding.
 */
package it.renriza.vodafonelean.add_phone_number.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import it.homobile.ho.R;

public class PhoneNumberLandingFragment_ViewBinding implements Unbinder {
  private PhoneNumberLandingFragment target;

  /**
   * Kept so that unbind can remove the watcher from the same view after the fragment's field has
   * been nulled.
   */
  private View phoneNumberView;

  private TextWatcher phoneNumberTextWatcher;

  @UiThread
  public PhoneNumberLandingFragment_ViewBinding(final PhoneNumberLandingFragment target,
      View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, findRequiredView throws an exception naming this field
    // and method instead of returning null.
    view = Utils.findRequiredView(source, R.id.phone_number_edit, "field 'phoneNumberEditLayout' and method 'onPhoneNumberTextChanged'");
    target.phoneNumberEditLayout = Utils.castView(view, R.id.phone_number_edit, "field 'phoneNumberEditLayout'", TextInputEditText.class);
    phoneNumberView = view;
    // Only onTextChanged is forwarded; the before and after callbacks do nothing, so the fragment
    // sees the new text once per edit.
    phoneNumberTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPhoneNumberTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(phoneNumberTextWatcher);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'nextBtn'", CircularProgressButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneNumberLandingFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumberEditLayout = null;
    target.nextBtn = null;

    ((TextView) phoneNumberView).removeTextChangedListener(phoneNumberTextWatcher);
    phoneNumberTextWatcher = null;
    phoneNumberView = null;
  }
}
