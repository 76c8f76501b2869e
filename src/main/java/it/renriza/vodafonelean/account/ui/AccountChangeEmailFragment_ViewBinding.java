/*
 * Connects the change-email fragment's fields to its layout. The constructor finds each required
 * view by id, casts it and stores it on the fragment. It forwards text edits in the three email
 * fields to the fragment's matching handlers and sends Save clicks to onSaveBtnClick. Each view
 * that carries a listener is also kept here, so unbind can detach that listener after the
 * fragment's fields are cleared; unbind works only once.
 */
package it.renriza.vodafonelean.account.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.homobile.ho.R;
import it.renriza.vodafonelean.commons.ui.button.CircularProgressButtonCustom;

public class AccountChangeEmailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It becomes null once unbind has run, and that null is how a second
   * unbind call is detected.
   */
  private AccountChangeEmailFragment target;

  /**
   * Kept apart from target.emailEdit because unbind nulls the fragment field before it removes the
   * watcher from this view.
   */
  private View emailEditView;

  private TextWatcher emailTextWatcher;

  private View emailConfirmEditView;

  private TextWatcher emailConfirmTextWatcher;

  private View emailSecConfirmEditView;

  private TextWatcher emailSecConfirmTextWatcher;

  private View nextButtonView;

  public AccountChangeEmailFragment_ViewBinding(AccountChangeEmailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source. The description string names the
    // field and the handler in that error message.
    view = Utils.findRequiredView(source, R.id.account_email_edit, "field 'emailEdit' and method 'onEmailTextChanged'");
    target.emailEdit = Utils.castView(view, R.id.account_email_edit, "field 'emailEdit'", TextInputEditText.class);
    emailEditView = view;
    emailTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged forwards anything. p0 is the field's whole current text, not just the
        // inserted characters, so the handler always receives the full address typed so far.
        target.onEmailTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
                                    int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(emailTextWatcher);
    // The input layouts carry no listener, so they are looked up and cast in one call and need no
    // stored view for unbind.
    target.emailConfirmEditLayout = Utils.findRequiredViewAsType(source, R.id.account_email_confirm_editlayout, "field 'emailConfirmEditLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.account_email_confirm_edit, "field 'emailConfirmEdit' and method 'onEmailConfirmTextChanged'");
    target.emailConfirmEdit = Utils.castView(view, R.id.account_email_confirm_edit, "field 'emailConfirmEdit'", TextInputEditText.class);
    emailConfirmEditView = view;
    emailConfirmTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onEmailConfirmTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(emailConfirmTextWatcher);
    target.emailSecConfirmEditLayout = Utils.findRequiredViewAsType(source, R.id.account_email_sec_confirm_editlayout, "field 'emailSecConfirmEditLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.account_email_sec_confirm_edit, "field 'emailSecConfirmEdit' and method 'onEmailSecConfirmTextChanged'");
    target.emailSecConfirmEdit = Utils.castView(view, R.id.account_email_sec_confirm_edit, "field 'emailSecConfirmEdit'", TextInputEditText.class);
    emailSecConfirmEditView = view;
    emailSecConfirmTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onEmailSecConfirmTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(emailSecConfirmTextWatcher);
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextButton' and method 'onSaveBtnClick'");
    target.nextButton = Utils.castView(view, R.id.next_btn, "field 'nextButton'", CircularProgressButtonCustom.class);
    nextButtonView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables it, so
    // a fast double tap on Save reaches onSaveBtnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    AccountChangeEmailFragment target = this.target;
    // Copying the target into a local and nulling the field first makes any second unbind throw
    // instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are cleared first. The stored views below still reach the widgets, so each
    // watcher can be removed from the exact view it was added to.
    target.emailEdit = null;
    target.emailConfirmEditLayout = null;
    target.emailConfirmEdit = null;
    target.emailSecConfirmEditLayout = null;
    target.emailSecConfirmEdit = null;
    target.nextButton = null;

    ((TextView) emailEditView).removeTextChangedListener(emailTextWatcher);
    emailTextWatcher = null;
    emailEditView = null;

    ((TextView) emailConfirmEditView).removeTextChangedListener(emailConfirmTextWatcher);
    emailConfirmTextWatcher = null;
    emailConfirmEditView = null;

    ((TextView) emailSecConfirmEditView).removeTextChangedListener(emailSecConfirmTextWatcher);
    emailSecConfirmTextWatcher = null;
    emailSecConfirmEditView = null;

    // Every anonymous watcher and the click listener capture the fragment, so leaving them on the
    // views would keep the fragment reachable.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
