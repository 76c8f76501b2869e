/*
 * Binds the fragment_max_sim_reached_error_bottom_sheet layout, whose root is a LinearLayout
 * rather than a ConstraintLayout. inflate turns the layout into views and passes the root to bind.
 * bind confirms the close icon, the call-to-action button, an icon and two text views, and exposes
 * the close icon and the button.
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

public final class MaxSimReachedErrorBottomSheetBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bottomsheetSpidErrorClose;

  @NonNull
  public final Button cta;

  private MaxSimReachedErrorBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bottomsheetSpidErrorClose, @NonNull Button cta,
      @NonNull ImageView iconSpidError, @NonNull TextView spidErrorDescription,
      @NonNull TextView spidErrorTitle) {
    this.rootView = rootView;
    this.bottomsheetSpidErrorClose = bottomsheetSpidErrorClose;
    this.cta = cta;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaxSimReachedErrorBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching, which leaves placing the returned root
    // to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaxSimReachedErrorBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params for that parent without
    // adding it. The optional addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_max_sim_reached_error_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaxSimReachedErrorBottomSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottomsheet_spid_error_close;
      ImageView bottomsheetSpidErrorClose = rootView.findViewById(id);
      if (bottomsheetSpidErrorClose == null) {
        break missingId;
      }

      id = R.id.cta;
      Button cta = rootView.findViewById(id);
      if (cta == null) {
        break missingId;
      }

      // icon_spid_error, spid_error_description and spid_error_title must all exist for bind to
      // succeed, even though the binding exposes only the close icon and the button.
      id = R.id.icon_spid_error;
      ImageView iconSpidError = rootView.findViewById(id);
      if (iconSpidError == null) {
        break missingId;
      }

      id = R.id.spid_error_description;
      TextView spidErrorDescription = rootView.findViewById(id);
      if (spidErrorDescription == null) {
        break missingId;
      }

      id = R.id.spid_error_title;
      TextView spidErrorTitle = rootView.findViewById(id);
      if (spidErrorTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if bind is given a root of another
      // type, for example the root of a different layout.
      return new MaxSimReachedErrorBottomSheetBinding((LinearLayout) rootView, bottomsheetSpidErrorClose,
          cta, iconSpidError, spidErrorDescription, spidErrorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
