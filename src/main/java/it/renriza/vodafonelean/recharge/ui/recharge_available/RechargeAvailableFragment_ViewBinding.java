/*
 * Connects RechargeAvailableFragment's annotated fields to views in the inflated layout and to
 * colour resources, and clears the view fields again on unbind. The constructor does all lookups
 * in one pass. findRequiredViewAsType throws if an id is missing or has the wrong type, so the
 * layout must contain all six ids with matching view classes.
 */
package it.renriza.vodafonelean.recharge.ui.recharge_available;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class RechargeAvailableFragment_ViewBinding implements Unbinder {
  private RechargeAvailableFragment target;

  public RechargeAvailableFragment_ViewBinding(RechargeAvailableFragment target, View source) {
    this.target = target;

    target.priceValue = Utils.findRequiredViewAsType(source, R.id.recharge_value, "field 'priceValue'", TextView.class);
    target.priceUnit = Utils.findRequiredViewAsType(source, R.id.recharge_euro, "field 'priceUnit'", TextView.class);
    target.priceValueGradient = Utils.findRequiredViewAsType(source, R.id.recharge_value_gradient, "field 'priceValueGradient'", TextView.class);
    target.priceUnitGradient = Utils.findRequiredViewAsType(source, R.id.recharge_euro_gradient, "field 'priceUnitGradient'", TextView.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.circle_recharge_container, "field 'constraintLayout'", ConstraintLayout.class);
    target.gradientCircleBkg = Utils.findRequiredViewAsType(source, R.id.gradient_circle_bkg, "field 'gradientCircleBkg'", FrameLayout.class);

    // Colours are resolved with the bound view's context. They are plain ints holding no view
    // reference, which is why unbind does not reset them.
    Context context = source.getContext();
    target.colorGb =  ContextCompat.getColor(context, R.color.counter_circle_gb);
    target.colorMinutes =  ContextCompat.getColor(context, R.color.counter_circle_minutes);
    target.colorSms =  ContextCompat.getColor(context, R.color.counter_circle_sms);
  }

  @Override
  public void unbind() {
    RechargeAvailableFragment target = this.target;
    // unbind may run only once per binding; target is nulled right after this check, so a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the fragment outlive its view hierarchy without holding on
    // to it.
    target.priceValue = null;
    target.priceUnit = null;
    target.priceValueGradient = null;
    target.priceUnitGradient = null;
    target.constraintLayout = null;
    target.gradientCircleBkg = null;
  }
}
