/*
 * Binds the title, the PIN entry box and the send text of an AccountOtpFragment layout to its
 * fields, and routes taps on the send text to onInviaClick. unbind clears those fields and
 * detaches the click listener. It may be called only once.
 */
package it.renriza.vodafonelean.account.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.homobile.ho.R;
import it.renriza.vodafonelean.commons.CustomPinEntryEditText;

public class AccountOtpFragment_ViewBinding implements Unbinder {
  private AccountOtpFragment target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View inviaView;

  public AccountOtpFragment_ViewBinding(final AccountOtpFragment target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View first because the same view serves both as a field and as the
    // click source.
    view = Utils.findRequiredView(source, R.id.invia_text, "field 'inviaTextView' and method 'onInviaClick'");
    target.inviaTextView = Utils.castView(view, R.id.invia_text, "field 'inviaTextView'", TextView.class);
    inviaView = view;
    // ButterKnife's debouncing listener lets through one click and drops others that arrive at the
    // same moment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onInviaClick();
      }
    });
    target.otpEditText = Utils.findRequiredViewAsType(source, R.id.txt_pin_entry, "field 'otpEditText'", CustomPinEntryEditText.class);
    target.otpTitleTxt = Utils.findRequiredViewAsType(source, R.id.login_otp_title, "field 'otpTitleTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountOtpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inviaTextView = null;
    target.otpEditText = null;
    target.otpTitleTxt = null;

    // Removing the listener frees the view's reference to the fragment through the anonymous
    // listener.
    inviaView.setOnClickListener(null);
    inviaView = null;
  }
}
