/*
 * Wraps the offer deactivation bottom sheet, with a LinearLayout root, a title, a description, a
 * close icon and OK and cancel buttons. inflate builds the layout and passes the root to bind.
 * bind checks the five child ids in a fixed order and stops at the first missing one, throwing a
 * NullPointerException named after its id. When all five are found it returns the binding, whose
 * fields give callers direct access to those views.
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

public final class OfferDeactivationBottomSheetBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TextView title;

  private OfferDeactivationBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelButton, @NonNull ImageView closeButton,
      @NonNull TextView description, @NonNull Button okButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.closeButton = closeButton;
    this.description = description;
    this.okButton = okButton;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfferDeactivationBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and without attaching, which suits a bottom sheet that sets the
    // returned root as its content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfferDeactivationBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return this layout's root rather than the parent; attaching
    // afterwards calls addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_offer_deactivation_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfferDeactivationBottomSheetBinding bind(@NonNull View rootView) {
    // Every view below is required; the first missing one is reported by its resource name.
    int id;
    // findViewById is generic, so each assignment casts its result; a view with the right id but
    // another class throws ClassCastException rather than being reported as missing.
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

      id = R.id.ok_button;
      Button okButton = rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      // The title id is resolved from the butterknife runtime R class rather than the app's R.
      id = butterknife.runtime.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout for this cast to succeed.
      return new OfferDeactivationBottomSheetBinding((LinearLayout) rootView, cancelButton,
          closeButton, description, okButton, title);
    }
    // If both description and title are missing, description is reported, because it is looked up
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
