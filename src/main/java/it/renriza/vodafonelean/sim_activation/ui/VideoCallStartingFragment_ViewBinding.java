/*
 * Finds the fragment's next button and step bar in the inflated layout and assigns them to its
 * fields; unbind nulls both again. Butter Knife's findRequiredViewAsType throws if either id is
 * missing or has the wrong type.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import android.view.View;
import android.view.ViewGroup;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class VideoCallStartingFragment_ViewBinding implements Unbinder {
  private VideoCallStartingFragment target;

  public VideoCallStartingFragment_ViewBinding(VideoCallStartingFragment target, View source) {
    this.target = target;

    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'nextBtn'", CircularProgressButton.class);
    target.stepBar = Utils.findRequiredViewAsType(source, R.id.step_bar_videocall, "field 'stepBar'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    VideoCallStartingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind call fails at the null check above.
    this.target = null;

    target.nextBtn = null;
    target.stepBar = null;
  }
}
