/*
 * Assigns the six step views of OffShelfStepsFiveLandingFragment by resource id and routes taps on
 * btn_next to its onNext, then undoes both in unbind. The click goes through ButterKnife's
 * DebouncingOnClickListener, which filters rapid repeated taps before calling doClick.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class OffShelfStepsFiveLandingFragment_ViewBinding implements Unbinder {
  private OffShelfStepsFiveLandingFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View nextButton;

  public OffShelfStepsFiveLandingFragment_ViewBinding(final OffShelfStepsFiveLandingFragment target,
      View source) {
    this.target = target;

    View view;
    target.step2Container = Utils.findRequiredViewAsType(source, R.id.metro_container_step_2, "field 'step2Container'", ConstraintLayout.class);
    target.step3NumberTv = Utils.findRequiredViewAsType(source, R.id.metro_text_step_3, "field 'step3NumberTv'", TextView.class);
    target.step3DescriptionTv = Utils.findRequiredViewAsType(source, R.id.metro_step_description_3, "field 'step3DescriptionTv'", TextView.class);
    target.step4NumberTv = Utils.findRequiredViewAsType(source, R.id.metro_text_step_4, "field 'step4NumberTv'", TextView.class);
    target.step4DescriptionTv = Utils.findRequiredViewAsType(source, R.id.metro_step_description_4, "field 'step4DescriptionTv'", TextView.class);
    target.step5NumberTv = Utils.findRequiredViewAsType(source, R.id.metro_text_step_5, "field 'step5NumberTv'", TextView.class);
    // The "method 'onNext'" label only names the binding in a lookup failure when btn_next is
    // missing.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onNext'");
    nextButton = view;
    // The anonymous listener captures the final target, so it holds the fragment until unbind
    // removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNext();
      }
    });
  }

  @Override
  public void unbind() {
    OffShelfStepsFiveLandingFragment target = this.target;
    // A second unbind throws because target was already cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.step2Container = null;
    target.step3NumberTv = null;
    target.step3DescriptionTv = null;
    target.step4NumberTv = null;
    target.step4DescriptionTv = null;
    target.step5NumberTv = null;

    // Removing the listener drops the listener's reference to the fragment; nextButton is then
    // cleared too.
    nextButton.setOnClickListener(null);
    nextButton = null;
  }
}
