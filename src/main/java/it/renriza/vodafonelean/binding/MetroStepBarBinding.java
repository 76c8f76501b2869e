/*
 * Wraps a five-step bar that is already inflated, checking that its twenty-two child views exist
 * and exposing the five image containers. There is no inflate here: bind is called on an existing
 * view, as OffshelfSpidDataConfirmationBinding and OtsSpidGeneralUsageConditionBinding do with the
 * view they find under step_bar_activation_type. Lookups run in a fixed order, and the first
 * missing id ends the walk with a NullPointerException naming it. Only when all are found is the
 * root cast to FrameLayout and passed to the constructor.
 */
package it.renriza.vodafonelean.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import it.homobile.ho.R;

public final class MetroStepBarBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Filled from image_contaner_step_4, the only image container id without the metro_ prefix; the
   * other four containers come from the metro_image_contaner_step_n ids.
   */
  @NonNull
  public final FrameLayout imageContainerStep4;

  @NonNull
  public final FrameLayout imageContainerStep1;

  @NonNull
  public final FrameLayout imageContainerStep2;

  @NonNull
  public final FrameLayout imageContainerStep3;

  @NonNull
  public final FrameLayout imageContainerStep5;

  /**
   * Parameter order puts step 4 first, matching the order in which bind finds the views. The line,
   * the indicator, five Lottie views, five step containers and five texts are accepted but not
   * stored, so they are only required to exist.
   */
  private MetroStepBarBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout imageContainerStep4, @NonNull FrameLayout imageContainerStep1,
      @NonNull FrameLayout imageContainerStep2, @NonNull FrameLayout imageContainerStep3,
      @NonNull FrameLayout imageContainerStep5, @NonNull ImageView metroImageLine,
      @NonNull ConstraintLayout metroIndicator, @NonNull LottieAnimationView metroLottieStep1,
      @NonNull LottieAnimationView metroLottieStep2, @NonNull LottieAnimationView metroLottieStep3,
      @NonNull LottieAnimationView metroLottieStep4, @NonNull LottieAnimationView metroLottieStep5,
      @NonNull ConstraintLayout metroStepContainer1,
      @NonNull ConstraintLayout metroStepContainer2,
      @NonNull ConstraintLayout metroStepContainer3,
      @NonNull ConstraintLayout metroStepContainer4,
      @NonNull ConstraintLayout metroStepContainer5, @NonNull TextView metroTextStep1,
      @NonNull TextView metroTextStep2, @NonNull TextView metroTextStep3,
      @NonNull TextView metroTextStep4, @NonNull TextView metroTextStep5) {
    this.rootView = rootView;
    this.imageContainerStep4 = imageContainerStep4;
    this.imageContainerStep1 = imageContainerStep1;
    this.imageContainerStep2 = imageContainerStep2;
    this.imageContainerStep3 = imageContainerStep3;
    this.imageContainerStep5 = imageContainerStep5;
  }

  /**
   * Returns the FrameLayout given to bind, which is the step bar's own view, not the screen that
   * contains it.
   */
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Needs rootView to be a FrameLayout whose subtree holds all twenty-two ids. The caller owns the
   * view; this object only holds references into it. Because findViewById is generic, a view of
   * another type under any of these ids throws ClassCastException at its assignment.
   */
  @NonNull
  public static MetroStepBarBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block with its id for the error message.
    int id;
    // Because id is overwritten before each lookup, a break always reports the latest id tried.
    // For instance, with metro_lottie_step_3 absent, the first nine lookups pass, the message
    // names metro_lottie_step_3, and the steps after it are never looked up.
    missingId: {
      id = R.id.image_contaner_step_4;
      FrameLayout imageContanerStep4 = rootView.findViewById(id);
      if (imageContanerStep4 == null) {
        break missingId;
      }

      id = R.id.metro_image_contaner_step_1;
      FrameLayout metroImageContanerStep1 = rootView.findViewById(id);
      if (metroImageContanerStep1 == null) {
        break missingId;
      }

      id = R.id.metro_image_contaner_step_2;
      FrameLayout metroImageContanerStep2 = rootView.findViewById(id);
      if (metroImageContanerStep2 == null) {
        break missingId;
      }

      id = R.id.metro_image_contaner_step_3;
      FrameLayout metroImageContanerStep3 = rootView.findViewById(id);
      if (metroImageContanerStep3 == null) {
        break missingId;
      }

      id = R.id.metro_image_contaner_step_5;
      FrameLayout metroImageContanerStep5 = rootView.findViewById(id);
      if (metroImageContanerStep5 == null) {
        break missingId;
      }

      id = R.id.metro_image_line;
      ImageView metroImageLine = rootView.findViewById(id);
      if (metroImageLine == null) {
        break missingId;
      }

      id = R.id.metro_indicator;
      ConstraintLayout metroIndicator = rootView.findViewById(id);
      if (metroIndicator == null) {
        break missingId;
      }

      // The Lottie views are checked in step order 1 to 5, after the five image containers, the
      // line and the indicator.
      id = R.id.metro_lottie_step_1;
      LottieAnimationView metroLottieStep1 = rootView.findViewById(id);
      if (metroLottieStep1 == null) {
        break missingId;
      }

      id = R.id.metro_lottie_step_2;
      LottieAnimationView metroLottieStep2 = rootView.findViewById(id);
      if (metroLottieStep2 == null) {
        break missingId;
      }

      id = R.id.metro_lottie_step_3;
      LottieAnimationView metroLottieStep3 = rootView.findViewById(id);
      if (metroLottieStep3 == null) {
        break missingId;
      }

      id = R.id.metro_lottie_step_4;
      LottieAnimationView metroLottieStep4 = rootView.findViewById(id);
      if (metroLottieStep4 == null) {
        break missingId;
      }

      id = R.id.metro_lottie_step_5;
      LottieAnimationView metroLottieStep5 = rootView.findViewById(id);
      if (metroLottieStep5 == null) {
        break missingId;
      }

      // The five step containers are checked only once all five Lottie views are found, so a
      // missing container is reported only when no Lottie view is missing.
      id = R.id.metro_step_container_1;
      ConstraintLayout metroStepContainer1 = rootView.findViewById(id);
      if (metroStepContainer1 == null) {
        break missingId;
      }

      id = R.id.metro_step_container_2;
      ConstraintLayout metroStepContainer2 = rootView.findViewById(id);
      if (metroStepContainer2 == null) {
        break missingId;
      }

      id = R.id.metro_step_container_3;
      ConstraintLayout metroStepContainer3 = rootView.findViewById(id);
      if (metroStepContainer3 == null) {
        break missingId;
      }

      id = R.id.metro_step_container_4;
      ConstraintLayout metroStepContainer4 = rootView.findViewById(id);
      if (metroStepContainer4 == null) {
        break missingId;
      }

      id = R.id.metro_step_container_5;
      ConstraintLayout metroStepContainer5 = rootView.findViewById(id);
      if (metroStepContainer5 == null) {
        break missingId;
      }

      // The text views come last, so a missing text is reported only when all seventeen earlier
      // views exist.
      id = R.id.metro_text_step_1;
      TextView metroTextStep1 = rootView.findViewById(id);
      if (metroTextStep1 == null) {
        break missingId;
      }

      id = R.id.metro_text_step_2;
      TextView metroTextStep2 = rootView.findViewById(id);
      if (metroTextStep2 == null) {
        break missingId;
      }

      id = R.id.metro_text_step_3;
      TextView metroTextStep3 = rootView.findViewById(id);
      if (metroTextStep3 == null) {
        break missingId;
      }

      id = R.id.metro_text_step_4;
      TextView metroTextStep4 = rootView.findViewById(id);
      if (metroTextStep4 == null) {
        break missingId;
      }

      id = R.id.metro_text_step_5;
      TextView metroTextStep5 = rootView.findViewById(id);
      if (metroTextStep5 == null) {
        break missingId;
      }

      // The cast to FrameLayout happens only here, after every lookup, so a root of another type
      // passes all checks and then fails with ClassCastException.
      return new MetroStepBarBinding((FrameLayout) rootView, imageContanerStep4,
          metroImageContanerStep1, metroImageContanerStep2, metroImageContanerStep3,
          metroImageContanerStep5, metroImageLine, metroIndicator, metroLottieStep1,
          metroLottieStep2, metroLottieStep3, metroLottieStep4, metroLottieStep5,
          metroStepContainer1, metroStepContainer2, metroStepContainer3, metroStepContainer4,
          metroStepContainer5, metroTextStep1, metroTextStep2, metroTextStep3, metroTextStep4,
          metroTextStep5);
    }
    // Resolves the saved id to its resource name so the exception text names the view, for example
    // a name ending in id/metro_text_step_5 when that text view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
