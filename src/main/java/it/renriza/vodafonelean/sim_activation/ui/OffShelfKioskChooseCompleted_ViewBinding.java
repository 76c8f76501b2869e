/*
 * Looks up the next button of OffShelfKioskChooseCompleted in the inflated layout and assigns it
 * to the fragment, failing when the view is missing. unbind clears the field and throws if it is
 * called again.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class OffShelfKioskChooseCompleted_ViewBinding implements Unbinder {
  private OffShelfKioskChooseCompleted target;

  public OffShelfKioskChooseCompleted_ViewBinding(OffShelfKioskChooseCompleted target, View source) {
    this.target = target;

    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @Override
  public void unbind() {
    OffShelfKioskChooseCompleted target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNext = null;
  }
}
