/*
 * Binds description_3 and wires the close icon's click to closeClick. It keeps the icon view so
 * unbind can remove the listener.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class OffShelfConvergenzaMoreInfoFragment_ViewBinding implements Unbinder {
  private OffShelfConvergenzaMoreInfoFragment target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View closeView;

  public OffShelfConvergenzaMoreInfoFragment_ViewBinding(final OffShelfConvergenzaMoreInfoFragment target,
      View source) {
    this.target = target;

    View view;
    target.description_3 = Utils.findRequiredViewAsType(source, R.id.description_3, "field 'description_3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_ic, "method 'closeClick'");
    closeView = view;
    // DebouncingOnClickListener drops repeat taps that arrive before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeClick();
      }
    });
  }

  @Override
  public void unbind() {
    OffShelfConvergenzaMoreInfoFragment target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.description_3 = null;

    // Detaching the listener stops later taps from calling closeClick on a fragment whose fields
    // are already cleared.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
