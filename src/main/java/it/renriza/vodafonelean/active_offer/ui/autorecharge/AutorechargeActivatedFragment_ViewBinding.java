/*
 * Fills AutorechargeActivatedFragment's annotated fields from an inflated layout and clears them
 * in unbind. The constructor looks up each required view by id in source and casts it to the
 * field's type. It also reads decimalSeparator from the resources of source's context, so the
 * value follows that context's configuration. No click listeners are attached here, because the
 * fragment handles close taps itself with RxView, so unbind only nulls the view fields.
 */
package it.renriza.vodafonelean.active_offer.ui.autorecharge;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class AutorechargeActivatedFragment_ViewBinding implements Unbinder {
  private AutorechargeActivatedFragment target;

  public AutorechargeActivatedFragment_ViewBinding(AutorechargeActivatedFragment target,
      View source) {
    this.target = target;

    target.phoneNumberTextView = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumberTextView'", TextView.class);
    target.messageDetailsTextView = Utils.findRequiredViewAsType(source, R.id.message_details, "field 'messageDetailsTextView'", TextView.class);
    target.nextRenewalTextView = Utils.findRequiredViewAsType(source, R.id.next_renewal, "field 'nextRenewalTextView'", TextView.class);
    target.imageViewClose = Utils.findRequiredViewAsType(source, R.id.imageViewClose, "field 'imageViewClose'", ImageView.class);
    target.autorechargeValue = Utils.findRequiredViewAsType(source, R.id.autorecharge_value, "field 'autorechargeValue'", TextView.class);
    target.aurorechargeEuroDecimals = Utils.findRequiredViewAsType(source, R.id.aurorecharge_euro_decimals, "field 'aurorechargeEuroDecimals'", TextView.class);
    target.rechargeEuro = Utils.findRequiredViewAsType(source, R.id.recharge_euro, "field 'rechargeEuro'", TextView.class);
    target.hoText = Utils.findRequiredViewAsType(source, R.id.ho_logo, "field 'hoText'", TextView.class);
    // The string is read once at bind time and, unlike the view fields, is left as is by unbind.
    target.decimalSeparator = source.getContext().getResources().getString(R.string.decimal_separator);
  }

  @Override
  public void unbind() {
    AutorechargeActivatedFragment target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumberTextView = null;
    target.messageDetailsTextView = null;
    target.nextRenewalTextView = null;
    target.imageViewClose = null;
    target.autorechargeValue = null;
    target.aurorechargeEuroDecimals = null;
    target.rechargeEuro = null;
    target.hoText = null;
  }
}
