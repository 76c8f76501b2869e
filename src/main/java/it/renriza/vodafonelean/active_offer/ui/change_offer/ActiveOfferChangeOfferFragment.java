/*
 * Shows the current offer's price, allowances, renewal date and phone number, and a horizontally
 * paging carousel of other available offers. The host must implement
 * ActiveOfferChangeOfferListener, which onAttach enforces. Both show methods also cast
 * getActivity() to ActiveOfferActivity, for the price-range lookup and the carousel's selection
 * listener. newInstance stores a string argument that onCreate reads back and showOfferDetails
 * formats as the phone number. Views are bound in onCreateView, so the show methods can only be
 * called after the view exists.
 */
package it.renriza.vodafonelean.active_offer.ui.change_offer;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;

import it.homobile.ho.R;
import it.renriza.vodafonelean.active_offer.ActiveOfferActivity;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.CountProvider;
import it.renriza.vodafonelean.commons.ui.page_indicator.CustomPageIndicator;
import it.renriza.vodafonelean.commons.ui.page_indicator.SnapOnScrollListener;
import it.renriza.vodafonelean.data.account.PhoneAccount;
import it.renriza.vodafonelean.data.offer.Offer;
import it.renriza.vodafonelean.data.offer.OfferSummary;
import it.renriza.vodafonelean.util.TextFormatUtils;
import it.renriza.vodafonelean.util.ViewStyleUtils;

import java.util.List;

public class ActiveOfferChangeOfferFragment extends BaseFragment implements CountProvider {

  @BindView(R.id.fullscreen_content)
  View fullscreenContent;
  @BindView(R.id.price_value)
  TextView offerPriceTxt;
  @BindView(R.id.price_decimal_value)
  TextView offerDecimalPriceTxt;
  @BindView(R.id.euro_label)
  TextView euroLabelTxt;
  @BindView(R.id.data_value)
  TextView dataValueTxt;
  @BindView(R.id.data_label)
  TextView dataLabelTxt;
  @BindView(R.id.my_offer_phonenumber_label)
  TextView phoneNumberTextView;
  @BindView(R.id.next_renewal_value)
  TextView nextRenewalTxt;
  @BindView(R.id.minutes_value)
  TextView minutesValueTxt;
  @BindView(R.id.sms_value)
  TextView smsValueTxt;
  @BindView(R.id.ho_logo)
  TextView hoText;
  @BindView(R.id.change_offer_recyclerView)
  RecyclerView change_offer_recyclerView;
  @BindView(R.id.page_indicator)
  CustomPageIndicator pageIndicator;
  @BindView(R.id.offer_customer_message)
  TextView offerCustomerMessage;
  @BindView(R.id.extra_costs)
  TextView textViewExtraCosts;

  @BindColor(R.color.counter_circle_gb)
  int colorGb;
  @BindColor(R.color.counter_circle_minutes)
  int colorMinutes;
  @BindColor(R.color.counter_circle_sms)
  int colorSms;
  @BindString(R.string.at_month) String  periodString;
  @BindString(R.string.decimal_separator)
  String decimalSeparator;

  /**
   * Recreated on each non-empty call to showAvailableOffers.
   */
  private AvailableOfferAdapter adapter;
  private ActiveOfferChangeOfferListener listener;

  /**
   * Stays null when the fragment was created without arguments.
   */
  private String activeOffer;

  public ActiveOfferChangeOfferFragment() {}

  /**
   * Returns the offer description, or null when the offer or its description is null. A null
   * result hides the extra-costs label.
   */
  private String getExtraCosts(Offer offer) {
    String extraCosts = null;

    if (offer != null && offer.getDescription() != null) extraCosts = offer.getDescription();

    return extraCosts;
  }

