/*
 * Puts the next button from the inflated layout into MnpConfirmationFragment's field and clears it
 * on unbind, which throws once the bindings are cleared.
 */
package it.renriza.vodafonelean.mnp_after.ui;

import android.view.View;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class MnpConfirmationFragment_ViewBinding implements Unbinder {
  private MnpConfirmationFragment target;

  public MnpConfirmationFragment_ViewBinding(MnpConfirmationFragment target, View source) {
    this.target = target;

    // No click listener is set here; the fragment subscribes to clicks itself.
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'nextBtn'", CircularProgressButton.class);
  }

  @Override
  public void unbind() {
    MnpConfirmationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nextBtn = null;
  }
}
