/*
 * Binds the change-password fragment to its layout. The constructor looks up and casts each
 * required view and attaches a text watcher to each of the three password fields that calls the
 * fragment's matching handler. It then sends Save clicks to onSavePasswordClick and fills the six
 * rule-line views. The views that carry listeners are also stored here, so unbind can clear the
 * fragment's fields and still detach every listener; unbind works only once and throws on a second
 * call.
 */
package it.renriza.vodafonelean.account.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import it.homobile.ho.R;

public class AccountChangePswFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null marks a binding that has already been cleared.
   */
  private AccountChangePswFragment target;

  private View oldPwdEditView;

  private TextWatcher oldPwdTextWatcher;

  private View newPwdEditView;

  private TextWatcher newPwdTextWatcher;

  private View newPwdConfirmEditView;

  private TextWatcher newPwdConfirmTextWatcher;

  private View nextButtonView;

  public AccountChangePswFragment_ViewBinding(AccountChangePswFragment target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw, with the description naming the field and the
    // handler wired to it.
    view = Utils.findRequiredView(source, R.id.account_psw_edit, "field 'oldPwdEdit' and method 'onOldPswChanged'");
    target.oldPwdEdit = Utils.castView(view, R.id.account_psw_edit, "field 'oldPwdEdit'", TextInputEditText.class);
    oldPwdEditView = view;
    oldPwdTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // The handler takes no text argument and reads the field itself, so the watcher's
        // parameters go unused. It fires on every change, including text set from code.
        target.onOldPswChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
                                    int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(oldPwdTextWatcher);
    // The first new-password field is bound to the id account_psw_confirm_edit, and the second one
    // to account_psw_sec_confirm_edit below; the layout ids and the field names pair up this way.
    view = Utils.findRequiredView(source, R.id.account_psw_confirm_edit, "field 'newPwdEdit' and method 'onNewPswChanged'");
    target.newPwdEdit = Utils.castView(view, R.id.account_psw_confirm_edit, "field 'newPwdEdit'", TextInputEditText.class);
    newPwdEditView = view;
    newPwdTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onNewPswChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
                                    int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(newPwdTextWatcher);
    view = Utils.findRequiredView(source, R.id.account_psw_sec_confirm_edit, "field 'newPwdConfirmEdit' and method 'onNewSecPswChanged'");
    target.newPwdConfirmEdit = Utils.castView(view, R.id.account_psw_sec_confirm_edit, "field 'newPwdConfirmEdit'", TextInputEditText.class);
    newPwdConfirmEditView = view;
    newPwdConfirmTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onNewSecPswChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
                                    int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(newPwdConfirmTextWatcher);
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'circularProgressButton' and method 'onSavePasswordClick'");
    target.circularProgressButton = Utils.castView(view, R.id.next_btn, "field 'circularProgressButton'", CircularProgressButton.class);
    nextButtonView = view;
    // Clicks that arrive before the main thread re-enables this listener are dropped, so one fast
    // double tap sends a single onSavePasswordClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSavePasswordClick();
      }
    });
    // The rule-line icons and labels have no listeners, so they are only looked up and cast. All
    // six must exist in the layout, or binding throws.
    target.password_has_num_image = Utils.findRequiredViewAsType(source, R.id.password_has_number_imageView, "field 'password_has_num_image'", ImageView.class);
    target.password_has_num_text = Utils.findRequiredViewAsType(source, R.id.password_has_number_textView, "field 'password_has_num_text'", TextView.class);
    target.password_has_length_image = Utils.findRequiredViewAsType(source, R.id.password_has_length_imageView, "field 'password_has_length_image'", ImageView.class);
    target.password_has_length_text = Utils.findRequiredViewAsType(source, R.id.password_has_length_textView, "field 'password_has_length_text'", TextView.class);
    target.password_has_char_image = Utils.findRequiredViewAsType(source, R.id.password_has_char_imageView, "field 'password_has_char_image'", ImageView.class);
    target.password_has_char_text = Utils.findRequiredViewAsType(source, R.id.password_has_char_textView, "field 'password_has_char_text'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountChangePswFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are cleared first. The stored views below still reach the widgets, so each
    // watcher is removed from the view it was added to.
    target.oldPwdEdit = null;
    target.newPwdEdit = null;
    target.newPwdConfirmEdit = null;
    target.circularProgressButton = null;
    target.password_has_num_image = null;
    target.password_has_num_text = null;
    target.password_has_length_image = null;
    target.password_has_length_text = null;
    target.password_has_char_image = null;
    target.password_has_char_text = null;

    ((TextView) oldPwdEditView).removeTextChangedListener(oldPwdTextWatcher);
    oldPwdTextWatcher = null;
    oldPwdEditView = null;

    ((TextView) newPwdEditView).removeTextChangedListener(newPwdTextWatcher);
    newPwdTextWatcher = null;
    newPwdEditView = null;

    ((TextView) newPwdConfirmEditView).removeTextChangedListener(newPwdConfirmTextWatcher);
    newPwdConfirmTextWatcher = null;
    newPwdConfirmEditView = null;

    // Each anonymous watcher and the click listener capture the fragment, so detaching them stops
    // the views from keeping it reachable.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
