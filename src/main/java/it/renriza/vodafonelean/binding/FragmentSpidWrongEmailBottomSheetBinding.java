/*
 * Binds a bottom-sheet layout rooted in a LinearLayout: a close icon, an error icon, title and
 * description texts, and a cta button. Two inflate entry points exist: the one-argument form
 * delegates with no parent, and both end in bind. bind checks five ids in order and throws with
 * the resource name of the first one absent. getRoot returns the LinearLayout, so callers receive
 * that type.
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

public final class FragmentSpidWrongEmailBottomSheetBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bottomsheetSpidErrorClose;

  @NonNull
  public final Button cta;

  @NonNull
  public final TextView spidErrorDescription;

  private FragmentSpidWrongEmailBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bottomsheetSpidErrorClose, @NonNull Button cta,
      @NonNull ImageView iconSpidError, @NonNull TextView spidErrorDescription,
      @NonNull TextView spidErrorTitle) {
    this.rootView = rootView;
    this.bottomsheetSpidErrorClose = bottomsheetSpidErrorClose;
    this.cta = cta;
    this.spidErrorDescription = spidErrorDescription;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpidWrongEmailBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root has no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpidWrongEmailBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params. Attaching happens explicitly afterwards
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_spid_wrong_email_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpidWrongEmailBottomSheetBinding bind(@NonNull View rootView) {
    // Each required view that is missing breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.bottomsheet_spid_error_close;
      ImageView bottomsheetSpidErrorClose = rootView.findViewById(id);
      if (bottomsheetSpidErrorClose == null) {
        break missingId;
      }

      id = R.id.cta;
      // findViewById searches the root and then its descendants and returns the first match. With
      // a short id like cta, only the first view carrying it is bound.
      Button cta = rootView.findViewById(id);
      if (cta == null) {
        break missingId;
      }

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

      // The cast requires the layout's top element to be a LinearLayout. A ConstraintLayout root
      // here would throw ClassCastException.
      return new FragmentSpidWrongEmailBottomSheetBinding((LinearLayout) rootView,
          bottomsheetSpidErrorClose, cta, iconSpidError, spidErrorDescription, spidErrorTitle);
    }
    // Example: with the close icon and cta present but icon_spid_error missing, the message names
    // icon_spid_error, and the description and title are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
