/*
 * Fills the controller's view fields from a given root by id and clears them again on unbind. The
 * constructor looks up each of the eleven views with findRequiredViewAsType, which fails when an
 * id is missing or the view has another type; unbind nulls the same fields and may run only once.
 */
package it.renriza.vodafonelean.widgets;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import it.homobile.ho.R;

public class MetroIndicatorController_ViewBinding implements Unbinder {
  private MetroIndicatorController target;

  /**
   * Creating this object is the whole bind; each quoted field name is used in the error message
   * when its view cannot be found.
   */
  public MetroIndicatorController_ViewBinding(MetroIndicatorController target, View source) {
    this.target = target;

    target.metroTextStep1 = Utils.findRequiredViewAsType(source, R.id.metro_text_step_1, "field 'metroTextStep1'", TextView.class);
    target.metroTextStep2 = Utils.findRequiredViewAsType(source, R.id.metro_text_step_2, "field 'metroTextStep2'", TextView.class);
    target.metroTextStep3 = Utils.findRequiredViewAsType(source, R.id.metro_text_step_3, "field 'metroTextStep3'", TextView.class);
    target.metroTextStep4 = Utils.findRequiredViewAsType(source, R.id.metro_text_step_4, "field 'metroTextStep4'", TextView.class);
    target.metroTextStep5 = Utils.findRequiredViewAsType(source, R.id.metro_text_step_5, "field 'metroTextStep5'", TextView.class);
    target.metroContainer4 = Utils.findRequiredViewAsType(source, R.id.metro_step_container_4, "field 'metroContainer4'", ConstraintLayout.class);
    target.metroLottieStep1 = Utils.findRequiredViewAsType(source, R.id.metro_lottie_step_1, "field 'metroLottieStep1'", LottieAnimationView.class);
    target.metroLottieStep2 = Utils.findRequiredViewAsType(source, R.id.metro_lottie_step_2, "field 'metroLottieStep2'", LottieAnimationView.class);
    target.metroLottieStep3 = Utils.findRequiredViewAsType(source, R.id.metro_lottie_step_3, "field 'metroLottieStep3'", LottieAnimationView.class);
    target.metroLottieStep4 = Utils.findRequiredViewAsType(source, R.id.metro_lottie_step_4, "field 'metroLottieStep4'", LottieAnimationView.class);
    target.metroLottieStep5 = Utils.findRequiredViewAsType(source, R.id.metro_lottie_step_5, "field 'metroLottieStep5'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    MetroIndicatorController target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding keeps no reference to the controller.
    this.target = null;

    // Afterwards the controller's view fields are null, so its update and refresh methods cannot
    // run until it is bound again.
    target.metroTextStep1 = null;
    target.metroTextStep2 = null;
    target.metroTextStep3 = null;
    target.metroTextStep4 = null;
    target.metroTextStep5 = null;
    target.metroContainer4 = null;
    target.metroLottieStep1 = null;
    target.metroLottieStep2 = null;
    target.metroLottieStep3 = null;
    target.metroLottieStep4 = null;
    target.metroLottieStep5 = null;
  }
}
