/*
 * Finds the fragment's two text views and next button in the inflated layout and assigns them to
 * its fields; unbind sets the same three fields back to null. Butter Knife's
 * findRequiredViewAsType throws if an id is missing from the layout or the view has another type.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;
import it.renriza.vodafonelean.commons.ui.button.CircularProgressButtonCustom;

public class OffShelfTryHoFragment_ViewBinding implements Unbinder {
  private OffShelfTryHoFragment target;

  public OffShelfTryHoFragment_ViewBinding(OffShelfTryHoFragment target, View source) {
    this.target = target;

    target.activation_offshelf_prova_ho_remote_message = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_prova_ho_remote_message, "field 'activation_offshelf_prova_ho_remote_message'", TextView.class);
    target.activation_offshelf_prova_ho_subtitle = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_prova_ho_subtitle, "field 'activation_offshelf_prova_ho_subtitle'", TextView.class);
    // The button is looked up as the custom CircularProgressButtonCustom subclass, matching the
    // fragment's field type.
    target.next_btn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'next_btn'", CircularProgressButtonCustom.class);
  }

  @Override
  public void unbind() {
    OffShelfTryHoFragment target = this.target;
    // Each binding can be cleared once; a second unbind throws instead of silently nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activation_offshelf_prova_ho_remote_message = null;
    target.activation_offshelf_prova_ho_subtitle = null;
    target.next_btn = null;
  }
}
