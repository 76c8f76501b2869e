/*
 * Binds a fragment's view fields to views in its inflated layout, forwards taps on seven layouts
 * to the fragment's click methods, and reads three string resources into the fragment. The
 * constructor does all the lookups in one pass over the source view, and every lookup is required,
 * so the layout must contain every id used here. unbind reverses the work: it nulls each bound
 * view field on the fragment and detaches every listener it added. It must run at most once per
 * binding, because a second call finds the target already cleared and throws.
 */
package it.renriza.vodafonelean.active_offer.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.homobile.ho.R;

/**
 * Keeps the fragment it bound and each view that got a click listener, so unbind can undo both
 * later.
 */
public class ActiveOfferLandingFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here means the bindings are cleared, which is how a second
   * unbind call is detected.
   */
  private ActiveOfferLandingFragment target;

  /**
   * Kept only so unbind can remove this view's click listener; the matching fragment field is
   * nulled separately.
   */
  private View changeOfferView;

  private View hoPlusView;

  private View hoTurboView;

  private View hoForHomeView;

  /**
   * This view and the two below get a click listener but have no fragment field, so this reference
   * is the only way unbind can reach them.
   */
  private View foreignCountriesView;

  private View setServicesView;

  private View setAutorechargeView;

  /**
   * source is the root of the fragment's layout. Each Utils lookup fails with an exception that
   * carries the quoted description if the id is absent or the view has the wrong class, so a
   * layout change that drops or retypes one of these views breaks binding at once rather than at
   * first use.
   */
  public ActiveOfferLandingFragment_ViewBinding(final ActiveOfferLandingFragment target,
      View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener, so the same View object
    // gets the field, the stored reference and the listener.
    View view;
    // Plain field bindings: each view is found and cast to its declared class in one call.
    target.cardLayout = Utils.findRequiredViewAsType(source, R.id.card_layout, "field 'cardLayout'", CardView.class);
    target.cardLayoutConvergenzaMoreInfo = Utils.findRequiredViewAsType(source, R.id.card_layout_convergenza_more_info, "field 'cardLayoutConvergenzaMoreInfo'", ConstraintLayout.class);
    target.gigaValue = Utils.findRequiredViewAsType(source, R.id.giga_value, "field 'gigaValue'", TextView.class);
    target.descriptionConvergenza = Utils.findRequiredViewAsType(source, R.id.convergenza_description, "field 'descriptionConvergenza'", TextView.class);
    target.priceFirstConvergenza = Utils.findRequiredViewAsType(source, R.id.price_first, "field 'priceFirstConvergenza'", TextView.class);
    target.priceSecondConvergenza = Utils.findRequiredViewAsType(source, R.id.price_second, "field 'priceSecondConvergenza'", TextView.class);
    target.priceFirstNoOfferConvergenza = Utils.findRequiredViewAsType(source, R.id.price_first_no_offer, "field 'priceFirstNoOfferConvergenza'", TextView.class);
    target.priceSecondNoOfferConvergenza = Utils.findRequiredViewAsType(source, R.id.price_second_no_offer, "field 'priceSecondNoOfferConvergenza'", TextView.class);
    target.moreInfo = Utils.findRequiredViewAsType(source, R.id.convergenza_more_info_container, "field 'moreInfo'", ConstraintLayout.class);
    target.hoText = Utils.findRequiredViewAsType(source, R.id.ho_logo, "field 'hoText'", TextView.class);
    target.offerCost = Utils.findRequiredViewAsType(source, R.id.offer_cost_value_int, "field 'offerCost'", TextView.class);
    target.offerCostDec = Utils.findRequiredViewAsType(source, R.id.offer_cost_value_dec, "field 'offerCostDec'", TextView.class);
    target.offerCurrency = Utils.findRequiredViewAsType(source, R.id.offer_cost_currency, "field 'offerCurrency'", TextView.class);
    target.offerDaysDuration = Utils.findRequiredViewAsType(source, R.id.offers_day_value, "field 'offerDaysDuration'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.my_offer_data_layout, "field 'root'", ConstraintLayout.class);
    target.expiredOffer = Utils.findRequiredViewAsType(source, R.id.my_offer_expired_offer, "field 'expiredOffer'", TextView.class);
    // Found first as a plain View because it serves two purposes; the description names both the
    // field and the method, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.change_offer_layout, "field 'changeOfferLayout' and method 'onChangeOfferButtonClick'");
    // Cast separately so a wrong view class is reported against the field, while the untyped view
    // is what gets the listener below.
    target.changeOfferLayout = Utils.castView(view, R.id.change_offer_layout, "field 'changeOfferLayout'", ConstraintLayout.class);
    changeOfferView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap normally reaches
    // onChangeOfferButtonClick once. The anonymous class captures target, which is why unbind must
    // detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangeOfferButtonClick();
      }
    });
    target.messageContainer = Utils.findRequiredViewAsType(source, R.id.message_container, "field 'messageContainer'", ConstraintLayout.class);
    target.messageIcon = Utils.findRequiredViewAsType(source, R.id.message_icon, "field 'messageIcon'", ImageView.class);
    target.messageLabel = Utils.findRequiredViewAsType(source, R.id.message_label, "field 'messageLabel'", TextView.class);
    // Found without a class check because the field only needs a View; the separator fields
    // further down (sep3, sep4, sep6, sep7) are bound the same way.
    target.colored_divider = Utils.findRequiredView(source, R.id.colored_divider, "field 'colored_divider'");
    target.tryBuyContainer = Utils.findRequiredViewAsType(source, R.id.try_buy_container, "field 'tryBuyContainer'", ConstraintLayout.class);
    target.tryBuymessageLabel = Utils.findRequiredViewAsType(source, R.id.try_buy_message_label, "field 'tryBuymessageLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ho_plus_layout, "field 'hoPlusLayout' and method 'onPlusButtonClick'");
    target.hoPlusLayout = Utils.castView(view, R.id.ho_plus_layout, "field 'hoPlusLayout'", ConstraintLayout.class);
    hoPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlusButtonClick();
      }
    });
    target.hoPlusDescription = Utils.findRequiredViewAsType(source, R.id.ho_plus_description, "field 'hoPlusDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ho_turbo_layout, "field 'hoTurboLayout' and method 'onTurboButtonClick'");
    target.hoTurboLayout = Utils.castView(view, R.id.ho_turbo_layout, "field 'hoTurboLayout'", ConstraintLayout.class);
    hoTurboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTurboButtonClick();
      }
    });
    target.hoTurboDescription = Utils.findRequiredViewAsType(source, R.id.ho_turbo_description, "field 'hoTurboDescription'", TextView.class);
    target.connectionSpeedLayout = Utils.findRequiredViewAsType(source, R.id.my_offer_connection_speed_layout, "field 'connectionSpeedLayout'", ConstraintLayout.class);
    target.connectionSpeedLayoutSeparator = Utils.findRequiredView(source, R.id.sep4, "field 'connectionSpeedLayoutSeparator'");
    target.connectionSpeedValue = Utils.findRequiredViewAsType(source, R.id.my_offer_connection_speed_value, "field 'connectionSpeedValue'", TextView.class);
    target.hoPlusCostLayout = Utils.findRequiredViewAsType(source, R.id.my_offer_ho_plus_cost_layout, "field 'hoPlusCostLayout'", ConstraintLayout.class);
    target.hoPlusCostLayoutSeparator = Utils.findRequiredView(source, R.id.sep6, "field 'hoPlusCostLayoutSeparator'");
    target.hoPlusCostValue = Utils.findRequiredViewAsType(source, R.id.my_offer_ho_plus_cost_value, "field 'hoPlusCostValue'", TextView.class);
    target.hoPlusNextRenewalLayout = Utils.findRequiredViewAsType(source, R.id.my_offer_ho_plus_renewal_layout, "field 'hoPlusNextRenewalLayout'", ConstraintLayout.class);
    target.hoPlusNextRenewalLayoutSeparator = Utils.findRequiredView(source, R.id.sep7, "field 'hoPlusNextRenewalLayoutSeparator'");
    target.hoPlusNextRenewalValue = Utils.findRequiredViewAsType(source, R.id.my_offer_ho_plus_renewal_value, "field 'hoPlusNextRenewalValue'", TextView.class);
    target.dataValue = Utils.findRequiredViewAsType(source, R.id.my_offer_data_value, "field 'dataValue'", TextView.class);
    target.dataUnit = Utils.findRequiredViewAsType(source, R.id.my_offer_data_unit, "field 'dataUnit'", TextView.class);
    target.dataEuValue = Utils.findRequiredViewAsType(source, R.id.my_offer_data_EU_value, "field 'dataEuValue'", TextView.class);
    target.dataEuUnit = Utils.findRequiredViewAsType(source, R.id.my_offer_data_EU_unit, "field 'dataEuUnit'", TextView.class);
    target.minutesAndSmsValue = Utils.findRequiredViewAsType(source, R.id.my_offer_minutes_and_sms_value, "field 'minutesAndSmsValue'", TextView.class);
    target.minutesEuLayout = Utils.findRequiredViewAsType(source, R.id.my_offer_minutes_EU_layout, "field 'minutesEuLayout'", ConstraintLayout.class);
    target.minutesEuLayoutSeparator = Utils.findRequiredView(source, R.id.sep3, "field 'minutesEuLayoutSeparator'");
    target.minutesEuValue = Utils.findRequiredViewAsType(source, R.id.my_offer_minutes_eu_value, "field 'minutesEuValue'", TextView.class);
    target.renewalValue = Utils.findRequiredViewAsType(source, R.id.my_offer_next_renewal_value, "field 'renewalValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ho_for_home_layout, "field 'hoForHomeLayout' and method 'onHoForHomeButtonClick'");
    target.hoForHomeLayout = Utils.castView(view, R.id.ho_for_home_layout, "field 'hoForHomeLayout'", ConstraintLayout.class);
    hoForHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHoForHomeButtonClick();
      }
    });
    // Only a click handler is wanted here, so there is no cast and no fragment field; the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.foreign_countries_layout, "method 'onForeignCountriesClick'");
    foreignCountriesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onForeignCountriesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.set_services_layout, "method 'onSetServicesClick'");
    setServicesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSetServicesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.set_autorecharge_layout, "method 'onSetAutorechargeClick'");
    setAutorechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSetAutorechargeClick();
      }
    });

    // Strings are read from the source view's context at bind time, so they follow the resource
    // configuration in effect when the layout was bound.
    Context context = source.getContext();
    Resources res = context.getResources();
    // These three string fields are not views, and unbind leaves them set.
    target.hoString = res.getString(R.string.ho);
    target.periodString = res.getString(R.string.at_month);
    target.decimalSeparator = res.getString(R.string.decimal_separator);
  }

  /**
   * Clears target before touching any field, so the guard rejects any later call even if something
   * below throws.
   */
  @Override
  public void unbind() {
    ActiveOfferLandingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field assigned in the constructor is nulled here; a field added to one list must
    // also be added to the other.
    target.cardLayout = null;
    target.cardLayoutConvergenzaMoreInfo = null;
    target.gigaValue = null;
    target.descriptionConvergenza = null;
    target.priceFirstConvergenza = null;
    target.priceSecondConvergenza = null;
    target.priceFirstNoOfferConvergenza = null;
    target.priceSecondNoOfferConvergenza = null;
    target.moreInfo = null;
    target.hoText = null;
    target.offerCost = null;
    target.offerCostDec = null;
    target.offerCurrency = null;
    target.offerDaysDuration = null;
    target.root = null;
    target.expiredOffer = null;
    target.changeOfferLayout = null;
    target.messageContainer = null;
    target.messageIcon = null;
    target.messageLabel = null;
    target.colored_divider = null;
    target.tryBuyContainer = null;
    target.tryBuymessageLabel = null;
    target.hoPlusLayout = null;
    target.hoPlusDescription = null;
    target.hoTurboLayout = null;
    target.hoTurboDescription = null;
    target.connectionSpeedLayout = null;
    target.connectionSpeedLayoutSeparator = null;
    target.connectionSpeedValue = null;
    target.hoPlusCostLayout = null;
    target.hoPlusCostLayoutSeparator = null;
    target.hoPlusCostValue = null;
    target.hoPlusNextRenewalLayout = null;
    target.hoPlusNextRenewalLayoutSeparator = null;
    target.hoPlusNextRenewalValue = null;
    target.dataValue = null;
    target.dataUnit = null;
    target.dataEuValue = null;
    target.dataEuUnit = null;
    target.minutesAndSmsValue = null;
    target.minutesEuLayout = null;
    target.minutesEuLayoutSeparator = null;
    target.minutesEuValue = null;
    target.renewalValue = null;
    target.hoForHomeLayout = null;

    // Each listener is removed before the reference is dropped, so the views no longer point at
    // listeners that hold the fragment.
    changeOfferView.setOnClickListener(null);
    changeOfferView = null;
    hoPlusView.setOnClickListener(null);
    hoPlusView = null;
    hoTurboView.setOnClickListener(null);
    hoTurboView = null;
    hoForHomeView.setOnClickListener(null);
    hoForHomeView = null;
    foreignCountriesView.setOnClickListener(null);
    foreignCountriesView = null;
    setServicesView.setOnClickListener(null);
    setServicesView = null;
    setAutorechargeView.setOnClickListener(null);
    setAutorechargeView = null;
  }
}
