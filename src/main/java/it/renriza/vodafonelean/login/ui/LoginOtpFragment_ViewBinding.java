/*
 * Binds LoginOtpFragment's four view fields and routes clicks on the next button and the invia
 * text to onNextClick and onInviaClick through DebouncingOnClickListener, which drops rapid
 * repeated clicks. The pin field and title are only looked up and stored. unbind nulls the
 * fragment's fields and detaches both click listeners; it may run only once.
 */
package it.renriza.vodafonelean.login.ui;

import android.view.View;
import android.widget.TextView;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.homobile.ho.R;
import it.renriza.vodafonelean.commons.CustomPinEntryEditText;

public class LoginOtpFragment_ViewBinding implements Unbinder {
  private LoginOtpFragment target;

  /**
   * The two clickable views are kept so unbind can clear their listeners after the fragment's
   * fields are gone.
   */
  private View nextBtnView;

  private View inviaView;

  public LoginOtpFragment_ViewBinding(final LoginOtpFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onNextClick'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", CircularProgressButton.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.invia_text, "field 'inviaTextView' and method 'onInviaClick'");
    target.inviaTextView = Utils.castView(view, R.id.invia_text, "field 'inviaTextView'", TextView.class);
    inviaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviaClick();
      }
    });
    // No listener is attached to the pin field here; the fragment sets its pin-entered listener
    // itself in initViews.
    target.otpEditText = Utils.findRequiredViewAsType(source, R.id.txt_pin_entry, "field 'otpEditText'", CustomPinEntryEditText.class);
    target.otpTitleTxt = Utils.findRequiredViewAsType(source, R.id.login_otp_title, "field 'otpTitleTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginOtpFragment target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nextBtn = null;
    target.inviaTextView = null;
    target.otpEditText = null;
    target.otpTitleTxt = null;

    // Removing the listeners stops clicks from reaching a fragment whose view fields are now null.
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    inviaView.setOnClickListener(null);
    inviaView = null;
  }
}
