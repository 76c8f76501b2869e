/*
 * Wraps the offer activation bottom sheet layout, whose root is a LinearLayout. The sheet holds an
 * alert block with a background, an icon, a title and a description, plus a sheet title, a close
 * icon and OK and cancel buttons. inflate builds the layout and passes the root to bind. bind
 * looks up all eight children in a fixed order and stops at the first missing one, throwing a
 * NullPointerException named after its id. When every child is present it returns a binding whose
 * fields let callers fill in the texts and attach click handlers.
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

/**
 * Instances are created only through bind, whose constructor call passes non-null views for every
 * field.
 */
public final class OfferActivationBottomSheetBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ConstraintLayout container for the alert block, whose background view is taken from this id.
   */
  @NonNull
  public final ConstraintLayout alertBackground;

  @NonNull
  public final TextView alertDescription;

  @NonNull
  public final ImageView alertIcon;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TextView title;

  private OfferActivationBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout alertBackground, @NonNull TextView alertDescription,
      @NonNull ImageView alertIcon, @NonNull TextView alertTitle, @NonNull Button cancelButton,
      @NonNull ImageView closeButton, @NonNull Button okButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.alertBackground = alertBackground;
    this.alertDescription = alertDescription;
    this.alertIcon = alertIcon;
    this.alertTitle = alertTitle;
    this.cancelButton = cancelButton;
    this.closeButton = closeButton;
    this.okButton = okButton;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfferActivationBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and does not attach, which suits a bottom sheet that supplies the
    // returned root as its own content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfferActivationBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return this layout's root, which bind expects;
    // attaching is then done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_offer_activation_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfferActivationBottomSheetBinding bind(@NonNull View rootView) {
    // Every view below is required; the first missing one is reported by its resource name.
    int id;
    // Each assignment from findViewById casts its result, so a view that has a listed id but
    // another class throws ClassCastException instead of the missing-view error.
    missingId: {
      id = R.id.alert_background;
      ConstraintLayout alertBackground = rootView.findViewById(id);
      if (alertBackground == null) {
        break missingId;
      }

      id = R.id.alert_description;
      TextView alertDescription = rootView.findViewById(id);
      if (alertDescription == null) {
        break missingId;
      }

      id = R.id.alert_icon;
      ImageView alertIcon = rootView.findViewById(id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.alert_title;
      TextView alertTitle = rootView.findViewById(id);
      if (alertTitle == null) {
        break missingId;
      }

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

      id = R.id.ok_button;
      Button okButton = rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      // The title id is taken from the butterknife runtime R class, while every other id here
      // comes from the app's R.
      id = butterknife.runtime.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw.
      return new OfferActivationBottomSheetBinding((LinearLayout) rootView, alertBackground,
          alertDescription, alertIcon, alertTitle, cancelButton, closeButton, okButton, title);
    }
    // Reached only through a break, so id is the first lookup that returned null, for example
    // close_button when both close_button and ok_button are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
