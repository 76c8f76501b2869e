/*
 * Binds LoginUserIdFragment's id field, next button and SIM activation link from the inflated
 * view. The id field gets an editor-action listener routed to onNextKeyboardClick and a
 * TextWatcher routed to onUserIdTextChanged. The next button gets a debouncing click listener
 * routed to onNextClick. The link is only bound, because the fragment handles its clicks itself.
 * unbind may run only once; it nulls the three fields and removes each listener through the stored
 * view and watcher references.
 */
package it.renriza.vodafonelean.login.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class LoginUserIdFragment_ViewBinding implements Unbinder {
  private LoginUserIdFragment target;

  private View viewUserIdEdit;

  /**
   * Kept so the very same watcher instance can be removed in unbind.
   */
  private TextWatcher viewUserIdEditTextWatcher;

  private View viewNextBtn;

  public LoginUserIdFragment_ViewBinding(final LoginUserIdFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves the field and both methods, and the description names all three, so a
    // missing view reports every binding that needed it.
    view = Utils.findRequiredView(source, R.id.login_userid_edit, "field 'userIdEdit', method 'onNextKeyboardClick', and method 'onUserIdTextChanged'");
    target.userIdEdit = Utils.castView(view, R.id.login_userid_edit, "field 'userIdEdit'", EditText.class);
    viewUserIdEdit = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The fragment always returns true, so every editor action on this field is consumed.
        return target.onNextKeyboardClick();
      }
    });
    viewUserIdEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onUserIdTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewUserIdEditTextWatcher);
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onNextClick'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", CircularProgressButton.class);
    // Kept only so unbind can clear the click listener from the button.
    viewNextBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClick();
      }
    });
    target.simActivationText = Utils.findRequiredViewAsType(source, R.id.login_sim_activation_link, "field 'simActivationText'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginUserIdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userIdEdit = null;
    target.nextBtn = null;
    target.simActivationText = null;

    ((TextView) viewUserIdEdit).setOnEditorActionListener(null);
    ((TextView) viewUserIdEdit).removeTextChangedListener(viewUserIdEditTextWatcher);
    viewUserIdEditTextWatcher = null;
    viewUserIdEdit = null;
    viewNextBtn.setOnClickListener(null);
    viewNextBtn = null;
  }
}
