/*
 * Looks up the error button of OffShelfGenericErrorPage in the inflated layout and assigns it to
 * the fragment, failing when it is missing. unbind clears the field and throws if it is called a
 * second time.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class OffShelfGenericErrorPage_ViewBinding implements Unbinder {
  private OffShelfGenericErrorPage target;

  public OffShelfGenericErrorPage_ViewBinding(OffShelfGenericErrorPage target, View source) {
    this.target = target;

    target.button = Utils.findRequiredViewAsType(source, R.id.error_button, "field 'button'", Button.class);
  }

  @Override
  public void unbind() {
    OffShelfGenericErrorPage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
  }
}
