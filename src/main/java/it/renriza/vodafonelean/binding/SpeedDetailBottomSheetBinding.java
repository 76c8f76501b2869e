/*
 * Binds R.layout.fragment_speed_detail_bottom_sheet, rooted in a LinearLayout, and exposes seven
 * of its children as typed fields. Either inflate overload builds the tree and delegates to bind.
 * bind checks ten child ids in a fixed order and either returns a complete binding or throws
 * naming the first id that is missing.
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

import it.homobile.ho.R;

public final class SpeedDetailBottomSheetBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bottomsheetSpeedClose;

  @NonNull
  public final TextView bottomsheetSpeedDescription;

  @NonNull
  public final LinearLayout bottomsheetSpeedMoreDetails;

  @NonNull
  public final ImageView bottomsheetSpeedMoreDetailsIcon;

  @NonNull
  public final TextView bottomsheetSpeedMoreDetailsLabel;

  @NonNull
  public final TextView bottomsheetSpeedText;

  /**
   * The field name differs from the layout id: this view is looked up as R.id.cta. Renaming the id
   * in the layout means changing that lookup, not this field.
   */
  @NonNull
  public final Button ctaButton;

  /**
   * Parameters follow bind's lookup order. bind requires all ten children, though only some are
   * kept as fields.
   */
  private SpeedDetailBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bottomsheetHeader,
      @NonNull ImageView bottomsheetSpeedClose, @NonNull TextView bottomsheetSpeedDescription,
      @NonNull LinearLayout bottomsheetSpeedMoreDetails,
      @NonNull ImageView bottomsheetSpeedMoreDetailsIcon,
      @NonNull TextView bottomsheetSpeedMoreDetailsLabel,
      @NonNull TextView bottomsheetSpeedText, @NonNull TextView bottomsheetSpeedTitle,
      @NonNull Button ctaButton, @NonNull ImageView iconSpeedDetail) {
    this.rootView = rootView;
    this.bottomsheetSpeedClose = bottomsheetSpeedClose;
    this.bottomsheetSpeedDescription = bottomsheetSpeedDescription;
    this.bottomsheetSpeedMoreDetails = bottomsheetSpeedMoreDetails;
    this.bottomsheetSpeedMoreDetailsIcon = bottomsheetSpeedMoreDetailsIcon;
    this.bottomsheetSpeedMoreDetailsLabel = bottomsheetSpeedMoreDetailsLabel;
    this.bottomsheetSpeedText = bottomsheetSpeedText;
    this.ctaButton = ctaButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeedDetailBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached; whoever hosts it must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeedDetailBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the LinearLayout root itself, not parent, reaches bind.
    View root = inflater.inflate(R.layout.fragment_speed_detail_bottom_sheet, parent, false);
    // addView is called on parent only here, so parent must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout whose subtree holds all ten ids; a view with a matching id but
   * a different type than expected fails at the assignment instead of the null check.
   */
  @NonNull
  public static SpeedDetailBottomSheetBinding bind(@NonNull View rootView) {
    // Look up each child in order; break out with the id of the first one that is missing.
    int id;
    missingId: {
      id = R.id.bottomsheet_header;
      ConstraintLayout bottomsheetHeader = rootView.findViewById(id);
      if (bottomsheetHeader == null) {
        break missingId;
      }

      id = R.id.bottomsheet_speed_close;
      ImageView bottomsheetSpeedClose = rootView.findViewById(id);
      if (bottomsheetSpeedClose == null) {
        break missingId;
      }

      id = R.id.bottomsheet_speed_description;
      TextView bottomsheetSpeedDescription = rootView.findViewById(id);
      if (bottomsheetSpeedDescription == null) {
        break missingId;
      }

      id = R.id.bottomsheet_speed_more_details;
      LinearLayout bottomsheetSpeedMoreDetails = rootView.findViewById(id);
      if (bottomsheetSpeedMoreDetails == null) {
        break missingId;
      }

      id = R.id.bottomsheet_speed_more_details_icon;
      ImageView bottomsheetSpeedMoreDetailsIcon = rootView.findViewById(id);
      if (bottomsheetSpeedMoreDetailsIcon == null) {
        break missingId;
      }

      id = R.id.bottomsheet_speed_more_details_label;
      TextView bottomsheetSpeedMoreDetailsLabel = rootView.findViewById(id);
      if (bottomsheetSpeedMoreDetailsLabel == null) {
        break missingId;
      }

      id = R.id.bottomsheet_speed_text;
      TextView bottomsheetSpeedText = rootView.findViewById(id);
      if (bottomsheetSpeedText == null) {
        break missingId;
      }

      id = R.id.bottomsheet_speed_title;
      TextView bottomsheetSpeedTitle = rootView.findViewById(id);
      if (bottomsheetSpeedTitle == null) {
        break missingId;
      }

      // If the cta view is absent, the exception message names cta, not ctaButton.
      id = R.id.cta;
      Button ctaButton = rootView.findViewById(id);
      if (ctaButton == null) {
        break missingId;
      }

      id = R.id.icon_speed_detail;
      ImageView iconSpeedDetail = rootView.findViewById(id);
      if (iconSpeedDetail == null) {
        break missingId;
      }

      // Reached only when all ten lookups found views. The cast requires the root to be a
      // LinearLayout.
      return new SpeedDetailBottomSheetBinding((LinearLayout) rootView, bottomsheetHeader,
          bottomsheetSpeedClose, bottomsheetSpeedDescription, bottomsheetSpeedMoreDetails,
          bottomsheetSpeedMoreDetailsIcon, bottomsheetSpeedMoreDetailsLabel,
          bottomsheetSpeedText, bottomsheetSpeedTitle, ctaButton, iconSpeedDetail);
    }
    // Turns the failing numeric id into its package:type/entry name, so the NullPointerException
    // below says which layout view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
