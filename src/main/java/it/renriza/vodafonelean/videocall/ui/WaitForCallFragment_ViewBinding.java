/*
 * Finds the four required views of WaitForCallFragment by id, stores them in its fields and clears
 * them on unbind. The stored target is nulled first, so a second unbind throws
 * IllegalStateException.
 */
package it.renriza.vodafonelean.videocall.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class WaitForCallFragment_ViewBinding implements Unbinder {
  private WaitForCallFragment target;

  public WaitForCallFragment_ViewBinding(WaitForCallFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the inflated layout or the view has another
    // type. So the fragment's null checks only matter before binding or after unbind.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.waiting_root_layout, "field 'rootLayout'", ViewGroup.class);
    target.description_label = Utils.findRequiredViewAsType(source, R.id.wait_description_label, "field 'description_label'", TextView.class);
    target.time_label = Utils.findRequiredViewAsType(source, R.id.wait_time_label, "field 'time_label'", TextView.class);
    target.time_value = Utils.findRequiredViewAsType(source, R.id.wait_time_value, "field 'time_value'", TextView.class);
  }

  @Override
  public void unbind() {
    WaitForCallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.description_label = null;
    target.time_label = null;
    target.time_value = null;
  }
}
