/*
 * Wraps the view tree of the fragment_ho_for_home_offer_dialog layout: a ConstraintLayout root
 * holding a ScrollView, image bullets, dividers, price texts and a Button. inflate builds the tree
 * and passes the root to bind. bind runs 43 child lookups in alphabetical order of ID name, then
 * casts the root and calls the private constructor. The constructor stores 14 of those views as
 * public fields; the rest must exist but are not kept. A caller reaches the tree through getRoot
 * and those fields, and bind throws on the first missing ID.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.divider.MaterialDivider;

import it.homobile.ho.R;

public final class HoOfferDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * closeBtn is also the first lookup in bind, so a layout lacking close_btn fails before anything
   * else is checked.
   */
  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView firstBulletText;

  @NonNull
  public final TextView gigaNumber;

  @NonNull
  public final TextView moreInfo;

  @NonNull
  public final ConstraintLayout moreInfoContainer;

  /**
   * priceFirst and priceSecond sit beside their NoOffer variants. Each of the four is a separate
   * TextView looked up by its own ID.
   */
  @NonNull
  public final TextView priceFirst;

  @NonNull
  public final TextView priceFirstNoOffer;

  @NonNull
  public final TextView priceSecond;

  @NonNull
  public final TextView priceSecondNoOffer;

  /**
   * priceWithoutOfferContainer is a ConstraintLayout, so a layout that gives this ID to another
   * kind of view fails at its lookup with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout priceWithoutOfferContainer;

  @NonNull
  public final TextView secondBulletText;

  /**
   * startSimCta is the only Button among the fields; the other fields are ImageView, TextView or
   * ConstraintLayout.
   */
  @NonNull
  public final Button startSimCta;

  @NonNull
  public final TextView thirdBulletText;

  /**
   * thirdBulletText and thirdInfoDescription are kept, while third_bullet and third_info_title are
   * only required.
   */
  @NonNull
  public final TextView thirdInfoDescription;

  /**
   * Parameters follow bind's lookup order, with rootView first. Views such as diagonalBar, hoLogo
   * and titleContainer arrive here but are not stored, after bind has shown that they exist.
   */
  private HoOfferDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeBtn,
      @NonNull ImageView diagonalBar, @NonNull ImageView firstBullet,
      @NonNull TextView firstBulletText, @NonNull MaterialDivider firstDivider,
      @NonNull ConstraintLayout firstInfoFirstBulletContainer,
      @NonNull ConstraintLayout firstInfoFourthBulletContainer,
      @NonNull ConstraintLayout firstInfoSecondBulletContainer,
      @NonNull ConstraintLayout firstInfoThirdBulletContainer, @NonNull TextView firstInfoTitle,
      @NonNull ImageView fourthBullet, @NonNull TextView fourthBulletText,
      @NonNull ConstraintLayout gigaContainer, @NonNull TextView gigaNumber,
      @NonNull ImageView hoLogo, @NonNull ImageView iconConvergenza,
      @NonNull ImageView iconRouter, @NonNull ImageView iconSpeed, @NonNull TextView moreInfo,
      @NonNull ConstraintLayout moreInfoContainer,
      @NonNull ConstraintLayout offerInfoContainer, @NonNull ScrollView offerLayout,
      @NonNull ConstraintLayout priceContainer, @NonNull TextView priceDescription,
      @NonNull TextView priceFirst, @NonNull TextView priceFirstNoOffer,
      @NonNull TextView priceSecond, @NonNull TextView priceSecondNoOffer,
      @NonNull ConstraintLayout priceWithoutOfferContainer, @NonNull ImageView rigtChevron,
      @NonNull ImageView secondBullet, @NonNull TextView secondBulletText,
      @NonNull MaterialDivider secondDivider, @NonNull TextView secondInfoDescription,
      @NonNull TextView secondInfoTitle, @NonNull ImageView speedTestIcon,
      @NonNull Button startSimCta, @NonNull ImageView thirdBullet,
      @NonNull TextView thirdBulletText, @NonNull TextView thirdInfoDescription,
      @NonNull TextView thirdInfoTitle, @NonNull TextView title,
      @NonNull ConstraintLayout titleContainer) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.firstBulletText = firstBulletText;
    this.gigaNumber = gigaNumber;
    this.moreInfo = moreInfo;
    this.moreInfoContainer = moreInfoContainer;
    this.priceFirst = priceFirst;
    this.priceFirstNoOffer = priceFirstNoOffer;
    this.priceSecond = priceSecond;
    this.priceSecondNoOffer = priceSecondNoOffer;
    this.priceWithoutOfferContainer = priceWithoutOfferContainer;
    this.secondBulletText = secondBulletText;
    this.startSimCta = startSimCta;
    this.thirdBulletText = thirdBulletText;
    this.thirdInfoDescription = thirdInfoDescription;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HoOfferDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation. Attaching is done by the branch
    // below, which calls addView and so needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ho_for_home_offer_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HoOfferDialogBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one ends the block.
    int id;
    missingId: {
      // Each step assigns id before its lookup, so when the block is left, id names the view that
      // was missing.
      id = R.id.close_btn;
      ImageView closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      // diagonal_bar is required here, although no field exposes it.
      id = R.id.diagonal_bar;
      ImageView diagonalBar = rootView.findViewById(id);
      if (diagonalBar == null) {
        break missingId;
      }

      id = R.id.first_bullet;
      ImageView firstBullet = rootView.findViewById(id);
      if (firstBullet == null) {
        break missingId;
      }

      id = R.id.first_bullet_text;
      TextView firstBulletText = rootView.findViewById(id);
      if (firstBulletText == null) {
        break missingId;
      }

      // findViewById is generic, so the cast to MaterialDivider happens at this assignment. A
      // plain View under first_divider throws ClassCastException instead of the missing-view
      // exception.
      id = R.id.first_divider;
      MaterialDivider firstDivider = rootView.findViewById(id);
      if (firstDivider == null) {
        break missingId;
      }

      // The four first_info bullet containers are checked in the order first, fourth, second,
      // third, because the order is alphabetical. If both second and fourth are missing, the
      // message names fourth.
      id = R.id.first_info_first_bullet_container;
      ConstraintLayout firstInfoFirstBulletContainer = rootView.findViewById(id);
      if (firstInfoFirstBulletContainer == null) {
        break missingId;
      }

      id = R.id.first_info_fourth_bullet_container;
      ConstraintLayout firstInfoFourthBulletContainer = rootView.findViewById(id);
      if (firstInfoFourthBulletContainer == null) {
        break missingId;
      }

      id = R.id.first_info_second_bullet_container;
      ConstraintLayout firstInfoSecondBulletContainer = rootView.findViewById(id);
      if (firstInfoSecondBulletContainer == null) {
        break missingId;
      }

      id = R.id.first_info_third_bullet_container;
      ConstraintLayout firstInfoThirdBulletContainer = rootView.findViewById(id);
      if (firstInfoThirdBulletContainer == null) {
        break missingId;
      }

      id = R.id.first_info_title;
      TextView firstInfoTitle = rootView.findViewById(id);
      if (firstInfoTitle == null) {
        break missingId;
      }

      // fourth_bullet and fourth_bullet_text come after first_info_title, not after third_bullet,
      // for the same alphabetical reason.
      id = R.id.fourth_bullet;
      ImageView fourthBullet = rootView.findViewById(id);
      if (fourthBullet == null) {
        break missingId;
      }

      id = R.id.fourth_bullet_text;
      TextView fourthBulletText = rootView.findViewById(id);
      if (fourthBulletText == null) {
        break missingId;
      }

      id = R.id.giga_container;
      ConstraintLayout gigaContainer = rootView.findViewById(id);
      if (gigaContainer == null) {
        break missingId;
      }

      // giga_number is stored, while giga_container is only required.
      id = R.id.giga_number;
      TextView gigaNumber = rootView.findViewById(id);
      if (gigaNumber == null) {
        break missingId;
      }

      id = R.id.ho_logo;
      ImageView hoLogo = rootView.findViewById(id);
      if (hoLogo == null) {
        break missingId;
      }

      id = R.id.icon_convergenza;
      ImageView iconConvergenza = rootView.findViewById(id);
      if (iconConvergenza == null) {
        break missingId;
      }

      // icon_convergenza, icon_router and icon_speed are ImageViews checked one after another;
      // none of them is stored.
      id = R.id.icon_router;
      ImageView iconRouter = rootView.findViewById(id);
      if (iconRouter == null) {
        break missingId;
      }

      id = R.id.icon_speed;
      ImageView iconSpeed = rootView.findViewById(id);
      if (iconSpeed == null) {
        break missingId;
      }

      // more_info and more_info_container are both stored, so callers can reach the text and the
      // container separately.
      id = R.id.more_info;
      TextView moreInfo = rootView.findViewById(id);
      if (moreInfo == null) {
        break missingId;
      }

      id = R.id.more_info_container;
      ConstraintLayout moreInfoContainer = rootView.findViewById(id);
      if (moreInfoContainer == null) {
        break missingId;
      }

      id = R.id.offer_info_container;
      ConstraintLayout offerInfoContainer = rootView.findViewById(id);
      if (offerInfoContainer == null) {
        break missingId;
      }

      // offer_layout must be a ScrollView. It is found like any other child, because findViewById
      // searches the whole tree below the root.
      id = R.id.offer_layout;
      ScrollView offerLayout = rootView.findViewById(id);
      if (offerLayout == null) {
        break missingId;
      }

      // price_container and price_description are required here but reach no field; the price
      // texts after them are stored.
      id = R.id.price_container;
      ConstraintLayout priceContainer = rootView.findViewById(id);
      if (priceContainer == null) {
        break missingId;
      }

      id = R.id.price_description;
      TextView priceDescription = rootView.findViewById(id);
      if (priceDescription == null) {
        break missingId;
      }

      id = R.id.price_first;
      TextView priceFirst = rootView.findViewById(id);
      if (priceFirst == null) {
        break missingId;
      }

      id = R.id.price_first_no_offer;
      TextView priceFirstNoOffer = rootView.findViewById(id);
      if (priceFirstNoOffer == null) {
        break missingId;
      }

      id = R.id.price_second;
      TextView priceSecond = rootView.findViewById(id);
      if (priceSecond == null) {
        break missingId;
      }

      id = R.id.price_second_no_offer;
      TextView priceSecondNoOffer = rootView.findViewById(id);
      if (priceSecondNoOffer == null) {
        break missingId;
      }

      id = R.id.price_without_offer_container;
      ConstraintLayout priceWithoutOfferContainer = rootView.findViewById(id);
      if (priceWithoutOfferContainer == null) {
        break missingId;
      }

      // The ID rigt_chevron is matched exactly as written; a layout that uses any other spelling
      // fails here.
      id = R.id.rigt_chevron;
      ImageView rigtChevron = rootView.findViewById(id);
      if (rigtChevron == null) {
        break missingId;
      }

      id = R.id.second_bullet;
      ImageView secondBullet = rootView.findViewById(id);
      if (secondBullet == null) {
        break missingId;
      }

      id = R.id.second_bullet_text;
      TextView secondBulletText = rootView.findViewById(id);
      if (secondBulletText == null) {
        break missingId;
      }

      id = R.id.second_divider;
      MaterialDivider secondDivider = rootView.findViewById(id);
      if (secondDivider == null) {
        break missingId;
      }

      // second_info_description and second_info_title are required but not stored, while the third
      // group keeps third_info_description as a field.
      id = R.id.second_info_description;
      TextView secondInfoDescription = rootView.findViewById(id);
      if (secondInfoDescription == null) {
        break missingId;
      }

      id = R.id.second_info_title;
      TextView secondInfoTitle = rootView.findViewById(id);
      if (secondInfoTitle == null) {
        break missingId;
      }

      // speed_test_icon is a separate ID from icon_speed, checked earlier; both must be present.
      id = R.id.speed_test_icon;
      ImageView speedTestIcon = rootView.findViewById(id);
      if (speedTestIcon == null) {
        break missingId;
      }

      // start_sim_cta may be a Button or any subclass of it, since the cast at this assignment
      // accepts both.
      id = R.id.start_sim_cta;
      Button startSimCta = rootView.findViewById(id);
      if (startSimCta == null) {
        break missingId;
      }

      id = R.id.third_bullet;
      ImageView thirdBullet = rootView.findViewById(id);
      if (thirdBullet == null) {
        break missingId;
      }

      id = R.id.third_bullet_text;
      TextView thirdBulletText = rootView.findViewById(id);
      if (thirdBulletText == null) {
        break missingId;
      }

      id = R.id.third_info_description;
      TextView thirdInfoDescription = rootView.findViewById(id);
      if (thirdInfoDescription == null) {
        break missingId;
      }

      id = R.id.third_info_title;
      TextView thirdInfoTitle = rootView.findViewById(id);
      if (thirdInfoTitle == null) {
        break missingId;
      }

      // The title ID comes from the butterknife runtime R class, not from it.homobile.ho.R. It
      // still sits between third_info_title and title_container in the alphabetical sequence.
      id = butterknife.runtime.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_container;
      ConstraintLayout titleContainer = rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all 43 children were found. A wrong root
      // type therefore shows up as ClassCastException, never as the missing-view exception.
      return new HoOfferDialogBinding((ConstraintLayout) rootView, closeBtn, diagonalBar,
          firstBullet, firstBulletText, firstDivider, firstInfoFirstBulletContainer,
          firstInfoFourthBulletContainer, firstInfoSecondBulletContainer,
          firstInfoThirdBulletContainer, firstInfoTitle, fourthBullet, fourthBulletText,
          gigaContainer, gigaNumber, hoLogo, iconConvergenza, iconRouter, iconSpeed, moreInfo,
          moreInfoContainer, offerInfoContainer, offerLayout, priceContainer, priceDescription,
          priceFirst, priceFirstNoOffer, priceSecond, priceSecondNoOffer,
          priceWithoutOfferContainer, rigtChevron, secondBullet, secondBulletText, secondDivider,
          secondInfoDescription, secondInfoTitle, speedTestIcon, startSimCta, thirdBullet,
          thirdBulletText, thirdInfoDescription, thirdInfoTitle, title, titleContainer);
    }
    // For a missing title_container, the last lookup, the message ends in :id/title_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
