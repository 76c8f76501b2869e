/*
 * Binds the fragment_ho_plus_activation layout, giving typed access to its activation button,
 * price texts, offer card values, two logos and the three RecyclerViews cards, faq and partners.
 * inflate builds the tree and delegates to bind. bind checks twenty-eight views in alphabetical
 * order of their ID names and passes them all to the private constructor. The constructor keeps
 * twenty-one of them as public fields and holds the root privately for getRoot. If any ID is
 * absent, bind throws before an instance exists, naming the first ID that failed.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import it.homobile.ho.R;

public final class FragmentHoPlusActivationBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button activationButton;

  @NonNull
  public final TextView bottomCardText;

  @NonNull
  public final CardView buttonContainer;

  /**
   * bind only locates the RecyclerView fields and gives them no adapter or layout manager; the
   * caller has to set those before any items appear.
   */
  @NonNull
  public final RecyclerView cards;

  @NonNull
  public final RecyclerView faq;

  @NonNull
  public final ConstraintLayout historiesPinkContainer;

  /**
   * Both logo variants are always bound, and bind changes no visibility, so which one shows is
   * left entirely to the caller.
   */
  @NonNull
  public final ImageView hoPlusLogoActivated;

  @NonNull
  public final ImageView hoPlusLogoNotActivated;

  @NonNull
  public final TextView hoPlusPros;

  @NonNull
  public final CardView offerCard;

  @NonNull
  public final TextView offerCardChangeItemValue;

  @NonNull
  public final TextView offerCardRenewalItemValue;

  @NonNull
  public final TextView offerCardTotalValue;

  @NonNull
  public final RecyclerView partners;

  @NonNull
  public final ConstraintLayout priceBoxContainer;

  /**
   * The price is spread over three text views, which bind only locates without setting any text.
   */
  @NonNull
  public final TextView priceCurrency;

  @NonNull
  public final TextView priceFirst;

  @NonNull
  public final TextView priceSecond;

  @NonNull
  public final TextView seeHistories;

  /**
   * Typed as a plain View, so bind applies no cast to it and a view of any class with this ID is
   * accepted.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvOurPartners;

  /**
   * faqContainer, faqTitle, headerContainer, the three offer card item containers and pinkBoxText
   * are received but not stored. bind still requires all seven, so removing any of them from the
   * layout makes binding fail.
   */
  private FragmentHoPlusActivationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button activationButton, @NonNull TextView bottomCardText,
      @NonNull CardView buttonContainer, @NonNull RecyclerView cards, @NonNull RecyclerView faq,
      @NonNull ConstraintLayout faqContainer, @NonNull TextView faqTitle,
      @NonNull ConstraintLayout headerContainer,
      @NonNull ConstraintLayout historiesPinkContainer, @NonNull ImageView hoPlusLogoActivated,
      @NonNull ImageView hoPlusLogoNotActivated, @NonNull TextView hoPlusPros,
      @NonNull CardView offerCard, @NonNull ConstraintLayout offerCardChangeItem,
      @NonNull TextView offerCardChangeItemValue, @NonNull ConstraintLayout offerCardRenewalItem,
      @NonNull TextView offerCardRenewalItemValue, @NonNull ConstraintLayout offerCardTotalItem,
      @NonNull TextView offerCardTotalValue, @NonNull RecyclerView partners,
      @NonNull TextView pinkBoxText, @NonNull ConstraintLayout priceBoxContainer,
      @NonNull TextView priceCurrency, @NonNull TextView priceFirst, @NonNull TextView priceSecond,
      @NonNull TextView seeHistories, @NonNull View separator, @NonNull TextView tvOurPartners) {
    this.rootView = rootView;
    this.activationButton = activationButton;
    this.bottomCardText = bottomCardText;
    this.buttonContainer = buttonContainer;
    this.cards = cards;
    this.faq = faq;
    this.historiesPinkContainer = historiesPinkContainer;
    this.hoPlusLogoActivated = hoPlusLogoActivated;
    this.hoPlusLogoNotActivated = hoPlusLogoNotActivated;
    this.hoPlusPros = hoPlusPros;
    this.offerCard = offerCard;
    this.offerCardChangeItemValue = offerCardChangeItemValue;
    this.offerCardRenewalItemValue = offerCardRenewalItemValue;
    this.offerCardTotalValue = offerCardTotalValue;
    this.partners = partners;
    this.priceBoxContainer = priceBoxContainer;
    this.priceCurrency = priceCurrency;
    this.priceFirst = priceFirst;
    this.priceSecond = priceSecond;
    this.seeHistories = seeHistories;
    this.separator = separator;
    this.tvOurPartners = tvOurPartners;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // This is the view given to bind, which after inflate is the inflated layout itself rather
    // than the parent.
    return rootView;
  }

  @NonNull
  public static FragmentHoPlusActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes LayoutInflater return the new root instead of the parent, which is
    // what bind must search and cast.
    View root = inflater.inflate(R.layout.fragment_ho_plus_activation, parent, false);
    // parent must be non-null whenever attachToParent is true, because the root is added to it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHoPlusActivationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Because IDs are checked alphabetically, if both price_first and faq_title were absent,
    // faq_title is checked first and is the ID reported.
    missingId: {
      id = R.id.activation_button;
      Button activationButton = (Button) rootView.findViewById(id);
      if (activationButton == null) {
        break missingId;
      }

      id = R.id.bottom_card_text;
      TextView bottomCardText = (TextView) rootView.findViewById(id);
      if (bottomCardText == null) {
        break missingId;
      }

      id = R.id.button_container;
      // The cast expects androidx CardView, so a layout that uses another card class under this ID
      // throws ClassCastException here.
      CardView buttonContainer = (CardView) rootView.findViewById(id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.cards;
      RecyclerView cards = (RecyclerView) rootView.findViewById(id);
      if (cards == null) {
        break missingId;
      }

      id = R.id.faq;
      RecyclerView faq = (RecyclerView) rootView.findViewById(id);
      if (faq == null) {
        break missingId;
      }

      id = R.id.faq_container;
      ConstraintLayout faqContainer = (ConstraintLayout) rootView.findViewById(id);
      if (faqContainer == null) {
        break missingId;
      }

      id = R.id.faq_title;
      TextView faqTitle = (TextView) rootView.findViewById(id);
      if (faqTitle == null) {
        break missingId;
      }

      id = R.id.header_container;
      ConstraintLayout headerContainer = (ConstraintLayout) rootView.findViewById(id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.histories_pink_container;
      ConstraintLayout historiesPinkContainer = (ConstraintLayout) rootView.findViewById(id);
      if (historiesPinkContainer == null) {
        break missingId;
      }

      id = R.id.ho_plus_logo_activated;
      ImageView hoPlusLogoActivated = (ImageView) rootView.findViewById(id);
      if (hoPlusLogoActivated == null) {
        break missingId;
      }

      id = R.id.ho_plus_logo_not_activated;
      ImageView hoPlusLogoNotActivated = (ImageView) rootView.findViewById(id);
      if (hoPlusLogoNotActivated == null) {
        break missingId;
      }

      id = R.id.ho_plus_pros;
      TextView hoPlusPros = (TextView) rootView.findViewById(id);
      if (hoPlusPros == null) {
        break missingId;
      }

      id = R.id.offer_card;
      CardView offerCard = (CardView) rootView.findViewById(id);
      if (offerCard == null) {
        break missingId;
      }

      id = R.id.offer_card_change_item;
      ConstraintLayout offerCardChangeItem = (ConstraintLayout) rootView.findViewById(id);
      if (offerCardChangeItem == null) {
        break missingId;
      }

      id = R.id.offer_card_change_item_value;
      TextView offerCardChangeItemValue = (TextView) rootView.findViewById(id);
      if (offerCardChangeItemValue == null) {
        break missingId;
      }

      id = R.id.offer_card_renewal_item;
      ConstraintLayout offerCardRenewalItem = (ConstraintLayout) rootView.findViewById(id);
      if (offerCardRenewalItem == null) {
        break missingId;
      }

      id = R.id.offer_card_renewal_item_value;
      TextView offerCardRenewalItemValue = (TextView) rootView.findViewById(id);
      if (offerCardRenewalItemValue == null) {
        break missingId;
      }

      id = R.id.offer_card_total_item;
      ConstraintLayout offerCardTotalItem = (ConstraintLayout) rootView.findViewById(id);
      if (offerCardTotalItem == null) {
        break missingId;
      }

      id = R.id.offer_card_total_value;
      TextView offerCardTotalValue = (TextView) rootView.findViewById(id);
      if (offerCardTotalValue == null) {
        break missingId;
      }

      id = R.id.partners;
      RecyclerView partners = (RecyclerView) rootView.findViewById(id);
      if (partners == null) {
        break missingId;
      }

      id = R.id.pink_box_text;
      TextView pinkBoxText = (TextView) rootView.findViewById(id);
      if (pinkBoxText == null) {
        break missingId;
      }

      id = R.id.price_box_container;
      ConstraintLayout priceBoxContainer = (ConstraintLayout) rootView.findViewById(id);
      if (priceBoxContainer == null) {
        break missingId;
      }

      id = R.id.price_currency;
      TextView priceCurrency = (TextView) rootView.findViewById(id);
      if (priceCurrency == null) {
        break missingId;
      }

      id = R.id.price_first;
      TextView priceFirst = (TextView) rootView.findViewById(id);
      if (priceFirst == null) {
        break missingId;
      }

      id = R.id.price_second;
      TextView priceSecond = (TextView) rootView.findViewById(id);
      if (priceSecond == null) {
        break missingId;
      }

      id = R.id.see_histories;
      TextView seeHistories = (TextView) rootView.findViewById(id);
      if (seeHistories == null) {
        break missingId;
      }

      id = R.id.separator;
      // No cast is applied here, matching the plain View type of the field.
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tv_our_partners;
      TextView tvOurPartners = (TextView) rootView.findViewById(id);
      if (tvOurPartners == null) {
        break missingId;
      }

      // The root cast requires the layout's top-level view to be a ConstraintLayout.
      return new FragmentHoPlusActivationBinding((ConstraintLayout) rootView, activationButton,
          bottomCardText, buttonContainer, cards, faq, faqContainer, faqTitle, headerContainer,
          historiesPinkContainer, hoPlusLogoActivated, hoPlusLogoNotActivated, hoPlusPros, offerCard,
          offerCardChangeItem, offerCardChangeItemValue, offerCardRenewalItem,
          offerCardRenewalItemValue, offerCardTotalItem, offerCardTotalValue, partners, pinkBoxText,
          priceBoxContainer, priceCurrency, priceFirst, priceSecond, seeHistories, separator,
          tvOurPartners);
    }
    // The message carries the full resource name, so a missing tv_our_partners is reported with
    // its package prefix and ":id/tv_our_partners".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
