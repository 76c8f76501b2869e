/*
 * Wraps an already inflated LinearLayout that holds email and number labels and values, exposing
 * only the two value text views. There is no inflate method and no getRoot, so callers must hand
 * bind a view they obtained elsewhere, and all four IDs must be present under it.
 */
package it.renriza.vodafonelean.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import it.homobile.ho.R;

public final class SpidUserInfoBinding {
  @NonNull
  public final TextView spidUserEmailValue;

  @NonNull
  public final TextView spidUserNumberValue;

  /**
   * The root and both label views are checked by bind but not stored, which is why this binding
   * cannot offer getRoot.
   */
  private SpidUserInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView spidUserEmailLabel,
      @NonNull TextView spidUserEmailValue, @NonNull TextView spidUserNumberLabel,
      @NonNull TextView spidUserNumberValue) {
    this.spidUserEmailValue = spidUserEmailValue;
    this.spidUserNumberValue = spidUserNumberValue;
  }

  @NonNull
  public static SpidUserInfoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.spid_user_email_label;
      TextView spidUserEmailLabel = (TextView) rootView.findViewById(id);
      if (spidUserEmailLabel == null) {
        break missingId;
      }

      id = R.id.spid_user_email_value;
      TextView spidUserEmailValue = (TextView) rootView.findViewById(id);
      if (spidUserEmailValue == null) {
        break missingId;
      }

      id = R.id.spid_user_number_label;
      TextView spidUserNumberLabel = (TextView) rootView.findViewById(id);
      if (spidUserNumberLabel == null) {
        break missingId;
      }

      id = R.id.spid_user_number_value;
      TextView spidUserNumberValue = (TextView) rootView.findViewById(id);
      if (spidUserNumberValue == null) {
        break missingId;
      }

      // The view passed in must itself be a LinearLayout, or this cast throws ClassCastException
      // even when all four IDs were found.
      return new SpidUserInfoBinding((LinearLayout) rootView, spidUserEmailLabel, spidUserEmailValue,
          spidUserNumberLabel, spidUserNumberValue);
    }
    // For example, a missing spid_user_number_value is reported under its full resource name,
    // package prefix included.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
