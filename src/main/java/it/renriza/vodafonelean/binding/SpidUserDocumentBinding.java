/*
 * Wraps a document row with a LinearLayout root, exposing its document and expiration value views.
 * Only bind is offered, so the caller supplies a view that is already inflated. bind finds all
 * four label and value views by id and throws on the first one it cannot find.
 */
package it.renriza.vodafonelean.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import it.homobile.ho.R;

public final class SpidUserDocumentBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView documentValue;

  @NonNull
  public final TextView expirationValue;

  /**
   * The two label views are required by bind but not kept; only the root and the two value views
   * are stored.
   */
  private SpidUserDocumentBinding(@NonNull LinearLayout rootView, @NonNull TextView documentLabel,
      @NonNull TextView documentValue, @NonNull TextView expirationLabel,
      @NonNull TextView expirationValue) {
    this.rootView = rootView;
    this.documentValue = documentValue;
    this.expirationValue = expirationValue;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpidUserDocumentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the labeled block with id still set to the failing id, which
    // the message then names. A root that is not a LinearLayout fails the cast only after all four
    // views are found.
    int id;
    missingId: {
      id = R.id.spid_user_document_label;
      TextView documentLabel = rootView.findViewById(id);
      if (documentLabel == null) {
        break missingId;
      }

      id = R.id.spid_user_document_value;
      TextView documentValue = rootView.findViewById(id);
      if (documentValue == null) {
        break missingId;
      }

      id = R.id.spid_user_expiration_label;
      TextView expirationLabel = rootView.findViewById(id);
      if (expirationLabel == null) {
        break missingId;
      }

      id = R.id.spid_user_expiration_value;
      TextView expirationValue = rootView.findViewById(id);
      if (expirationValue == null) {
        break missingId;
      }

      return new SpidUserDocumentBinding((LinearLayout) rootView, documentLabel, documentValue,
          expirationLabel, expirationValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
