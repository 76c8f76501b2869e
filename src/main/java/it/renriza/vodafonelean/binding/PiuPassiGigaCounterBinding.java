/*
 * Connects the layout fragment_piu_passi_che_giga_counter to typed view references. inflate builds
 * the view tree and hands its root to bind. bind finds each required child by resource ID and
 * stops at the first one that is absent; otherwise it passes every found view to the private
 * constructor. The resulting object holds the ScrollView root plus public final references that
 * callers read directly, so no lookup is repeated after binding. All state is fixed by that single
 * bind call and never changes afterwards.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import it.homobile.ho.R;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Instances come only through inflate or bind, because the constructor is private. Every public
 * field is non-null once an instance exists, since bind refuses to build one while any required
 * lookup fails.
 */
public final class PiuPassiGigaCounterBinding {
  /**
   * The top-level view passed to bind; getRoot returns it, and the scrollView field refers to the
   * same object.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The arrow fields are bound from IDs named arrowGigaPassiQuestionOne, Two and Three, so field
   * and ID names differ. Renaming an ID in the layout must be matched in bind.
   */
  @NonNull
  public final ImageView arrowQuestionOne;

  @NonNull
  public final ImageView arrowQuestionThree;

  @NonNull
  public final ImageView arrowQuestionTwo;

  /**
   * The divider fields come from the bottom_dividerQuestion IDs. They are typed as plain View, so
   * any view class under those IDs is accepted.
   */
  @NonNull
  public final View dividerQuestionOne;

  @NonNull
  public final View dividerQuestionThree;

  @NonNull
  public final View dividerQuestionTwo;

  /**
   * Not found by ID: bind fills it with the cast root itself, so it is the same instance getRoot
   * returns.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Button ctaUseThisSmartphone;

  @NonNull
  public final TextView daysLeft;

  @NonNull
  public final TextView daysLeftText;

  @NonNull
  public final ConstraintLayout discover;

  @NonNull
  public final ConstraintLayout discover2;

  @NonNull
  public final TextView discoverText;

  @NonNull
  public final TextView discoverText2;

  @NonNull
  public final ImageView face;

  @NonNull
  public final TextView gigaPassiAnswerOne;

  /**
   * Collapsible containers from the expandablelayout library, one per question, bound from the
   * gigaPassiAnswerQuestion IDs. The layout must declare them as ExpandableLayout or a subclass,
   * or the lookup's cast fails.
   */
  @NonNull
  public final ExpandableLayout gigaPassiAnswerQuestionOne;

  @NonNull
  public final ExpandableLayout gigaPassiAnswerQuestionThree;

  @NonNull
  public final ExpandableLayout gigaPassiAnswerQuestionTwo;

  @NonNull
  public final TextView gigaPassiAnswerTwo;

  @NonNull
  public final TextView gigaPassiMessage;

  @NonNull
  public final ConstraintLayout gigaPassiQuestionOneSection;

  @NonNull
  public final ConstraintLayout gigaPassiQuestionThreeSection;

  @NonNull
  public final ConstraintLayout gigaPassiQuestionTwoSection;

  @NonNull
  public final TextView gigaPassiSectionMessage;

  @NonNull
  public final TextView gigaPassiValue;

  @NonNull
  public final TextView gigaPassiValueDx;

  /**
   * Bound from R.id.gigapassi, an ID spelled all in lower case and separate from the camel-case
   * gigaPassi IDs used elsewhere in bind.
   */
  @NonNull
  public final TextView gigapassi;

  @NonNull
  public final CardView healthRoutesCard;

  @NonNull
  public final TextView healthRoutesCardLabel;

  @NonNull
  public final TextView month;

  @NonNull
  public final ConstraintLayout monthSection;

  @NonNull
  public final View percentageCenter;

  @NonNull
  public final View percentageDivider;

  @NonNull
  public final View percentageLeft;

  @NonNull
  public final View percentageRight;

  @NonNull
  public final CardView resultsCard;

