/*
 * Assigns the RecyclerView from the inflated layout to MnpSelectPhoneNumberFragment's listNumbers
 * and clears it again on unbind, which throws once the bindings are cleared.
 */
package it.renriza.vodafonelean.mnp_after.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class MnpSelectPhoneNumberFragment_ViewBinding implements Unbinder {
  private MnpSelectPhoneNumberFragment target;

  public MnpSelectPhoneNumberFragment_ViewBinding(MnpSelectPhoneNumberFragment target,
      View source) {
    this.target = target;

    // Throws if the layout lacks the id or the view found is not a RecyclerView.
    target.listNumbers = Utils.findRequiredViewAsType(source, R.id.recycler_view_numbers, "field 'listNumbers'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MnpSelectPhoneNumberFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listNumbers = null;
  }
}
