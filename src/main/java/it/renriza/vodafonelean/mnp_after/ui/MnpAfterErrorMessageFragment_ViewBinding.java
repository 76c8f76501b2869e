/*
 * Binds MnpAfterErrorMessageFragment's title and message views from the inflated layout and routes
 * close button clicks to onCloseBtnClick. unbind clears the fragment's view fields and the click
 * listener, and throws if it is called a second time.
 */
package it.renriza.vodafonelean.mnp_after.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class MnpAfterErrorMessageFragment_ViewBinding implements Unbinder {
  private MnpAfterErrorMessageFragment target;

  /**
   * The close button has no field in the fragment; it is kept here only so unbind can detach its
   * listener.
   */
  private View closeButtonView;

  public MnpAfterErrorMessageFragment_ViewBinding(final MnpAfterErrorMessageFragment target,
      View source) {
    this.target = target;

    View view;
    target.textViewMnpAfterErrorMessage = Utils.findRequiredViewAsType(source, R.id.mnp_after_error_message, "field 'textViewMnpAfterErrorMessage'", TextView.class);
    target.textViewMnpAfterErrorTitle = Utils.findRequiredViewAsType(source, R.id.mnp_after_error_title, "field 'textViewMnpAfterErrorTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'onCloseBtnClick'");
    closeButtonView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a fast double tap closes once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    MnpAfterErrorMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewMnpAfterErrorMessage = null;
    target.textViewMnpAfterErrorTitle = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
