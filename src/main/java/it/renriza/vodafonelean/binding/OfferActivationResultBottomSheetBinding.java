/*
 * Wraps the result bottom sheet shown after an offer activation, with a LinearLayout root. The
 * sheet has a face icon, a description, OK and cancel buttons, a close icon and title text split
 * across several views inside a LinearLayout. inflate builds the layout and passes the root to
 * bind. bind checks nine child ids in a fixed order and, once all are found, builds the binding.
 * Otherwise it throws a NullPointerException naming the first id that is missing.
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

import it.homobile.ho.R;

/**
 * The constructor is private, so bind is the only way to get an instance, and every field it sets
 * is a view it has already checked is not null.
 */
public final class OfferActivationResultBottomSheetBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView faceIcon;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TextView title;

  /**
   * titlePart1 and titlePart3 are separate TextViews, found by the ids title_part_1 and
   * title_part_3.
   */
  @NonNull
  public final TextView titlePart1;

  @NonNull
  public final TextView titlePart3;

  /**
   * The LinearLayout found by title_with_gradient, kept so callers can reach that container
   * directly.
   */
  @NonNull
  public final LinearLayout titleWithGradient;

  private OfferActivationResultBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelButton, @NonNull ImageView closeButton,
      @NonNull TextView description, @NonNull ImageView faceIcon, @NonNull Button okButton,
      @NonNull TextView title, @NonNull TextView titlePart1, @NonNull TextView titlePart3,
      @NonNull LinearLayout titleWithGradient) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.closeButton = closeButton;
    this.description = description;
    this.faceIcon = faceIcon;
    this.okButton = okButton;
    this.title = title;
    this.titlePart1 = titlePart1;
    this.titlePart3 = titlePart3;
    this.titleWithGradient = titleWithGradient;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfferActivationResultBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfferActivationResultBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here, inflate returns the layout's own root rather than the parent; attaching is
    // done afterwards, and only when parent is non-null.
    View root = inflater.inflate(R.layout.fragment_offer_activation_result_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfferActivationResultBottomSheetBinding bind(@NonNull View rootView) {
    // Every view below is required; the first missing one is reported by its resource name.
    int id;
    // Lookups run in field order, and a view with a listed id but the wrong class fails its
    // assignment cast with ClassCastException instead of reaching the throw below.
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.face_icon;
      ImageView faceIcon = rootView.findViewById(id);
      if (faceIcon == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      // This one id comes from the butterknife runtime R class, unlike the rest.
      id = butterknife.runtime.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_part_1;
      TextView titlePart1 = rootView.findViewById(id);
      if (titlePart1 == null) {
        break missingId;
      }

      id = R.id.title_part_3;
      TextView titlePart3 = rootView.findViewById(id);
      if (titlePart3 == null) {
        break missingId;
      }

      id = R.id.title_with_gradient;
      LinearLayout titleWithGradient = rootView.findViewById(id);
      if (titleWithGradient == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new OfferActivationResultBottomSheetBinding((LinearLayout) rootView, cancelButton,
          closeButton, description, faceIcon, okButton, title, titlePart1, titlePart3,
          titleWithGradient);
    }
    // id holds the id of the lookup that failed, for example title_part_3 if only that view is
    // absent, and getResourceName turns it into package:id/title_part_3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