  @NonNull
  public final CardView smartphoneCard;

  @NonNull
  public final TextView smartphoneMessage;

  @NonNull
  public final TextView smartphoneTitle;

  /**
   * Called only from bind, which supplies each found view in this parameter order. Many parameters
   * share a type, so if this order and the argument order in bind drift apart, the code still
   * compiles but views land in the wrong fields. Only the views that have a matching field are
   * kept.
   */
  private PiuPassiGigaCounterBinding(@NonNull ScrollView rootView,
      @NonNull ImageView arrowQuestionOne, @NonNull ImageView arrowQuestionThree,
      @NonNull ImageView arrowQuestionTwo, @NonNull View dividerQuestionOne,
      @NonNull View dividerQuestionThree, @NonNull View dividerQuestionTwo,
      @NonNull LinearLayout cardsSection, @NonNull ScrollView scrollView,
      @NonNull Button ctaUseThisSmartphone, @NonNull TextView daysLeft,
      @NonNull ConstraintLayout daysLeftSection, @NonNull TextView daysLeftText,
      @NonNull ConstraintLayout discover, @NonNull ConstraintLayout discover2,
      @NonNull TextView discoverText, @NonNull TextView discoverText2, @NonNull ImageView face,
      @NonNull TextView gigaPassiAnswerOne, @NonNull ExpandableLayout gigaPassiAnswerQuestionOne,
      @NonNull ExpandableLayout gigaPassiAnswerQuestionThree,
      @NonNull ExpandableLayout gigaPassiAnswerQuestionTwo,
      @NonNull TextView gigaPassiAnswerThree, @NonNull TextView gigaPassiAnswerTwo,
      @NonNull TextView gigaPassiMessage, @NonNull TextView gigaPassiQuestionOne,
      @NonNull ConstraintLayout gigaPassiQuestionOneSection,
      @NonNull TextView gigaPassiQuestionThree,
      @NonNull ConstraintLayout gigaPassiQuestionThreeSection,
      @NonNull TextView gigaPassiQuestionTwo,
      @NonNull ConstraintLayout gigaPassiQuestionTwoSection,
      @NonNull ConstraintLayout gigaPassiSection, @NonNull TextView gigaPassiSectionMessage,
      @NonNull TextView gigaPassiSuffix, @NonNull TextView gigaPassiSuffixDx,
      @NonNull TextView gigaPassiValue, @NonNull TextView gigaPassiValueDx,
      @NonNull TextView gigapassi, @NonNull ImageView healthRoutesArrowSingle,
      @NonNull CardView healthRoutesCard, @NonNull ImageView healthRoutesCardIcon,
      @NonNull TextView healthRoutesCardLabel, @NonNull TextView healthRoutesCardQuestion,
      @NonNull ImageView imageHeader, @NonNull TextView message, @NonNull TextView month,
      @NonNull ConstraintLayout monthSection, @NonNull View percentageCenter,
      @NonNull View percentageDivider, @NonNull View percentageLeft,
      @NonNull LinearLayout percentageResult, @NonNull View percentageRight,
      @NonNull CardView resultsCard, @NonNull CardView smartphoneCard,
      @NonNull TextView smartphoneMessage, @NonNull TextView smartphoneTitle,
      @NonNull TextView surpriseOfTheMonth, @NonNull TextView surpriseOfTheMonth2,
      @NonNull ImageView title, @NonNull ImageView trophy, @NonNull ImageView trophy2) {
    this.rootView = rootView;
    this.arrowQuestionOne = arrowQuestionOne;
    this.arrowQuestionThree = arrowQuestionThree;
    this.arrowQuestionTwo = arrowQuestionTwo;
    this.dividerQuestionOne = dividerQuestionOne;
    this.dividerQuestionThree = dividerQuestionThree;
    this.dividerQuestionTwo = dividerQuestionTwo;
    this.scrollView = scrollView;
    this.ctaUseThisSmartphone = ctaUseThisSmartphone;
    this.daysLeft = daysLeft;
    this.daysLeftText = daysLeftText;
    this.discover = discover;
    this.discover2 = discover2;
    this.discoverText = discoverText;
    this.discoverText2 = discoverText2;
    this.face = face;
    this.gigaPassiAnswerOne = gigaPassiAnswerOne;
    this.gigaPassiAnswerQuestionOne = gigaPassiAnswerQuestionOne;
    this.gigaPassiAnswerQuestionThree = gigaPassiAnswerQuestionThree;
    this.gigaPassiAnswerQuestionTwo = gigaPassiAnswerQuestionTwo;
    this.gigaPassiAnswerTwo = gigaPassiAnswerTwo;
    this.gigaPassiMessage = gigaPassiMessage;
    this.gigaPassiQuestionOneSection = gigaPassiQuestionOneSection;
    this.gigaPassiQuestionThreeSection = gigaPassiQuestionThreeSection;
    this.gigaPassiQuestionTwoSection = gigaPassiQuestionTwoSection;
    this.gigaPassiSectionMessage = gigaPassiSectionMessage;
    this.gigaPassiValue = gigaPassiValue;
    this.gigaPassiValueDx = gigaPassiValueDx;
    this.gigapassi = gigapassi;
    this.healthRoutesCard = healthRoutesCard;
    this.healthRoutesCardLabel = healthRoutesCardLabel;
    this.month = month;
    this.monthSection = monthSection;
    this.percentageCenter = percentageCenter;
    this.percentageDivider = percentageDivider;
    this.percentageLeft = percentageLeft;
    this.percentageRight = percentageRight;
    this.resultsCard = resultsCard;
    this.smartphoneCard = smartphoneCard;
    this.smartphoneMessage = smartphoneMessage;
    this.smartphoneTitle = smartphoneTitle;
  }

