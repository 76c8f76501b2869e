/*
 * Binds LoginTermsAndConditionsFragment's checkbox image, consent text and accept button from the
 * inflated view, and sends clicks on the image to onTermsImageClick. unbind may run only once; it
 * nulls those three fields and removes the image's click listener through the stored view
 * reference.
 */
package it.renriza.vodafonelean.login.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class LoginTermsAndConditionsFragment_ViewBinding implements Unbinder {
  private LoginTermsAndConditionsFragment target;

  /**
   * Only the image gets a listener, so it is the only view that must be kept for unbind.
   */
  private View viewTermsImage;

  public LoginTermsAndConditionsFragment_ViewBinding(final LoginTermsAndConditionsFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.terms_image, "field 'terms_image' and method 'onTermsImageClick'");
    target.terms_image = Utils.castView(view, R.id.terms_image, "field 'terms_image'", ImageView.class);
    viewTermsImage = view;
    // ButterKnife's debouncing click listener, so rapid repeated taps are collapsed instead of
    // each one toggling the checkbox.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTermsImageClick();
      }
    });
    target.terms_text = Utils.findRequiredViewAsType(source, R.id.terms_text, "field 'terms_text'", TextView.class);
    target.login_button = Utils.findRequiredViewAsType(source, R.id.login_accept_btn, "field 'login_button'", CircularProgressButton.class);
  }

  @Override
  public void unbind() {
    LoginTermsAndConditionsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.terms_image = null;
    target.terms_text = null;
    target.login_button = null;

    viewTermsImage.setOnClickListener(null);
    viewTermsImage = null;
  }
}
