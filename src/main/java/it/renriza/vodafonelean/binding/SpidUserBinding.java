/*
 * Binds an already inflated view tree that contains the spid_user_ ids, exposing two
 * TextInputEditText inputs and three TextViews as typed fields. Instances come only from bind on a
 * tree the caller already has. bind checks six ids in order and throws naming the first one that
 * is missing.
 */
package it.renriza.vodafonelean.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputEditText;

import it.homobile.ho.R;

public final class SpidUserBinding {
  @NonNull
  public final TextInputEditText emailValue;

  @NonNull
  public final TextView numberErrorMnp;

  @NonNull
  public final TextView numberFixed;

  @NonNull
  public final TextView numberLabel;

  @NonNull
  public final TextInputEditText numberValue;

  /**
   * Receives the root and all six looked-up children in bind's order. The fields are set once here
   * and never reassigned.
   */
  private SpidUserBinding(@NonNull LinearLayout rootView, @NonNull TextView emailLabel,
      @NonNull TextInputEditText emailValue, @NonNull TextView numberErrorMnp,
      @NonNull TextView numberFixed, @NonNull TextView numberLabel,
      @NonNull TextInputEditText numberValue) {
    this.emailValue = emailValue;
    this.numberErrorMnp = numberErrorMnp;
    this.numberFixed = numberFixed;
    this.numberLabel = numberLabel;
    this.numberValue = numberValue;
  }

  @NonNull
  public static SpidUserBinding bind(@NonNull View rootView) {
    // Look up each child in order; break out with the id of the first one that is missing.
    int id;
    missingId: {
      // This label is required even though it has no field: if spid_user_email_label is absent,
      // bind throws at this first step and no other lookup runs.
      id = R.id.spid_user_email_label;
      TextView emailLabel = rootView.findViewById(id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.spid_user_email_value;
      TextInputEditText emailValue = rootView.findViewById(id);
      if (emailValue == null) {
        break missingId;
      }

      id = R.id.spid_user_number_error_mnp;
      TextView numberErrorMnp = rootView.findViewById(id);
      if (numberErrorMnp == null) {
        break missingId;
      }

      id = R.id.spid_user_number_fixed;
      TextView numberFixed = rootView.findViewById(id);
      if (numberFixed == null) {
        break missingId;
      }

      id = R.id.spid_user_number_label;
      TextView numberLabel = rootView.findViewById(id);
      if (numberLabel == null) {
        break missingId;
      }

      id = R.id.spid_user_number_value;
      TextInputEditText numberValue = rootView.findViewById(id);
      if (numberValue == null) {
        break missingId;
      }

      // Reached only when all six lookups found views. rootView must be a LinearLayout, or the
      // cast throws ClassCastException.
      return new SpidUserBinding((LinearLayout) rootView, emailLabel, emailValue, numberErrorMnp,
          numberFixed, numberLabel, numberValue);
    }
    // id holds the id of the first failed lookup. getResourceName turns it into a full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
