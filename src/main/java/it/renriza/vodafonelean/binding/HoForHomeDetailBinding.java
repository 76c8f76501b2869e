/*
 * Binds an offer detail layout with a ConstraintLayout root, made of text views, image views,
 * dividers, nested ConstraintLayout containers, a ScrollView and a Button. inflate hands the
 * inflated root to bind. bind resolves all 49 children in alphabetical order of their ids and
 * builds the binding only when every one exists. Callers reach thirteen of these views through
 * public fields; the root is available through getRoot.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.divider.MaterialDivider;

import it.homobile.ho.R;

public final class HoForHomeDetailBinding {
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.back_btn; the field and id names differ, so search the layout for back_btn.
   */
  public final ImageView backButton;

  /**
   * Bound from R.id.first_bullet_text; secondBulletText and thirdBulletText follow the same
   * pattern with their own ids.
   */
  public final TextView firstBulletText;

  /**
   * Exposed as the whole ConstraintLayout from R.id.get_offer_container rather than through its
   * individual children.
   */
  public final ConstraintLayout getOfferContainer;

  public final TextView getOfferTitle;

  /**
   * The four price-value fields (activation, recharge, SIM, total) each sit beside a label view
   * such as offer_price_activation. bind requires the labels too, but only the values are kept
   * here.
   */
  public final TextView offerPriceActivationPrice;

  public final TextView offerPriceDescription;

  public final TextView offerPriceRechargePrice;

  public final TextView offerPriceSimPrice;

  public final TextView offerPriceTotalPrice;

  public final TextView secondBulletText;

  /**
   * Bound from R.id.start_sim_cta and cast to Button. Replacing it in the layout with a view that
   * is not a Button makes that cast in bind fail with ClassCastException.
   */
  public final Button startSimCta;

  public final TextView thirdBulletText;

  public final TextView thirdInfoDescription;

  /**
   * Takes one argument per looked-up view, in the same order in which bind resolves them. It keeps
   * the root and thirteen of the views in fields.
   */
  private HoForHomeDetailBinding(ConstraintLayout rootView, ImageView backButton,
      MaterialDivider divider, ImageView firstBullet,
      TextView firstBulletText, MaterialDivider firstDivider,
      ConstraintLayout firstInfoFirstBulletContainer,
      ConstraintLayout firstInfoFourthBulletContainer,
      ConstraintLayout firstInfoSecondBulletContainer,
      ConstraintLayout firstInfoThirdBulletContainer, TextView firstInfoTitle,
      ImageView fourthBullet, TextView fourthBulletText,
      ConstraintLayout getOfferContainer, TextView getOfferDescription,
      ImageView getOfferFirstBullet,
      ConstraintLayout getOfferFirstBulletContainer,
      TextView getOfferFirstBulletText, ImageView getOfferSecondBullet,
      ConstraintLayout getOfferSecondBulletContainer,
      TextView getOfferSecondBulletText, TextView getOfferTitle,
      ImageView hoLogo, ImageView iconConvergenza,
      ImageView iconRouter, ImageView iconSpeed,
      ConstraintLayout offerDetailContainer, TextView offerPriceActivation,
      TextView offerPriceActivationPrice,
      ConstraintLayout offerPriceContainer, TextView offerPriceDescription,
      TextView offerPriceRecharge, TextView offerPriceRechargePrice,
      TextView offerPriceSim, TextView offerPriceSimPrice,
      TextView offerPriceTotal, TextView offerPriceTotalPrice,
      ScrollView scrollView, ImageView secondBullet,
      TextView secondBulletText, MaterialDivider secondDivider,
      TextView secondInfoDescription, TextView secondInfoTitle,
      Button startSimCta, ImageView thirdBullet,
      TextView thirdBulletText, TextView thirdInfoDescription,
      TextView thirdInfoTitle, TextView title,
      ConstraintLayout titleContainer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.firstBulletText = firstBulletText;
    this.getOfferContainer = getOfferContainer;
    this.getOfferTitle = getOfferTitle;
    this.offerPriceActivationPrice = offerPriceActivationPrice;
    this.offerPriceDescription = offerPriceDescription;
    this.offerPriceRechargePrice = offerPriceRechargePrice;
    this.offerPriceSimPrice = offerPriceSimPrice;
    this.offerPriceTotalPrice = offerPriceTotalPrice;
    this.secondBulletText = secondBulletText;
    this.startSimCta = startSimCta;
    this.thirdBulletText = thirdBulletText;
    this.thirdInfoDescription = thirdInfoDescription;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Unlike some sibling bindings, only this three-argument form is offered, so callers always
   * state the parent and the attach choice.
   */
  public static HoForHomeDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params but attaches only on request. A null parent
    // combined with attachToParent true fails in addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_ho_for_home_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HoForHomeDetailBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // For example, if back_btn exists but divider does not, id holds R.id.divider at the break.
      // The message then ends in id/divider, since getResourceName returns the package-qualified
      // form package:type/entry.
      id = R.id.back_btn;
      ImageView backButton = (ImageView) rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.divider;
      MaterialDivider divider = (MaterialDivider) rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.first_bullet;
      ImageView firstBullet = (ImageView) rootView.findViewById(id);
      if (firstBullet == null) {
        break missingId;
      }

      id = R.id.first_bullet_text;
      TextView firstBulletText = (TextView) rootView.findViewById(id);
      if (firstBulletText == null) {
        break missingId;
      }

      id = R.id.first_divider;
      MaterialDivider firstDivider = (MaterialDivider) rootView.findViewById(id);
      if (firstDivider == null) {
        break missingId;
      }

      // The four first_info_*_bullet_container lookups follow alphabetical, not numeric, order:
      // first, fourth, second, third.
      id = R.id.first_info_first_bullet_container;
      ConstraintLayout firstInfoFirstBulletContainer = (ConstraintLayout) rootView.findViewById(id);
      if (firstInfoFirstBulletContainer == null) {
        break missingId;
      }

      id = R.id.first_info_fourth_bullet_container;
      ConstraintLayout firstInfoFourthBulletContainer = (ConstraintLayout) rootView.findViewById(id);
      if (firstInfoFourthBulletContainer == null) {
        break missingId;
      }

      id = R.id.first_info_second_bullet_container;
      ConstraintLayout firstInfoSecondBulletContainer = (ConstraintLayout) rootView.findViewById(id);
      if (firstInfoSecondBulletContainer == null) {
        break missingId;
      }

      id = R.id.first_info_third_bullet_container;
      ConstraintLayout firstInfoThirdBulletContainer = (ConstraintLayout) rootView.findViewById(id);
      if (firstInfoThirdBulletContainer == null) {
        break missingId;
      }

      id = R.id.first_info_title;
      TextView firstInfoTitle = (TextView) rootView.findViewById(id);
      if (firstInfoTitle == null) {
        break missingId;
      }

      id = R.id.fourth_bullet;
      ImageView fourthBullet = (ImageView) rootView.findViewById(id);
      if (fourthBullet == null) {
        break missingId;
      }

      id = R.id.fourth_bullet_text;
      TextView fourthBulletText = (TextView) rootView.findViewById(id);
      if (fourthBulletText == null) {
        break missingId;
      }

      // This starts the nine get_offer_* lookups. The container, its two bullet containers, the
      // bullet images and texts, the description and the title are each required separately, so
      // dropping any nested one from the layout still aborts the bind.
      id = R.id.get_offer_container;
      ConstraintLayout getOfferContainer = (ConstraintLayout) rootView.findViewById(id);
      if (getOfferContainer == null) {
        break missingId;
      }

      id = R.id.get_offer_description;
      TextView getOfferDescription = (TextView) rootView.findViewById(id);
      if (getOfferDescription == null) {
        break missingId;
      }

      id = R.id.get_offer_first_bullet;
      ImageView getOfferFirstBullet = (ImageView) rootView.findViewById(id);
      if (getOfferFirstBullet == null) {
        break missingId;
      }

      id = R.id.get_offer_first_bullet_container;
      ConstraintLayout getOfferFirstBulletContainer = (ConstraintLayout) rootView.findViewById(id);
      if (getOfferFirstBulletContainer == null) {
        break missingId;
      }

      id = R.id.get_offer_first_bullet_text;
      TextView getOfferFirstBulletText = (TextView) rootView.findViewById(id);
      if (getOfferFirstBulletText == null) {
        break missingId;
      }

      id = R.id.get_offer_second_bullet;
      ImageView getOfferSecondBullet = (ImageView) rootView.findViewById(id);
      if (getOfferSecondBullet == null) {
        break missingId;
      }

      id = R.id.get_offer_second_bullet_container;
      ConstraintLayout getOfferSecondBulletContainer = (ConstraintLayout) rootView.findViewById(id);
      if (getOfferSecondBulletContainer == null) {
        break missingId;
      }

      id = R.id.get_offer_second_bullet_text;
      TextView getOfferSecondBulletText = (TextView) rootView.findViewById(id);
      if (getOfferSecondBulletText == null) {
        break missingId;
      }

      id = R.id.get_offer_title;
      TextView getOfferTitle = (TextView) rootView.findViewById(id);
      if (getOfferTitle == null) {
        break missingId;
      }

      // The four image views from ho_logo through icon_speed are required but not exposed as
      // fields.
      id = R.id.ho_logo;
      ImageView hoLogo = (ImageView) rootView.findViewById(id);
      if (hoLogo == null) {
        break missingId;
      }

      id = R.id.icon_convergenza;
      ImageView iconConvergenza = (ImageView) rootView.findViewById(id);
      if (iconConvergenza == null) {
        break missingId;
      }

      id = R.id.icon_router;
      ImageView iconRouter = (ImageView) rootView.findViewById(id);
      if (iconRouter == null) {
        break missingId;
      }

      id = R.id.icon_speed;
      ImageView iconSpeed = (ImageView) rootView.findViewById(id);
      if (iconSpeed == null) {
        break missingId;
      }

      id = R.id.offer_detail_container;
      ConstraintLayout offerDetailContainer = (ConstraintLayout) rootView.findViewById(id);
      if (offerDetailContainer == null) {
        break missingId;
      }

      // Each offer_price_* label is followed by its *_price value view, and both halves are
      // required. A layout that hides a price row must keep both views present, not remove them.
      id = R.id.offer_price_activation;
      TextView offerPriceActivation = (TextView) rootView.findViewById(id);
      if (offerPriceActivation == null) {
        break missingId;
      }

      id = R.id.offer_price_activation_price;
      TextView offerPriceActivationPrice = (TextView) rootView.findViewById(id);
      if (offerPriceActivationPrice == null) {
        break missingId;
      }

      id = R.id.offer_price_container;
      ConstraintLayout offerPriceContainer = (ConstraintLayout) rootView.findViewById(id);
      if (offerPriceContainer == null) {
        break missingId;
      }

      id = R.id.offer_price_description;
      TextView offerPriceDescription = (TextView) rootView.findViewById(id);
      if (offerPriceDescription == null) {
        break missingId;
      }

      id = R.id.offer_price_recharge;
      TextView offerPriceRecharge = (TextView) rootView.findViewById(id);
      if (offerPriceRecharge == null) {
        break missingId;
      }

      id = R.id.offer_price_recharge_price;
      TextView offerPriceRechargePrice = (TextView) rootView.findViewById(id);
      if (offerPriceRechargePrice == null) {
        break missingId;
      }

      id = R.id.offer_price_sim;
      TextView offerPriceSim = (TextView) rootView.findViewById(id);
      if (offerPriceSim == null) {
        break missingId;
      }

      id = R.id.offer_price_sim_price;
      TextView offerPriceSimPrice = (TextView) rootView.findViewById(id);
      if (offerPriceSimPrice == null) {
        break missingId;
      }

      id = R.id.offer_price_total;
      TextView offerPriceTotal = (TextView) rootView.findViewById(id);
      if (offerPriceTotal == null) {
        break missingId;
      }

      id = R.id.offer_price_total_price;
      TextView offerPriceTotalPrice = (TextView) rootView.findViewById(id);
      if (offerPriceTotalPrice == null) {
        break missingId;
      }

      // The cast requires a ScrollView or a subclass of it; another scrolling container at this id
      // throws ClassCastException.
      id = R.id.scroll_view;
      ScrollView scrollView = (ScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.second_bullet;
      ImageView secondBullet = (ImageView) rootView.findViewById(id);
      if (secondBullet == null) {
        break missingId;
      }

      id = R.id.second_bullet_text;
      TextView secondBulletText = (TextView) rootView.findViewById(id);
      if (secondBulletText == null) {
        break missingId;
      }

      id = R.id.second_divider;
      MaterialDivider secondDivider = (MaterialDivider) rootView.findViewById(id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.second_info_description;
      TextView secondInfoDescription = (TextView) rootView.findViewById(id);
      if (secondInfoDescription == null) {
        break missingId;
      }

      id = R.id.second_info_title;
      TextView secondInfoTitle = (TextView) rootView.findViewById(id);
      if (secondInfoTitle == null) {
        break missingId;
      }

      id = R.id.start_sim_cta;
      Button startSimCta = (Button) rootView.findViewById(id);
      if (startSimCta == null) {
        break missingId;
      }

      id = R.id.third_bullet;
      ImageView thirdBullet = (ImageView) rootView.findViewById(id);
      if (thirdBullet == null) {
        break missingId;
      }

      id = R.id.third_bullet_text;
      TextView thirdBulletText = (TextView) rootView.findViewById(id);
      if (thirdBulletText == null) {
        break missingId;
      }

      id = R.id.third_info_description;
      TextView thirdInfoDescription = (TextView) rootView.findViewById(id);
      if (thirdInfoDescription == null) {
        break missingId;
      }

      id = R.id.third_info_title;
      TextView thirdInfoTitle = (TextView) rootView.findViewById(id);
      if (thirdInfoTitle == null) {
        break missingId;
      }

      // Unlike every other lookup here, this id comes from butterknife.runtime.R rather than the R
      // class imported above.
      id = butterknife.runtime.R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_container;
      ConstraintLayout titleContainer = (ConstraintLayout) rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      // Arguments are positional and many neighbours share a type, such as the runs of TextView
      // and ConstraintLayout. A swapped argument would still compile and silently bind the wrong
      // view, so keep this list aligned with the constructor when the layout changes.
      return new HoForHomeDetailBinding((ConstraintLayout) rootView, backButton, divider,
          firstBullet, firstBulletText, firstDivider, firstInfoFirstBulletContainer,
          firstInfoFourthBulletContainer, firstInfoSecondBulletContainer,
          firstInfoThirdBulletContainer, firstInfoTitle, fourthBullet, fourthBulletText,
          getOfferContainer, getOfferDescription, getOfferFirstBullet, getOfferFirstBulletContainer,
          getOfferFirstBulletText, getOfferSecondBullet, getOfferSecondBulletContainer,
          getOfferSecondBulletText, getOfferTitle, hoLogo, iconConvergenza, iconRouter, iconSpeed,
          offerDetailContainer, offerPriceActivation, offerPriceActivationPrice,
          offerPriceContainer, offerPriceDescription, offerPriceRecharge, offerPriceRechargePrice,
          offerPriceSim, offerPriceSimPrice, offerPriceTotal, offerPriceTotalPrice, scrollView,
          secondBullet, secondBulletText, secondDivider, secondInfoDescription, secondInfoTitle,
          startSimCta, thirdBullet, thirdBulletText, thirdInfoDescription, thirdInfoTitle, title,
          titleContainer);
    }
    // Reached only through a break, so id always names the single lookup that failed; the later
    // lookups are never attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
