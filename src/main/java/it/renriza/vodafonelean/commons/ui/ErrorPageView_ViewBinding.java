/*
 * Connects ErrorPageView's four annotated fields to child views found by id under a source view,
 * and clears them on unbind. The constructor throws if any of the four ids is missing or holds a
 * view of the wrong type. unbind works once: it nulls the target before clearing the fields, so a
 * second call throws IllegalStateException.
 */
package it.renriza.vodafonelean.commons.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class ErrorPageView_ViewBinding implements Unbinder {
  private ErrorPageView target;

  /**
   * The lookups need the layout to be inflated already; ErrorPageView's inflateLayout triggers
   * this through ButterKnife.bind only after inflating.
   */
  public ErrorPageView_ViewBinding(ErrorPageView target, View source) {
    this.target = target;

    target.errorIcon = Utils.findRequiredViewAsType(source, R.id.error_icon, "field 'errorIcon'", ImageView.class);
    target.errorTitle = Utils.findRequiredViewAsType(source, R.id.error_title, "field 'errorTitle'", TextView.class);
    target.errorSubtitle = Utils.findRequiredViewAsType(source, R.id.error_subtitle, "field 'errorSubtitle'", TextView.class);
    target.retryBtn = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retryBtn'", Button.class);
  }

  @Override
  public void unbind() {
    ErrorPageView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorIcon = null;
    target.errorTitle = null;
    target.errorSubtitle = null;
    target.retryBtn = null;
  }
}
