/*
 * Binds the close button, the serial text and the copy text of an AccountSerialNumberFragment
 * layout to its fields, and routes taps on the copy text to OnClipClick. unbind clears those
 * fields and the click listener, and throws if called a second time.
 */
package it.renriza.vodafonelean.account.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class AccountSerialNumberFragment_ViewBinding implements Unbinder {
  private AccountSerialNumberFragment target;

  /**
   * Kept only so unbind can remove the copy view's click listener.
   */
  private View copyView;

  public AccountSerialNumberFragment_ViewBinding(final AccountSerialNumberFragment target,
      View source) {
    this.target = target;

    View view;
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.close_cta, "field 'closeButton'", Button.class);
    target.serialNumbrValue = Utils.findRequiredViewAsType(source, R.id.serial_number_value, "field 'serialNumbrValue'", TextView.class);
    // Fetched as a View and then cast, because the same view is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.serial_number_value_copy, "field 'copySimSerial' and method 'OnClipClick'");
    target.copySimSerial = Utils.castView(view, R.id.serial_number_value_copy, "field 'copySimSerial'", TextView.class);
    copyView = view;
    // The debouncing listener ignores a second tap at the same moment, so one tap triggers one
    // copy.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClipClick();
      }
    });
  }

  @Override
  public void unbind() {
    AccountSerialNumberFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeButton = null;
    target.serialNumbrValue = null;
    target.copySimSerial = null;

    // Clears the listener so the view no longer holds the fragment through it.
    copyView.setOnClickListener(null);
    copyView = null;
  }
}