  /**
   * Never null, because bind always passes the cast root here; the result is the same instance as
   * scrollView.
   */
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout and binds it in one step. When attachToParent is true, parent must be
   * non-null, since addView is called on it. With false, parent may be null and the returned root
   * stays detached.
   */
  @NonNull
  public static PiuPassiGigaCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent still supplies the root's layout parameters while
    // addView below decides attachment. The value passed to bind is therefore always the layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_piu_passi_che_giga_counter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If any required child is absent from the inflated layout, bind throws here, possibly after
    // the root was already added to parent.
    return bind(root);
  }

  /**
   * Builds the binding from a view tree inflated elsewhere. rootView must itself be a ScrollView,
   * and every looked-up ID must be on it or one of its descendants. findViewById searches only
   * that subtree, so views elsewhere in a larger hierarchy are not seen.
   */
  @NonNull
  public static PiuPassiGigaCounterBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by ID.
    int id;
    // A labeled block: each failed check breaks to the code after it, skipping the return, with id
    // still set to the ID just tried. That is why id is assigned before each findViewById call
    // instead of being passed inline.
    missingId: {
      id = R.id.arrowGigaPassiQuestionOne;
      // findViewById is generic, so the result is cast to ImageView at this assignment. A view of
      // another class under this ID throws ClassCastException here, not the missing-view error.
      ImageView arrowQuestionOne = rootView.findViewById(id);
      if (arrowQuestionOne == null) {
        break missingId;
      }

      id = R.id.arrowGigaPassiQuestionThree;
      ImageView arrowQuestionThree = rootView.findViewById(id);
      if (arrowQuestionThree == null) {
        break missingId;
      }

      id = R.id.arrowGigaPassiQuestionTwo;
      ImageView arrowQuestionTwo = rootView.findViewById(id);
      if (arrowQuestionTwo == null) {
        break missingId;
      }

      id = R.id.bottom_dividerQuestionOne;
      View dividerQuestionOne = rootView.findViewById(id);
      if (dividerQuestionOne == null) {
        break missingId;
      }

      id = R.id.bottom_dividerQuestionThree;
      View dividerQuestionThree = rootView.findViewById(id);
      if (dividerQuestionThree == null) {
        break missingId;
      }

      id = R.id.bottom_dividerQuestionTwo;
      View dividerQuestionTwo = rootView.findViewById(id);
      if (dividerQuestionTwo == null) {
        break missingId;
      }

      id = R.id.cardsSection;
      LinearLayout cardsSection = rootView.findViewById(id);
      if (cardsSection == null) {
        break missingId;
      }

      // The root is cast without a lookup or null check, and only after the seven lookups above
      // succeed. A wrong root class missing arrowGigaPassiQuestionOne therefore reports that ID,
      // while one holding all seven views throws ClassCastException here.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.ctaUseThisSmartphone;
      Button ctaUseThisSmartphone = rootView.findViewById(id);
      if (ctaUseThisSmartphone == null) {
        break missingId;
      }

      id = R.id.daysLeft;
      TextView daysLeft = rootView.findViewById(id);
      if (daysLeft == null) {
        break missingId;
      }

      id = R.id.daysLeftSection;
      ConstraintLayout daysLeftSection = rootView.findViewById(id);
      if (daysLeftSection == null) {
        break missingId;
      }

      id = R.id.daysLeftText;
      TextView daysLeftText = rootView.findViewById(id);
      if (daysLeftText == null) {
        break missingId;
      }

      id = R.id.discover;
      ConstraintLayout discover = rootView.findViewById(id);
      if (discover == null) {
        break missingId;
      }

      id = R.id.discover2;
      ConstraintLayout discover2 = rootView.findViewById(id);
      if (discover2 == null) {
        break missingId;
      }

      id = R.id.discoverText;
      TextView discoverText = rootView.findViewById(id);
      if (discoverText == null) {
        break missingId;
      }

      id = R.id.discoverText2;
      TextView discoverText2 = rootView.findViewById(id);
      if (discoverText2 == null) {
        break missingId;
      }

      id = R.id.face;
      ImageView face = rootView.findViewById(id);
      if (face == null) {
        break missingId;
      }

      id = R.id.gigaPassiAnswerOne;
      TextView gigaPassiAnswerOne = rootView.findViewById(id);
      if (gigaPassiAnswerOne == null) {
        break missingId;
      }

      id = R.id.gigaPassiAnswerQuestionOne;
      ExpandableLayout gigaPassiAnswerQuestionOne = rootView.findViewById(id);
      if (gigaPassiAnswerQuestionOne == null) {
        break missingId;
      }

      id = R.id.gigaPassiAnswerQuestionThree;
      ExpandableLayout gigaPassiAnswerQuestionThree = rootView.findViewById(id);
      if (gigaPassiAnswerQuestionThree == null) {
        break missingId;
      }

      id = R.id.gigaPassiAnswerQuestionTwo;
      ExpandableLayout gigaPassiAnswerQuestionTwo = rootView.findViewById(id);
      if (gigaPassiAnswerQuestionTwo == null) {
        break missingId;
      }

      id = R.id.gigaPassiAnswerThree;
      TextView gigaPassiAnswerThree = rootView.findViewById(id);
      if (gigaPassiAnswerThree == null) {
        break missingId;
      }

      id = R.id.gigaPassiAnswerTwo;
      TextView gigaPassiAnswerTwo = rootView.findViewById(id);
      if (gigaPassiAnswerTwo == null) {
        break missingId;
      }

      id = R.id.gigaPassiMessage;
      TextView gigaPassiMessage = rootView.findViewById(id);
      if (gigaPassiMessage == null) {
        break missingId;
      }

      id = R.id.gigaPassiQuestionOne;
      TextView gigaPassiQuestionOne = rootView.findViewById(id);
      if (gigaPassiQuestionOne == null) {
        break missingId;
      }

      id = R.id.gigaPassiQuestionOneSection;
      ConstraintLayout gigaPassiQuestionOneSection = rootView.findViewById(id);
      if (gigaPassiQuestionOneSection == null) {
        break missingId;
      }

      id = R.id.gigaPassiQuestionThree;
      TextView gigaPassiQuestionThree = rootView.findViewById(id);
      if (gigaPassiQuestionThree == null) {
        break missingId;
      }

      id = R.id.gigaPassiQuestionThreeSection;
      ConstraintLayout gigaPassiQuestionThreeSection = rootView.findViewById(id);
      if (gigaPassiQuestionThreeSection == null) {
        break missingId;
      }

      id = R.id.gigaPassiQuestionTwo;
      TextView gigaPassiQuestionTwo = rootView.findViewById(id);
      if (gigaPassiQuestionTwo == null) {
        break missingId;
      }

      id = R.id.gigaPassiQuestionTwoSection;
      ConstraintLayout gigaPassiQuestionTwoSection = rootView.findViewById(id);
      if (gigaPassiQuestionTwoSection == null) {
        break missingId;
      }

      id = R.id.gigaPassiSection;
      ConstraintLayout gigaPassiSection = rootView.findViewById(id);
      if (gigaPassiSection == null) {
        break missingId;
      }

      id = R.id.gigaPassiSectionMessage;
      TextView gigaPassiSectionMessage = rootView.findViewById(id);
      if (gigaPassiSectionMessage == null) {
        break missingId;
      }

      id = R.id.gigaPassiSuffix;
      TextView gigaPassiSuffix = rootView.findViewById(id);
      if (gigaPassiSuffix == null) {
        break missingId;
      }

      id = R.id.gigaPassiSuffixDx;
      TextView gigaPassiSuffixDx = rootView.findViewById(id);
      if (gigaPassiSuffixDx == null) {
        break missingId;
      }

      id = R.id.gigaPassiValue;
      TextView gigaPassiValue = rootView.findViewById(id);
      if (gigaPassiValue == null) {
        break missingId;
      }

      id = R.id.gigaPassiValueDx;
      TextView gigaPassiValueDx = rootView.findViewById(id);
      if (gigaPassiValueDx == null) {
        break missingId;
      }

      id = R.id.gigapassi;
      TextView gigapassi = rootView.findViewById(id);
      if (gigapassi == null) {
        break missingId;
      }

      id = R.id.healthRoutesArrowSingle;
      ImageView healthRoutesArrowSingle = rootView.findViewById(id);
      if (healthRoutesArrowSingle == null) {
        break missingId;
      }

      id = R.id.healthRoutesCard;
      CardView healthRoutesCard = rootView.findViewById(id);
      if (healthRoutesCard == null) {
        break missingId;
      }

      id = R.id.healthRoutesCardIcon;
      ImageView healthRoutesCardIcon = rootView.findViewById(id);
      if (healthRoutesCardIcon == null) {
        break missingId;
      }

      id = R.id.healthRoutesCardLabel;
      TextView healthRoutesCardLabel = rootView.findViewById(id);
      if (healthRoutesCardLabel == null) {
        break missingId;
      }

      id = R.id.healthRoutesCardQuestion;
      TextView healthRoutesCardQuestion = rootView.findViewById(id);
      if (healthRoutesCardQuestion == null) {
        break missingId;
      }

      id = R.id.imageHeader;
      ImageView imageHeader = rootView.findViewById(id);
      if (imageHeader == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.month;
      TextView month = rootView.findViewById(id);
      if (month == null) {
        break missingId;
      }

      id = R.id.monthSection;
      ConstraintLayout monthSection = rootView.findViewById(id);
      if (monthSection == null) {
        break missingId;
      }

      // The percentage views, including percentageRight further down, are read as plain View. bind
      // checks only that they are present, never their class.
      id = R.id.percentageCenter;
      View percentageCenter = rootView.findViewById(id);
      if (percentageCenter == null) {
        break missingId;
      }

      id = R.id.percentageDivider;
      View percentageDivider = rootView.findViewById(id);
      if (percentageDivider == null) {
        break missingId;
      }

      id = R.id.percentageLeft;
      View percentageLeft = rootView.findViewById(id);
      if (percentageLeft == null) {
        break missingId;
      }

      id = R.id.percentageResult;
      LinearLayout percentageResult = rootView.findViewById(id);
      if (percentageResult == null) {
        break missingId;
      }

      id = R.id.percentageRight;
      View percentageRight = rootView.findViewById(id);
      if (percentageRight == null) {
        break missingId;
      }

      id = R.id.resultsCard;
      CardView resultsCard = rootView.findViewById(id);
      if (resultsCard == null) {
        break missingId;
      }

      id = R.id.smartphoneCard;
      CardView smartphoneCard = rootView.findViewById(id);
      if (smartphoneCard == null) {
        break missingId;
      }

      id = R.id.smartphoneMessage;
      TextView smartphoneMessage = rootView.findViewById(id);
      if (smartphoneMessage == null) {
        break missingId;
      }

      id = R.id.smartphoneTitle;
      TextView smartphoneTitle = rootView.findViewById(id);
      if (smartphoneTitle == null) {
        break missingId;
      }

      id = R.id.surpriseOfTheMonth;
      TextView surpriseOfTheMonth = rootView.findViewById(id);
      if (surpriseOfTheMonth == null) {
        break missingId;
      }

      id = R.id.surpriseOfTheMonth2;
      TextView surpriseOfTheMonth2 = rootView.findViewById(id);
      if (surpriseOfTheMonth2 == null) {
        break missingId;
      }

      // Unlike the other lookups, this ID is referenced through butterknife.runtime.R instead of the app's
      // R. The lookup therefore depends on that library's resources still declaring an ID named
      // title.
      id = butterknife.runtime.R.id.title;
      ImageView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // trophy and trophy2 are the last checks; a layout missing only trophy2 passes every earlier
      // lookup and fails here, so the message names trophy2.
      id = R.id.trophy;
      ImageView trophy = rootView.findViewById(id);
      if (trophy == null) {
        break missingId;
      }

      id = R.id.trophy2;
      ImageView trophy2 = rootView.findViewById(id);
      if (trophy2 == null) {
        break missingId;
      }

      // Repeating the root cast here cannot fail, because the same cast already succeeded above.
      // The arguments must stay in the constructor's parameter order.
      return new PiuPassiGigaCounterBinding((ScrollView) rootView, arrowQuestionOne,
          arrowQuestionThree, arrowQuestionTwo, dividerQuestionOne, dividerQuestionThree,
          dividerQuestionTwo, cardsSection, scrollView, ctaUseThisSmartphone, daysLeft,
          daysLeftSection, daysLeftText, discover, discover2, discoverText, discoverText2, face,
          gigaPassiAnswerOne, gigaPassiAnswerQuestionOne, gigaPassiAnswerQuestionThree,
          gigaPassiAnswerQuestionTwo, gigaPassiAnswerThree, gigaPassiAnswerTwo, gigaPassiMessage,
          gigaPassiQuestionOne, gigaPassiQuestionOneSection, gigaPassiQuestionThree,
          gigaPassiQuestionThreeSection, gigaPassiQuestionTwo, gigaPassiQuestionTwoSection,
          gigaPassiSection, gigaPassiSectionMessage, gigaPassiSuffix, gigaPassiSuffixDx,
          gigaPassiValue, gigaPassiValueDx, gigapassi, healthRoutesArrowSingle, healthRoutesCard,
          healthRoutesCardIcon, healthRoutesCardLabel, healthRoutesCardQuestion, imageHeader,
          message, month, monthSection, percentageCenter, percentageDivider, percentageLeft,
          percentageResult, percentageRight, resultsCard, smartphoneCard, smartphoneMessage,
          smartphoneTitle, surpriseOfTheMonth, surpriseOfTheMonth2, title, trophy, trophy2);
    }
    // Reached only through a break, with id still holding the ID whose lookup returned null.
    // getResourceName gives the full package:type/entry name, so a missing face view yields a
    // message ending in id/face.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers of bind and inflate never receive a
    // partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
