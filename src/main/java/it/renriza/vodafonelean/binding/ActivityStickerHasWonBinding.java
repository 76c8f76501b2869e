/*
 * Holds typed references to the views of the sticker "has won" layout, so callers can fill in
 * scores and wire the button without repeated lookups. Both inflate overloads inflate the layout
 * and end in bind, and bind can also be called on a root that is already inflated. bind finds each
 * required child by id and throws as soon as one is absent. getRoot returns the root to be set as
 * content or attached.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hookedonplay.decoviewlib.DecoView;

import it.homobile.ho.R;

public final class ActivityStickerHasWonBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PageToolbarBinding appBarStickersHasWon;

  @NonNull
  public final Button ctaButton;

  @NonNull
  public final DecoView decoCircle;

  @NonNull
  public final TextView hasWonDescription;

  @NonNull
  public final TextView currentScoreTextView;

  @NonNull
  public final TextView pointsTextView;

  @NonNull
  public final TextView totalScoreTextView;

  /**
   * bind passes every view it found, and the root arrives twice, as rootView and rootLayout; only
   * the root and the seven public views are kept in fields.
   */
  private ActivityStickerHasWonBinding(@NonNull ConstraintLayout rootView,
      @NonNull PageToolbarBinding appBarStickersHasWon,
      @NonNull ConstraintLayout containerPoints, @NonNull Button ctaButton,
      @NonNull DecoView decoCircle, @NonNull TextView hasWonDescription,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView stickerRedeemedTitle,
      @NonNull TextView currentScoreTextView, @NonNull TextView stickersNumbersDivider,
      @NonNull TextView pointsTextView, @NonNull TextView totalScoreTextView) {
    this.rootView = rootView;
    this.appBarStickersHasWon = appBarStickersHasWon;
    this.ctaButton = ctaButton;
    this.decoCircle = decoCircle;
    this.hasWonDescription = hasWonDescription;
    this.currentScoreTextView = currentScoreTextView;
    this.pointsTextView = pointsTextView;
    this.totalScoreTextView = totalScoreTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStickerHasWonBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the root's
    // layout attributes are not applied; use the three-argument form when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStickerHasWonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent still supplies LayoutParams
    // and inflate returns the layout's own root, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.activity_sticker_has_won, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStickerHasWonBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block past the constructor call, leaving id set
    // to the id that was last tried, so the exception names the first missing view in lookup
    // order.
    missingId: {
      id = R.id.app_bar_stickers_has_won;
      View appBarStickersHasWon = rootView.findViewById(id);
      if (appBarStickersHasWon == null) {
        break missingId;
      }
      PageToolbarBinding binding_appBarStickersHasWon = PageToolbarBinding.bind(appBarStickersHasWon);

      id = R.id.containerPoints;
      ConstraintLayout containerPoints = rootView.findViewById(id);
      if (containerPoints == null) {
        break missingId;
      }

      id = R.id.cta;
      Button ctaButton = rootView.findViewById(id);
      if (ctaButton == null) {
        break missingId;
      }

      id = R.id.deco_circle;
      DecoView decoCircle = rootView.findViewById(id);
      if (decoCircle == null) {
        break missingId;
      }

      id = R.id.has_won_description;
      TextView hasWonDescription = rootView.findViewById(id);
      if (hasWonDescription == null) {
        break missingId;
      }

      // This cast runs only after the first five lookups succeed, and a root of another type
      // throws ClassCastException instead of the missing-view exception.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.stickerRedeemedTitle;
      TextView stickerRedeemedTitle = rootView.findViewById(id);
      if (stickerRedeemedTitle == null) {
        break missingId;
      }

      id = R.id.stickers_current_score_textview;
      TextView currentScoreTextView = rootView.findViewById(id);
      if (currentScoreTextView == null) {
        break missingId;
      }

      id = R.id.stickers_numbers_divider;
      TextView stickersNumbersDivider = rootView.findViewById(id);
      if (stickersNumbersDivider == null) {
        break missingId;
      }

      id = R.id.stickers_points_textview;
      TextView pointsTextView = rootView.findViewById(id);
      if (pointsTextView == null) {
        break missingId;
      }

      id = R.id.stickers_total_score_textview;
      TextView totalScoreTextView = rootView.findViewById(id);
      if (totalScoreTextView == null) {
        break missingId;
      }

      return new ActivityStickerHasWonBinding(rootLayout,
          binding_appBarStickersHasWon, containerPoints, ctaButton, decoCircle, hasWonDescription,
          rootLayout, stickerRedeemedTitle, currentScoreTextView, stickersNumbersDivider,
          pointsTextView, totalScoreTextView);
    }
    // Example: if R.id.cta is absent, id still equals R.id.cta here, getResourceName returns its
    // name in "package:id/cta" form, and the message is the fixed prefix followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
