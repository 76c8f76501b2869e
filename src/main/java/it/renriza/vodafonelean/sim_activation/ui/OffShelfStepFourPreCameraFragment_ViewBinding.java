/*
 * Binds the pre-camera screen's single continue button into the fragment and clears it again.
 * unbind may run only once; a second call throws IllegalStateException.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class OffShelfStepFourPreCameraFragment_ViewBinding implements Unbinder {
  private OffShelfStepFourPreCameraFragment target;

  public OffShelfStepFourPreCameraFragment_ViewBinding(OffShelfStepFourPreCameraFragment target, View source) {
    this.target = target;

    // Throws if no Button with this id exists under source.
    target.continueButton = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_step_four_precamera_button, "field 'continueButton'", Button.class);
  }

  @Override
  public void unbind() {
    OffShelfStepFourPreCameraFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.continueButton = null;
  }
}
