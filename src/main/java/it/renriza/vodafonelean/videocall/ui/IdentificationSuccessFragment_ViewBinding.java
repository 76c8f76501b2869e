/*
 * Looks up the required next button by id for IdentificationSuccessFragment and assigns it to
 * nextBtn. Unbind nulls both that field and the stored target, so calling unbind a second time
 * throws IllegalStateException.
 */
package it.renriza.vodafonelean.videocall.ui;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class IdentificationSuccessFragment_ViewBinding implements Unbinder {
  private IdentificationSuccessFragment target;

  public IdentificationSuccessFragment_ViewBinding(IdentificationSuccessFragment target,
      View source) {
    this.target = target;

    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'nextBtn'", CircularProgressButton.class);
  }

  @Override
  public void unbind() {
    IdentificationSuccessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nextBtn = null;
  }
}
