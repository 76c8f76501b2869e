/*
 * Binds the button and description text of OffShelfTabaccaiChooseCompleted by id from the inflated
 * root view into the target's fields, and unbind later clears those fields so the target no longer
 * holds the views.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class OffShelfTabaccaiChooseCompleted_ViewBinding implements Unbinder {
  private OffShelfTabaccaiChooseCompleted target;

  public OffShelfTabaccaiChooseCompleted_ViewBinding(OffShelfTabaccaiChooseCompleted target,
      View source) {
    this.target = target;

    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
  }

  @Override
  public void unbind() {
    OffShelfTabaccaiChooseCompleted target = this.target;
    // Unbinding works only once: target is set to null just below, so a second call fails here
    // rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNext = null;
    target.description = null;
  }
}
