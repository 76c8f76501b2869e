/*
 * Binds a large offer dialog layout. It covers a giga block, a minutes-and-SMS item, an activation
 * cost item, an offer card with change, renewal and total rows, split price texts, several logos
 * and images, a separator, and two trailing texts. inflate builds the view against an optional
 * parent and passes it to bind. bind walks every required id in a fixed order and breaks at the
 * first missing one, which it reports through a NullPointerException carrying the resource name. A
 * returned binding therefore has every public field non-null. getRoot returns the outer
 * ConstraintLayout.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import it.homobile.ho.R;

public final class UpsOfferDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each offer row uses an oval View and a TextView as separate fields, so callers style the
   * marker and set the text independently.
   */
  @NonNull
  public final View activationCostItemOval;

  @NonNull
  public final TextView activationCostItemText;

  @NonNull
  public final ConstraintLayout changeOffer;

  @NonNull
  public final View gigaItemOval;

  @NonNull
  public final TextView gigaItemText;

  @NonNull
  public final TextView gigaNumber;

  @NonNull
  public final TextView gigaText;

  @NonNull
  public final View minsAndSmsItemOval;

  @NonNull
  public final TextView minsAndSmsItemOvalText;

  @NonNull
  public final TextView offerCardChangeItemValue;

  @NonNull
  public final TextView offerCardRenewalItemValue;

  @NonNull
  public final TextView offerCardSubtitle;

  @NonNull
  public final TextView offerCardTotalValue;

  @NonNull
  public final TextView priceFirst;

  @NonNull
  public final TextView priceSecond;

  @NonNull
  public final View separator;

  /**
   * Parameters follow the lookup order in bind, with the root first and giga in the slot after
   * changeOffer. Many of them share a type (TextView, ConstraintLayout, View, ImageView). Swapping
   * two of the same type compiles without error but binds the wrong view to a field, so the call
   * in bind must stay aligned with this list.
   */
  private UpsOfferDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activationCostItem, @NonNull View activationCostItemOval,
      @NonNull TextView activationCostItemText, @NonNull TextView cardText,
      @NonNull ConstraintLayout changeOffer, @NonNull ConstraintLayout giga,
      @NonNull ConstraintLayout gigaBox, @NonNull ConstraintLayout gigaItem,
      @NonNull View gigaItemOval, @NonNull TextView gigaItemText,
      @NonNull TextView gigaNumber, @NonNull TextView gigaText, @NonNull ImageView hoLogo,
      @NonNull ImageView imageView, @NonNull ImageView ivCambioOfferta,
      @NonNull TextView logoTopTitle, @NonNull ConstraintLayout minsAndSmsItem,
      @NonNull View minsAndSmsItemOval, @NonNull TextView minsAndSmsItemOvalText,
      @NonNull CardView offerCard, @NonNull ConstraintLayout offerCardChangeItem,
      @NonNull TextView offerCardChangeItemValue, @NonNull ConstraintLayout offerCardRenewalItem,
      @NonNull TextView offerCardRenewalItemValue, @NonNull TextView offerCardSubtitle,
      @NonNull ConstraintLayout offerCardTotalItem, @NonNull TextView offerCardTotalValue,
      @NonNull CardView offerDetailCard, @NonNull ConstraintLayout priceContainer,
      @NonNull TextView priceFirst, @NonNull TextView priceSecond, @NonNull View separator,
      @NonNull ImageView star, @NonNull ConstraintLayout titleContainer,
      @NonNull TextView tvDiscoverOtherOffers, @NonNull TextView tvThisOfferNotForYou) {
    this.rootView = rootView;
    this.activationCostItemOval = activationCostItemOval;
    this.activationCostItemText = activationCostItemText;
    this.changeOffer = changeOffer;
    this.gigaItemOval = gigaItemOval;
    this.gigaItemText = gigaItemText;
    this.gigaNumber = gigaNumber;
    this.gigaText = gigaText;
    this.minsAndSmsItemOval = minsAndSmsItemOval;
    this.minsAndSmsItemOvalText = minsAndSmsItemOvalText;
    this.offerCardChangeItemValue = offerCardChangeItemValue;
    this.offerCardRenewalItemValue = offerCardRenewalItemValue;
    this.offerCardSubtitle = offerCardSubtitle;
    this.offerCardTotalValue = offerCardTotalValue;
    this.priceFirst = priceFirst;
    this.priceSecond = priceSecond;
    this.separator = separator;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpsOfferDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with the parent's layout params and added only when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.ups_offer_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpsOfferDialogBinding bind(@NonNull View rootView) {
    // Each required view that is missing breaks out to the exception below.
    int id;
    missingId: {
      // The activation cost group is checked as container, then oval, then text. A missing
      // container stops binding before its children are looked up.
      id = R.id.activation_cost_item;
      ConstraintLayout activationCostItem = rootView.findViewById(id);
      if (activationCostItem == null) {
        break missingId;
      }

      id = R.id.activation_cost_item_oval;
      View activationCostItemOval = rootView.findViewById(id);
      if (activationCostItemOval == null) {
        break missingId;
      }

      id = R.id.activation_cost_item_text;
      TextView activationCostItemText = rootView.findViewById(id);
      if (activationCostItemText == null) {
        break missingId;
      }

      id = R.id.card_text;
      TextView cardText = rootView.findViewById(id);
      if (cardText == null) {
        break missingId;
      }

      id = R.id.change_offer;
      ConstraintLayout changeOffer = rootView.findViewById(id);
      if (changeOffer == null) {
        break missingId;
      }

      // giga is the root view itself rather than a looked-up child. It therefore has no
      // missing-view path and throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout giga = (ConstraintLayout) rootView;

      id = R.id.giga_box;
      ConstraintLayout gigaBox = rootView.findViewById(id);
      if (gigaBox == null) {
        break missingId;
      }

      // The giga item follows the same container, oval and text pattern as the activation cost
      // item. giga_number and giga_text come right after it.
      id = R.id.giga_item;
      ConstraintLayout gigaItem = rootView.findViewById(id);
      if (gigaItem == null) {
        break missingId;
      }

      id = R.id.giga_item_oval;
      View gigaItemOval = rootView.findViewById(id);
      if (gigaItemOval == null) {
        break missingId;
      }

      id = R.id.giga_item_text;
      TextView gigaItemText = rootView.findViewById(id);
      if (gigaItemText == null) {
        break missingId;
      }

      id = R.id.giga_number;
      TextView gigaNumber = rootView.findViewById(id);
      if (gigaNumber == null) {
        break missingId;
      }

      id = R.id.giga_text;
      TextView gigaText = rootView.findViewById(id);
      if (gigaText == null) {
        break missingId;
      }

      id = R.id.ho_logo;
      ImageView hoLogo = rootView.findViewById(id);
      if (hoLogo == null) {
        break missingId;
      }

      // The ids here mix camelCase (imageView, logoTopTitle) with snake_case. Each constant must
      // match the layout's spelling exactly, or the lookup returns null and binding fails.
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_cambio_offerta;
      ImageView ivCambioOfferta = rootView.findViewById(id);
      if (ivCambioOfferta == null) {
        break missingId;
      }

      id = R.id.logoTopTitle;
      TextView logoTopTitle = rootView.findViewById(id);
      if (logoTopTitle == null) {
        break missingId;
      }

      id = R.id.mins_and_sms_item;
      ConstraintLayout minsAndSmsItem = rootView.findViewById(id);
      if (minsAndSmsItem == null) {
        break missingId;
      }

      id = R.id.mins_and_sms_item_oval;
      View minsAndSmsItemOval = rootView.findViewById(id);
      if (minsAndSmsItemOval == null) {
        break missingId;
      }

      id = R.id.mins_and_sms_item_oval_text;
      TextView minsAndSmsItemOvalText = rootView.findViewById(id);
      if (minsAndSmsItemOvalText == null) {
        break missingId;
      }

      id = R.id.offer_card;
      // The assignment casts to androidx CardView. A view of another class under offer_card throws
      // ClassCastException instead of producing the missing-view message.
      CardView offerCard = rootView.findViewById(id);
      if (offerCard == null) {
        break missingId;
      }

      // Each offer card row is a container followed by its value text: change, renewal, and later
      // total. The container is checked first in each pair.
      id = R.id.offer_card_change_item;
      ConstraintLayout offerCardChangeItem = rootView.findViewById(id);
      if (offerCardChangeItem == null) {
        break missingId;
      }

      id = R.id.offer_card_change_item_value;
      TextView offerCardChangeItemValue = rootView.findViewById(id);
      if (offerCardChangeItemValue == null) {
        break missingId;
      }

      id = R.id.offer_card_renewal_item;
      ConstraintLayout offerCardRenewalItem = rootView.findViewById(id);
      if (offerCardRenewalItem == null) {
        break missingId;
      }

      id = R.id.offer_card_renewal_item_value;
      TextView offerCardRenewalItemValue = rootView.findViewById(id);
      if (offerCardRenewalItemValue == null) {
        break missingId;
      }

      id = R.id.offer_card_subtitle;
      TextView offerCardSubtitle = rootView.findViewById(id);
      if (offerCardSubtitle == null) {
        break missingId;
      }

      id = R.id.offer_card_total_item;
      ConstraintLayout offerCardTotalItem = rootView.findViewById(id);
      if (offerCardTotalItem == null) {
        break missingId;
      }

      id = R.id.offer_card_total_value;
      TextView offerCardTotalValue = rootView.findViewById(id);
      if (offerCardTotalValue == null) {
        break missingId;
      }

      id = R.id.offer_detail_card;
      CardView offerDetailCard = rootView.findViewById(id);
      if (offerDetailCard == null) {
        break missingId;
      }

      id = R.id.price_container;
      ConstraintLayout priceContainer = rootView.findViewById(id);
      if (priceContainer == null) {
        break missingId;
      }

      // The price is spread over two TextViews, price_first and price_second, both required and
      // exposed for callers to fill.
      id = R.id.price_first;
      TextView priceFirst = rootView.findViewById(id);
      if (priceFirst == null) {
        break missingId;
      }

      id = R.id.price_second;
      TextView priceSecond = rootView.findViewById(id);
      if (priceSecond == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.star;
      ImageView star = rootView.findViewById(id);
      if (star == null) {
        break missingId;
      }

      id = R.id.title_container;
      ConstraintLayout titleContainer = rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      // These last two lookups run only after every earlier view was found. A layout missing both
      // reports tv_discover_other_offers.
      id = R.id.tv_discover_other_offers;
      TextView tvDiscoverOtherOffers = rootView.findViewById(id);
      if (tvDiscoverOtherOffers == null) {
        break missingId;
      }

      id = R.id.tv_this_offer_not_for_you;
      TextView tvThisOfferNotForYou = rootView.findViewById(id);
      if (tvThisOfferNotForYou == null) {
        break missingId;
      }

      // Each argument lines up with a constructor parameter of the same position. The root is
      // passed as rootView and again as giga through the cast made earlier.
      return new UpsOfferDialogBinding((ConstraintLayout) rootView, activationCostItem,
          activationCostItemOval, activationCostItemText, cardText, changeOffer, giga, gigaBox,
          gigaItem, gigaItemOval, gigaItemText, gigaNumber, gigaText, hoLogo, imageView,
          ivCambioOfferta, logoTopTitle, minsAndSmsItem, minsAndSmsItemOval,
          minsAndSmsItemOvalText, offerCard, offerCardChangeItem, offerCardChangeItemValue,
          offerCardRenewalItem, offerCardRenewalItemValue, offerCardSubtitle, offerCardTotalItem,
          offerCardTotalValue, offerDetailCard, priceContainer, priceFirst, priceSecond, separator,
          star, titleContainer, tvDiscoverOtherOffers, tvThisOfferNotForYou);
    }
    // Example: if offer_card_total_value is absent but all earlier ids exist, id still holds
    // R.id.offer_card_total_value here. The message then ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
