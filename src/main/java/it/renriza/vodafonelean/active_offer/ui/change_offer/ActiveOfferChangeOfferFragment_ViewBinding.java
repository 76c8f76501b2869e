/*
 * Fills the change-offer fragment's annotated fields from its inflated layout and its resources in
 * one constructor pass. View fields are typed lookups that throw when an id is missing or
 * mismatched. Colours and strings are resolved from the source view's context. unbind nulls only
 * the view fields, leaving colour and string values in place, and throws if called a second time.
 */
package it.renriza.vodafonelean.active_offer.ui.change_offer;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;
import it.renriza.vodafonelean.commons.ui.page_indicator.CustomPageIndicator;

public class ActiveOfferChangeOfferFragment_ViewBinding implements Unbinder {
  private ActiveOfferChangeOfferFragment target;

  public ActiveOfferChangeOfferFragment_ViewBinding(ActiveOfferChangeOfferFragment target,
      View source) {
    this.target = target;

    // fullscreenContent is bound as a plain View, so any view type at that id is accepted.
    target.fullscreenContent = Utils.findRequiredView(source, R.id.fullscreen_content, "field 'fullscreenContent'");
    target.offerPriceTxt = Utils.findRequiredViewAsType(source, R.id.price_value, "field 'offerPriceTxt'", TextView.class);
    target.offerDecimalPriceTxt = Utils.findRequiredViewAsType(source, R.id.price_decimal_value, "field 'offerDecimalPriceTxt'", TextView.class);
    target.euroLabelTxt = Utils.findRequiredViewAsType(source, R.id.euro_label, "field 'euroLabelTxt'", TextView.class);
    target.dataValueTxt = Utils.findRequiredViewAsType(source, R.id.data_value, "field 'dataValueTxt'", TextView.class);
    target.dataLabelTxt = Utils.findRequiredViewAsType(source, R.id.data_label, "field 'dataLabelTxt'", TextView.class);
    target.nextRenewalTxt = Utils.findRequiredViewAsType(source, R.id.next_renewal_value, "field 'nextRenewalTxt'", TextView.class);
    target.minutesValueTxt = Utils.findRequiredViewAsType(source, R.id.minutes_value, "field 'minutesValueTxt'", TextView.class);
    target.phoneNumberTextView = Utils.findRequiredViewAsType(source, R.id.my_offer_phonenumber_label, "field 'phoneNumberTextView'", TextView.class);
    target.smsValueTxt = Utils.findRequiredViewAsType(source, R.id.sms_value, "field 'smsValueTxt'", TextView.class);
    target.hoText = Utils.findRequiredViewAsType(source, R.id.ho_logo, "field 'hoText'", TextView.class);
    // The carousel and page indicator are bound as their concrete types, which showAvailableOffers
    // needs to attach the adapter, snap helper and indicator.
    target.change_offer_recyclerView = Utils.findRequiredViewAsType(source, R.id.change_offer_recyclerView, "field 'change_offer_recyclerView'", RecyclerView.class);
    target.pageIndicator = Utils.findRequiredViewAsType(source, R.id.page_indicator, "field 'pageIndicator'", CustomPageIndicator.class);
    target.offerCustomerMessage = Utils.findRequiredViewAsType(source, R.id.offer_customer_message, "field 'offerCustomerMessage'", TextView.class);
    target.textViewExtraCosts = Utils.findRequiredViewAsType(source, R.id.extra_costs, "field 'textViewExtraCosts'", TextView.class);

    // Resources come from the source view's context, so colours and strings follow that context's
    // configuration at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat resolves each colour to a packed int once, so these fields do not track later
    // theme or configuration changes.
    target.colorGb = ContextCompat.getColor(context, R.color.counter_circle_gb);
    target.colorMinutes = ContextCompat.getColor(context, R.color.counter_circle_minutes);
    target.colorSms = ContextCompat.getColor(context, R.color.counter_circle_sms);
    target.decimalSeparator = res.getString(R.string.decimal_separator);
    target.periodString = res.getString(R.string.at_month);
  }

  @Override
  public void unbind() {
    ActiveOfferChangeOfferFragment target = this.target;
    // Clearing target first makes any later unbind call hit this check instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared, which releases the view hierarchy. The colour ints and
    // strings stay set on the fragment.
    target.fullscreenContent = null;
    target.offerPriceTxt = null;
    target.offerDecimalPriceTxt = null;
    target.euroLabelTxt = null;
    target.dataValueTxt = null;
    target.dataLabelTxt = null;
    target.nextRenewalTxt = null;
    target.minutesValueTxt = null;
    target.phoneNumberTextView = null;
    target.smsValueTxt = null;
    target.hoText = null;
    target.change_offer_recyclerView = null;
    target.pageIndicator = null;
    target.offerCustomerMessage = null;
    target.textViewExtraCosts = null;
  }
}
