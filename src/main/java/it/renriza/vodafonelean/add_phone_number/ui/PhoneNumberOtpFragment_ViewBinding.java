/*
 * Binds PhoneNumberOtpFragment's PIN field, next button and inviaTextView from the inflated
 * layout. Clicks on the invia view go to onInviaClick through ButterKnife's
 * DebouncingOnClickListener. unbind clears the three fields and the click listener, and throws if
 * called twice.
 */
package it.renriza.vodafonelean.add_phone_number.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alimuzaffar.lib.pin.PinEntryEditText;

import it.homobile.ho.R;

public class PhoneNumberOtpFragment_ViewBinding implements Unbinder {
  private PhoneNumberOtpFragment target;

  private View inviaView;

  @UiThread
  public PhoneNumberOtpFragment_ViewBinding(final PhoneNumberOtpFragment target, View source) {
    this.target = target;

    View view;
    target.otpEditText = Utils.findRequiredViewAsType(source, R.id.txt_pin_entry, "field 'otpEditText'", PinEntryEditText.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'nextBtn'", CircularProgressButton.class);
    view = Utils.findRequiredView(source, R.id.invia_text, "field 'inviaTextView' and method 'onInviaClick'");
    target.inviaTextView = Utils.castView(view, R.id.invia_text, "field 'inviaTextView'", TextView.class);
    inviaView = view;
    // DebouncingOnClickListener ignores clicks until a reset it posts to the main thread has run.
    // A burst of taps before that reset calls onInviaClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviaClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneNumberOtpFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.otpEditText = null;
    target.nextBtn = null;
    target.inviaTextView = null;

    // Clearing the listener drops the anonymous callback, which holds a reference to target.
    inviaView.setOnClickListener(null);
    inviaView = null;
  }
}
