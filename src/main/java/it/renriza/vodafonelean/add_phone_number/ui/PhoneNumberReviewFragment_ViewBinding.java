/*
 * Looks up the number text view and the back-to-home button by id and assigns them to
 * PhoneNumberReviewFragment's fields, and unbind nulls them again. No listeners are installed
 * here; the fragment observes the button's clicks itself.
 */
package it.renriza.vodafonelean.add_phone_number.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class PhoneNumberReviewFragment_ViewBinding implements Unbinder {
  private PhoneNumberReviewFragment target;

  @UiThread
  public PhoneNumberReviewFragment_ViewBinding(PhoneNumberReviewFragment target, View source) {
    this.target = target;

    target.myPhoneNumber = Utils.findRequiredViewAsType(source, R.id.my_phone_number, "field 'myPhoneNumber'", TextView.class);
    target.buttonBackToHome = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'buttonBackToHome'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneNumberReviewFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myPhoneNumber = null;
    target.buttonBackToHome = null;
  }
}
