/*
 * Binds the layout activity_sticker_answer_result. inflate builds that layout, and bind collects
 * its title, description, button, image and animation view, plus a nested binding for the included
 * toolbar. Lookups stop at the first missing ID, which is reported in a NullPointerException. On
 * success the root ConstraintLayout and the found views are fixed in final fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import it.homobile.ho.R;

public final class StickerAnswerResultBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView answerResultTitle;

  /**
   * A nested binding rather than a view, built by PageToolbarBinding.bind from the view under
   * app_bar_stickers_answer_result.
   */
  @NonNull
  public final PageToolbarBinding appBarStickers;

  @NonNull
  public final Button cta;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  @NonNull
  public final TextView stickerAnswerResultDescription;

  private StickerAnswerResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView answerResultTitle, @NonNull PageToolbarBinding appBarStickers,
      @NonNull Button cta, @NonNull ImageView image, @NonNull LottieAnimationView lottieAnimation,
      @NonNull ConstraintLayout root, @NonNull TextView stickerAnswerResultDescription) {
    this.rootView = rootView;
    this.answerResultTitle = answerResultTitle;
    this.appBarStickers = appBarStickers;
    this.cta = cta;
    this.image = image;
    this.lottieAnimation = lottieAnimation;
    this.stickerAnswerResultDescription = stickerAnswerResultDescription;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickerAnswerResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root takes no layout parameters from a parent and
    // is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickerAnswerResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sticker_answer_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickerAnswerResultBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by ID.
    int id;
    missingId: {
      id = R.id.answer_result_title;
      TextView answerResultTitle = rootView.findViewById(id);
      if (answerResultTitle == null) {
        break missingId;
      }

      id = R.id.app_bar_stickers_answer_result;
      View appBarStickers = rootView.findViewById(id);
      if (appBarStickers == null) {
        break missingId;
      }
      // The toolbar binding is created as soon as its container is found, before the remaining
      // lookups. Any exception from that call propagates out of this bind unchanged, and if a
      // later lookup fails the toolbar binding is discarded.
      PageToolbarBinding binding_appBarStickers = PageToolbarBinding.bind(appBarStickers);

      id = R.id.cta;
      Button cta = rootView.findViewById(id);
      if (cta == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.lottie_animation;
      LottieAnimationView lottieAnimation = rootView.findViewById(id);
      if (lottieAnimation == null) {
        break missingId;
      }

      // The root is cast, not looked up, right after the lottie_animation check. A root of another
      // class that holds the first five views therefore throws ClassCastException here. This same
      // object is passed as both rootView and root.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.sticker_answer_result_description;
      TextView stickerAnswerResultDescription = rootView.findViewById(id);
      if (stickerAnswerResultDescription == null) {
        break missingId;
      }

      return new StickerAnswerResultBinding((ConstraintLayout) rootView, answerResultTitle,
          binding_appBarStickers, cta, image, lottieAnimation, root,
          stickerAnswerResultDescription);
    }
    // id still holds the lookup that failed, and its full resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
