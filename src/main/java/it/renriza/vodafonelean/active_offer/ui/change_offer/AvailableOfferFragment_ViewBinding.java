/*
 * Connects AvailableOfferFragment to its inflated layout. The constructor looks up every view
 * field by id and reads two strings from resources. unbind sets the view fields back to null. One
 * instance serves one bind/unbind cycle: after unbind, target is null and a second unbind throws.
 */
package it.renriza.vodafonelean.active_offer.ui.change_offer;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class AvailableOfferFragment_ViewBinding implements Unbinder {
  private AvailableOfferFragment target;

  public AvailableOfferFragment_ViewBinding(AvailableOfferFragment target, View source) {
    this.target = target;

    // Each findRequired call fails right away if the id is missing or the view has the wrong type,
    // and its text names the field in the error. findRequiredView (without AsType) is used for
    // fields typed as plain View.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card, "field 'cardView'", CardView.class);
    target.cardBackground = Utils.findRequiredView(source, R.id.card_background, "field 'cardBackground'");
    target.detailOffer = Utils.findRequiredView(source, R.id.detail_offer, "field 'detailOffer'");
    target.costOffer = Utils.findRequiredView(source, R.id.cost_offer, "field 'costOffer'");
    target.priceValue = Utils.findRequiredViewAsType(source, R.id.price_value, "field 'priceValue'", TextView.class);
    target.priceValueDecimal = Utils.findRequiredViewAsType(source, R.id.offer_cost_value_dec, "field 'priceValueDecimal'", TextView.class);
    target.priceUnit = Utils.findRequiredViewAsType(source, R.id.price_unit, "field 'priceUnit'", TextView.class);
    target.offerDuration = Utils.findRequiredViewAsType(source, R.id.offer_duration, "field 'offerDuration'", TextView.class);
    target.dataValue = Utils.findRequiredViewAsType(source, R.id.data_value, "field 'dataValue'", TextView.class);
    target.dataUnit = Utils.findRequiredViewAsType(source, R.id.data_label, "field 'dataUnit'", TextView.class);
    target.minutesValue = Utils.findRequiredViewAsType(source, R.id.minutes_value, "field 'minutesValue'", TextView.class);
    target.confirmButton = Utils.findRequiredViewAsType(source, R.id.change_offer_button, "field 'confirmButton'", Button.class);
    target.smsValue = Utils.findRequiredViewAsType(source, R.id.sms_value, "field 'smsValue'", TextView.class);
    target.offerCustomerMessage = Utils.findRequiredViewAsType(source, R.id.offer_customer_message, "field 'offerCustomerMessage'", TextView.class);

    // The strings come from the context of the inflated view, so they follow its resource
    // configuration, such as the locale.
    Context context = source.getContext();
    Resources res = context.getResources();

    target.decimalSeparator = res.getString(R.string.decimal_separator);
    target.periodString = res.getString(R.string.at_month);
  }

  @Override
  public void unbind() {
    AvailableOfferFragment target = this.target;
    // Clearing target first is what makes a second unbind fail here, instead of silently nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared here. The two strings keep their values after unbind.
    target.cardView = null;
    target.cardBackground = null;
    target.detailOffer = null;
    target.costOffer = null;
    target.priceValue = null;
    target.priceValueDecimal = null;
    target.priceUnit = null;
    target.offerDuration = null;
    target.dataValue = null;
    target.dataUnit = null;
    target.minutesValue = null;
    target.confirmButton = null;
    target.smsValue = null;
    target.offerCustomerMessage = null;
  }
}
