/*
 * Wraps the view tree inflated from R.layout.fragment_active_ho_scap_activation and exposes its
 * children as typed final fields. Callers get an instance from inflate, which inflates the layout
 * and hands the new root to bind, or they call bind directly on a tree they already have. bind
 * resolves every required child by id and only then calls the private constructor, so a built
 * instance never holds a null view. If any required id is absent, bind throws instead of
 * returning. Fields are assigned once and never change, so the binding is a fixed set of shortcuts
 * into the views it was built from.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import it.homobile.ho.R;

public final class ActiveHoScapActivationBinding {
  /**
   * Top-level LinearLayout of the layout. bind casts its argument to this type, and getRoot hands
   * it out so callers can attach or display the whole tree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button changeOfferButton;

  @NonNull
  public final ConstraintLayout costOfferInternalLayout;

  @NonNull
  public final TextView dataValue;

  @NonNull
  public final LinearLayout detailOffer;

  @NonNull
  public final TextView euroLabel;

  @NonNull
  public final TextView extraCosts;

  @NonNull
  public final TextView hoLogo;

  @NonNull
  public final TextView minutesValue;

  @NonNull
  public final ConstraintLayout myOfferCard;

  @NonNull
  public final TextView myOfferPhonenumberLabel;

  @NonNull
  public final TextView nextRenewalValue;

  @NonNull
  public final TextView offerDescription;

  @NonNull
  public final TextView priceDecimalValue;

  @NonNull
  public final TextView priceValue;

  @NonNull
  public final TextView smsValue;

  @NonNull
  public final TextView speedValue;

  @NonNull
  public final TextView turboPriceUnit;

  @NonNull
  public final TextView turboPriceValue;

  @NonNull
  public final TextView turboPriceValueDec;

  /**
   * Receives the root and every child view bind found, in bind's lookup order, and keeps the ones
   * exposed as fields. It is private, so instances can only come from bind after all lookups have
   * succeeded.
   */
  private ActiveHoScapActivationBinding(@NonNull LinearLayout rootView,
      @NonNull Button changeOfferButton, @NonNull ConstraintLayout costOfferInternalLayout,
      @NonNull TextView dataLabel, @NonNull RelativeLayout dataLayout,
      @NonNull TextView dataValue, @NonNull LinearLayout detailOffer, @NonNull TextView euroLabel,
      @NonNull TextView extraCosts, @NonNull TextView hoLogo, @NonNull TextView minutesLabel,
      @NonNull RelativeLayout minutesLayout, @NonNull TextView minutesValue,
      @NonNull ConstraintLayout myOfferCard, @NonNull TextView myOfferPhonenumberLabel,
      @NonNull TextView myOfferTitleLabel, @NonNull TextView nextRenewalLabel,
      @NonNull TextView nextRenewalValue, @NonNull TextView offerDescription,
      @NonNull TextView offerDuration, @NonNull RelativeLayout offerLabelLayout,
      @NonNull Guideline offerVerticalGuideline, @NonNull TextView priceDecimalValue,
      @NonNull RelativeLayout priceLayout, @NonNull TextView priceValue,
      @NonNull TextView smsLabel, @NonNull RelativeLayout smsLayout, @NonNull TextView smsValue,
      @NonNull TextView speed4g, @NonNull TextView speedLabel, @NonNull TextView speedValue,
      @NonNull TextView turboPriceUnit, @NonNull TextView turboPriceValue,
      @NonNull TextView turboPriceValueDec) {
    this.rootView = rootView;
    this.changeOfferButton = changeOfferButton;
    this.costOfferInternalLayout = costOfferInternalLayout;
    this.dataValue = dataValue;
    this.detailOffer = detailOffer;
    this.euroLabel = euroLabel;
    this.extraCosts = extraCosts;
    this.hoLogo = hoLogo;
    this.minutesValue = minutesValue;
    this.myOfferCard = myOfferCard;
    this.myOfferPhonenumberLabel = myOfferPhonenumberLabel;
    this.nextRenewalValue = nextRenewalValue;
    this.offerDescription = offerDescription;
    this.priceDecimalValue = priceDecimalValue;
    this.priceValue = priceValue;
    this.smsValue = smsValue;
    this.speedValue = speedValue;
    this.turboPriceUnit = turboPriceUnit;
    this.turboPriceValue = turboPriceValue;
    this.turboPriceValueDec = turboPriceValueDec;
  }

  /**
   * Returns the same root view that was passed to bind, so changes made through it affect the live
   * tree.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a fresh tree on each call. When attachToParent is true, parent must be non-null
   * because addView is called on it. When it is false, parent may be null and only supplies the
   * layout parameters the inflater gives the root.
   */
  @NonNull
  public static ActiveHoScapActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because with true the inflater returns the parent
    // rather than the new layout root. bind needs the layout root so that its cast to LinearLayout
    // and its lookups work on the right view.
    View root = inflater.inflate(R.layout.fragment_active_ho_scap_activation, parent, false);
    // Attaching is done here, after inflation, so the view is added to parent once and keeps the
    // layout parameters generated from parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the inflated root, so an id absent from the layout surfaces as an exception
    // at inflate time.
    return bind(root);
  }

  /**
   * Searches rootView and its descendants, whether or not the tree came from inflate. If the
   * layout repeats an id, the first match found is used. rootView must itself be a LinearLayout,
   * or the cast at the end throws ClassCastException after all lookups succeed.
   */
  @NonNull
  public static ActiveHoScapActivationBinding bind(@NonNull View rootView) {
    // Look up each child in order; break out with the id of the first one that is missing.
    int id;
    // The labelled block has two exits. The return at its end is reached only when every lookup
    // found a view. A break from any failed lookup skips the return and falls through to the throw
    // below, with id still naming the view that failed.
    missingId: {
      // id is reassigned before each lookup so that, at a break, it holds exactly the id that was
      // not found. For example, if data_value is absent, the first four lookups succeed, id is set
      // to R.id.data_value, the null check breaks, and the message names data_value.
      id = R.id.change_offer_button;
      Button changeOfferButton = rootView.findViewById(id);
      if (changeOfferButton == null) {
        break missingId;
      }

      id = R.id.cost_offer_internal_layout;
      ConstraintLayout costOfferInternalLayout = rootView.findViewById(id);
      if (costOfferInternalLayout == null) {
        break missingId;
      }

      // Views with no public field, such as this label, are still required: if one is absent, bind
      // throws just as it does for an exposed view.
      id = R.id.data_label;
      TextView dataLabel = rootView.findViewById(id);
      if (dataLabel == null) {
        break missingId;
      }

      id = R.id.data_layout;
      RelativeLayout dataLayout = rootView.findViewById(id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.data_value;
      TextView dataValue = rootView.findViewById(id);
      if (dataValue == null) {
        break missingId;
      }

      id = R.id.detail_offer;
      LinearLayout detailOffer = rootView.findViewById(id);
      if (detailOffer == null) {
        break missingId;
      }

      id = R.id.euro_label;
      TextView euroLabel = rootView.findViewById(id);
      if (euroLabel == null) {
        break missingId;
      }

      id = R.id.extra_costs;
      TextView extraCosts = rootView.findViewById(id);
      if (extraCosts == null) {
        break missingId;
      }

      id = R.id.ho_logo;
      TextView hoLogo = rootView.findViewById(id);
      if (hoLogo == null) {
        break missingId;
      }

      id = R.id.minutes_label;
      TextView minutesLabel = rootView.findViewById(id);
      if (minutesLabel == null) {
        break missingId;
      }

      id = R.id.minutes_layout;
      RelativeLayout minutesLayout = rootView.findViewById(id);
      if (minutesLayout == null) {
        break missingId;
      }

      id = R.id.minutes_value;
      TextView minutesValue = rootView.findViewById(id);
      if (minutesValue == null) {
        break missingId;
      }

      id = R.id.my_offer_card;
      ConstraintLayout myOfferCard = rootView.findViewById(id);
      if (myOfferCard == null) {
        break missingId;
      }

      id = R.id.my_offer_phonenumber_label;
      TextView myOfferPhonenumberLabel = rootView.findViewById(id);
      if (myOfferPhonenumberLabel == null) {
        break missingId;
      }

      id = R.id.my_offer_title_label;
      TextView myOfferTitleLabel = rootView.findViewById(id);
      if (myOfferTitleLabel == null) {
        break missingId;
      }

      id = R.id.next_renewal_label;
      TextView nextRenewalLabel = rootView.findViewById(id);
      if (nextRenewalLabel == null) {
        break missingId;
      }

      id = R.id.next_renewal_value;
      TextView nextRenewalValue = rootView.findViewById(id);
      if (nextRenewalValue == null) {
        break missingId;
      }

      id = R.id.offer_description;
      TextView offerDescription = rootView.findViewById(id);
      if (offerDescription == null) {
        break missingId;
      }

      id = R.id.offer_duration;
      TextView offerDuration = rootView.findViewById(id);
      if (offerDuration == null) {
        break missingId;
      }

      id = R.id.offer_label_layout;
      RelativeLayout offerLabelLayout = rootView.findViewById(id);
      if (offerLabelLayout == null) {
        break missingId;
      }

      id = R.id.offer_vertical_guideline;
      Guideline offerVerticalGuideline = rootView.findViewById(id);
      if (offerVerticalGuideline == null) {
        break missingId;
      }

      id = R.id.price_decimal_value;
      TextView priceDecimalValue = rootView.findViewById(id);
      if (priceDecimalValue == null) {
        break missingId;
      }

      id = R.id.price_layout;
      RelativeLayout priceLayout = rootView.findViewById(id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.price_value;
      TextView priceValue = rootView.findViewById(id);
      if (priceValue == null) {
        break missingId;
      }

      id = R.id.sms_label;
      TextView smsLabel = rootView.findViewById(id);
      if (smsLabel == null) {
        break missingId;
      }

      id = R.id.sms_layout;
      RelativeLayout smsLayout = rootView.findViewById(id);
      if (smsLayout == null) {
        break missingId;
      }

      id = R.id.sms_value;
      TextView smsValue = rootView.findViewById(id);
      if (smsValue == null) {
        break missingId;
      }

      id = R.id.speed_4g;
      TextView speed4g = rootView.findViewById(id);
      if (speed4g == null) {
        break missingId;
      }

      id = R.id.speed_label;
      TextView speedLabel = rootView.findViewById(id);
      if (speedLabel == null) {
        break missingId;
      }

      id = R.id.speed_value;
      TextView speedValue = rootView.findViewById(id);
      if (speedValue == null) {
        break missingId;
      }

      id = R.id.turbo_price_unit;
      TextView turboPriceUnit = rootView.findViewById(id);
      if (turboPriceUnit == null) {
        break missingId;
      }

      id = R.id.turbo_price_value;
      TextView turboPriceValue = rootView.findViewById(id);
      if (turboPriceValue == null) {
        break missingId;
      }

      id = R.id.turbo_price_value_dec;
      TextView turboPriceValueDec = rootView.findViewById(id);
      if (turboPriceValueDec == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null views. The arguments follow the
      // constructor's parameter order, and the cast fixes the root type to LinearLayout.
      return new ActiveHoScapActivationBinding((LinearLayout) rootView, changeOfferButton,
          costOfferInternalLayout, dataLabel, dataLayout, dataValue, detailOffer, euroLabel,
          extraCosts, hoLogo, minutesLabel, minutesLayout, minutesValue, myOfferCard,
          myOfferPhonenumberLabel, myOfferTitleLabel, nextRenewalLabel, nextRenewalValue,
          offerDescription, offerDuration, offerLabelLayout, offerVerticalGuideline,
          priceDecimalValue, priceLayout, priceValue, smsLabel, smsLayout, smsValue, speed4g,
          speedLabel, speedValue, turboPriceUnit, turboPriceValue, turboPriceValueDec);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // identifies the absent view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any binding object exists, so callers never receive a partially filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
