/*
 * Binds the fitness award screen's views to typed fields. inflate creates the view tree and hands
 * it to bind, which looks up each required child by id in turn and wraps the surprise card subtree
 * in a SurpriseCardBinding. It then builds the holder, whose getRoot returns the ConstraintLayout
 * root. One missing child aborts the whole bind with an exception naming that child, so a caller
 * never receives a binding with null fields.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import it.homobile.ho.R;

/**
 * View binding for {@code fragment_fitness_award.xml}.
 */
public final class FitnessAwardBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button ctaContinue;

  @NonNull
  public final View dividerLeft;

  @NonNull
  public final View dividerRight;

  @NonNull
  public final TextView dontStopGradient;

  @NonNull
  public final ImageView face;

  @NonNull
  public final TextView gigaPassiValue;

  @NonNull
  public final TextView gigaPassiValueDx;

  @NonNull
  public final LinearLayout looseCard;

  @NonNull
  public final ImageView looseCardMailIcon;

  /**
   * A Lottie animation view, obtained by casting whatever sits at the lottie_animation id.
   */
  @NonNull
  public final LottieAnimationView lottieAnimation;

  @NonNull
  public final TextView messageEncourage;

  @NonNull
  public final View percentageCenter;

  @NonNull
  public final View percentageDivider;

  @NonNull
  public final View percentageLeft;

  @NonNull
  public final View percentageRight;

  /**
   * Holds a binding for the surprise card's subtree rather than a single view; the card's own
   * views are reached through it.
   */
  @NonNull
  public final SurpriseCardBinding surpriseCard;

  @NonNull
  public final TextView surpriseLooseCardText;

  @NonNull
  public final TextView titleAwarded;

  private FitnessAwardBinding(@NonNull ConstraintLayout rootView, @NonNull Button ctaContinue,
      @NonNull View dividerLeft, @NonNull View dividerRight, @NonNull TextView dontStopGradient,
      @NonNull ImageView face, @NonNull TextView gigaPassiSuffix,
      @NonNull TextView gigaPassiSuffixDx, @NonNull TextView gigaPassiValue,
      @NonNull TextView gigaPassiValueDx, @NonNull LinearLayout looseCard,
      @NonNull ImageView looseCardMailIcon, @NonNull LottieAnimationView lottieAnimation,
      @NonNull TextView messageEncourage, @NonNull View percentageCenter,
      @NonNull View percentageDivider, @NonNull View percentageLeft,
      @NonNull LinearLayout percentageResult, @NonNull View percentageRight,
      @NonNull SurpriseCardBinding surpriseCard, @NonNull TextView surpriseLooseCardText,
      @NonNull TextView titleAwarded) {
    this.rootView = rootView;
    this.ctaContinue = ctaContinue;
    this.dividerLeft = dividerLeft;
    this.dividerRight = dividerRight;
    this.dontStopGradient = dontStopGradient;
    this.face = face;
    this.gigaPassiValue = gigaPassiValue;
    this.gigaPassiValueDx = gigaPassiValueDx;
    this.looseCard = looseCard;
    this.looseCardMailIcon = looseCardMailIcon;
    this.lottieAnimation = lottieAnimation;
    this.messageEncourage = messageEncourage;
    this.percentageCenter = percentageCenter;
    this.percentageDivider = percentageDivider;
    this.percentageLeft = percentageLeft;
    this.percentageRight = percentageRight;
    this.surpriseCard = surpriseCard;
    this.surpriseLooseCardText = surpriseLooseCardText;
    this.titleAwarded = titleAwarded;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FitnessAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params
    // while keeping the inflated view as the returned root. If attachToParent is true, parent must
    // be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_fitness_award, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FitnessAwardBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // id is set before every lookup, so a break leaves it naming the first absent view. For
    // example, if ctaContinue and dividerLeft are found but dividerRight is not, the message names
    // dividerRight, whatever else is also missing.
    missingId: {
      id = R.id.ctaContinue;
      Button ctaContinue = (Button) rootView.findViewById(id);
      if (ctaContinue == null) {
        break missingId;
      }

      id = R.id.dividerLeft;
      // Looked up without a cast, so any view class at this id is accepted; only its presence is
      // checked.
      View dividerLeft = rootView.findViewById(id);
      if (dividerLeft == null) {
        break missingId;
      }

      id = R.id.dividerRight;
      View dividerRight = rootView.findViewById(id);
      if (dividerRight == null) {
        break missingId;
      }

      id = R.id.dontStopGradient;
      TextView dontStopGradient = (TextView) rootView.findViewById(id);
      if (dontStopGradient == null) {
        break missingId;
      }

      id = R.id.face;
      ImageView face = (ImageView) rootView.findViewById(id);
      if (face == null) {
        break missingId;
      }

      id = R.id.gigaPassiSuffix;
      TextView gigaPassiSuffix = (TextView) rootView.findViewById(id);
      if (gigaPassiSuffix == null) {
        break missingId;
      }

      id = R.id.gigaPassiSuffixDx;
      TextView gigaPassiSuffixDx = (TextView) rootView.findViewById(id);
      if (gigaPassiSuffixDx == null) {
        break missingId;
      }

      id = R.id.gigaPassiValue;
      TextView gigaPassiValue = (TextView) rootView.findViewById(id);
      if (gigaPassiValue == null) {
        break missingId;
      }

      id = R.id.gigaPassiValueDx;
      TextView gigaPassiValueDx = (TextView) rootView.findViewById(id);
      if (gigaPassiValueDx == null) {
        break missingId;
      }

      id = R.id.looseCard;
      LinearLayout looseCard = (LinearLayout) rootView.findViewById(id);
      if (looseCard == null) {
        break missingId;
      }

      id = R.id.looseCardMailIcon;
      ImageView looseCardMailIcon = (ImageView) rootView.findViewById(id);
      if (looseCardMailIcon == null) {
        break missingId;
      }

      // The id names must match the layout resource exactly. This one uses an underscore style
      // while its neighbours use camel case, so copy it rather than infer it.
      id = R.id.lottie_animation;
      LottieAnimationView lottieAnimation = (LottieAnimationView) rootView.findViewById(id);
      if (lottieAnimation == null) {
        break missingId;
      }

      id = R.id.messageEncourage;
      TextView messageEncourage = (TextView) rootView.findViewById(id);
      if (messageEncourage == null) {
        break missingId;
      }

      id = R.id.percentageCenter;
      // The percentage views are also kept as plain View with no cast, so their concrete class in
      // the layout can change without touching bind.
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
      LinearLayout percentageResult = (LinearLayout) rootView.findViewById(id);
      if (percentageResult == null) {
        break missingId;
      }

      id = R.id.percentageRight;
      View percentageRight = rootView.findViewById(id);
      if (percentageRight == null) {
        break missingId;
      }

      id = R.id.surpriseCard;
      View surpriseCard = rootView.findViewById(id);
      if (surpriseCard == null) {
        break missingId;
      }
      // The found card view becomes the search root for SurpriseCardBinding.bind, so the card's
      // children are searched only inside that subtree.
      SurpriseCardBinding binding_surpriseCard = SurpriseCardBinding.bind(surpriseCard);

      id = R.id.surpriseLooseCardText;
      TextView surpriseLooseCardText = (TextView) rootView.findViewById(id);
      if (surpriseLooseCardText == null) {
        break missingId;
      }

      id = R.id.titleAwarded;
      TextView titleAwarded = (TextView) rootView.findViewById(id);
      if (titleAwarded == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many are TextView or
      // View, so swapping two of them, such as gigaPassiValue and gigaPassiValueDx, still compiles
      // but binds the wrong views to fields.
      return new FitnessAwardBinding((ConstraintLayout) rootView, ctaContinue, dividerLeft,
          dividerRight, dontStopGradient, face, gigaPassiSuffix, gigaPassiSuffixDx, gigaPassiValue,
          gigaPassiValueDx, looseCard, looseCardMailIcon, lottieAnimation, messageEncourage,
          percentageCenter, percentageDivider, percentageLeft, percentageResult, percentageRight,
          binding_surpriseCard, surpriseLooseCardText, titleAwarded);
    }
    // Reached only through a break; the exception carries the full resource name of the missing id
    // rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
