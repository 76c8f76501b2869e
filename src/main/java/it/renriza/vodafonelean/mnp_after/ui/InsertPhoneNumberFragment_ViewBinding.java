/*
 * Connects InsertPhoneNumberFragment to its inflated layout. The constructor looks up the phone
 * field and the next button, stores them in the fragment's fields, and routes the field's editor
 * actions and text changes to the fragment's handlers. unbind undoes all of this and may run once;
 * a second call throws because target is already null.
 */
package it.renriza.vodafonelean.mnp_after.ui;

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

public class InsertPhoneNumberFragment_ViewBinding implements Unbinder {
  private InsertPhoneNumberFragment target;

  private View phoneEditView;

  /**
   * Kept so unbind can remove this exact watcher instance from the field.
   */
  private TextWatcher textWatcher;

  public InsertPhoneNumberFragment_ViewBinding(final InsertPhoneNumberFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the members
    // needing the view in that error.
    view = Utils.findRequiredView(source, R.id.login_phone_edit, "field 'phoneEdit', method 'onNextKeyboardClick', and method 'onPhoneNumberTextChanged'");
    target.phoneEdit = Utils.castView(view, R.id.login_phone_edit, "field 'phoneEdit'", TextInputEditText.class);
    phoneEditView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The action id and key event are ignored; the fragment's return value decides whether the
        // action is consumed.
        return target.onNextKeyboardClick();
      }
    });
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged forwards, passing the whole current text rather than the changed
        // range.
        target.onPhoneNumberTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'nextBtn'", CircularProgressButton.class);
  }

  @Override
  public void unbind() {
    InsertPhoneNumberFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEdit = null;
    target.nextBtn = null;

    ((TextView) phoneEditView).setOnEditorActionListener(null);
    ((TextView) phoneEditView).removeTextChangedListener(textWatcher);
    textWatcher = null;
    phoneEditView = null;
  }
}