  /**
   * The value is stored under ACTIVE_OFFER_ARG so it survives fragment recreation, and onCreate
   * reads it from the same key.
   */
  public static ActiveOfferChangeOfferFragment newInstance(String account) {
    ActiveOfferChangeOfferFragment fragment = new ActiveOfferChangeOfferFragment();
    Bundle args = new Bundle();
    args.putString("ACTIVE_OFFER_ARG", account);
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected String getTrackingPageName() {
    return "Lean:AreaRiservata:DettaglioOfferta:CambioOfferta";
  }

  @Override protected void initViews() {
    // Gives the content area the same fill and border colour, with a radius of 9 on each of the
    // four corners.
    ViewStyleUtils.setCustomCornerBackground(fullscreenContent, "#F6F7F8", "#F6F7F8", 9, 9, 9, 9);
  }

  public interface ActiveOfferChangeOfferListener {
    void onOfferIdSelected(String offerId);

    void onAbroadRequested();

    void onOffersRequested();
  }

  public void showAvailableOffers(List<OfferSummary> offers) {
    // A null or empty list changes nothing, so an earlier adapter and indicator stay on screen.
    if (offers != null && offers.size() > 0) {

      adapter = new AvailableOfferAdapter(getContext(), offers, offerCustomerMessage);
      change_offer_recyclerView.setAdapter(adapter);
      LinearLayoutManager mLayoutManager =
          new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
      change_offer_recyclerView.setLayoutManager(mLayoutManager);

      // The offer-selection callback goes to the host activity, not to the listener field.
      adapter.setOnOfferSelectListener((ActiveOfferActivity) getActivity());
      // PagerSnapHelper stops scrolling on one card at a time, and the scroll listener built from
      // it moves the page indicator to the snapped position.
      SnapHelper snapHelper = new PagerSnapHelper();
      snapHelper.attachToRecyclerView(change_offer_recyclerView);

      change_offer_recyclerView.addOnScrollListener(
          SnapOnScrollListener.Companion.create(snapHelper, pageIndicator));

      pageIndicator.setupPageIndicator(change_offer_recyclerView);

      // With exactly one offer the indicator is hidden. Nothing here makes it visible again for a
      // later, longer list.
      if (offers.size() == 1) pageIndicator.setVisibility(View.GONE);
    }
  }

  /**
   * offer must be non-null because it is dereferenced at once. The price comes from the amount
   * when present, otherwise from the priority.
   */
  public void showOfferDetails(Offer offer, PhoneAccount activeNumber) {
    // Summary and note are the fallback gradient colours. They are replaced only when
    // findPriceRange returns a range for the price.
    String topGradient = offer.getSummary();
    String bottomGradient = offer.getNote();

    if (offer.getAmount() != null) {
      offerPriceTxt.setText(TextFormatUtils.formatFloorIntPlain(offer.getAmount()));
      // The integer and decimal parts go to separate views, joined visually by the localized
      // decimalSeparator.
      offerDecimalPriceTxt.setText(decimalSeparator + TextFormatUtils.getDecimalPart(offer.getAmount()));
      ActiveOfferActivity.PriceRange priceRange =
          ((ActiveOfferActivity) getActivity()).findPriceRange(offer.getAmount(), offer.getPriceRanges());

      if (priceRange != null) {
        topGradient = priceRange.startGradient;
        bottomGradient = priceRange.endGradient;
      }
    } else {
      offerPriceTxt.setText(TextFormatUtils.formatFloorIntPlain(offer.getPriority()));
      offerDecimalPriceTxt.setText(decimalSeparator + TextFormatUtils.getDecimalPart(offer.getPriority()));
      ActiveOfferActivity.PriceRange priceRange =
          ((ActiveOfferActivity) getActivity()).findPriceRange(offer.getPriority(), offer.getPriceRanges());

      if (priceRange != null) {
        topGradient = priceRange.startGradient;
        bottomGradient = priceRange.endGradient;
      }
    }
    // Each label is filled from the offer property shown, whatever its field name suggests. The
    // data view joins category and label with one space.
    euroLabelTxt.setText(offer.getImageUrl());
    dataValueTxt.setText(offer.getCategory() + " " + offer.getLabel());
    // The expiry date is shown as day/month/year, or as the not-available string when missing.
    nextRenewalTxt.setText((offer.getExpiryDate() != null) ?
        TextFormatUtils.formatDate(offer.getExpiryDate(), "dd/MM/yyyy") :
        getResources().getString(R.string.not_available));
    minutesValueTxt.setText(offer.getName());
    smsValueTxt.setText(offer.getProductCode());
    // The number shown comes from the newInstance argument, not from the activeNumber parameter.
    phoneNumberTextView.setText(TextFormatUtils.formatPhoneSpaced(activeOffer));

    // Both colour strings must parse as hex colours, and the summary and note are used this way
    // when no range matches.
    applyPriceGradients(topGradient, bottomGradient);

    String extraCosts = getExtraCosts(offer);

    if (extraCosts != null) {
      textViewExtraCosts.setText(extraCosts);
      textViewExtraCosts.setVisibility(View.VISIBLE);
    } else {
      textViewExtraCosts.setVisibility(View.GONE);
    }
  }

  /**
   * Every price view and the logo get the same two-colour gradient. Each gradient runs from the
   * origin to 50 px across and one text height down, so it is diagonal. CLAMP repeats the end
   * colour beyond that box.
   */
  private void applyPriceGradients(String topGradient, String bottomGradient) {
    int detailPriceStartColor = ViewStyleUtils.parseHexColor(topGradient);
    int detailPriceEndColor = ViewStyleUtils.parseHexColor(bottomGradient);
    int[] colors = { detailPriceStartColor, detailPriceEndColor };
    LinearGradient gradient =
        new LinearGradient(0f, 0f, 50f, offerPriceTxt.getPaint().getTextSize(), colors, null,
            Shader.TileMode.CLAMP);
    offerPriceTxt.getPaint().setShader(gradient);

    LinearGradient gradient_decimal =
        new LinearGradient(0f, 0f, 50f, offerDecimalPriceTxt.getPaint().getTextSize(), colors, null,
            Shader.TileMode.CLAMP);
    offerDecimalPriceTxt.getPaint().setShader(gradient_decimal);

    // The euro label uses half the horizontal span, so its colour shifts twice as fast across its
    // width.
    LinearGradient gradient_euro =
        new LinearGradient(0f, 0f, 25f, euroLabelTxt.getPaint().getTextSize(), colors, null,
            Shader.TileMode.CLAMP);
    euroLabelTxt.getPaint().setShader(gradient_euro);

    // The logo text is set to a fixed character here, so the gradient always applies to that
    // glyph.
    hoText.setText("\ue900");
    LinearGradient gradient_hologo =
        new LinearGradient(0f, 0f, 50f, hoText.getPaint().getTextSize(), colors, null,
            Shader.TileMode.CLAMP);
    hoText.getPaint().setShader(gradient_hologo);
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // Failing fast here stops a host without the callbacks from getting any further.
    if (context instanceof ActiveOfferChangeOfferListener) {
      listener = (ActiveOfferChangeOfferListener) context;
    } else {
      throw new RuntimeException(
          context.toString() + " must implement ActiveOfferChangeOfferListener");
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      activeOffer = getArguments().getString("ACTIVE_OFFER_ARG");
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The base class inflates this layout and binds the annotated fields, so they are valid only
    // from this point until the view is destroyed.
    return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_active_offer_change);
  }

  @Override public void onDetach() {
    super.onDetach();
  }

  @Override public int getTitleRes() {
    return R.string.change_offer;
  }
}
