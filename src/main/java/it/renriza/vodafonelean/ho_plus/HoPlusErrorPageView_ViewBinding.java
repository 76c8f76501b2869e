/*
 * Binds the five child views of a HoPlusErrorPageView by resource id when constructed, and sets
 * them back to null when unbind is called.
 */
package it.renriza.vodafonelean.ho_plus;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class HoPlusErrorPageView_ViewBinding implements Unbinder {

  private HoPlusErrorPageView target;

  public HoPlusErrorPageView_ViewBinding(HoPlusErrorPageView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field, if the layout lacks
    // the id or the view has another type.
    target.closeIcon = Utils.findRequiredViewAsType(source, R.id.close_icon, "field 'closeIcon'", ImageView.class);
    target.errorIcon = Utils.findRequiredViewAsType(source, R.id.error_icon, "field 'errorIcon'", ImageView.class);
    target.errorTitle = Utils.findRequiredViewAsType(source, R.id.error_title, "field 'errorTitle'", TextView.class);
    target.errorSubtitle = Utils.findRequiredViewAsType(source, R.id.error_subtitle, "field 'errorSubtitle'", TextView.class);
    target.retryBtn = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retryBtn'", Button.class);
  }

  @Override
  public void unbind() {
    HoPlusErrorPageView target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any later unbind call sees null and throws.
    this.target = null;

    target.closeIcon = null;
    target.errorIcon = null;
    target.errorTitle = null;
    target.errorSubtitle = null;
    target.retryBtn = null;
  }
}
