/*
 * Binds a first-access bottom sheet and exposes all seven of its views: title, description, terms
 * text, close icon, go-home and reactivate buttons, and a LinearLayout at history_benefits. Both
 * inflate methods end in bind. bind finds each view by id in the order written and builds the
 * object only if all of them are present. On the first missing view it throws
 * NullPointerException, and the message carries that id's resource name.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.homobile.ho.R;

public final class RenewalB1FirstAccessBottomSheetBinding {
  private final LinearLayout rootView;

  public final TextView description;

  public final TextView title;

  /**
   * The view at close_button must be an ImageView, because the cast in bind happens at the
   * assignment and throws ClassCastException otherwise.
   */
  public final ImageView closeButton;

  public final Button gotoHomeButton;

  /**
   * Held as a LinearLayout, so the view at history_benefits must be of that class or bind fails
   * with ClassCastException.
   */
  public final LinearLayout historyBenefits;

  public final Button reactivateButton;

  public final TextView termsDescription;

  private RenewalB1FirstAccessBottomSheetBinding(LinearLayout rootView, TextView description,
      TextView title, ImageView closeButton, Button gotoHomeButton, LinearLayout historyBenefits,
      Button reactivateButton, TextView termsDescription) {
    this.rootView = rootView;
    this.description = description;
    this.title = title;
    this.closeButton = closeButton;
    this.gotoHomeButton = gotoHomeButton;
    this.historyBenefits = historyBenefits;
    this.reactivateButton = reactivateButton;
    this.termsDescription = termsDescription;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static RenewalB1FirstAccessBottomSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RenewalB1FirstAccessBottomSheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the sheet's own root, and bind casts it to LinearLayout.
    // Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_gestione_rinnovi_b1_first_access_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RenewalB1FirstAccessBottomSheetBinding bind(View rootView) {
    int id;
    // Each check that fails skips the return, with id still naming the failed lookup. For example,
    // if goto_home_btn is missing, the message reports goto_home_btn and the remaining three
    // lookups never run.
    missingId: {
      id = R.id.bottomsheet_description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.bottomsheet_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.goto_home_btn;
      Button gotoHomeButton = rootView.findViewById(id);
      if (gotoHomeButton == null) {
        break missingId;
      }

      id = R.id.history_benefits;
      LinearLayout historyBenefits = rootView.findViewById(id);
      if (historyBenefits == null) {
        break missingId;
      }

      id = R.id.reactivate_btn;
      Button reactivateButton = rootView.findViewById(id);
      if (reactivateButton == null) {
        break missingId;
      }

      id = R.id.terms_and_condition_description;
      TextView termsDescription = rootView.findViewById(id);
      if (termsDescription == null) {
        break missingId;
      }

      return new RenewalB1FirstAccessBottomSheetBinding((LinearLayout) rootView, description, title,
          closeButton, gotoHomeButton, historyBenefits, reactivateButton, termsDescription);
    }
    // getResourceName gives the package:type/name form of the last attempted id for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
